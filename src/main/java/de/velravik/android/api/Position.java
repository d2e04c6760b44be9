package de.velravik.android.api;

import android.location.Location;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Represent a 2d-position.
 */
@Keep
@SuppressWarnings("checkstyle:DesignForExtension")
public final class Position implements Serializable {

    /**
     * WGS84 longitude (or internal X-coordinate).
     */
    private double xcoord;
    /**
     * WGS84 latitude (or internal Y-coordinate).
     */
    private double ycoord;

    /**
     * Creates a new (empty) position with default values.
     */
    public Position() {
        this.xcoord = 0;
        this.ycoord = 0;
    }

    /**
     * Creates a new position using internal (navigator) coordinates.
     * @param xCoord the x coordinate
     * @param yCoord the y coordinate
     */
    public Position(final double xCoord, final double yCoord) {
        this.xcoord = xCoord;
        this.ycoord = yCoord;
    }

    /**
     * Arguments come as latitude, longitude, but the constructor takes x then y, so they are
     * swapped: longitude becomes x, latitude becomes y.
     */
    public static Position createWGS84Position(final double latitude, final double longitude) {
        return new Position(longitude, latitude);
    }
    public static Position createWGS84Position(final Location location) {
        // A null Location gives null rather than an exception.
        if (location == null) {
            return null;
        }
        return new Position(location.getLongitude(), location.getLatitude());
    }

    @Override
    public boolean equals(final Object o) {
        if (!(o instanceof Position)) {
            return false;
        }
        final Position pos = (Position) o;
        return pos.getXCoord() == this.getXCoord() && pos.getYCoord() == this.getYCoord();
    }
    public double getLatitude() {
        return ycoord;
    }

    public double getLongitude() {
        return xcoord;
    }

    /**
     * Get the internal X-coordinate.
     * @return X-coordinate
     */
    public double getXCoord() {
        return xcoord;
    }
    /**
     * Get the internal Y-coordinate.
     * @return Y-coordinate
     */
    public double getYCoord() {
        return ycoord;
    }

    @Override
    public int hashCode() {
        final int start = 1;
        final long valuex = Double.doubleToLongBits(xcoord);
        final long valuey = Double.doubleToLongBits(ycoord);
        // Combines the two Double bit hashes with multiplier 31, starting from 1. For x = 0, y = 0
        // both bit patterns are 0, giving 31 * 31 = 961.
        return 31 * (31 * start + (int) (valuex ^ (valuex >>> 32))) + (int) (valuey ^ (valuey >>> 32));
    }

    public boolean isValid() {
        // Valid only when neither coordinate is exactly 0.0, so the no-argument constructor yields
        // an invalid position.
        return this.xcoord != 0.0 && this.ycoord != 0.0;
    }

    /**
     * Sets the X-coordinate (keep in mind that this method stores an internal cooordinate).
     * @param xCoord X-coordinate
     */
    public void setXCoord(final double xCoord) {
        this.xcoord = xCoord;
    }
    /**
     * Sets the Y-coordinate (keep in mind that this method stores an internal cooordinate).
     * @param yCoord Y-coordinate
     */
    public void setYCoord(final double yCoord) {
        this.ycoord = yCoord;
    }

    /**
     * Returns the distance in meters between two wgs84 positions.
     *
     * @param pos The position to compare to
     * @return The distance in meters
     */
    public double sphericalDistanceTo(final Position pos) {
        if (pos == null) {
            throw new IllegalArgumentException("Position must not be null");
        }

        // Radius in kilometres; the result is multiplied by 1000 to give metres.
        final double earthRadius = 6372.8;


        final double diffLat = Math.toRadians(getLatitude() - pos.getLatitude());
        final double diffLon = Math.toRadians(getLongitude() - pos.getLongitude());
        final double lat1 = Math.toRadians(getLatitude());
        final double lat2 = Math.toRadians(pos.getLatitude());

        // Haversine term. It reads latitude and longitude, so both positions must hold WGS84
        // values, not internal coordinates.
        final double square = Math.pow(Math.sin(diffLat / 2.0d), 2.0d)
                + (Math.pow(Math.sin(diffLon / 2.0d), 2.0d) * Math.cos(lat1) * Math.cos(lat2));
        final double suroot = Math.sqrt(square);
        // Two points one degree of latitude apart on one meridian give asin(sin(0.5°)) * 2 *
        // 6372.8 * 1000, about 111,226 m.
        return  Math.asin(suroot) * 2 * earthRadius * 1000;
    }

    /**
     * Returns a string representation of this object; useful for debugging.
     *
     * @return A string representation of this object.
     */
    @Override
    public String toString() {
        // String.format without a Locale uses the default locale, so the decimal separator may be
        // a comma.
        return String.format("x: %f, y: %f", xcoord, ycoord);
    }
}
