/*
 * Address record bound to XML type t_adresse and to JSON through Jackson. Because of
 * XmlAccessType.PROPERTY, JAXB reads and writes it through the getter/setter pairs, naming
 * elements by each getter's @XmlElement and ordering them by propOrder. Every getter carries
 * NON_EMPTY, so Jackson omits null or empty strings and a null geodaten. The setters have no
 * annotations; all binding metadata sits on the getters.
 */
package de.tormetix.restview2.dto.teilnehmer;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder lists JavaBean property names, not XML element names, and each entry must match a
 * getter; renaming a getter without updating this list makes JAXB context creation fail.
 */
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "t_adresse", propOrder = {
        "anzeigeStrasse",
        "anzeigeOrt",
        "strasse",
        "hausnr",
        "hausnrZusatz",
        "postfach",
        "plz",
        "postort",
        "gdGtNummer",
        "gemeinde",
        "gemeindeteil",
        "stadtteil",
        "landeskennzeichen",
        "geodaten",
        "plzAusland"
})
public class AdresseDTO {

    // anzeigeStrasse and anzeigeOrt are kept apart from the structured parts strasse, hausnr, plz
    // and postort, and nothing here derives one from the other.
    private String anzeigeStrasse;
    private String anzeigeOrt;
    private String strasse;
    private String hausnr;
    private String hausnrZusatz;
    private String postfach;
    private String plz;
    private String postort;
    private String gdGtNummer;
    private String gemeinde;
    private String gemeindeteil;
    private String stadtteil;
    private String landeskennzeichen;
    // The only non-string field; with NON_EMPTY on its getter, Jackson skips it when it is null.
    private GeodatenDTO geodaten;
    private String plzAusland;

    // NON_EMPTY drops both null and "": for example, anzeigeStrasse = "" yields no JSON property,
    // while XML marshalling omits the element when the getter returns null.
    @JsonInclude(Include.NON_EMPTY)
    @XmlElement(name = "anzeige_strasse")
    public String getAnzeigeStrasse() {
        return this.anzeigeStrasse;
    }

    @JsonInclude(Include.NON_EMPTY)
    @XmlElement(name = "anzeige_ort")
    public String getAnzeigeOrt() {
        return this.anzeigeOrt;
    }

    @JsonInclude(Include.NON_EMPTY)
    @XmlElement(name = "strasse")
    public String getStrasse() {
        return this.strasse;
    }

    @JsonInclude(Include.NON_EMPTY)
    @XmlElement(name = "hausnr")
    public String getHausnr() {
        return this.hausnr;
    }

    @JsonInclude(Include.NON_EMPTY)
    @XmlElement(name = "hausnr_zusatz")
    public String getHausnrZusatz() {
        return this.hausnrZusatz;
    }

    @JsonInclude(Include.NON_EMPTY)
    @XmlElement(name = "postfach")
    public String getPostfach() {
        return this.postfach;
    }

    @JsonInclude(Include.NON_EMPTY)
    @XmlElement(name = "plz")
    public String getPlz() {
        return this.plz;
    }

    @JsonInclude(Include.NON_EMPTY)
    @XmlElement(name = "postort")
    public String getPostort() {
        return this.postort;
    }

    // Written as XML element gd_gt_nummer; like the other strings it is passed through untouched,
    // with no format check.
    @JsonInclude(Include.NON_EMPTY)
    @XmlElement(name = "gd_gt_nummer")
    public String getGdGtNummer() {
        return this.gdGtNummer;
    }

    @JsonInclude(Include.NON_EMPTY)
    @XmlElement(name = "gemeinde")
    public String getGemeinde() {
        return this.gemeinde;
    }

    @JsonInclude(Include.NON_EMPTY)
    @XmlElement(name = "gemeindeteil")
    public String getGemeindeteil() {
        return this.gemeindeteil;
    }

    @JsonInclude(Include.NON_EMPTY)
    @XmlElement(name = "stadtteil")
    public String getStadtteil() {
        return this.stadtteil;
    }

    @JsonInclude(Include.NON_EMPTY)
    @XmlElement(name = "landeskennzeichen")
    public String getLandeskennzeichen() {
        return this.landeskennzeichen;
    }

    @JsonInclude(Include.NON_EMPTY)
    @XmlElement(name = "geodaten")
    public GeodatenDTO getGeodaten() {
        return this.geodaten;
    }

    // plz_ausland comes last in propOrder and is held apart from plz, so both can be set at once.
    @JsonInclude(Include.NON_EMPTY)
    @XmlElement(name = "plz_ausland")
    public String getPlzAusland() {
        return this.plzAusland;
    }

    // Setters only assign, with no trimming, null check or validation, so empty strings reach the
    // getters and are filtered out only during serialization.
    public void setStrasse(final String pData) {
        this.strasse = pData;
    }

    public void setHausnr(final String pData) {
        this.hausnr = pData;
    }

    public void setHausnrZusatz(final String pData) {
        this.hausnrZusatz = pData;
    }

    public void setPostfach(final String pData) {
        this.postfach = pData;
    }

    public void setPlz(final String pData) {
        this.plz = pData;
    }

    public void setPostort(final String pData) {
        this.postort = pData;
    }

    public void setGdGtNummer(final String pData) {
        this.gdGtNummer = pData;
    }

    public void setGemeinde(final String pData) {
        this.gemeinde = pData;
    }

    public void setGemeindeteil(final String pData) {
        this.gemeindeteil = pData;
    }

    public void setStadtteil(final String pData) {
        this.stadtteil = pData;
    }

    public void setLandeskennzeichen(final String pData) {
        this.landeskennzeichen = pData;
    }

    public void setGeodaten(final GeodatenDTO pData) {
        this.geodaten = pData;
    }

    // The setters for plzAusland, anzeigeStrasse and anzeigeOrt follow the same plain-assignment
    // pattern despite their different parameter names.
    public void setPlzAusland(final String pPlzAusland) {
        this.plzAusland = pPlzAusland;
    }

    public void setAnzeigeStrasse(final String pAnzeigeStrasse) {
        this.anzeigeStrasse = pAnzeigeStrasse;
    }

    public void setAnzeigeOrt(final String pAnzeigeOrt) {
        this.anzeigeOrt = pAnzeigeOrt;
    }
}
