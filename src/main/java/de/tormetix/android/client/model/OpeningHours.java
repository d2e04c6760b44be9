/*
 * Holds a source string, two display strings and a list of OpeningHoursItem entries, mapped by
 * Gson to the JSON keys in the @SerializedName annotations, with value equality and a multi-line
 * toString. Readers of the base class get the entries through getEintraege, an unmodifiable view
 * cached in two transient fields and rebuilt whenever the backing list reference changes.
 * getEintraegeModifiable and the Modifiable subclass hand out the backing list itself. Modifiable
 * also copies another instance, giving the copy its own list, and narrows each fluent setter to
 * return Modifiable.
 */
package de.tormetix.android.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class OpeningHours implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("datenquelle")
    private String datenquelle = null;

    /**
     * A concrete ArrayList because the setters and the modifiable getter take and return that
     * type; null means no entries were given and differs from an empty list in equals and
     * toString.
     */
    @SerializedName("eintraege")
    private ArrayList<OpeningHoursItem> eintraege = null;

    @SerializedName("dynamische_anzeige_kurz")
    private String dynamischeAnzeigeKurz = null;

    @SerializedName("dynamische_anzeige_lang")
    private String dynamischeAnzeigeLang = null;

    /**
     * Cached read-only view of eintraege; transient keeps it out of Java serialization and, by
     * Gson's default, out of JSON, and equals and hashCode ignore it.
     */
    private transient List<OpeningHoursItem> eintraegeUnmodifiable = null;

    /**
     * The list instance the cached view wraps; getEintraege compares it by reference with
     * eintraege to tell whether the view is stale.
     */
    private transient ArrayList<OpeningHoursItem> eintraegeReferencedByUnmodifiable = null;

    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Creates the list on first use, so adding to an object with no entries works; because that
     * replaces the null reference, the next getEintraege call builds a fresh view. Null items are
     * stored as given.
     */
    public OpeningHours addEintraegeItem(OpeningHoursItem eintraegeItem) {
        if (this.eintraege == null) {
            this.eintraege = new ArrayList<>();
        }
        this.eintraege.add(eintraegeItem);
        return this;
    }

    public OpeningHours datenquelle(String datenquelle) {
        this.datenquelle = datenquelle;
        return this;
    }

    public OpeningHours dynamischeAnzeigeKurz(String dynamischeAnzeigeKurz) {
        this.dynamischeAnzeigeKurz = dynamischeAnzeigeKurz;
        return this;
    }

    public OpeningHours dynamischeAnzeigeLang(String dynamischeAnzeigeLang) {
        this.dynamischeAnzeigeLang = dynamischeAnzeigeLang;
        return this;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show up
     * here.
     */
    public OpeningHours eintraege(ArrayList<OpeningHoursItem> eintraege) {
        this.eintraege = eintraege;
        return this;
    }

    /**
     * Uses instanceof, so a Modifiable equals a plain OpeningHours with the same values; entries
     * are compared with List.equals, element by element in order, and the cache fields play no
     * part.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpeningHours)) {
            return false;
        }
        final OpeningHours openingHours = (OpeningHours) obj;
        return Objects.equals(this.datenquelle, openingHours.datenquelle)
            && Objects.equals(this.eintraege, openingHours.eintraege)
            && Objects.equals(this.dynamischeAnzeigeKurz, openingHours.dynamischeAnzeigeKurz)
            && Objects.equals(this.dynamischeAnzeigeLang, openingHours.dynamischeAnzeigeLang);
    }

    /**
     * data source.
     *
     * @return data source.
     */
    public String getDatenquelle() {
        return datenquelle;
    }

    /**
     * dynamische Anzeige kurz.
     *
     * @return dynamische Anzeige kurz.
     */
    public String getDynamischeAnzeigeKurz() {
        return dynamischeAnzeigeKurz;
    }

    /**
     * dynamische Anzeige lang.
     *
     * @return dynamische Anzeige lang.
     */
    public String getDynamischeAnzeigeLang() {
        return dynamischeAnzeigeLang;
    }

    /**
     * entries, as an unmodifiable view that is rebuilt when the list is replaced.
     *
     * @return entries.
     */
    public List<OpeningHoursItem> getEintraege() {
        // Reference comparison, not equals: a replaced list, even one with equal contents, gets a
        // new view, while items added to the same list are already visible through the old view
        // because unmodifiableList wraps rather than copies. After Java deserialization both
        // transient fields are null, so a non-null list triggers a rebuild here.
        if (this.eintraege != this.eintraegeReferencedByUnmodifiable) {
            // A null list yields null, not an empty view, so callers must check for null.
            this.eintraegeUnmodifiable = this.eintraege == null
                ? null
                : Collections.unmodifiableList(this.eintraege);
            this.eintraegeReferencedByUnmodifiable = this.eintraege;
        }
        return this.eintraegeUnmodifiable;
    }

    /**
     * Returns the backing list with no wrapper, so changes made through it alter this object, its
     * equals and its hashCode.
     */
    public ArrayList<OpeningHoursItem> getEintraegeModifiable() {
        return this.eintraege;
    }

    @Override
    public int hashCode() {
        return Objects.hash(datenquelle, eintraege, dynamischeAnzeigeKurz, dynamischeAnzeigeLang);
    }

    public void setDatenquelle(String datenquelle) {
        this.datenquelle = datenquelle;
    }

    public void setDynamischeAnzeigeKurz(String dynamischeAnzeigeKurz) {
        this.dynamischeAnzeigeKurz = dynamischeAnzeigeKurz;
    }

    public void setDynamischeAnzeigeLang(String dynamischeAnzeigeLang) {
        this.dynamischeAnzeigeLang = dynamischeAnzeigeLang;
    }

    public void setEintraege(ArrayList<OpeningHoursItem> eintraege) {
        this.eintraege = eintraege;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class OpeningHours {\n");

        sb.append("    datenquelle: ").append(toIndentedString(datenquelle)).append("\n");
        sb.append("    eintraege: ").append(toIndentedString(eintraege)).append("\n");
        sb
            .append("    dynamischeAnzeigeKurz: ")
            .append(toIndentedString(dynamischeAnzeigeKurz))
            .append("\n");
        sb
            .append("    dynamischeAnzeigeLang: ")
            .append(toIndentedString(dynamischeAnzeigeLang))
            .append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Modifiable.
     */
    public static class Modifiable extends OpeningHours {
        public Modifiable() {
            super();
        }

        /**
         * @param openingHours OpeningHours.
         */
        public Modifiable(OpeningHours openingHours) {
            super();
            if (openingHours != null) {
                this.setDatenquelle(openingHours.getDatenquelle());
                this.setDynamischeAnzeigeKurz(openingHours.getDynamischeAnzeigeKurz());
                this.setDynamischeAnzeigeLang(openingHours.getDynamischeAnzeigeLang());
                // For a plain source getEintraege returns the view, for a Modifiable the backing
                // list; either way the elements go into a new ArrayList, so adding or removing
                // entries on the copy leaves the source untouched, though both lists hold the same
                // OpeningHoursItem objects.
                if (openingHours.getEintraege() != null) {
                    this.setEintraege(new ArrayList<>(openingHours.getEintraege()));
                }
            }
        }

        @Override
        public OpeningHours.Modifiable addEintraegeItem(OpeningHoursItem eintraegeItem) {
            super.addEintraegeItem(eintraegeItem);
            return this;
        }

        @Override
        public OpeningHours.Modifiable datenquelle(String datenquelle) {
            super.datenquelle(datenquelle);
            return this;
        }

        @Override
        public OpeningHours.Modifiable dynamischeAnzeigeKurz(String dynamischeAnzeigeKurz) {
            super.dynamischeAnzeigeKurz(dynamischeAnzeigeKurz);
            return this;
        }

        @Override
        public OpeningHours.Modifiable dynamischeAnzeigeLang(String dynamischeAnzeigeLang) {
            super.dynamischeAnzeigeLang(dynamischeAnzeigeLang);
            return this;
        }

        @Override
        public OpeningHours.Modifiable eintraege(ArrayList<OpeningHoursItem> eintraege) {
            super.eintraege(eintraege);
            return this;
        }

        /**
         * Returns the backing ArrayList instead of the read-only view, so even base-class code
         * calling getEintraege on a Modifiable gets an editable list, and the cached view is never
         * built for it.
         */
        @Override
        public ArrayList<OpeningHoursItem> getEintraege() {
            return this.getEintraegeModifiable();
        }

        @Override
        public void setDatenquelle(String datenquelle) {
            super.setDatenquelle(datenquelle);
        }

        @Override
        public void setDynamischeAnzeigeKurz(String dynamischeAnzeigeKurz) {
            super.setDynamischeAnzeigeKurz(dynamischeAnzeigeKurz);
        }

        @Override
        public void setDynamischeAnzeigeLang(String dynamischeAnzeigeLang) {
            super.setDynamischeAnzeigeLang(dynamischeAnzeigeLang);
        }

        @Override
        public void setEintraege(ArrayList<OpeningHoursItem> eintraege) {
            super.setEintraege(eintraege);
        }

    }

}
