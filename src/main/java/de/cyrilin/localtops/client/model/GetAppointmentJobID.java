/*
 * Wraps a single JSON data object of type AppointmentJobID with fluent and void setters. Equality
 * and hashing depend only on that object. The nested Modifiable subclass keeps the fluent chain
 * typed as Modifiable and can be built from another instance.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class GetAppointmentJobID implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("data")
    private AppointmentJobID data = null;

    /**
     * Indents nested output four spaces per line; null prints as null.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Set data
     *
     * @param data
     * @return this
     **/
    public GetAppointmentJobID data(AppointmentJobID data) {
        this.data = data;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // o must be a GetAppointmentJobID or a subclass of it; equality rests on data alone.
        if ((o instanceof GetAppointmentJobID) == false) {
            return false;
        }
        GetAppointmentJobID getAppointmentJobID = (GetAppointmentJobID) o;
        // Both data null counts as equal; otherwise AppointmentJobID's own equals decides.
        return Objects.equals(this.data, getAppointmentJobID.data);
    }

    /**
     * Get data
     *
     * @return data
     **/
    public AppointmentJobID getData() {
        return data;
    }

    @Override
    public int hashCode() {
        // Hashes the single field that equals compares, keeping the two consistent.
        return Objects.hash(data);
    }

    /**
     * Set data
     *
     * @param data
     **/
    public void setData(AppointmentJobID data) {
        this.data = data;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class GetAppointmentJobID {\n");

        sb.append("    data: ").append(toIndentedString(data)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    public static class Modifiable extends GetAppointmentJobID {

        public Modifiable() {
            super();
        }

        public Modifiable(GetAppointmentJobID instance) {
            super();

            if (instance == null) {
                return;
            }

            // Passes the same AppointmentJobID object rather than a copy, so both instances share
            // it.
            setData(instance.getData());
        }

        @Override
        public Modifiable data(AppointmentJobID data) {
            // The cast holds because the parent returns this.
            return (Modifiable) super.data(data);
        }

        @Override
        public void setData(AppointmentJobID data) {
            super.setData(data);
        }
    }
}
