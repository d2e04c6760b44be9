/*
 * Holds a rating value, a count and a list of TextlessRatingVerification entries, mapped to JSON
 * keys by Gson. The list follows the same pattern as the other models here: lazy creation in
 * addVerifikationenItem, a read-only view cached by list identity in getVerifikationen, and a
 * live-list getter. The nested Modifiable subclass returns the live list from getVerifikationen
 * and copies the list in its copy constructor. equals, hashCode and toString cover all three
 * fields.
 */
package de.tormetix.android.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * The cache fields are transient, so serialization writes only bewertung, anzahl and
 * verifikationen, and their elements are Serializable TextlessRatingVerification objects.
 */
public class TextlessRating implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Boxed types let a missing JSON key stay null instead of becoming 0.
     */
    @SerializedName("bewertung")
    private Float bewertung = null;

    @SerializedName("anzahl")
    private Integer anzahl = null;

    @SerializedName("verifikationen")
    private ArrayList<TextlessRatingVerification> verifikationen = null;

    // Cached read-only view, rebuilt whenever the wrapped list reference changes
    private transient List<TextlessRatingVerification> verifikationenUnmodifiable = null;
    /**
     * Records which list the cached view wraps. getVerifikationen rebuilds the view when
     * verifikationen no longer points at the same list.
     */
    private transient ArrayList<TextlessRatingVerification> verifikationenReferencedByUnmodifiable = null;

    
    /**
     * Creates the list on first use, and the new reference makes the next getVerifikationen call
     * build a fresh view. Null items are stored as given.
     */
    public TextlessRating addVerifikationenItem(TextlessRatingVerification verifikationenItem) {
        if (this.verifikationen == null) {
            this.verifikationen = new ArrayList<>();
        }

        this.verifikationen.add(verifikationenItem);
        return this;
    }

    /**
     * Get anzahl
     * @return anzahl
    **/
    public Integer getAnzahl() {
        return anzahl;
    }
    

    /**
     * Get bewertung
     * @return bewertung
    **/
    public Float getBewertung() {
        return bewertung;
    }
    

    /**
     * Gets a read-only view of {@link TextlessRating#verifikationen}
     * @return The read-only view, or null if the list is not set.
     * @see #verifikationen
     */
    public List<TextlessRatingVerification> getVerifikationen() {
        // Compares references only. In-place edits show through the existing wrapper, while a
        // replaced or nulled list triggers a rebuild, and null is returned as null.
        if (this.verifikationen != verifikationenReferencedByUnmodifiable) {
            verifikationenUnmodifiable = (this.verifikationen == null) ? null : Collections.unmodifiableList(this.verifikationen);
            verifikationenReferencedByUnmodifiable = this.verifikationen;
        }
        return verifikationenUnmodifiable;
    }

    /**
     * Gets the underlying {@link TextlessRating#verifikationen} for a modifiable access.
     * @return The reference to {@link TextlessRating#verifikationen}
     */
    public ArrayList<TextlessRatingVerification> getVerifikationenModifiable() {
        // Returns the live list, so edits through it change equals, hashCode and the cached view's
        // contents.
        return this.verifikationen;
    }
    

    
    public TextlessRating anzahl(Integer anzahl) {
        this.anzahl = anzahl;
        return this;
    }

    
    public TextlessRating bewertung(Float bewertung) {
        this.bewertung = bewertung;
        return this;
    }

    
    public void setAnzahl(Integer anzahl) {
        this.anzahl = anzahl;
    }


    
    public void setBewertung(Float bewertung) {
        this.bewertung = bewertung;
    }


    
    public void setVerifikationen(ArrayList<TextlessRatingVerification> verifikationen) {
        this.verifikationen = verifikationen;
    }


    
    public TextlessRating verifikationen(ArrayList<TextlessRatingVerification> verifikationen) {
        this.verifikationen = verifikationen;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TextlessRating)) {
            return false;
        }
        TextlessRating textlessRating = (TextlessRating) o;
        // Float.equals compares bit patterns, so two NaN ratings count as equal, while 0.0f and
        // -0.0f do not.
        return Objects.equals(this.bewertung, textlessRating.bewertung) &&
                Objects.equals(this.anzahl, textlessRating.anzahl) &&
                Objects.equals(this.verifikationen, textlessRating.verifikationen);
    }

    @Override
    public int hashCode() {
        return Objects.hash(bewertung, anzahl, verifikationen);
    }


    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        sb.append("class TextlessRating {\n");
        
        sb.append("    bewertung: ").append(toIndentedString(bewertung)).append("\n");
        sb.append("    anzahl: ").append(toIndentedString(anzahl)).append("\n");
        // ArrayList.toString joins the elements' multi-line strings inside brackets.
        // toIndentedString then shifts each continuation line by four spaces, so each element's
        // fields print deeper than verifikationen.
        sb.append("    verifikationen: ").append(toIndentedString(verifikationen)).append("\n");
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
    
    /**
     * Modifiable type for {@link TextlessRating}
     */
    public static class Modifiable extends TextlessRating {

        public Modifiable() {
            super();
        }
        
        /**
         * Copies origin: bewertung and anzahl are shared boxed values, and a non-null list is
         * copied into a new ArrayList. The TextlessRatingVerification elements themselves are
         * shared, so changing one through the copy changes it in origin. A null origin yields an
         * all-null instance.
         */
        public Modifiable(TextlessRating origin) {
            
            if (origin == null) {
                return;
            }

            this.setBewertung(origin.getBewertung());
            this.setAnzahl(origin.getAnzahl());

            if (origin.getVerifikationen() != null) {
                this.setVerifikationen(new ArrayList<>(origin.getVerifikationen()));
            }

        }    

        
        @Override
        public Modifiable addVerifikationenItem(TextlessRatingVerification verifikationenItem) {
            super.addVerifikationenItem(verifikationenItem);
            return this;
        }
    
        /**
         * Gets the underlying {@link TextlessRating#verifikationen} for a modifiable access. Same as {@link TextlessRating#getVerifikationenModifiable}
         * @return The reference to {@link TextlessRating#verifikationen}
         */
        @Override
        public ArrayList<TextlessRatingVerification> getVerifikationen() {
            // Returns the live list instead of the cached view, also when called through a
            // TextlessRating reference.
            return super.getVerifikationenModifiable();
        }
        
        
        @Override
        public Modifiable anzahl(Integer anzahl) {
            super.anzahl(anzahl);
            return this;
        }

        
        @Override
        public Modifiable bewertung(Float bewertung) {
            super.bewertung(bewertung);
            return this;
        }

        
        @Override
        public void setAnzahl(Integer anzahl) {
            super.setAnzahl(anzahl);
        }


        
        @Override
        public void setBewertung(Float bewertung) {
            super.setBewertung(bewertung);
        }


        
        @Override
        public void setVerifikationen(ArrayList<TextlessRatingVerification> verifikationen) {
            super.setVerifikationen(verifikationen);
        }


        
        @Override
        public Modifiable verifikationen(ArrayList<TextlessRatingVerification> verifikationen) {
            super.verifikationen(verifikationen);
            return this;
        }
    }
}
