/*
 * Holds an id and a status string for a job, mapped by Gson to the JSON keys id and status; both
 * start as null. The status is a free string, not checked against any set of values. Fluent
 * methods return the object for chaining, and the nested Modifiable subtype keeps that chain typed
 * as itself.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * A booked appointment job.
 */
public class AppointmentJob implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    private String id = null;

    @SerializedName("status")
    private String status = null;

    public AppointmentJob id(String id) {
        this.id = id;
        return this;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public AppointmentJob status(String status) {
        this.status = status;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AppointmentJob)) {
            return false;
        }
        AppointmentJob other = (AppointmentJob) o;
        // Both strings are compared case-sensitively through String.equals; a null field equals
        // only a null field.
        return Objects.equals(this.id, other.id) && Objects.equals(this.status, other.status);
    }

    @Override
    public int hashCode() {
        // With both fields null the hash is 961, from 31 * 31 in Objects.hash.
        return Objects.hash(id, status);
    }

    @Override
    public String toString() {
        return "class AppointmentJob {\n" +
                "    id: " + id + "\n" +
                "    status: " + status + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends AppointmentJob {
        public Modifiable() {
        }

        /**
         * A null source gives a copy with id and status both null.
         */
        public Modifiable(AppointmentJob source) {
            if (source == null) {
                return;
            }
            setId(source.getId());
            setStatus(source.getStatus());
        }

        @Override
        public Modifiable id(String id) {
            super.id(id);
            return this;
        }

        @Override
        public Modifiable status(String status) {
            super.status(status);
            return this;
        }
    }
}
