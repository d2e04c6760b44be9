package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * CinemaFavourite
 */
public class CinemaFavourite implements Serializable {
    /**
     * Changing this value makes CinemaFavourite data serialized under the old value fail to load
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    private Integer id = null;

    /**
     * Holds the cinema's Integer id, not a Cinema object. CinemaFavouriteRequest uses the same
     * JSON key "cinema" for a whole CinemaFavourite.
     */
    @SerializedName("cinema")
    private Integer cinema = null;

    /**
     * This is boxed, so it has three states: true, false, or null when the JSON omits it.
     */
    @SerializedName("push")
    private Boolean push = null;

    @SerializedName("pushSound")
    private String pushSound = null;

    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Cinema Id
     *
     * @param cinema Integer object
     * @return CinemaFavourite object
     */
    public CinemaFavourite cinema(Integer cinema) {
        this.cinema = cinema;
        return this;
    }

    /**
     * Return true if this cinemaFavourite object is equal to o.
     *
     * @param o Object object
     * @return boolean Whether equals or not.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // o must be a CinemaFavourite or a subclass of it.
        if (!(o instanceof CinemaFavourite)) {
            return false;
        }
        CinemaFavourite cinemaFavourite = (CinemaFavourite) o;
        // A null push only equals another null push, so false and null count as different
        // favourites.
        return Objects.equals(this.id, cinemaFavourite.id) && Objects.equals(this.cinema, cinemaFavourite.cinema) && Objects.equals(this.push, cinemaFavourite.push) && Objects.equals(this.pushSound, cinemaFavourite.pushSound);
    }

    public Integer getCinema() {
        return cinema;
    }

    /**
     * Id
     *
     * @return Integer object
     */

    public Integer getId() {
        return id;
    }

    public String getPushSound() {
        return pushSound;
    }

    /**
     * Return a hashCode for this cinemaFavourite object.
     *
     * @return int The hashCode.
     */
    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so changing push or pushSound changes the hash of a
        // stored instance.
        return Objects.hash(id, cinema, push, pushSound);
    }

    /**
     * Id
     *
     * @param id Integer object
     * @return CinemaFavourite object
     */
    public CinemaFavourite id(Integer id) {
        this.id = id;
        return this;
    }

    /**
     * Favourite push status
     *
     * @return Boolean object
     */

    public Boolean isPush() {
        // May return null, and writing if (isPush()) then throws NullPointerException.
        // Boolean.TRUE.equals(isPush()) treats null as false.
        return push;
    }

    /**
     * Change favourite push status
     *
     * @param push Boolean object
     * @return CinemaFavourite object
     */
    public CinemaFavourite push(Boolean push) {
        this.push = push;
        return this;
    }

    /**
     * Push sound
     *
     * @param pushSound String object
     * @return CinemaFavourite object
     */
    public CinemaFavourite pushSound(String pushSound) {
        this.pushSound = pushSound;
        return this;
    }

    /**
     * Cinema Id
     *
     * @param cinema Integer object
     * @return void
     */
    public void setCinema(Integer cinema) {
        this.cinema = cinema;
    }

    /**
     * Id
     *
     * @param id Integer object
     * @return void
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Change favourite push status
     *
     * @param push Boolean object
     * @return void
     */
    public void setPush(Boolean push) {
        this.push = push;
    }

    /**
     * Push sound
     *
     * @param pushSound String object
     * @return void
     */
    public void setPushSound(String pushSound) {
        this.pushSound = pushSound;
    }

    /**
     * Return string representation of this CinemaFavourite.
     *
     * @return String String object
     */
    @Override
    public String toString() {
        return "class CinemaFavourite {\n" +
                "    id: " + toIndentedString(this.id) + "\n" +
                "    cinema: " + toIndentedString(this.cinema) + "\n" +
                "    push: " + toIndentedString(this.push) + "\n" +
                "    pushSound: " + toIndentedString(this.pushSound) + "\n" +
                "}";
    }

    /**
     * Modifiable version of <code>CinemaFavourite</code>.
     */
    public static class Modifiable extends CinemaFavourite {

        /**
         * Creates a <code>Modifiable</code>, initialized with no properties set.
         */
        public Modifiable() {
            super();
        }

        /**
         * Creates a <code>Modifiable</code>, initialized from a source object.
         *
         * @param cinemaFavourite CinemaFavourite object
         */
        public Modifiable(CinemaFavourite cinemaFavourite) {
            // A null source leaves all four properties null.
            if (cinemaFavourite == null) {
                return;
            }

            // Each value is an immutable Integer, Boolean or String, so the copy shares no mutable
            // state with the source.
            setId(cinemaFavourite.getId());
            setCinema(cinemaFavourite.getCinema());
            // The push getter is named isPush rather than getPush.
            setPush(cinemaFavourite.isPush());
            setPushSound(cinemaFavourite.getPushSound());

        }

        /**
         * Cinema Id
         *
         * @param cinema Integer object
         * @return CinemaFavouriteModifiable for chaining.
         */
        @Override
        public Modifiable cinema(Integer cinema) {
            super.cinema(cinema);
            return this;
        }

        /**
         * Id
         *
         * @param id Integer object
         * @return CinemaFavouriteModifiable for chaining.
         */
        @Override
        public Modifiable id(Integer id) {
            super.id(id);
            return this;
        }

        /**
         * Change favourite push status
         *
         * @param push Boolean object
         * @return CinemaFavouriteModifiable for chaining.
         */
        @Override
        public Modifiable push(Boolean push) {
            // The Modifiable return type keeps chained calls on the subclass.
            super.push(push);
            return this;
        }

        /**
         * Push sound
         *
         * @param pushSound String object
         * @return CinemaFavouriteModifiable for chaining.
         */
        @Override
        public Modifiable pushSound(String pushSound) {
            super.pushSound(pushSound);
            return this;
        }

        /**
         * Cinema Id
         *
         * @param cinema Integer object
         * @return void
         */
        @Override
        public void setCinema(Integer cinema) {
            super.setCinema(cinema);
        }

        /**
         * Id
         *
         * @param id Integer object
         * @return void
         */
        @Override
        public void setId(Integer id) {
            super.setId(id);
        }

        /**
         * Change favourite push status
         *
         * @param push Boolean object
         * @return void
         */
        @Override
        public void setPush(Boolean push) {
            super.setPush(push);
        }

        /**
         * Push sound
         *
         * @param pushSound String object
         * @return void
         */
        @Override
        public void setPushSound(String pushSound) {
            super.setPushSound(pushSound);
        }
    }
}
