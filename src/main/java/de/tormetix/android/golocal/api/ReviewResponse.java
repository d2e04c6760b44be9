package de.tormetix.android.golocal.api;

/**
 * Data class of the getUserReview answer: the user's review of one location, or null.
 */
public class ReviewResponse {
    private Review review;

    public Review getReview() {
        return review;
    }
}
