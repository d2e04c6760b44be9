/*
 * Holds a position as latitude and longitude plus a list of id strings, mapped by Gson to the JSON
 * keys lat, lon and id, all null until set. Fields are filled either through plain setters or
 * through fluent methods that return the object for chaining. The nested Modifiable subtype
 * re-declares each fluent method so a chain stays typed as Modifiable, and its copy constructor
 * gives the copy its own list.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Directory entries asked for by id, for a position.
 */
public class AppLatLonIDListRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("lat")
    private Double lat = null;

    @SerializedName("lon")
    private Double lon = null;

    /**
     * Stays null until set or until the first addIdItem call; a list passed to id or setId is kept
     * by reference, not copied.
     */
    @SerializedName("id")
    private ArrayList<String> id = null;

    public AppLatLonIDListRequest lat(Double lat) {
        this.lat = lat;
        return this;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public AppLatLonIDListRequest lon(Double lon) {
        this.lon = lon;
        return this;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public AppLatLonIDListRequest id(ArrayList<String> id) {
        this.id = id;
        return this;
    }

    /**
     * Creates the list on first use, so addIdItem("a") then addIdItem("b") on a fresh object
     * yields [a, b]; if the list came from a caller through id or setId, this appends to that
     * caller's list.
     */
    public AppLatLonIDListRequest addIdItem(String idItem) {
        if (this.id == null) {
            this.id = new ArrayList<String>();
        }
        this.id.add(idItem);
        return this;
    }

    public ArrayList<String> getId() {
        return id;
    }

    public void setId(ArrayList<String> id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AppLatLonIDListRequest)) {
            return false;
        }
        AppLatLonIDListRequest other = (AppLatLonIDListRequest) o;
        // Double.equals compares bit patterns, so NaN equals NaN while 0.0 and -0.0 differ; a
        // Modifiable can equal a plain instance with the same values, because instanceof accepts
        // subclasses.
        return Objects.equals(this.lat, other.lat) && Objects.equals(this.lon, other.lon) && Objects.equals(this.id, other.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(lat, lon, id);
    }

    @Override
    public String toString() {
        return "class AppLatLonIDListRequest {\n" +
                "    lat: " + lat + "\n" +
                "    lon: " + lon + "\n" +
                "    id: " + id + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends AppLatLonIDListRequest {
        public Modifiable() {
        }

        public Modifiable(AppLatLonIDListRequest source) {
            if (source == null) {
                return;
            }
            setLat(source.getLat());
            setLon(source.getLon());
            // Copies the list into a new ArrayList so adding ids to the copy leaves the source
            // untouched; the strings themselves are shared.
            setId(source.getId() == null ? null
                    : new ArrayList<String>(source.getId()));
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

        @Override
        public Modifiable id(ArrayList<String> id) {
            super.id(id);
            return this;
        }

        @Override
        public Modifiable addIdItem(String idItem) {
            super.addIdItem(idItem);
            return this;
        }
    }
}
