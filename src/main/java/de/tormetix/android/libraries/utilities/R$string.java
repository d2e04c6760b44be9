package de.tormetix.android.libraries.utilities;

public abstract class R$string {

    /**
     * String resource IDs; each must match the generated resource table.
     */
    public static final int cancel = 2131951746;

    public static final int no = 2131952622;

    public static final int ok = 2131952646;

    public static final int yes = 2131953011;
}
