/*
 * Wraps the Service list that Gson reads from the JSON key "data". Fluent data(), setData and the
 * Modifiable copy constructor all keep the very list they receive, and getData returns it. Any
 * change to that list is visible through every holder of it. Modifiable only narrows the fluent
 * return type.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Answer holding the services of a company.
 */
public class ProxyAppointmentGetServices implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("data")
    private ArrayList<Service> data = null;

    public ProxyAppointmentGetServices data(ArrayList<Service> data) {
        this.data = data;
        return this;
    }

    public ArrayList<Service> getData() {
        return data;
    }

    public void setData(ArrayList<Service> data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProxyAppointmentGetServices)) {
            return false;
        }
        ProxyAppointmentGetServices other = (ProxyAppointmentGetServices) o;
        // Two answers are equal when both lists are null, or when both hold equal services in the
        // same order.
        return Objects.equals(this.data, other.data);
    }

    @Override
    public int hashCode() {
        return Objects.hash(data);
    }

    @Override
    public String toString() {
        return "class ProxyAppointmentGetServices {\n" +
                "    data: " + data + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends ProxyAppointmentGetServices {
        public Modifiable() {
        }

        public Modifiable(ProxyAppointmentGetServices source) {
            if (source == null) {
                return;
            }
            // The copy and the source end up sharing one list. A null source leaves data null.
            setData(source.getData());
        }

        @Override
        public Modifiable data(ArrayList<Service> data) {
            super.data(data);
            return this;
        }
    }
}
