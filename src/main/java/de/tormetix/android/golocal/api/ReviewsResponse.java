package de.tormetix.android.golocal.api;

import java.util.List;

/**
 * Data class of the getUserReviews answer: the user's published reviews, newest first.
 */
public class ReviewsResponse {
    private List<Review> reviews;

    public List<Review> getReviews() {
        return reviews;
    }
}
