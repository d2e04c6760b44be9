/*
 * Callback through which RatingAdapter reports the list position of a tapped review.
 */
package de.tormetix.android.detail.rating;

public interface ReviewClickListener {
    void onReviewClicked(int position);
}
