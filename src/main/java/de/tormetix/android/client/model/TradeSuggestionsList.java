/*
 * Holds a list of Trade entries that Gson fills from the vorschlagsbranche key, and controls how
 * that list is handed out. The base class returns a cached read-only view from
 * getVorschlagsbranche and the live ArrayList from getVorschlagsbrancheModifiable, and
 * addVorschlagsbrancheItem creates the list on first use. The Modifiable subclass returns the live
 * list from getVorschlagsbranche, and its copy constructor builds a new ArrayList, so the copy's
 * list can change without touching the source's.
 */
package de.tormetix.android.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * TradeSuggestionsList
 */
public class TradeSuggestionsList implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("vorschlagsbranche")
    private ArrayList<Trade> vorschlagsbranche = null;

    /**
     * Cache for getVorschlagsbranche: the view, plus the list it was built on. transient keeps
     * both out of Java serialization and, with Gson's defaults, out of the JSON; after
     * deserialization they are null, and the view is rebuilt on the first call.
     */
    private transient List<Trade> vorschlagsbrancheUnmodifiable = null;
    private transient ArrayList<Trade> vorschlagsbrancheReferencedByUnmodifiable = null;

    public TradeSuggestionsList() {
    }

    public TradeSuggestionsList addVorschlagsbrancheItem(Trade vorschlagsbrancheItem) {
        // Creates the list lazily, so adding to a fresh instance yields a one-element list instead
        // of a NullPointerException; a null item is stored as is.
        if (this.vorschlagsbranche == null) {
            this.vorschlagsbranche = new ArrayList<>();
        }
        this.vorschlagsbranche.add(vorschlagsbrancheItem);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TradeSuggestionsList)) {
            return false;
        }
        TradeSuggestionsList tradeSuggestionsList = (TradeSuggestionsList) o;
        return Objects.equals(this.vorschlagsbranche, tradeSuggestionsList.vorschlagsbranche);
    }

    /**
     * Returns a cached read-only view, rebuilt whenever the backing list instance changes.
     */
    public List<Trade> getVorschlagsbranche() {
        // The check is by identity, not content. Adding to the same list reuses the old view,
        // which still shows the addition because it wraps that list. If the list is null, the
        // method returns null.
        if (vorschlagsbranche != vorschlagsbrancheReferencedByUnmodifiable) {
            vorschlagsbrancheUnmodifiable =
                    vorschlagsbranche == null ? null : Collections.unmodifiableList(vorschlagsbranche);
            vorschlagsbrancheReferencedByUnmodifiable = vorschlagsbranche;
        }
        return vorschlagsbrancheUnmodifiable;
    }

    public ArrayList<Trade> getVorschlagsbrancheModifiable() {
        return vorschlagsbranche;
    }

    @Override
    public int hashCode() {
        return Objects.hash(vorschlagsbranche);
    }

    public void setVorschlagsbranche(ArrayList<Trade> vorschlagsbranche) {
        this.vorschlagsbranche = vorschlagsbranche;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class TradeSuggestionsList {\n");
        sb.append("    vorschlagsbranche: ").append(toIndentedString(this.vorschlagsbranche)).append("\n");
        sb.append("}");
        return sb.toString();
    }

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

    public TradeSuggestionsList vorschlagsbranche(ArrayList<Trade> vorschlagsbranche) {
        this.vorschlagsbranche = vorschlagsbranche;
        return this;
    }

    public static class Modifiable extends TradeSuggestionsList {

        public Modifiable() {
            super();
        }

        public Modifiable( TradeSuggestionsList tradeSuggestionsList ) {
            if (tradeSuggestionsList == null) {
                return;
            }
            // For a plain source the getter returns the read-only view; for a Modifiable source it
            // returns the live list. Copying into a new ArrayList gives this object its own list
            // either way, though the Trade elements stay shared. A null list on the source stays
            // null here.
            if (tradeSuggestionsList.getVorschlagsbranche() != null) {
                setVorschlagsbranche(new ArrayList<>(tradeSuggestionsList.getVorschlagsbranche()));
            }
        }

        @Override
        public Modifiable addVorschlagsbrancheItem(Trade vorschlagsbrancheItem) {
            super.addVorschlagsbrancheItem(vorschlagsbrancheItem);
            return this;
        }

        /**
         * Covariant override that bypasses the read-only cache and returns the live list, so
         * callers can mutate it directly.
         */
        @Override
        public ArrayList<Trade> getVorschlagsbranche() {
            return getVorschlagsbrancheModifiable();
        }

        @Override
        public void setVorschlagsbranche(ArrayList<Trade> vorschlagsbranche) {
            super.setVorschlagsbranche(vorschlagsbranche);
        }

        @Override
        public Modifiable vorschlagsbranche(ArrayList<Trade> vorschlagsbranche) {
            super.vorschlagsbranche(vorschlagsbranche);
            return this;
        }

    }

}
