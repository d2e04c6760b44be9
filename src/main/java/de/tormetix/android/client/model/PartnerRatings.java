/*
 * Holds one partner's customer-rating summary as a Gson-mapped, Java-serializable value: partner
 * id, URL, overall score, maximum possible score, rating count and a list of single ratings.
 * Fields are filled by Gson through the no-arg constructor, or in code through setters and fluent
 * methods that return this for chaining. getKundenBewertung hands out the list read-only through a
 * view cached in two transient fields, while getKundenBewertungModifiable and the nested
 * Modifiable subclass expose the live list. equals and hashCode cover the six mapped fields and
 * ignore the cache.
 */
package de.tormetix.android.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class PartnerRatings implements Serializable {

    /**
     * Fixed stream version for Java serialization; changing it makes instances serialized before
     * the change fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Identifier des Partners von dem die Bewertungen stammen
     */
    @SerializedName("partner")
    private String partner = null;

    /**
     * Url des Partners
     */
    @SerializedName("url")
    private String url = null;

    /**
     * Gesamtbewertung aller Bewertungen von Kunden
     */
    @SerializedName("bewertung")
    private Float bewertung = null;

    /**
     * Maximale Bewertung die möglich ist um die Gesamtbewertung zu bewerten
     */
    @SerializedName("max_bewertung")
    private Float maxBewertung = null;

    /**
     * Anzahl der Kundenbewertungen
     */
    @SerializedName("anzahl")
    private Integer anzahl = null;

    /**
     * Definition eines Datentyps für Bewertungen bzw. Kundenstimmen Ein Objekt / Liste von Bewertungen,
     */
    @SerializedName("kunden_bewertung")
    private ArrayList<PartnerRating> kundenBewertung = null;
    /**
     * Cached read-only view of kundenBewertung; transient, so neither Java serialization nor Gson,
     * which skips transient fields by default, stores it, and it is null after deserialization
     * until getKundenBewertung rebuilds it.
     */
    private transient List<PartnerRating> kundenBewertungUnmodifiable = null;
    /**
     * The list object the cached view wraps; getKundenBewertung compares it by identity with
     * kundenBewertung to tell whether the view is stale.
     */
    private transient ArrayList<PartnerRating> kundenBewertungReferencedByUnmodifiable = null;

    public PartnerRatings() {
        // Nothing to do
    }

    @Override
    public String toString()  {
        StringBuilder sb = new StringBuilder();
        sb.append("class PartnerRatings {\n");
        sb.append("    partner: ").append(toIndentedString(partner)).append("\n");
        sb.append("    url: ").append(toIndentedString(url)).append("\n");
        sb.append("    bewertung: ").append(toIndentedString(bewertung)).append("\n");
        sb.append("    maxBewertung: ").append(toIndentedString(maxBewertung)).append("\n");
        sb.append("    anzahl: ").append(toIndentedString(anzahl)).append("\n");
        sb.append("    kundenBewertung: ").append(toIndentedString(kundenBewertung)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Creates the list lazily on the first add, so adding works even when the JSON key was absent
     * or null was set. Items go into the same list any cached view wraps, so the view shows them
     * without a rebuild.
     */
    public PartnerRatings addKundenBewertungItem(PartnerRating kundenBewertungItem) {
        if (this.kundenBewertung == null) {
            this.kundenBewertung = new ArrayList<PartnerRating>();
        }
        this.kundenBewertung.add(kundenBewertungItem);
        return this;
    }

    /**
     * Fluent methods here return Modifiable so chains keep that type, and getKundenBewertung
     * returns the live ArrayList instead of the read-only view.
     */
    public static class Modifiable extends PartnerRatings {
        public Modifiable() {
            super();
        }

        /**
         * With a null instance all fields stay null. Scalars and list elements are shared, but the
         * list itself is copied into a new ArrayList, so adding to or removing from this copy's
         * list leaves the source list unchanged.
         */
        public Modifiable(PartnerRatings instance) {
            if (instance == null) {
                return;
            }
            setPartner(instance.getPartner());
            setUrl(instance.getUrl());
            setBewertung(instance.getBewertung());
            setMaxBewertung(instance.getMaxBewertung());
            setAnzahl(instance.getAnzahl());
            if (instance.getKundenBewertung() != null) {
                setKundenBewertung(new ArrayList<PartnerRating>(instance.getKundenBewertung()));
            }
        }

        /**
         * The cast holds because the base method returns this; new
         * Modifiable().partner("a").url("b") stays typed as Modifiable through the whole chain.
         */
        @Override
        public PartnerRatings.Modifiable addKundenBewertungItem(PartnerRating kundenBewertungItem) {
            return (PartnerRatings.Modifiable) super.addKundenBewertungItem(kundenBewertungItem);
        }

        @Override
        public PartnerRatings.Modifiable anzahl(Integer anzahl) {
            return (PartnerRatings.Modifiable) super.anzahl(anzahl);
        }

        @Override
        public PartnerRatings.Modifiable bewertung(Float bewertung) {
            return (PartnerRatings.Modifiable) super.bewertung(bewertung);
        }

        /**
         * Covariant override returning the backing list itself, so callers can change it in place.
         */
        @Override
        public ArrayList<PartnerRating> getKundenBewertung() {
            return getKundenBewertungModifiable();
        }

        @Override
        public PartnerRatings.Modifiable kundenBewertung(ArrayList<PartnerRating> kundenBewertung) {
            return (PartnerRatings.Modifiable) super.kundenBewertung(kundenBewertung);
        }

        @Override
        public PartnerRatings.Modifiable maxBewertung(Float maxBewertung) {
            return (PartnerRatings.Modifiable) super.maxBewertung(maxBewertung);
        }

        @Override
        public PartnerRatings.Modifiable partner(String partner) {
            return (PartnerRatings.Modifiable) super.partner(partner);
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
        public void setKundenBewertung(ArrayList<PartnerRating> kundenBewertung) {
            super.setKundenBewertung(kundenBewertung);
        }

        @Override
        public void setMaxBewertung(Float maxBewertung) {
            super.setMaxBewertung(maxBewertung);
        }

        @Override
        public void setPartner(String partner) {
            super.setPartner(partner);
        }

        @Override
        public void setUrl(String url) {
            super.setUrl(url);
        }

        @Override
        public PartnerRatings.Modifiable url(String url) {
            return (PartnerRatings.Modifiable) super.url(url);
        }
    }

    /**
     * Get anzahl
     * @return anzahl
     */
    public Integer getAnzahl() {
        return anzahl;
    }

    /**
     * Get bewertung
     * @return bewertung
     */
    public Float getBewertung() {
        return bewertung;
    }

    /**
     * Kundenbewertungen können nicht verändert werden. Für ein veränderbares Objekt siehe {@link #getKundenBewertungModifiable()}
     * Get kundenBewertung
     * @return kundenBewertung
     */
    public List<PartnerRating> getKundenBewertung() {
        // Rebuilds the view only when the field points at a different list object than last time,
        // e.g. after setKundenBewertung with a new list; in-place changes need no rebuild because
        // unmodifiableList is a view. A null list yields null, not an empty list.
        if (this.kundenBewertung != this.kundenBewertungReferencedByUnmodifiable) {
            this.kundenBewertungUnmodifiable = this.kundenBewertung == null ? null : Collections.unmodifiableList(this.kundenBewertung);
            this.kundenBewertungReferencedByUnmodifiable = this.kundenBewertung;
        }
        return this.kundenBewertungUnmodifiable;
    }

    /**
     * Kundenbewertungen können verändert werden.
     * Für ein unveränderbares Objekt siehe {@link #getKundenBewertung()}
     * Get kundenBewertung
     * @return kundenBewertung
     */
    public ArrayList<PartnerRating> getKundenBewertungModifiable() {
        // No copy is made: changes through this list alter the object and show in views from
        // getKundenBewertung.
        return kundenBewertung;
    }

    /**
     * Get maxBewertung
     * @return maxBewertung
     */
    public Float getMaxBewertung() {
        return maxBewertung;
    }

    /**
     * Get partner
     * @return partner
     */
    public String getPartner() {
        return partner;
    }

    /**
     * Get url
     * @return url
     */
    public String getUrl() {
        return url;
    }

    /**
     * Stores the caller's list by reference; the next getKundenBewertung call sees the new
     * reference and rebuilds its view.
     */
    public PartnerRatings kundenBewertung(ArrayList<PartnerRating> kundenBewertung) {
        this.kundenBewertung = kundenBewertung;
        return this;
    }

    public void setAnzahl(Integer anzahl) {
        this.anzahl = anzahl;
    }

    public void setBewertung(Float bewertung) {
        this.bewertung = bewertung;
    }

    public void setKundenBewertung(ArrayList<PartnerRating> kundenBewertung) {
        this.kundenBewertung = kundenBewertung;
    }

    public void setMaxBewertung(Float maxBewertung) {
        this.maxBewertung = maxBewertung;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces (except the first line).
     */
    private String toIndentedString(Object o) {
        // Null prints as "null"; otherwise every newline gains four spaces, so "a\nb" becomes "a\n
        // b" and nested objects line up inside the outer block.
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    public PartnerRatings anzahl(Integer anzahl) {
        this.anzahl = anzahl;
        return this;
    }

    public PartnerRatings bewertung(Float bewertung) {
        this.bewertung = bewertung;
        return this;
    }

    public PartnerRatings maxBewertung(Float maxBewertung) {
        this.maxBewertung = maxBewertung;
        return this;
    }

    public PartnerRatings partner(String partner) {
        this.partner = partner;
        return this;
    }

    public PartnerRatings url(String url) {
        this.url = url;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Because of instanceof, a Modifiable equals a plain PartnerRatings with the same values,
        // and as Modifiable does not override equals the relation stays symmetric.
        if (!(obj instanceof PartnerRatings)) {
            return false;
        }
        PartnerRatings s = (PartnerRatings) obj;
        // Lists compare element by element in order; the transient cache fields are left out.
        return Objects.equals(partner, s.partner) && Objects.equals(url, s.url)
            && Objects.equals(bewertung, s.bewertung) && Objects.equals(maxBewertung, s.maxBewertung)
            && Objects.equals(anzahl, s.anzahl) && Objects.equals(kundenBewertung, s.kundenBewertung);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields equals compares, so equal objects share a hash code.
        return Objects.hash(partner, url, bewertung, maxBewertung, anzahl, kundenBewertung);
    }
}
