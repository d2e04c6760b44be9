package de.tormetix.android.golocal.api;

/**
 * A published review of a user for one location, as the review API returns it.
 */
public class Review {
    private String reviewId;
    private String locationId;
    private String locationName;
    private int stars;
    private String reviewText;
    private String time;

    public String getReviewId() {
        return reviewId;
    }

    public String getLocationId() {
        return locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public int getStars() {
        return stars;
    }

    public String getReviewText() {
        return reviewText;
    }

    public String getTime() {
        return time;
    }
}
