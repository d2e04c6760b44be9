/*
 * Callback that receives the star rating, as a whole number, chosen in the teaser.
 */
package de.tormetix.android.detail.teaser;

public interface RatingChangedListener {

    void onRatingChanged(int rating);

}
