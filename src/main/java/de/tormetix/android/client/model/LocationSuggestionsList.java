/*
 * Holds the suggested locations as an ArrayList of Location under the JSON key vorschlagsort,
 * which Gson fills directly. Items can be appended one at a time, which creates the list on first
 * use, or the whole list can be replaced. Read access normally goes through a cached unmodifiable
 * view, rebuilt whenever the backing list object has been swapped, while a separate getter hands
 * out the raw list. The Modifiable subclass returns the raw ArrayList from the plain getter and
 * copies the list in its copy constructor.
 */
package de.tormetix.android.client.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * List of location suggestions
 **/
public class LocationSuggestionsList implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("vorschlagsort")
    @Nullable
    private ArrayList<Location> vorschlagsort = null;

    /**
     * Caches the read-only view together with the list it wraps. Both are transient, so after Java
     * deserialization they are null and the view is rebuilt on the first read of a non-null list.
     */
    private transient List<Location> vorschlagsortUnmodifiable = null;
    private transient ArrayList<Location> vorschlagsortReferencedByUnmodifiable = null;

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    @NonNull
    public LocationSuggestionsList addVorschlagsortItem(Location vorschlagsortItem) {
        // Lazy creation: a fresh instance, or one whose list was set to null, gets an empty list
        // before the add, so the first add never fails on null.
        if (this.vorschlagsort == null) {
            this.vorschlagsort = new ArrayList<Location>();
        }
        this.vorschlagsort.add(vorschlagsortItem);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LocationSuggestionsList)) {
            return false;
        }
        LocationSuggestionsList _object = (LocationSuggestionsList) o;
        // ArrayList.equals compares size and then the elements in order through Location.equals. A
        // null list equals only another null list, not an empty one.
        return Objects.equals(this.vorschlagsort, _object.vorschlagsort);
    }

    /**
     * Get vorschlagsort
     * @return vorschlagsort
     **/
    @Nullable
    public List<Location> getVorschlagsort() {
        // Compares by identity with the list the cached view was built from. For example, after
        // setVorschlagsort(a) the first call wraps a, later calls reuse that view, and
        // setVorschlagsort(b) makes the next call wrap b.
        if (vorschlagsort != vorschlagsortReferencedByUnmodifiable) {
            // Collections.unmodifiableList returns a live view, so items added later to the same
            // list through addVorschlagsortItem appear without a rebuild. Any attempt to write
            // through the view throws UnsupportedOperationException.
            vorschlagsortUnmodifiable = vorschlagsort == null ? null : Collections.unmodifiableList(vorschlagsort);
            vorschlagsortReferencedByUnmodifiable = vorschlagsort;
        }
        return vorschlagsortUnmodifiable;
    }

    /**
     * Get vorschlagsort
     * @return vorschlagsort
     **/
    @Nullable
    public ArrayList<Location> getVorschlagsortModifiable() {
        // Returns the backing list itself, so callers can change the stored items directly.
        return vorschlagsort;
    }

    @Override
    public int hashCode() {
        return Objects.hash(vorschlagsort);
    }

    public void setVorschlagsort(@Nullable ArrayList<Location> vorschlagsort) {
        this.vorschlagsort = vorschlagsort;
    }

    @Override
    public String toString() {
        return "class LocationSuggestionsList {\n" +
                "    vorschlagsort: " + toIndentedString(vorschlagsort) + "\n" +
                "}";
    }

    @Nullable
    public LocationSuggestionsList vorschlagsort(ArrayList<Location> vorschlagsort) {
        this.vorschlagsort = vorschlagsort;
        return this;
    }

    public static class Modifiable extends LocationSuggestionsList {
        public Modifiable() {
        }

        public Modifiable(@Nullable LocationSuggestionsList clone) {
            if (clone == null) {
                return;
            }
            // Copies into a new ArrayList, so adding to or removing from the copy leaves clone's
            // list unchanged; the Location elements themselves are shared. If clone's list is
            // null, the copy's list stays null too.
            if (clone.getVorschlagsort() != null) {
                setVorschlagsort(new ArrayList<>(clone.getVorschlagsort()));
            }
        }

        @Override
        @NonNull
        public LocationSuggestionsList.Modifiable addVorschlagsortItem(Location vorschlagsortItem) {
            super.addVorschlagsortItem(vorschlagsortItem);
            return this;
        }

        /**
         * Overrides with the covariant ArrayList return type, so a Modifiable hands out its
         * mutable backing list instead of the read-only view.
         */
        @Override
        @Nullable
        public ArrayList<Location> getVorschlagsort() {
            return getVorschlagsortModifiable();
        }

        @Override
        public void setVorschlagsort(@Nullable ArrayList<Location> vorschlagsort) {
            super.setVorschlagsort(vorschlagsort);
        }

        @Override
        public LocationSuggestionsList.Modifiable vorschlagsort(ArrayList<Location> vorschlagsort) {
            super.vorschlagsort(vorschlagsort);
            return this;
        }
    }
}
