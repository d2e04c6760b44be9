/*
 * Groups three lists of favourites (fuel stations, directory entries and cinemas) under the JSON
 * keys fuelstations, directory and cinemas. Each list has a fluent setter that stores the given
 * reference and returns this, plus a getter and setter. equals, hashCode and toString delegate to
 * the lists themselves. The nested Modifiable copies a source's list references through the
 * setters and narrows the fluent return types.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

/**
 * The client's favourites: fuel stations, directory entries and cinemas.
 */
public class AllFavouritesList implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Starts as null, not an empty list, so code reading a getter on an unpopulated instance has
     * to handle null.
     */
    @SerializedName("fuelstations")
    private ArrayList<FuelStationFavourite> fuelstations = null;

    @SerializedName("directory")
    private ArrayList<DirectoryFavourite> directory = null;

    @SerializedName("cinemas")
    private ArrayList<CinemaFavourite> cinemas = null;

    /**
     * Stores the passed list by reference without copying, so later changes the caller makes to
     * that list appear here.
     */
    public AllFavouritesList fuelstations(ArrayList<FuelStationFavourite> fuelstations) {
        this.fuelstations = fuelstations;
        return this;
    }

    /**
     * Returns the stored list itself, so changes made to it through the result show up in this
     * object.
     */
    public ArrayList<FuelStationFavourite> getFuelstations() {
        return fuelstations;
    }

    public void setFuelstations(ArrayList<FuelStationFavourite> fuelstations) {
        this.fuelstations = fuelstations;
    }

    public AllFavouritesList directory(ArrayList<DirectoryFavourite> directory) {
        this.directory = directory;
        return this;
    }

    public ArrayList<DirectoryFavourite> getDirectory() {
        return directory;
    }

    public void setDirectory(ArrayList<DirectoryFavourite> directory) {
        this.directory = directory;
    }

    public AllFavouritesList cinemas(ArrayList<CinemaFavourite> cinemas) {
        this.cinemas = cinemas;
        return this;
    }

    public ArrayList<CinemaFavourite> getCinemas() {
        return cinemas;
    }

    public void setCinemas(ArrayList<CinemaFavourite> cinemas) {
        this.cinemas = cinemas;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AllFavouritesList)) {
            return false;
        }
        AllFavouritesList other = (AllFavouritesList) o;
        // ArrayList equality compares elements in order. Two instances are therefore equal only
        // when each pair of lists holds the same elements in the same order, or both lists are
        // null.
        return Objects.equals(this.fuelstations, other.fuelstations) && Objects.equals(this.directory, other.directory) && Objects.equals(this.cinemas, other.cinemas);
    }

    @Override
    public int hashCode() {
        // Each list's hash is built from its elements, which matches the element-wise equals.
        return Objects.hash(fuelstations, directory, cinemas);
    }

    @Override
    public String toString() {
        // Lists print through ArrayList.toString, which shows each element's own toString inside
        // brackets. A null list prints as null.
        return "class AllFavouritesList {\n" +
                "    fuelstations: " + fuelstations + "\n" +
                "    directory: " + directory + "\n" +
                "    cinemas: " + cinemas + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends AllFavouritesList {
        public Modifiable() {
        }

        /**
         * The copy shares the source's three ArrayList instances, so adding to a list through
         * either object changes both. A null source leaves all three lists null.
         */
        public Modifiable(AllFavouritesList source) {
            if (source == null) {
                return;
            }
            setFuelstations(source.getFuelstations());
            setDirectory(source.getDirectory());
            setCinemas(source.getCinemas());
        }

        @Override
        public Modifiable fuelstations(ArrayList<FuelStationFavourite> fuelstations) {
            super.fuelstations(fuelstations);
            return this;
        }

        @Override
        public Modifiable directory(ArrayList<DirectoryFavourite> directory) {
            super.directory(directory);
            return this;
        }

        @Override
        public Modifiable cinemas(ArrayList<CinemaFavourite> cinemas) {
            super.cinemas(cinemas);
            return this;
        }
    }
}
