package de.evlavo.cdand.model;

/**
 * Geo position of a remote contact.
 */
public class Location {
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
