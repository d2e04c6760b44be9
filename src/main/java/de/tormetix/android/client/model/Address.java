/*
 * Data holder for an address read and written by Gson, each field tied to the JSON key in its
 * SerializedName annotation. Every field starts as null and stays null when its key is missing.
 * Each field has a getter, a setter and a fluent method that sets it and returns the object, so
 * values can be chained in one expression. equals, hashCode and toString all cover the ten fields,
 * delegating the coordinates to Geodata. Modifiable copies another Address and narrows the fluent
 * return type.
 */
package de.tormetix.android.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * The address of an entry, with the forms shown and its coordinates.
 */
public class Address implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("strasse")
    private String strasse = null;

    @SerializedName("hausnr")
    private String hausnr = null;

    @SerializedName("plz")
    private String plz = null;

    @SerializedName("postort")
    private String postort = null;

    @SerializedName("ort")
    private String ort = null;

    @SerializedName("gemeinde")
    private String gemeinde = null;

    @SerializedName("anzeige_strasse")
    private String anzeigeStrasse = null;

    @SerializedName("anzeige_ort")
    private String anzeigeOrt = null;

    @SerializedName("gd_gt_nummer")
    private String gdGtNummer = null;

    /**
     * The only nested object; it is compared, hashed and printed through Geodata's own methods,
     * and held by reference.
     */
    @SerializedName("geodaten")
    private Geodata geodaten = null;

    /**
     * Assigns like setStrasse but returns this; for example, new Address().strasse(s).hausnr(n)
     * fills two fields in one expression.
     */
    public Address strasse(String strasse) {
        this.strasse = strasse;
        return this;
    }

    public String getStrasse() {
        return strasse;
    }

    public void setStrasse(String strasse) {
        this.strasse = strasse;
    }

    public Address hausnr(String hausnr) {
        this.hausnr = hausnr;
        return this;
    }

    public String getHausnr() {
        return hausnr;
    }

    public void setHausnr(String hausnr) {
        this.hausnr = hausnr;
    }

    public Address plz(String plz) {
        this.plz = plz;
        return this;
    }

    public String getPlz() {
        return plz;
    }

    public void setPlz(String plz) {
        this.plz = plz;
    }

    public Address postort(String postort) {
        this.postort = postort;
        return this;
    }

    public String getPostort() {
        return postort;
    }

    public void setPostort(String postort) {
        this.postort = postort;
    }

    public Address ort(String ort) {
        this.ort = ort;
        return this;
    }

    public String getOrt() {
        return ort;
    }

    public void setOrt(String ort) {
        this.ort = ort;
    }

    public Address gemeinde(String gemeinde) {
        this.gemeinde = gemeinde;
        return this;
    }

    public String getGemeinde() {
        return gemeinde;
    }

    public void setGemeinde(String gemeinde) {
        this.gemeinde = gemeinde;
    }

    public Address anzeigeStrasse(String anzeigeStrasse) {
        this.anzeigeStrasse = anzeigeStrasse;
        return this;
    }

    public String getAnzeigeStrasse() {
        return anzeigeStrasse;
    }

    public void setAnzeigeStrasse(String anzeigeStrasse) {
        this.anzeigeStrasse = anzeigeStrasse;
    }

    public Address anzeigeOrt(String anzeigeOrt) {
        this.anzeigeOrt = anzeigeOrt;
        return this;
    }

    public String getAnzeigeOrt() {
        return anzeigeOrt;
    }

    public void setAnzeigeOrt(String anzeigeOrt) {
        this.anzeigeOrt = anzeigeOrt;
    }

    public Address gdGtNummer(String gdGtNummer) {
        this.gdGtNummer = gdGtNummer;
        return this;
    }

    public String getGdGtNummer() {
        return gdGtNummer;
    }

    public void setGdGtNummer(String gdGtNummer) {
        this.gdGtNummer = gdGtNummer;
    }

    /**
     * Stores the given object itself, so later changes to that Geodata are visible through this
     * address.
     */
    public Address geodaten(Geodata geodaten) {
        this.geodaten = geodaten;
        return this;
    }

    public Geodata getGeodaten() {
        return geodaten;
    }

    public void setGeodaten(Geodata geodaten) {
        this.geodaten = geodaten;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof admits subclasses, so a Modifiable copy equals its source as long as the ten
        // fields match.
        if (!(o instanceof Address)) {
            return false;
        }
        Address other = (Address) o;
        // Objects.equals treats two nulls as equal, so two fresh instances are equal. A single
        // differing field, such as plz "10115" against null, makes the result false.
        return Objects.equals(this.strasse, other.strasse) && Objects.equals(this.hausnr, other.hausnr) && Objects.equals(this.plz, other.plz) && Objects.equals(this.postort, other.postort) && Objects.equals(this.ort, other.ort) && Objects.equals(this.gemeinde, other.gemeinde) && Objects.equals(this.anzeigeStrasse, other.anzeigeStrasse) && Objects.equals(this.anzeigeOrt, other.anzeigeOrt) && Objects.equals(this.gdGtNummer, other.gdGtNummer) && Objects.equals(this.geodaten, other.geodaten);
    }

    @Override
    public int hashCode() {
        // Uses the same ten fields as equals, so equal objects hash alike; null fields count as 0
        // inside Objects.hash.
        return Objects.hash(strasse, hausnr, plz, postort, ort, gemeinde, anzeigeStrasse, anzeigeOrt, gdGtNummer, geodaten);
    }

    @Override
    public String toString() {
        // geodaten appears through its own toString, or as "null" when absent.
        return "class Address {\n" +
                "    strasse: " + strasse + "\n" +
                "    hausnr: " + hausnr + "\n" +
                "    plz: " + plz + "\n" +
                "    postort: " + postort + "\n" +
                "    ort: " + ort + "\n" +
                "    gemeinde: " + gemeinde + "\n" +
                "    anzeigeStrasse: " + anzeigeStrasse + "\n" +
                "    anzeigeOrt: " + anzeigeOrt + "\n" +
                "    gdGtNummer: " + gdGtNummer + "\n" +
                "    geodaten: " + geodaten + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends Address {
        public Modifiable() {
        }

        /**
         * Copies field by field through the setters; a null source leaves all ten fields null.
         */
        public Modifiable(Address source) {
            if (source == null) {
                return;
            }
            setStrasse(source.getStrasse());
            setHausnr(source.getHausnr());
            setPlz(source.getPlz());
            setPostort(source.getPostort());
            setOrt(source.getOrt());
            setGemeinde(source.getGemeinde());
            setAnzeigeStrasse(source.getAnzeigeStrasse());
            setAnzeigeOrt(source.getAnzeigeOrt());
            setGdGtNummer(source.getGdGtNummer());
            // Copies the reference, not the coordinates, so the source and the copy share one
            // Geodata.
            setGeodaten(source.getGeodaten());
        }

        /**
         * Overridden only to return Modifiable, so a chain started on a copy stays typed as
         * Modifiable; the parent method stores the value.
         */
        @Override
        public Modifiable strasse(String strasse) {
            super.strasse(strasse);
            return this;
        }

        @Override
        public Modifiable hausnr(String hausnr) {
            super.hausnr(hausnr);
            return this;
        }

        @Override
        public Modifiable plz(String plz) {
            super.plz(plz);
            return this;
        }

        @Override
        public Modifiable postort(String postort) {
            super.postort(postort);
            return this;
        }

        @Override
        public Modifiable ort(String ort) {
            super.ort(ort);
            return this;
        }

        @Override
        public Modifiable gemeinde(String gemeinde) {
            super.gemeinde(gemeinde);
            return this;
        }

        @Override
        public Modifiable anzeigeStrasse(String anzeigeStrasse) {
            super.anzeigeStrasse(anzeigeStrasse);
            return this;
        }

        @Override
        public Modifiable anzeigeOrt(String anzeigeOrt) {
            super.anzeigeOrt(anzeigeOrt);
            return this;
        }

        @Override
        public Modifiable gdGtNummer(String gdGtNummer) {
            super.gdGtNummer(gdGtNummer);
            return this;
        }

        @Override
        public Modifiable geodaten(Geodata geodaten) {
            super.geodaten(geodaten);
            return this;
        }
    }
}
