/*
 * Wraps a single JSON data array of AppointmentJob items, read through a cached unmodifiable view
 * or through the raw list. Equality and hashing rest on that list alone. The nested Modifiable
 * subclass returns the raw list from getData and can copy another instance with a fresh list.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class GetAppointmentJobs implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("data")
    private ArrayList<AppointmentJob> data = null;

    /**
     * Indents nested lines by four spaces so a multi-line list printout lines up in toString; null
     * prints as null.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Add an item to data, creating the list if needed
     *
     * @param dataItem
     * @return this
     **/
    public GetAppointmentJobs addDataItem(AppointmentJob dataItem) {
        ArrayList<AppointmentJob> data;
        data = this.data;
        // Creates the list on first use, so addDataItem(j) on a fresh instance gives [j]; a second
        // call appends to that same list.
        if (data == null) {
            data = new ArrayList<AppointmentJob>();
        }
        data.add(dataItem);
        this.data = data;
        return this;
    }

    /**
     * a list
     *
     * @param data
     * @return this
     **/
    public GetAppointmentJobs data(ArrayList<AppointmentJob> data) {
        // Keeps the caller's list without copying, so later changes by the caller show up here.
        this.data = data;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // o must be a GetAppointmentJobs of any variant. Equality then rests only on the
        // data lists, compared element by element.
        if ((o instanceof GetAppointmentJobs) == false) {
            return false;
        }
        GetAppointmentJobs getAppointmentJobs = (GetAppointmentJobs) o;
        // Two null lists are equal; otherwise the elements are compared in order using
        // AppointmentJob's own equals.
        return Objects.equals(this.data, getAppointmentJobs.data);
    }

    /**
     * a list, as an unmodifiable view cached until the list is replaced
     *
     * @return data
     **/
    public List<AppointmentJob> getData() {
        ArrayList<AppointmentJob> data = this.data;
        // Rebuilds the view only when the list reference changes; additions to the same list show
        // through the existing view, and a null list returns null.
        if (data != dataReferencedByUnmodifiable) {
            this.dataUnmodifiable = data == null ? null : Collections.unmodifiableList(data);
            this.dataReferencedByUnmodifiable = data;
        }
        return this.dataUnmodifiable;
    }

    /**
     * Transient view cache, skipped by serialization and left out of equals and hashCode.
     */
    private transient List<AppointmentJob> dataUnmodifiable = null;
    private transient ArrayList<AppointmentJob> dataReferencedByUnmodifiable = null;

    /**
     * a list
     *
     * @return data
     **/
    public ArrayList<AppointmentJob> getDataModifiable() {
        // Raw list: changes through it alter this instance directly.
        return this.data;
    }

    @Override
    public int hashCode() {
        // Uses the same single field as equals, so equal instances hash equally.
        return Objects.hash(data);
    }

    /**
     * a list
     *
     * @param data
     **/
    public void setData(ArrayList<AppointmentJob> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class GetAppointmentJobs {\n");

        sb.append("    data: ").append(toIndentedString(data)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    public static class Modifiable extends GetAppointmentJobs {

        public Modifiable() {
            super();
        }

        public Modifiable(GetAppointmentJobs instance) {
            super();

            if (instance == null) {
                return;
            }

            // Copies the list into a new ArrayList; the AppointmentJob objects themselves are
            // shared with the source.
            if (instance.getData() != null) {
                setData(new ArrayList<AppointmentJob>(instance.getData()));
            }
        }

        @Override
        public ArrayList<AppointmentJob> getData() {
            // Returns the stored list, bypassing the unmodifiable view.
            return getDataModifiable();
        }

        @Override
        public Modifiable data(ArrayList<AppointmentJob> data) {
            // The cast holds because the parent returns this.
            return (Modifiable) super.data(data);
        }

        @Override
        public Modifiable addDataItem(AppointmentJob dataItem) {
            return (Modifiable) super.addDataItem(dataItem);
        }

        @Override
        public void setData(ArrayList<AppointmentJob> data) {
            super.setData(data);
        }
    }
}
