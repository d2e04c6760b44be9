/*
 * Holds one group record that Gson maps to and from JSON, with four nullable string fields under
 * the keys art, id, stellung and anzahl_teilnehmer. Each field can be written through a void
 * setter or through a fluent method named after the field, which returns the same instance so
 * calls can be chained. Equality, hash code and the printed form all cover the same four fields.
 * The nested Modifiable subclass gives its fluent methods a Modifiable return type and can be
 * built as a copy of an existing Group.
 */
package de.tormetix.android.client.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class Group implements Serializable {

    /**
     * Pinned at 1 so that Java serialization checks against a fixed number rather than one
     * computed from the class shape.
     */
    private static final long serialVersionUID = 1L;

    /**
     * All four fields start as null, and Gson leaves them null when a key is absent from the JSON.
     * Comparison and printing treat null as a value of its own.
     */
    @SerializedName("art")
    @Nullable
    private String art = null;
    @SerializedName("id")
    @Nullable
    private String id = null;
    @SerializedName("stellung")
    @Nullable
    private String stellung = null;
    @SerializedName("anzahl_teilnehmer")
    @Nullable
    private String anzahlTeilnehmer = null;

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // Shifts every line after the first four spaces to the right, so a nested multi-line value
        // sits under its label; for example "a\nb" becomes "a\n    b". For these plain strings it
        // only changes output when a value itself contains a newline.
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Assigns the field and returns this, so one expression can fill several fields, for example
     * new Group().id(x).art(y).
     */
    public Group anzahlTeilnehmer(String anzahlTeilnehmer) {
        this.anzahlTeilnehmer = anzahlTeilnehmer;
        return this;
    }

    @Nullable
    public Group art(String art) {
        this.art = art;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Accepts any Group, so a plain Group and a Modifiable with the same values equal each
        // other in either order.
        if (!(o instanceof Group)) {
            return false;
        }
        Group _object = (Group) o;
        return Objects.equals(this.art, _object.art) &&
               Objects.equals(this.id, _object.id) &&
               Objects.equals(this.stellung, _object.stellung) &&
               Objects.equals(this.anzahlTeilnehmer, _object.anzahlTeilnehmer);
    }

    /**
     * Get anzahlTeilnehmer
     * @return anzahlTeilnehmer
     **/
    @Nullable
    public String getAnzahlTeilnehmer() {
        return anzahlTeilnehmer;
    }

    /**
     * Get art
     * @return art
     **/
    @Nullable
    public String getArt() {
        return art;
    }

    /**
     * Get id
     * @return id
     **/
    @Nullable
    public String getId() {
        return id;
    }

    /**
     * Get stellung
     * @return stellung
     **/
    @Nullable
    public String getStellung() {
        return stellung;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal groups, plain or Modifiable,
        // produce the same hash code.
        return Objects.hash(art, id, stellung, anzahlTeilnehmer);
    }

    public Group id(String id) {
        this.id = id;
        return this;
    }

    public void setAnzahlTeilnehmer(@Nullable String anzahlTeilnehmer) {
        this.anzahlTeilnehmer = anzahlTeilnehmer;
    }

    public void setArt(@Nullable String art) {
        this.art = art;
    }

    public void setId(@Nullable String id) {
        this.id = id;
    }

    public void setStellung(@Nullable String stellung) {
        this.stellung = stellung;
    }

    @Nullable
    public Group stellung(String stellung) {
        this.stellung = stellung;
        return this;
    }

    @Override
    public String toString() {
        // Null fields print as the word null through toIndentedString, so a group with only id "7"
        // set shows "art: null", "id: 7", and so on, one field per line.
        return "class Group {\n" +
                "    art: " + toIndentedString(art) + "\n" +
                "    id: " + toIndentedString(id) + "\n" +
                "    stellung: " + toIndentedString(stellung) + "\n" +
                "    anzahlTeilnehmer: " + toIndentedString(anzahlTeilnehmer) + "\n" +
                "}";
    }

    /**
     * The only behaviour added beyond Group is the copy constructor and fluent methods that return
     * Modifiable; the overridden setters just call Group's.
     */
    public static class Modifiable extends Group {
        public Modifiable() {
        }

        /**
         * Copies the four references one by one from clone. A null clone leaves every field null,
         * the same result as the no-argument constructor.
         */
        public Modifiable(@Nullable Group clone) {
            if (clone == null) {
                return;
            }
            setArt(clone.getArt());
            setId(clone.getId());
            setStellung(clone.getStellung());
            setAnzahlTeilnehmer(clone.getAnzahlTeilnehmer());
        }

        /**
         * Returns Modifiable instead of Group, so a chain started on a Modifiable can keep calling
         * methods that return Modifiable.
         */
        @Override
        public Modifiable anzahlTeilnehmer(String anzahlTeilnehmer) {
            super.anzahlTeilnehmer(anzahlTeilnehmer);
            return this;
        }

        @Override
        public Modifiable art(String art) {
            super.art(art);
            return this;
        }

        @Override
        public Modifiable id(String id) {
            super.id(id);
            return this;
        }

        @Override
        public void setAnzahlTeilnehmer(@Nullable String anzahlTeilnehmer) {
            super.setAnzahlTeilnehmer(anzahlTeilnehmer);
        }

        @Override
        public void setArt(@Nullable String art) {
            super.setArt(art);
        }

        @Override
        public void setId(@Nullable String id) {
            super.setId(id);
        }

        @Override
        public void setStellung(@Nullable String stellung) {
            super.setStellung(stellung);
        }

        @Override
        public Modifiable stellung(String stellung) {
            super.stellung(stellung);
            return this;
        }
    }
}
