/*
 * Wraps one DirectoryFavourite that Gson maps to the JSON key "data". The wrapper only stores and
 * returns that reference. equals, hashCode and toString forward to the favourite, so two wrappers
 * are equal exactly when their favourites are equal or both are null.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * Answer holding one saved directory favourite.
 */
public class GetDirectoryFavourite implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("data")
    private DirectoryFavourite data = null;

    public GetDirectoryFavourite data(DirectoryFavourite data) {
        this.data = data;
        return this;
    }

    public DirectoryFavourite getData() {
        return data;
    }

    public void setData(DirectoryFavourite data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The test uses instanceof, so a Modifiable holding an equal favourite equals a plain
        // wrapper in either direction, and both hash alike.
        if (!(o instanceof GetDirectoryFavourite)) {
            return false;
        }
        GetDirectoryFavourite other = (GetDirectoryFavourite) o;
        return Objects.equals(this.data, other.data);
    }

    @Override
    public int hashCode() {
        return Objects.hash(data);
    }

    @Override
    public String toString() {
        return "class GetDirectoryFavourite {\n" +
                "    data: " + data + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends GetDirectoryFavourite {
        public Modifiable() {
        }

        /**
         * A null source gives a Modifiable whose data is null.
         */
        public Modifiable(GetDirectoryFavourite source) {
            if (source == null) {
                return;
            }
            setData(source.getData());
        }

        @Override
        public Modifiable data(DirectoryFavourite data) {
            super.data(data);
            return this;
        }
    }
}
