package de.tormetix.android.libraries.utilities;

/**
 * Rating functionality classes and interfaces:
 * - Class RatingImages
 * -- Handles star images of rating scores
 *
 */
public final class RatingImages {

    // Shared instance of this class
    public static final RatingImages INSTANCE = new RatingImages();

    /**
     * Returns the resource-ID of the star icons row that depicts the ratingValue within its color
     * proportion.
     *
     * @return The resource-ID of the star icons row file.
     */
    public static int getRatingScoreResourceID(float ratingValue) {
        // -1 is not a drawable ID, so callers must check for it before setting an image.
        if (ratingValue < 0) {
            return -1;
        }
        // Round to the nearest half star
        ratingValue = (float) (Math.round(ratingValue * 2) / 2.0);
        // After rounding to half stars, the score is a multiple of 50, for example 3.74 → 3.5 →
        // 350 → _35 and 2.25 → 2.5 → 250 → _25. Each threshold lies between two steps, and ratings
        // above 5 still give _50.
        final int scoreInPercent = (int)(ratingValue * 100);
        if (scoreInPercent >= 475) {
            return R.drawable.ratingstars_yellow_grey_50;
        } else if (scoreInPercent >= 425) {
            return R.drawable.ratingstars_yellow_grey_45;
        } else if (scoreInPercent >= 375) {
            return R.drawable.ratingstars_yellow_grey_40;
        } else if (scoreInPercent >= 325) {
            return R.drawable.ratingstars_yellow_grey_35;
        } else if (scoreInPercent >= 275) {
            return R.drawable.ratingstars_yellow_grey_30;
        } else if (scoreInPercent >= 225) {
            return R.drawable.ratingstars_yellow_grey_25;
        } else if (scoreInPercent >= 175) {
            return R.drawable.ratingstars_yellow_grey_20;
        } else if (scoreInPercent >= 125) {
            return R.drawable.ratingstars_yellow_grey_15;
        } else if (scoreInPercent >= 75) {
            return R.drawable.ratingstars_yellow_grey_10;
        } else if (scoreInPercent >= 25) {
            return R.drawable.ratingstars_yellow_grey_05;
        } else {
            return R.drawable.ratingstars_yellow_grey_00;
        }
    }

    /**
     * Returns the resource-ID of the color star that depicts the ratingValue within its color
     * proportion.
     *
     * @return The resource-ID of the star icon file.
     */
    public static int getRatingStarResourceID(float ratingValue) {
        // -1 is not a drawable ID, so callers must check for it before setting an image.
        if (ratingValue < 0) {
            return -1;
        }
        // Round to the nearest half star
        ratingValue = (float) (Math.round(ratingValue * 2) / 2.0);
        final int scoreInPercent = (int)(ratingValue * 100);
        // After rounding, 0 gives an empty star, 0.5 a half star, and 1.0 or any higher rating a
        // full star.
        if (scoreInPercent >= 75) {
            return R.drawable.star_1_0;
        }
        if (scoreInPercent >= 25) {
            return R.drawable.star_0_5;
        }
        return R.drawable.star_0_0;
    }
}
