/*
 * Wraps the Staff list that Gson reads from the JSON key "data". The list is set whole through
 * data() or setData and is kept by reference. getData returns it directly, and the Modifiable copy
 * constructor passes it on, so every holder sees the same entries. equals and hashCode delegate to
 * the list and are order-sensitive.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Answer holding the staff of a company.
 */
public class ProxyAppointmentGetStaff implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("data")
    private ArrayList<Staff> data = null;

    public ProxyAppointmentGetStaff data(ArrayList<Staff> data) {
        this.data = data;
        return this;
    }

    public ArrayList<Staff> getData() {
        return data;
    }

    public void setData(ArrayList<Staff> data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProxyAppointmentGetStaff)) {
            return false;
        }
        ProxyAppointmentGetStaff other = (ProxyAppointmentGetStaff) o;
        return Objects.equals(this.data, other.data);
    }

    @Override
    public int hashCode() {
        return Objects.hash(data);
    }

    @Override
    public String toString() {
        return "class ProxyAppointmentGetStaff {\n" +
                "    data: " + data + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends ProxyAppointmentGetStaff {
        public Modifiable() {
        }

        public Modifiable(ProxyAppointmentGetStaff source) {
            if (source == null) {
                return;
            }
            // No new list is made here, so the copy shares the source's list. A null source leaves
            // data null.
            setData(source.getData());
        }

        @Override
        public Modifiable data(ArrayList<Staff> data) {
            super.data(data);
            return this;
        }
    }
}
