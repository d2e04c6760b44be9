package de.tormetix.android.libraries.utilities;

public abstract class R$drawable {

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
