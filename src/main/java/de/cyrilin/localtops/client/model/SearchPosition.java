/*
 * Holds a latitude and longitude pair as nullable Double values that Gson maps to "lat" and "lon".
 * Both coordinates decide equals and hashCode, and the Modifiable subtype copies an instance and
 * keeps its type through fluent chains.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * The position a search was made for.
 */
public class SearchPosition implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Boxed and null by default, so a missing coordinate stays null rather than becoming 0.0;
     * callers must check for null before unboxing.
     */
    @SerializedName("lat")
    private Double lat = null;

    @SerializedName("lon")
    private Double lon = null;

    public SearchPosition lat(Double lat) {
        this.lat = lat;
        return this;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public SearchPosition lon(Double lon) {
        this.lon = lon;
        return this;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SearchPosition)) {
            return false;
        }
        SearchPosition other = (SearchPosition) o;
        // Objects.equals on Double goes through Double.equals, so NaN equals NaN and 0.0 does not
        // equal -0.0, unlike the == operator.
        return Objects.equals(this.lat, other.lat) && Objects.equals(this.lon, other.lon);
    }

    @Override
    public int hashCode() {
        return Objects.hash(lat, lon);
    }

    @Override
    public String toString() {
        return "class SearchPosition {\n" +
                "    lat: " + lat + "\n" +
                "    lon: " + lon + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends SearchPosition {
        public Modifiable() {
        }

        /**
         * A null source yields an instance with both coordinates null.
         */
        public Modifiable(SearchPosition source) {
            if (source == null) {
                return;
            }
            setLat(source.getLat());
            setLon(source.getLon());
        }

        @Override
        public Modifiable lat(Double lat) {
            super.lat(lat);
            return this;
        }

        @Override
        public Modifiable lon(Double lon) {
            super.lon(lon);
            return this;
        }
    }
}
