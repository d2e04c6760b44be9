/*
 * Wraps the channel list that Gson reads from the JSON key "data". The list is held by reference:
 * data() and setData store the caller's list, getData returns that same list, and the Modifiable
 * copy constructor passes it on. A change made through one holder therefore shows in every holder
 * that shares it. equals and hashCode delegate to the list, so channels are compared in order.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Answer holding the channels of the support form.
 */
public class GetChannelsData implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("data")
    private ArrayList<Channel> data = null;

    public GetChannelsData data(ArrayList<Channel> data) {
        this.data = data;
        return this;
    }

    public ArrayList<Channel> getData() {
        return data;
    }

    public void setData(ArrayList<Channel> data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GetChannelsData)) {
            return false;
        }
        GetChannelsData other = (GetChannelsData) o;
        return Objects.equals(this.data, other.data);
    }

    @Override
    public int hashCode() {
        return Objects.hash(data);
    }

    @Override
    public String toString() {
        return "class GetChannelsData {\n" +
                "    data: " + data + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends GetChannelsData {
        public Modifiable() {
        }

        public Modifiable(GetChannelsData source) {
            if (source == null) {
                return;
            }
            // Shares the source's list rather than copying it. A null source or a null list leaves
            // data null.
            setData(source.getData());
        }

        @Override
        public Modifiable data(ArrayList<Channel> data) {
            super.data(data);
            return this;
        }
    }
}
