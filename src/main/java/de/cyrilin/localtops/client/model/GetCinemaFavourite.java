/*
 * Wraps a single CinemaFavourite that Gson maps to the JSON key "data". Fluent data(), setData and
 * the Modifiable copy constructor all store the given reference as is, so the wrapper and any copy
 * point at the same favourite object. equals and hashCode rest on that object's own equals and
 * hashCode. Two wrappers with null data are equal.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * Answer holding one saved cinema favourite.
 */
public class GetCinemaFavourite implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("data")
    private CinemaFavourite data = null;

    public GetCinemaFavourite data(CinemaFavourite data) {
        this.data = data;
        return this;
    }

    public CinemaFavourite getData() {
        return data;
    }

    public void setData(CinemaFavourite data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GetCinemaFavourite)) {
            return false;
        }
        GetCinemaFavourite other = (GetCinemaFavourite) o;
        return Objects.equals(this.data, other.data);
    }

    @Override
    public int hashCode() {
        return Objects.hash(data);
    }

    @Override
    public String toString() {
        return "class GetCinemaFavourite {\n" +
                "    data: " + data + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends GetCinemaFavourite {
        public Modifiable() {
        }

        public Modifiable(GetCinemaFavourite source) {
            if (source == null) {
                return;
            }
            // Copies the reference only, so afterwards both holders point at the same
            // CinemaFavourite object.
            setData(source.getData());
        }

        @Override
        public Modifiable data(CinemaFavourite data) {
            super.data(data);
            return this;
        }
    }
}
