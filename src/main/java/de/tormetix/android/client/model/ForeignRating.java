/*
 * Records a rating taken from another site: its name and url, a Float bewertung and an Integer
 * anzahl, bound to the matching JSON keys through Gson. Each field can be set through a void
 * setter or a chaining method that returns this. The four fields together drive equals, hashCode
 * and toString. The nested Modifiable copies an existing ForeignRating field by field and returns
 * itself as Modifiable from the chaining methods.
 */
package de.tormetix.android.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Bewertungen auf Fremdseiten
 */
public class ForeignRating implements Serializable {
    
    private static final long serialVersionUID = 1L;

	@SerializedName("name")
    private String name = null;

	@SerializedName("url")
    private String url = null;

	@SerializedName("bewertung")
    private Float bewertung = null;

	@SerializedName("anzahl")
    private Integer anzahl = null;

    /**
     * Adds four spaces after each newline in the value so multi-line content stays nested under
     * its label; null prints as the word null.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Sets anzahl and returns the instance, letting a caller write new
     * ForeignRating().name("n").bewertung(4.5f).anzahl(12) as one expression.
     */
    public ForeignRating anzahl(Integer anzahl) {
        this.anzahl = anzahl;
        return this;
    }

    public ForeignRating bewertung(Float bewertung) {
        this.bewertung = bewertung;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ForeignRating)) {
            return false;
        }
        ForeignRating foreignRating = (ForeignRating) o;
        // Compares all four fields with Objects.equals, so null matches null. bewertung goes
        // through Float.equals, where 0.0f and -0.0f differ and NaN equals NaN.
        return Objects.equals(this.name, foreignRating.name) &&
            Objects.equals(this.url, foreignRating.url) &&
            Objects.equals(this.bewertung, foreignRating.bewertung) &&
            Objects.equals(this.anzahl, foreignRating.anzahl);
    }

    /**
     * Anzahl der abgegebenen Bewertungen
     *
     * @return anzahl
     **/
    public Integer getAnzahl() {
        return anzahl;
    }

    /**
     * Bewertung
     *
     * @return bewertung
     **/
    public Float getBewertung() {
        return bewertung;
    }

    /**
     * Name der Fremdseite
     *
     * @return name
     **/
    public String getName() {
        return name;
    }

    /**
     * Url der Fremdseite
     *
     * @return url
     **/
    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal ratings always hash alike.
        return Objects.hash(name, url, bewertung, anzahl);
    }

    public ForeignRating name(String name) {
        this.name = name;
        return this;
    }

    public void setAnzahl(Integer anzahl) {
        this.anzahl = anzahl;
    }

    public void setBewertung(Float bewertung) {
        this.bewertung = bewertung;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ForeignRating {\n");
        
        sb.append("    name: ").append(toIndentedString(name)).append("\n");
        sb.append("    url: ").append(toIndentedString(url)).append("\n");
        sb.append("    bewertung: ").append(toIndentedString(bewertung)).append("\n");
        sb.append("    anzahl: ").append(toIndentedString(anzahl)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    public ForeignRating url(String url) {
        this.url = url;
        return this;
    }

    /**
     * Modifiable variant of ForeignRating
     */
    public static class Modifiable extends ForeignRating {

        /**
         * Create Modifiable
         */
        public Modifiable() {
            super();
        }

        /**
         * Create Modifiable object from an existing ForeignRating object
         * @param o ForeignRating object to be copied
         */
        public Modifiable(
                ForeignRating o) {
            // A null source leaves all four fields null.
            if (o == null) {
                return;
            }
            
            setName(o.getName());
            setUrl(o.getUrl());
            setBewertung(o.getBewertung());
            setAnzahl(o.getAnzahl());
        }
        
        public void setAnzahl(Integer anzahl) {
            super.setAnzahl(anzahl);
        }

        public void setBewertung(Float bewertung) {
            super.setBewertung(bewertung);
        }

        public void setName(String name) {
            super.setName(name);
        }

        public void setUrl(String url) {
            super.setUrl(url);
        }
        
        public Modifiable anzahl (
                Integer anzahl) {
            super.anzahl(anzahl);
            return this;
        }
        
        /**
         * Delegates the assignment to the base method and returns this typed as Modifiable, so the
         * chain can continue with Modifiable calls.
         */
        public Modifiable bewertung (
                Float bewertung) {
            super.bewertung(bewertung);
            return this;
        }
        
        public Modifiable name (
                String name) {
            super.name(name);
            return this;
        }
        
        public Modifiable url (
                String url) {
            super.url(url);
            return this;
        }
        
    }

}
