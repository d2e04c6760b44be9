/*
 * Wraps a single string id that Gson maps to the JSON key "id". equals and hashCode depend on that
 * id alone, and the Modifiable subtype copies an instance and keeps its type through fluent
 * chains.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * The id a navigation is tracked under.
 */
public class TrackingID implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    private String id = null;

    public TrackingID id(String id) {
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
        if (!(o instanceof TrackingID)) {
            return false;
        }
        TrackingID other = (TrackingID) o;
        // Two instances are equal exactly when their ids are equal or both null; the instanceof
        // test lets a Modifiable equal a plain TrackingID.
        return Objects.equals(this.id, other.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    @Override
    public String toString() {
        return "class TrackingID {\n" +
                "    id: " + id + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends TrackingID {
        public Modifiable() {
        }

        /**
         * A null source yields an instance whose id is null.
         */
        public Modifiable(TrackingID source) {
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
