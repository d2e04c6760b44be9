package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * AvailableSlot
 */
public class AvailableSlot implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Gson reads and writes only this list. The two cache fields below are transient, so Gson and
     * Java serialization skip them, and they start as null after reading.
     */
    @SerializedName("nextslots")
    private ArrayList<NextSlot> nextslots = null;

    /**
     * Unmodifiable view on the collection
     */
    private transient List<NextSlot> nextslotsUnmodifiable = null;

    /**
     * Collection referenced by the getNextslots()-method so that the current state can be used for checks!
     * And allows a mix of {@link #getNextslots()} and a direct read of field or a change of field (within derived class).
     */
    private transient ArrayList<NextSlot> nextslotsReferencedByUnmodifiable = null;

    /**
     * Stores the caller's list itself, not a copy, so later changes the caller makes to it show
     * through this object.
     */
    public AvailableSlot nextslots(ArrayList<NextSlot> nextslots) {
        this.nextslots = nextslots;
        return this;
    }

    /**
     * Creates the list on first use. The new reference makes getNextslots rebuild its view on the
     * next call.
     */
    public AvailableSlot addNextslotsItem(NextSlot nextslotsItem) {
        if (nextslots == null) {
            nextslots = new ArrayList<>();
        }
        nextslots.add(nextslotsItem);
        return this;
    }

    /**
     * Get nextslots
     * @return nextslots
     */
    public List<NextSlot> getNextslots() {
        // Compared by reference only. Items added to the same list need no rebuild, because the
        // unmodifiable view reads through to it.
        if (nextslots != nextslotsReferencedByUnmodifiable) {
            // the backing list was replaced, so rebuild the cached unmodifiable view
            nextslotsUnmodifiable = (nextslots == null) ? null : Collections.unmodifiableList(nextslots);
            nextslotsReferencedByUnmodifiable = nextslots;
        }
        // Null when no list is set, not an empty list.
        return nextslotsUnmodifiable;
    }

    /**
     * Modifiable version of {@link #getNextslots}, to be used by derived classes.
     * @return modifiable list
     */
    public ArrayList<NextSlot> getNextslotsModifiable() {
        // Returns the backing list itself, so changes made through it show in the view from
        // getNextslots.
        return nextslots;
    }

    public void setNextslots(ArrayList<NextSlot> nextslots) {
        this.nextslots = nextslots;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AvailableSlot)) {
            return false;
        }
        AvailableSlot availableSlot = (AvailableSlot) o;
        // ArrayList equality compares elements in order. A null list and an empty list are not
        // equal.
        return Objects.equals(this.nextslots, availableSlot.nextslots);
    }

    @Override
    public int hashCode() {
        // With a null list this is 31, from Objects.hash over a single null element.
        return Objects.hash(nextslots);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class AvailableSlot {\n");

        sb.append("    nextslots: ").append(toIndentedString(nextslots)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Create a modifiable extension of {@link AvailableSlot}
     */
    public static class Modifiable extends AvailableSlot {
        /**
         * @see AvailableSlot#AvailableSlot()
         */
        public Modifiable() {
            super();
        }

        /**
         * @see AvailableSlot#AvailableSlot()
         *
         * @param template
         *            The template to create a new object for
         */
        public Modifiable(final AvailableSlot template) {
            if (template == null) {
                return;
            }
            // Copies into a new list so that adding or removing items leaves the template
            // untouched. The NextSlot elements themselves are shared.
            if (template.getNextslots() != null) {
                setNextslots(new java.util.ArrayList<>(template.getNextslots()));
            }
        }

        @Override
        public Modifiable nextslots(final ArrayList<NextSlot> nextslots) {
            super.nextslots(nextslots);
            return this;
        }

        @Override
        public Modifiable addNextslotsItem(final NextSlot nextslotsItem) {
            super.addNextslotsItem(nextslotsItem);
            return this;
        }

        /**
         * Returns the backing ArrayList directly and bypasses the cached unmodifiable view, so
         * callers of a Modifiable can change the list in place.
         */
        @Override
        public ArrayList<NextSlot> getNextslots() {
            return getNextslotsModifiable();
        }

        @Override
        public void setNextslots(final ArrayList<NextSlot> nextslots) {
            super.setNextslots(nextslots);
        }

    }
}
