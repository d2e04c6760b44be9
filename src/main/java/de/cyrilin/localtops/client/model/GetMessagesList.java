package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Gson response model holding a list of Message under "data". The list is null until it is set or
 * first added to.
 */
public class GetMessagesList implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("data")
    private ArrayList<Message> data = null;

    /**
     * Transient view cache, skipped by Gson and Java serialization and rebuilt on the first
     * getData call.
     */
    private transient List<Message> dataUnmodifiable = null;
    private transient ArrayList<Message> dataReferencedByUnmodifiable = null;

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
    public GetMessagesList addDataItem(Message dataItem) {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        this.data.add(dataItem);
        return this;
    }

    public GetMessagesList data(ArrayList<Message> data) {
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
        // Accepts any GetMessagesList, including a Modifiable; null and any other type are
        // unequal.
        if (!(o instanceof GetMessagesList)) {
            return false;
        }
        GetMessagesList getMessagesList = (GetMessagesList) o;
        return (Objects.equals(this.data, getMessagesList.data));
    }

    /**
     * Returns a read-only view of data, rebuilt only when the backing list was replaced.
     */
    public List<Message> getData() {
        // Identity check: replacing the list rebuilds the view. Additions to the same list show
        // through the existing view, because the view wraps the live list.
        if (this.data != dataReferencedByUnmodifiable) {
            this.dataUnmodifiable = this.data == null ? null : Collections.unmodifiableList(this.data);
            this.dataReferencedByUnmodifiable = this.data;
        }
        return this.dataUnmodifiable;
    }

    public ArrayList<Message> getDataModifiable() {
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

    public void setData(ArrayList<Message> data) {
        this.data = data;
    }

    /**
     * Convert the instance into string representation
     *
     * @return string representation
     */
    @Override
    public String toString() {
        return "class GetMessagesList {\n" +
                "    data: " + toIndentedString(data) + "\n" +
                "}";
    }

    /**
     * Variant whose getData returns the backing list for in-place edits.
     */
    public static class Modifiable extends GetMessagesList {
        public Modifiable() {
            super();
        }

        public Modifiable(GetMessagesList instance) {
            if (instance == null) {
                return;
            }
            // Copies into a new list so edits here do not reach the source's list; the Message
            // items themselves are shared.
            if (instance.getData() != null) {
                this.setData(new ArrayList<>(instance.getData()));
            }
        }

        @Override
        public GetMessagesList.Modifiable addDataItem(Message dataItem) {
            super.addDataItem(dataItem);
            return this;
        }

        @Override
        public GetMessagesList.Modifiable data(ArrayList<Message> data) {
            super.data(data);
            return this;
        }

        @Override
        public ArrayList<Message> getData() {
            return this.getDataModifiable();
        }

        @Override
        public void setData(ArrayList<Message> data) {
            super.setData(data);
        }
    }
}
