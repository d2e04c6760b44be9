/*
 * Pairs a category name with a float score for that category, mapped from the JSON keys kategorie
 * and bewertung by Gson and serializable with Java serialization. Each field has a getter, a
 * setter and a fluent method that returns this for chaining; the nested Modifiable subclass
 * overrides the fluent methods to return itself typed as Modifiable. Either field may be null, and
 * equals and hashCode treat two nulls as equal.
 */
package de.tormetix.android.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Definition eines Datentyps für Bewertungskategorie Ein Objekt / Liste von Bewertungskategorien
 */
public class RatingCategory implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Bewertung innerhalb der Kategorie (Kundenbewertung)
     */
    @SerializedName("bewertung")
    private Float bewertung = null;

    /**
     * Bewertungskategorie
     */
    @SerializedName("kategorie")
    private String kategorie = null;

    public RatingCategory() {
        // Nothing to do
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces (except the first line).
     */
    private String toIndentedString(Object o) {
        // Null prints as "null" so toString never fails on an unset field.
        if (o == null) {
            return "null";
        }
        // Every newline gains four spaces, so "a\nb" becomes "a\n    b" and nests inside the block
        // toString builds.
        return o.toString().replace("\n", "\n    ");
    }

    public RatingCategory bewertung(Float bewertung) {
        this.bewertung = bewertung;
        return this;
    }

    /**
     * Get bewertung
     * @return bewertung
     */
    public Float getBewertung() {
        return bewertung;
    }

    public void setBewertung(Float bewertung) {
        this.bewertung = bewertung;
    }

    public RatingCategory kategorie(String kategorie) {
        this.kategorie = kategorie;
        return this;
    }

    /**
     * Get kategorie
     * @return kategorie
     */
    public String getKategorie() {
        return kategorie;
    }

    public void setKategorie(String kategorie) {
        this.kategorie = kategorie;
    }

    @Override
    public String toString()  {
        StringBuilder sb = new StringBuilder();
        sb.append("class RatingCategory {\n");
        sb.append("    bewertung: ").append(toIndentedString(bewertung)).append("\n");
        sb.append("    kategorie: ").append(toIndentedString(kategorie)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    public static class Modifiable extends RatingCategory {
        public Modifiable() {
            super();
        }

        /**
         * Copies score and category from the given instance; a null instance leaves both null.
         */
        public Modifiable(RatingCategory instance) {
            if (instance == null) {
                return;
            }
            setBewertung(instance.getBewertung());
            setKategorie(instance.getKategorie());
        }

        /**
         * The cast holds because the base method returns this, so bewertung(1.0f).kategorie("x")
         * on a Modifiable keeps the Modifiable type.
         */
        @Override
        public RatingCategory.Modifiable bewertung(Float bewertung) {
            return (RatingCategory.Modifiable) super.bewertung(bewertung);
        }

        @Override
        public RatingCategory.Modifiable kategorie(String kategorie) {
            return (RatingCategory.Modifiable) super.kategorie(kategorie);
        }

        @Override
        public void setBewertung(Float bewertung) {
            super.setBewertung(bewertung);
        }

        @Override
        public void setKategorie(String kategorie) {
            super.setKategorie(kategorie);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof lets a Modifiable equal a plain RatingCategory with the same values, in both
        // directions.
        if (!(obj instanceof RatingCategory)) {
            return false;
        }
        RatingCategory s = (RatingCategory) obj;
        // Scores compare through Float.equals, so NaN equals NaN while 0.0f and -0.0f count as
        // different.
        return Objects.equals(bewertung, s.bewertung) && Objects.equals(kategorie, s.kategorie);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields equals compares, so equal objects share a hash code.
        return Objects.hash(bewertung, kategorie);
    }
}
