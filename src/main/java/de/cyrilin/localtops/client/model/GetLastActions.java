package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Gson response model holding a list of LastAction under "data". The list is null until it is set
 * or first added to.
 */
public class GetLastActions implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("data")
    private ArrayList<LastAction> data = null;

    /**
     * Transient view cache, skipped by Gson and Java serialization and rebuilt on the first
     * getData call.
     */
    private transient List<LastAction> dataUnmodifiable = null;
    private transient ArrayList<LastAction> dataReferencedByUnmodifiable = null;

    /**
     * Convert the given object to string with each line indented by 4 spaces (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Creates the list on first add; a null item is stored as given.
     */
    public GetLastActions addDataItem(LastAction dataItem) {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        this.data.add(dataItem);
        return this;
    }

    public GetLastActions data(ArrayList<LastAction> data) {
        this.data = data;
        return this;
    }

    /**
     * Return true if this object is equal to o.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Accepts any GetLastActions, including a Modifiable; null and any other type are
        // unequal.
        if (!(o instanceof GetLastActions)) {
            return false;
        }
        GetLastActions getLastActions = (GetLastActions) o;
        return (Objects.equals(this.data, getLastActions.data));
    }

    /**
     * Returns a read-only view of data, rebuilt only when the backing list was replaced.
     */
    public List<LastAction> getData() {
        // Identity check: replacing the list rebuilds the view. Additions to the same list show
        // through the existing view, because the view wraps the live list.
        if (this.data != dataReferencedByUnmodifiable) {
            this.dataUnmodifiable = this.data == null ? null : Collections.unmodifiableList(this.data);
            this.dataReferencedByUnmodifiable = this.data;
        }
        return this.dataUnmodifiable;
    }

    public ArrayList<LastAction> getDataModifiable() {
        return this.data;
    }

    /**
     * Generate hashcode with all properties.
     *
     * @return hashcode
     */
    @Override
    public int hashCode() {
        return Objects.hash(data);
    }

    public void setData(ArrayList<LastAction> data) {
        this.data = data;
    }

    /**
     * Convert the instance into string representation
     *
     * @return string representation
     */
    @Override
    public String toString() {
        return "class GetLastActions {\n" +
                "    data: " + toIndentedString(data) + "\n" +
                "}";
    }

    /**
     * Variant whose getData returns the backing list for in-place edits.
     */
    public static class Modifiable extends GetLastActions {
        public Modifiable() {
            super();
        }

        public Modifiable(GetLastActions instance) {
            if (instance == null) {
                return;
            }
            // Copies into a new list so edits here do not reach the source's list; the LastAction
            // items themselves are shared.
            if (instance.getData() != null) {
                this.setData(new ArrayList<>(instance.getData()));
            }
        }

        @Override
        public GetLastActions.Modifiable addDataItem(LastAction dataItem) {
            super.addDataItem(dataItem);
            return this;
        }

        @Override
        public GetLastActions.Modifiable data(ArrayList<LastAction> data) {
            super.data(data);
            return this;
        }

        @Override
        public ArrayList<LastAction> getData() {
            return this.getDataModifiable();
        }

        @Override
        public void setData(ArrayList<LastAction> data) {
            super.setData(data);
        }
    }
}
