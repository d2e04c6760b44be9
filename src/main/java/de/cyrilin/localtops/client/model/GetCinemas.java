/*
 * Wraps the cinema list that Gson reads from the JSON key "data". data(), setData and the
 * Modifiable copy constructor each store the caller's list itself, and getData hands back that
 * same list. Adding to the returned list therefore changes this object. equals compares the lists
 * element by element in order, and hashCode matches it.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Answer holding cinemas.
 */
public class GetCinemas implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("data")
    private ArrayList<Cinema> data = null;

    public GetCinemas data(ArrayList<Cinema> data) {
        this.data = data;
        return this;
    }

    public ArrayList<Cinema> getData() {
        return data;
    }

    public void setData(ArrayList<Cinema> data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GetCinemas)) {
            return false;
        }
        GetCinemas other = (GetCinemas) o;
        return Objects.equals(this.data, other.data);
    }

    @Override
    public int hashCode() {
        return Objects.hash(data);
    }

    @Override
    public String toString() {
        return "class GetCinemas {\n" +
                "    data: " + data + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends GetCinemas {
        public Modifiable() {
        }

        public Modifiable(GetCinemas source) {
            if (source == null) {
                return;
            }
            // The copy and the source share one list afterwards. A null source leaves data null.
            setData(source.getData());
        }

        @Override
        public Modifiable data(ArrayList<Cinema> data) {
            super.data(data);
            return this;
        }
    }
}
