package de.tormetix.android.libraries.utilities;

public abstract class R$id {

    /**
     * View ID constants for the dialog layouts. Each value must match the generated resource
     * table.
     */
    public static final int area_buttons = 2131296385;

    public static final int bottom_line = 2131296426;

    public static final int buttonDialogNegative = 2131296462;

    public static final int buttonDialogPositive = 2131296464;

    public static final int customArea = 2131296543;

    public static final int dialog_list_progress = 2131296603;

    public static final int recycler_view = 2131297400;

    public static final int switcher = 2131297602;

    public static final int textViewMessage = 2131297628;

    public static final int textViewTitle = 2131297629;

    public static final int upper_line = 2131297760;
}
