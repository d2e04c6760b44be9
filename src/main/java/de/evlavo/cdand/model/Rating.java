/*
 * Aggregate rating of a contact, with boxed values that may each be null; RemoteContact.hasRating
 * accepts a rating only when all three are set.
 */
package de.evlavo.cdand.model;

public class Rating {
    private Double avgValue;
    private Double maxValue;
    private Integer totalCount;

    public Double getAvgValue() {
        return avgValue;
    }

    public Double getMaxValue() {
        return maxValue;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setAvgValue(Double avgValue) {
        this.avgValue = avgValue;
    }

    public void setMaxValue(Double maxValue) {
        this.maxValue = maxValue;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }
}
