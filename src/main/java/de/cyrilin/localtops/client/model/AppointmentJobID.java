/*
 * Wraps a single id string, mapped by Gson to the JSON key id, with a setter, a fluent setter and
 * a Modifiable subtype whose fluent setter returns Modifiable.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * The id of a booked appointment.
 */
public class AppointmentJobID implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    private String id = null;

    public AppointmentJobID id(String id) {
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
        if (!(o instanceof AppointmentJobID)) {
            return false;
        }
        AppointmentJobID other = (AppointmentJobID) o;
        // Only the id decides equality, so two objects with the same id are equal whatever their
        // runtime subtype.
        return Objects.equals(this.id, other.id);
    }

    @Override
    public int hashCode() {
        // Objects.hash wraps the one field in an array, so the result is 31 plus the id's hash,
        // and 31 when id is null.
        return Objects.hash(id);
    }

    @Override
    public String toString() {
        return "class AppointmentJobID {\n" +
                "    id: " + id + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends AppointmentJobID {
        public Modifiable() {
        }

        /**
         * A null source leaves id null instead of throwing.
         */
        public Modifiable(AppointmentJobID source) {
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
