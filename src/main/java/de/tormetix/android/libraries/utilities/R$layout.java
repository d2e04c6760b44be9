package de.tormetix.android.libraries.utilities;

public abstract class R$layout {

    /**
     * Layout ID constants; each must match the generated resource table.
     */
    public static final int dialog = 2131492949;

    public static final int dialog_alert = 2131492950;

    public static final int dialog_list = 2131492955;
}
