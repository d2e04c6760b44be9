/*
 * Holds a place entry made of a name and a kgs string, both nullable and tied by Gson to the JSON
 * keys name and kgs. Setters and chaining methods write the two fields, and equals, hashCode and
 * toString all work on that pair. The nested Modifiable variant returns itself from chained calls
 * and can copy another Location.
 */
package de.tormetix.android.client.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Location details
 **/
public class Location implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("name")
    @Nullable
    private String name = null;
    @SerializedName("kgs")
    @Nullable
    private String kgs = null;

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // Pushes continuation lines four spaces right, so "x\ny" prints as "x\n    y". For these
        // strings it only matters when a value contains a newline.
        return o.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Accepts any Location, so a plain Location and a Modifiable with the same name and kgs
        // equal each other in either order.
        if (!(o instanceof Location)) {
            return false;
        }
        Location _object = (Location) o;
        return Objects.equals(this.name, _object.name) &&
               Objects.equals(this.kgs, _object.kgs);
    }

    /**
     * Get kgs
     * @return kgs
     **/
    @Nullable
    public String getKgs() {
        return kgs;
    }

    /**
     * Get name
     * @return name
     **/
    @Nullable
    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals. ArrayList equality and hashing in
        // LocationSuggestionsList rely on this and on equals, element by element.
        return Objects.hash(name, kgs);
    }

    public Location kgs(String kgs) {
        this.kgs = kgs;
        return this;
    }

    @Nullable
    public Location name(String name) {
        this.name = name;
        return this;
    }

    public void setKgs(@Nullable String kgs) {
        this.kgs = kgs;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "class Location {\n" +
                "    name: " + toIndentedString(name) + "\n" +
                "    kgs: " + toIndentedString(kgs) + "\n" +
                "}";
    }

    public static class Modifiable extends Location {
        public Modifiable() {
        }

        /**
         * Copies name and kgs from clone; both are immutable strings, so the copy is independent
         * of it. A null clone leaves both fields null.
         */
        public Modifiable(@Nullable Location clone) {
            if (clone == null) {
                return;
            }
            setName(clone.getName());
            setKgs(clone.getKgs());
        }

        /**
         * Returns Modifiable so that chained calls keep the subclass type.
         */
        @Override
        public Modifiable kgs(String kgs) {
            super.kgs(kgs);
            return this;
        }

        @Override
        public Modifiable name(String name) {
            super.name(name);
            return this;
        }

        @Override
        public void setKgs(@Nullable String kgs) {
            super.setKgs(kgs);
        }

        @Override
        public void setName(@Nullable String name) {
            super.setName(name);
        }
    }
}
