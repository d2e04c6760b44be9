/*
 * Wraps the Retargeting list that Gson reads from the JSON key "data". The field keeps whatever
 * list it was given, including null. data() and setData replace it, getData exposes it directly,
 * and the Modifiable copy constructor hands the source's list on unchanged. equals and hashCode
 * delegate to the list, so both order and each element's equality count.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Retargetings of one kind.
 */
public class ListOfRetargetings implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("data")
    private ArrayList<Retargeting> data = null;

    public ListOfRetargetings data(ArrayList<Retargeting> data) {
        this.data = data;
        return this;
    }

    public ArrayList<Retargeting> getData() {
        return data;
    }

    public void setData(ArrayList<Retargeting> data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ListOfRetargetings)) {
            return false;
        }
        ListOfRetargetings other = (ListOfRetargetings) o;
        return Objects.equals(this.data, other.data);
    }

    @Override
    public int hashCode() {
        return Objects.hash(data);
    }

    @Override
    public String toString() {
        return "class ListOfRetargetings {\n" +
                "    data: " + data + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends ListOfRetargetings {
        public Modifiable() {
        }

        public Modifiable(ListOfRetargetings source) {
            if (source == null) {
                return;
            }
            // Afterwards the copy and the source share one list, so adding to it through either
            // shows in both.
            setData(source.getData());
        }

        @Override
        public Modifiable data(ArrayList<Retargeting> data) {
            super.data(data);
            return this;
        }
    }
}
