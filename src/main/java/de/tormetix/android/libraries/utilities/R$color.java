package de.tormetix.android.libraries.utilities;

public abstract class R$color {

    /**
     * Resource ID constant; its value must match the generated resource table.
     */
    public static final int gs_grey_font = 2131099878;
}
