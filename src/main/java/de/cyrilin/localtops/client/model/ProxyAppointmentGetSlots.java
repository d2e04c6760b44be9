/*
 * Wraps the list of Day entries that Gson reads from the JSON key "data". Callers can replace the
 * whole list through data() or setData, or append one Day at a time with addDataItem, which
 * creates the list on first use. The Modifiable copy constructor builds a new ArrayList from the
 * source's entries. Appending to the copy therefore leaves the source's list unchanged, while the
 * Day objects themselves stay shared.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Answer holding the days with free slots.
 */
public class ProxyAppointmentGetSlots implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("data")
    private ArrayList<Day> data = null;

    public ProxyAppointmentGetSlots data(ArrayList<Day> data) {
        this.data = data;
        return this;
    }

    public ProxyAppointmentGetSlots addDataItem(Day dataItem) {
        // The list is created lazily, so appending works on a fresh instance or after data was set
        // to null. After two calls on a new instance, data holds those two days in call order.
        if (this.data == null) {
            this.data = new ArrayList<Day>();
        }
        // Appends to whatever list is stored, which may be one a caller passed in, so the caller's
        // list grows too. A null dataItem is appended as a null entry.
        this.data.add(dataItem);
        return this;
    }

    public ArrayList<Day> getData() {
        return data;
    }

    public void setData(ArrayList<Day> data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProxyAppointmentGetSlots)) {
            return false;
        }
        ProxyAppointmentGetSlots other = (ProxyAppointmentGetSlots) o;
        return Objects.equals(this.data, other.data);
    }

    @Override
    public int hashCode() {
        return Objects.hash(data);
    }

    @Override
    public String toString() {
        return "class ProxyAppointmentGetSlots {\n" +
                "    data: " + data + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends ProxyAppointmentGetSlots {
        public Modifiable() {
        }

        public Modifiable(ProxyAppointmentGetSlots source) {
            if (source == null) {
                return;
            }
            // Copies the entries into a new ArrayList and keeps a null list as null, so later
            // appends on either side don't reach the other.
            setData(source.getData() == null ? null
                    : new ArrayList<Day>(source.getData()));
        }

        @Override
        public Modifiable data(ArrayList<Day> data) {
            super.data(data);
            return this;
        }

        /**
         * Returns this as Modifiable so appends can be chained on the subtype.
         */
        @Override
        public Modifiable addDataItem(Day dataItem) {
            super.addDataItem(dataItem);
            return this;
        }
    }
}
