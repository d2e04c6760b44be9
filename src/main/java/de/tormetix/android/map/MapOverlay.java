/*
 * Plain data holder for one result shown in the map overlay list, filled through setters and read
 * by MapOverlayAdapter when a row is bound. It does no checks: strings start as null and counts as
 * zero, and the adapter treats empty or null text as a hidden view.
 */
package de.tormetix.android.map;

public class MapOverlay {
    private String subscriberName;
    private String subscriberBranche;
    private String subscriberDistance;
    private int ratingCount;
    /**
     * The adapter shows this value minus one on the rating bar, and only when ratingCount is above
     * zero.
     */
    private int rating;
    /**
     * The adapter colours the status green only for these two values, compared case-insensitively.
     */
    private String openingStatus;   // Geöffnet, 24h Service etc.
    private String openingTime;     // Next !open or open time
    /**
     * Read only by MapOverlayCashpointAdapter, which shows it in place of the branch line when it
     * is not empty.
     */
    private String cashGroup;

    public String getSubscriberName() {
        return subscriberName;
    }

    public void setSubscriberName(String subscriberName) {
        this.subscriberName = subscriberName;
    }

    public String getSubscriberBranche() {
        return subscriberBranche;
    }

    public void setSubscriberBranche(String subscriberBranche) {
        this.subscriberBranche = subscriberBranche;
    }

    public String getSubscriberDistance() {
        return subscriberDistance;
    }

    public void setSubscriberDistance(String subscriberDistance) {
        this.subscriberDistance = subscriberDistance;
    }

    public int getRatingCount() {
        return ratingCount;
    }

    public void setRatingCount(int ratingCount) {
        this.ratingCount = ratingCount;
    }

    public String getOpeningStatus() {
        return openingStatus;
    }

    public void setOpeningStatus(String openingStatus) {
        this.openingStatus = openingStatus;
    }

    public String getOpeningTime() {
        return openingTime;
    }

    public void setOpeningTime(String openingTime) {
        this.openingTime = openingTime;
    }

    public String getCashGroup() {
        return cashGroup;
    }

    public void setCashGroup(String cashGroup) {
        this.cashGroup = cashGroup;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }
}
