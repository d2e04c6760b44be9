/*
 * Wraps a single JSON data object of type AllFavouritesList with fluent and void setters. Equality
 * and hashing depend only on that object. The nested Modifiable subclass keeps the fluent chain
 * typed as Modifiable and can be built from another instance.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class GetAllFavourites implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("data")
    private AllFavouritesList data = null;

    /**
     * Indents nested output four spaces per line; null prints as null.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Set data
     *
     * @param data
     * @return this
     **/
    public GetAllFavourites data(AllFavouritesList data) {
        this.data = data;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // o must be a GetAllFavourites or a subclass of it; equality rests on data alone.
        if ((o instanceof GetAllFavourites) == false) {
            return false;
        }
        GetAllFavourites getAllFavourites = (GetAllFavourites) o;
        // Both data null counts as equal; otherwise AllFavouritesList's own equals decides.
        return Objects.equals(this.data, getAllFavourites.data);
    }

    /**
     * Get data
     *
     * @return data
     **/
    public AllFavouritesList getData() {
        return data;
    }

    @Override
    public int hashCode() {
        // Hashes the single field that equals compares, keeping the two consistent.
        return Objects.hash(data);
    }

    /**
     * Set data
     *
     * @param data
     **/
    public void setData(AllFavouritesList data) {
        this.data = data;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class GetAllFavourites {\n");

        sb.append("    data: ").append(toIndentedString(data)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    public static class Modifiable extends GetAllFavourites {

        public Modifiable() {
            super();
        }

        public Modifiable(GetAllFavourites instance) {
            super();

            if (instance == null) {
                return;
            }

            // Passes the same AllFavouritesList object, not a copy, so changes made to it are seen
            // through both instances.
            setData(instance.getData());
        }

        @Override
        public Modifiable data(AllFavouritesList data) {
            // The cast holds because the parent returns this.
            return (Modifiable) super.data(data);
        }

        @Override
        public void setData(AllFavouritesList data) {
            super.setData(data);
        }
    }
}
