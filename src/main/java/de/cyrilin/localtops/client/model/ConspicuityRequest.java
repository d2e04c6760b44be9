/*
 * Holds a list of Conspicuity entries that Gson reads and writes under the JSON key
 * "conspicuities". The list is reached through fluent and bean-style accessors and stays null
 * until it is set or an item is added. Equality, hashing and the text form all derive from that
 * list, and Modifiable copies another request.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Early-detection reports sent in one request.
 */
public class ConspicuityRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("conspicuities")
    private ArrayList<Conspicuity> conspicuities = null;

    /**
     * Stores the given list by reference, so later changes by the caller show up here, and
     * addConspicuitiesItem then appends to the caller's own list.
     */
    public ConspicuityRequest conspicuities(ArrayList<Conspicuity> conspicuities) {
        this.conspicuities = conspicuities;
        return this;
    }

    /**
     * Creates the list on first use, so one add on a fresh request yields a one-element list.
     */
    public ConspicuityRequest addConspicuitiesItem(Conspicuity conspicuitiesItem) {
        if (this.conspicuities == null) {
            this.conspicuities = new ArrayList<Conspicuity>();
        }
        this.conspicuities.add(conspicuitiesItem);
        return this;
    }

    public ArrayList<Conspicuity> getConspicuities() {
        return conspicuities;
    }

    public void setConspicuities(ArrayList<Conspicuity> conspicuities) {
        this.conspicuities = conspicuities;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Checking with instanceof rather than the exact class lets a Modifiable and a plain
        // request holding equal lists compare equal both ways.
        if (!(o instanceof ConspicuityRequest)) {
            return false;
        }
        ConspicuityRequest other = (ConspicuityRequest) o;
        return Objects.equals(this.conspicuities, other.conspicuities);
    }

    @Override
    public int hashCode() {
        return Objects.hash(conspicuities);
    }

    @Override
    public String toString() {
        return "class ConspicuityRequest {\n" +
                "    conspicuities: " + conspicuities + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends ConspicuityRequest {
        public Modifiable() {
        }

        /**
         * The copy gets its own ArrayList, so adding to or removing from it leaves the source
         * alone, while the Conspicuity elements stay shared; a null source or list leaves the
         * copy's list null.
         */
        public Modifiable(ConspicuityRequest source) {
            if (source == null) {
                return;
            }
            setConspicuities(source.getConspicuities() == null ? null
                    : new ArrayList<Conspicuity>(source.getConspicuities()));
        }

        @Override
        public Modifiable conspicuities(ArrayList<Conspicuity> conspicuities) {
            super.conspicuities(conspicuities);
            return this;
        }

        @Override
        public Modifiable addConspicuitiesItem(Conspicuity conspicuitiesItem) {
            super.addConspicuitiesItem(conspicuitiesItem);
            return this;
        }
    }
}
