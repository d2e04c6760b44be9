package de.tormetix.android.libraries.utilities;

public final class R {

    public static final class color {
        /**
         * Resource ID constant; its value must match the generated resource table.
         */
        public static final int gs_grey_font = 2131099878;
    }

    public static final class drawable {
        /**
         * Resource IDs that must match the generated table. The ratingstars suffix is the rating times
         * ten, since RatingImages maps a rating of 3.5 to _35; star_* are single-star images.
         */
        public static final int ratingstars_yellow_grey_00 = 2131231425;

        public static final int ratingstars_yellow_grey_05 = 2131231426;

        public static final int ratingstars_yellow_grey_10 = 2131231427;

        public static final int ratingstars_yellow_grey_15 = 2131231428;

        public static final int ratingstars_yellow_grey_20 = 2131231429;

        public static final int ratingstars_yellow_grey_25 = 2131231430;

        public static final int ratingstars_yellow_grey_30 = 2131231431;

        public static final int ratingstars_yellow_grey_35 = 2131231432;

        public static final int ratingstars_yellow_grey_40 = 2131231433;

        public static final int ratingstars_yellow_grey_45 = 2131231434;

        public static final int ratingstars_yellow_grey_50 = 2131231435;

        public static final int star_0_0 = 2131231454;

        public static final int star_0_5 = 2131231455;

        public static final int star_1_0 = 2131231456;
    }

    public static final class id {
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

    public static final class layout {
        /**
         * Layout ID constants; each must match the generated resource table.
         */
        public static final int dialog = 2131492949;

        public static final int dialog_alert = 2131492950;

        public static final int dialog_list = 2131492955;
    }

    public static final class string {
        /**
         * String resource IDs; each must match the generated resource table.
         */
        public static final int cancel = 2131951746;

        public static final int no = 2131952622;

        public static final int ok = 2131952646;

        public static final int yes = 2131953011;
    }

    public static final class style {
        /**
         * Style resource IDs; each must match the generated resource table.
         */
        public static final int ContextDialog = 2132017456;

        public static final int CustomShowcaseTheme = 2132017457;
    }
}
