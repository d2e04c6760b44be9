package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * CinemaFavouriteRequest
 */
public class CinemaFavouriteRequest implements Serializable {
    /**
     * Changing this value makes CinemaFavouriteRequest data serialized under the old value fail to
     * load with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Gson nests the whole favourite under "cinema", e.g. {"cinema":{"cinema":5,"push":true}},
     * with unset fields left out by default.
     */
    @SerializedName("cinema")
    private CinemaFavourite cinema = null;

    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Cinema
     *
     * @param cinema CinemaFavourite object
     * @return CinemaFavouriteRequest object
     */
    public CinemaFavouriteRequest cinema(CinemaFavourite cinema) {
        this.cinema = cinema;
        return this;
    }

    /**
     * Return true if this cinemaFavouriteRequest object is equal to o.
     *
     * @param o Object object
     * @return boolean Whether equals or not.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // o must be a CinemaFavouriteRequest or a subclass of it.
        if (!(o instanceof CinemaFavouriteRequest)) {
            return false;
        }
        CinemaFavouriteRequest cinemaFavouriteRequest = (CinemaFavouriteRequest) o;
        // Delegates to CinemaFavourite.equals, which compares all four of its fields.
        return Objects.equals(this.cinema, cinemaFavouriteRequest.cinema);
    }

    public CinemaFavourite getCinema() {
        return cinema;
    }

    /**
     * Return a hashCode for this cinemaFavouriteRequest object.
     *
     * @return int The hashCode.
     */
    @Override
    public int hashCode() {
        // With cinema null the hash is 31, the Objects.hash of a single null value.
        return Objects.hash(cinema);
    }

    /**
     * Cinema
     *
     * @param cinema CinemaFavourite object
     * @return void
     */
    public void setCinema(CinemaFavourite cinema) {
        this.cinema = cinema;
    }

    /**
     * Return string representation of this CinemaFavouriteRequest.
     *
     * @return String String object
     */
    @Override
    public String toString() {
        return "class CinemaFavouriteRequest {\n" +
                "    cinema: " + toIndentedString(this.cinema) + "\n" +
                "}";
    }

    /**
     * Modifiable version of <code>CinemaFavouriteRequest</code>.
     */
    public static class Modifiable extends CinemaFavouriteRequest {

        /**
         * Creates a <code>Modifiable</code>, initialized with no properties set.
         */
        public Modifiable() {
            super();
        }

        /**
         * Creates a <code>Modifiable</code>, initialized from a source object.
         *
         * @param cinemaFavouriteRequest CinemaFavouriteRequest object
         */
        public Modifiable(CinemaFavouriteRequest cinemaFavouriteRequest) {
            // A null source leaves cinema null.
            if (cinemaFavouriteRequest == null) {
                return;
            }

            // Shares the same CinemaFavourite instance with the source, so changing it through one
            // object changes the other.
            setCinema(cinemaFavouriteRequest.getCinema());

        }

        /**
         * Cinema
         *
         * @param cinema CinemaFavourite object
         * @return CinemaFavouriteRequestModifiable for chaining.
         */
        @Override
        public Modifiable cinema(CinemaFavourite cinema) {
            super.cinema(cinema);
            return this;
        }

        /**
         * Cinema
         *
         * @param cinema CinemaFavourite object
         * @return void
         */
        @Override
        public void setCinema(CinemaFavourite cinema) {
            super.setCinema(cinema);
        }
    }
}
