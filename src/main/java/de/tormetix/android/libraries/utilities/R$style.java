package de.tormetix.android.libraries.utilities;

public abstract class R$style {

    /**
     * Style resource IDs; each must match the generated resource table.
     */
    public static final int ContextDialog = 2132017456;

    public static final int CustomShowcaseTheme = 2132017457;
}
