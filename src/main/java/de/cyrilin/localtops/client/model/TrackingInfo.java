/*
 * Wraps one string id that Gson maps to the JSON key "id", so it reads and writes an object of the
 * form {"id": ...}. The id alone decides equals and hashCode, and Modifiable copies an instance
 * while keeping its own type in chained calls.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * Tracking data of a directory entry.
 */
public class TrackingInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    private String id = null;

    public TrackingInfo id(String id) {
        this.id = id;
        return this;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TrackingInfo)) {
            return false;
        }
        TrackingInfo other = (TrackingInfo) o;
        // Null ids match each other, and a Modifiable holding the same id equals a plain
        // TrackingInfo.
        return Objects.equals(this.id, other.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    @Override
    public String toString() {
        return "class TrackingInfo {\n" +
                "    id: " + id + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends TrackingInfo {
        public Modifiable() {
        }

        /**
         * Returns early on a null source, leaving id null instead of throwing.
         */
        public Modifiable(TrackingInfo source) {
            if (source == null) {
                return;
            }
            setId(source.getId());
        }

        @Override
        public Modifiable id(String id) {
            super.id(id);
            return this;
        }
    }
}
