/*
 * Callback invoked when the header's rating bar or review count is tapped.
 */
package de.tormetix.android.detail.header;

public interface RatingClickListener {
    void onRatingClicked();
}
