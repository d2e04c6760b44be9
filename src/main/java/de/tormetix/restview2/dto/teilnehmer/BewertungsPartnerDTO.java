/*
 * Describes one rating partner: its name, id and link, the achieved and maximum rating, a count,
 * customer reviews and extra information entries. Getters carry the XML and JSON mapping, and the
 * two add methods let callers grow either list without creating it first.
 */
package de.tormetix.restview2.dto.teilnehmer;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

/**
 * Bewertungsmodul
 *
 */
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(propOrder = {"partner", "id", "url", "bewertung", "maxBewertung","anzahl", "kundenbewertungen","zusatzinformationen"}, name = "t_bewertung_partner")
public class BewertungsPartnerDTO {

    public static final String GUT_UND_GUENSTIG = "gut_und_guenstig";

    public static final String WERT_JA = "J";

    private String partner;
    private String id;
    private String url;
    private float bewertung;
    private float maxBewertung;
    // Both lists start as null; their getters return null until a setter or add method supplies a
    // list.
    private List<KundenbewertungDTO> kundenbewertungen;
    private List<ZusatzinformationDTO> zusatzinformationen;
    private int anzahl;

    // ALWAYS keeps the property in Jackson output even when partner is null.
    @XmlElement(name = "partner")
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public String getPartner() {
        return partner;
    }

    @XmlElement(name = "id", required = false)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public String getId() {
        return id;
    }

    @XmlElement(name = "url")
    @JsonInclude(value = JsonInclude.Include.NON_EMPTY)
    public String getUrl() {
        return url;
    }

    @XmlElement(name = "bewertung")
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public float getBewertung() {
        return bewertung;
    }

    @XmlElement(name = "max_bewertung")
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public float getMaxBewertung() {
        return maxBewertung;
    }

    // In XML, each review becomes a kunden_bewertung element inside one kunden_bewertung_liste
    // wrapper element.
    @XmlElement(name = "kunden_bewertung")
    @XmlElementWrapper(name = "kunden_bewertung_liste")
    @JsonInclude(value = JsonInclude.Include.NON_EMPTY)
    public List<KundenbewertungDTO> getKundenbewertungen() {
        return kundenbewertungen;
    }

    @XmlElement(name = "zusatz_information")
    @XmlElementWrapper(name = "zusatz_information_liste")
    @JsonInclude(value = JsonInclude.Include.NON_EMPTY)
    public List<ZusatzinformationDTO> getZusatzinformationen() {
        return zusatzinformationen;
    }

    @XmlElement(name = "anzahl")
    @JsonInclude(value = JsonInclude.Include.NON_EMPTY)
    public int getAnzahl() { return anzahl; }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setBewertung(float bewertung) {
        this.bewertung = bewertung;
    }

    public void setMaxBewertung(float maxBewertung) {
        this.maxBewertung = maxBewertung;
    }

    public void setKundenbewertungen(List<KundenbewertungDTO> kundenbewertungen) {
        this.kundenbewertungen = kundenbewertungen;
    }

    // Creates the list on first use, so a null field causes no exception here. A list passed to
    // setKundenbewertungen is appended to directly, which requires that list to accept additions.
    public void addKundenbewertungen(KundenbewertungDTO kundenbewertung) {
        if(this.kundenbewertungen == null) {
            kundenbewertungen = new ArrayList<>();
        }
        this.kundenbewertungen.add(kundenbewertung);
    }

    public void setZusatzinformationen(List<ZusatzinformationDTO> zusatzInformationen) {
        this.zusatzinformationen = zusatzInformationen;
    }

    // Same lazy creation as addKundenbewertungen, applied to the extra information list.
    public void addZusatzinformationen(ZusatzinformationDTO zusatzinformation) {
        if(this.zusatzinformationen == null) {
            this.zusatzinformationen = new ArrayList<>();
        }
        this.zusatzinformationen.add(zusatzinformation);
    }

    public void setAnzahl(int anzahl) { this.anzahl = anzahl; }

}
