/*
 * Wraps a single JSON data array of Affiliate items, read through a cached unmodifiable view or
 * through the raw list. Equality and hashing rest on that list alone. The nested Modifiable
 * subclass returns the raw list from getData and can copy another instance with a fresh list.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class GetAffiliates implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("data")
    private ArrayList<Affiliate> data = null;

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
    public GetAffiliates addDataItem(Affiliate dataItem) {
        ArrayList<Affiliate> data;
        data = this.data;
        // Creates the list on first use, so addDataItem(a) on a fresh instance gives [a].
        if (data == null) {
            data = new ArrayList<Affiliate>();
        }
        data.add(dataItem);
        this.data = data;
        return this;
    }

    /**
     * Set data
     *
     * @param data
     * @return this
     **/
    public GetAffiliates data(ArrayList<Affiliate> data) {
        // Keeps the caller's list without copying.
        this.data = data;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // o must be a GetAffiliates of any variant. Equality then rests only on the
        // data lists, compared element by element.
        if (!(o instanceof GetAffiliates)) {
            return false;
        }
        GetAffiliates getAffiliates = (GetAffiliates) o;
        // Two null lists are equal; otherwise the elements are compared in order using Affiliate's
        // own equals.
        return Objects.equals(this.data, getAffiliates.data);
    }

    /**
     * Get data as an unmodifiable view, cached until the list is replaced
     *
     * @return data
     **/
    public List<Affiliate> getData() {
        ArrayList<Affiliate> data = this.data;
        // Rebuilds the view only when the list reference changes; additions to the same list show
        // through the existing view, and a null list returns null.
        if (data != dataReferencedByUnmodifiable) {
            this.dataUnmodifiable = data == null ? null : Collections.unmodifiableList(data);
            this.dataReferencedByUnmodifiable = data;
        }
        return this.dataUnmodifiable;
    }

    /**
     * Transient view cache, skipped by serialization and by equals and hashCode.
     */
    private transient List<Affiliate> dataUnmodifiable = null;
    private transient ArrayList<Affiliate> dataReferencedByUnmodifiable = null;

    /**
     * Get data
     *
     * @return data
     **/
    public ArrayList<Affiliate> getDataModifiable() {
        // Raw list: changes through it alter this instance directly.
        return this.data;
    }

    @Override
    public int hashCode() {
        // Uses the same single field as equals, so equal instances hash equally.
        return Objects.hash(data);
    }

    /**
     * Set data
     *
     * @param data
     **/
    public void setData(ArrayList<Affiliate> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class GetAffiliates {\n");

        sb.append("    data: ").append(toIndentedString(data)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    public static class Modifiable extends GetAffiliates {

        public Modifiable() {
            super();
        }

        public Modifiable(GetAffiliates instance) {
            super();

            if (instance == null) {
                return;
            }

            // Copies the list into a new ArrayList; the Affiliate objects themselves are shared
            // with the source.
            if (instance.getData() != null) {
                setData(new ArrayList<Affiliate>(instance.getData()));
            }
        }

        @Override
        public ArrayList<Affiliate> getData() {
            // Returns the stored list, bypassing the unmodifiable view.
            return getDataModifiable();
        }

        @Override
        public Modifiable data(ArrayList<Affiliate> data) {
            // The cast holds because the parent returns this.
            return (Modifiable) super.data(data);
        }

        @Override
        public Modifiable addDataItem(Affiliate dataItem) {
            return (Modifiable) super.addDataItem(dataItem);
        }

        @Override
        public void setData(ArrayList<Affiliate> data) {
            super.setData(data);
        }
    }
}
