/*
 * Describes one similar provider, serializable as the XML root element aehnlicheranbieter and as
 * JSON. Nested AdresseDTO and BewertungDTO objects are emitted as child elements, and propOrder
 * fixes the XML sequence from id through entfernung. id, realId, ueberschrift, teilnehmerId and
 * hauptbranche use Include.ALWAYS, so JSON shows them even when null, while adresse, bewertungen
 * and grafik are dropped when null.
 */
package de.tormetix.restview2.dto.teilnehmer;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "aehnlicheranbieter")
@XmlType(name = "t_aehnlicher_teilnehmer", propOrder = {
        "id", "realId", "ueberschrift", "adresse", "bewertungen", "grafik",
        "teilnehmerId", "geschlossen", "hauptbranche", "entfernung"
})
public class AehnlicherAnbieterDTO {

    private AdresseDTO adresse;
    private BewertungDTO bewertungen;
    // Primitive fields default to 0 and false, so an instance that was never filled still reports
    // a distance of 0 and not closed.
    private int entfernung;
    private boolean geschlossen;
    private String grafik;
    private String hauptbranche;
    private String id;
    private String realId;

    private String teilnehmerId;
    private String ueberschrift;

    @JsonInclude(Include.ALWAYS)
    @XmlElement(name = "id")
    public String getId() {
        return this.id;
    }

    @JsonInclude(Include.ALWAYS)
    @XmlElement(name = "real_id")
    public String getRealId() {
        return this.realId;
    }

    public void setId(final String pData) {
        this.id = pData;
    }

    // required = true affects the schema JAXB generates; with Include.ALWAYS, a null value is
    // still written to JSON as null.
    @JsonInclude(Include.ALWAYS)
    @XmlElement(name = "ueberschrift", required = true)
    public String getUeberschrift() {
        return this.ueberschrift;
    }

    public void setUeberschrift(final String pData) {
        this.ueberschrift = pData;
    }

    @JsonInclude(Include.NON_NULL)
    @XmlElement(name = "adresse", required = false)
    public AdresseDTO getAdresse() {
        return this.adresse;
    }

    public void setAdresse(final AdresseDTO pData) {
        this.adresse = pData;
    }

    @JsonInclude(Include.NON_NULL)
    @XmlElement(name = "bewertungen", required = false)
    public BewertungDTO getBewertungen() {
        return this.bewertungen;
    }

    public void setBewertungen(final BewertungDTO pData) {
        this.bewertungen = pData;
    }

    @JsonInclude(Include.NON_NULL)
    @XmlElement(name = "grafik", required = false)
    public String getGrafik() {
        return this.grafik;
    }

    public void setGrafik(final String pData) {
        this.grafik = pData;
    }

    @JsonInclude(Include.ALWAYS)
    @XmlElement(name = "teilnehmer_id", required = true)
    public String getTeilnehmerId() {
        return this.teilnehmerId;
    }

    public void setTeilnehmerId(final String pData) {
        this.teilnehmerId = pData;
    }

    // NON_NULL has no effect on a primitive boolean, so geschlossen is always written, false
    // included.
    @JsonInclude(Include.NON_NULL)
    @XmlElement(name = "geschlossen")
    public boolean isGeschlossen() {
        return this.geschlossen;
    }

    public void setGeschlossen(final boolean pData) {
        this.geschlossen = pData;
    }

    @JsonInclude(Include.ALWAYS)
    @XmlElement(name = "hauptbranche", required = true)
    public String getHauptbranche() {
        return this.hauptbranche;
    }

    public void setRealId(final String pData) {
        this.realId = pData;
    }

    public void setHauptbranche(final String pData) {
        this.hauptbranche = pData;
    }

    // The same holds for the int: JSON always carries entfernung, 0 when never set, and the XML
    // element is named entfernung_in_metern rather than after the field.
    @JsonInclude(Include.NON_NULL)
    @XmlElement(name = "entfernung_in_metern")
    public int getEntfernung() {
        return this.entfernung;
    }

    public void setEntfernung(final int pData) {
        this.entfernung = pData;
    }
}
