/*
 * Carries the ratings summary for one entry: total score, count, ratings without text, rating
 * partners, external ratings, and whether ratings are allowed. Jackson and JAXB serialize it
 * through the getters as the type t_bewertung. BewertungDTO$$Parcelable reads and writes the same
 * private fields by name and creates instances with the implicit no-argument constructor, so field
 * names and that constructor must stay as they are.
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

@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "t_bewertung",
         propOrder = { "bewertungsPartner",
                 "fremdBewertungen", "bewertungenOhneText", "bewertungGesamt", "bewertungAnzahl", "darfBewertungenHaben",
         })
public class BewertungDTO {

    // As a primitive it is 0 when never set; a copy read from a parcel holds whatever int was
    // written.
    private int bewertungAnzahl;
    // The overall score is not computed here from the other fields; callers set it themselves.
    private float bewertungGesamt;

    private BewertungOhneTextDTO bewertungenOhneText;
    private List<BewertungsPartnerDTO> bewertungsPartner;
    private List<FremdBewertungDTO> fremdBewertungen;
    // Starts as JA, so a new instance allows ratings unless set otherwise. After a null is set the
    // getter returns null, and NON_EMPTY then drops it from the JSON.
    private JaNeinDTO darfBewertungenHaben = JaNeinDTO.JA;

    // Each partner becomes one bewertung_partner element inside bewertung_partner_liste; a null
    // list leaves out the wrapper as well.
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @XmlElement(name = "bewertung_partner")
    @XmlElementWrapper(name = "bewertung_partner_liste")
    public List<BewertungsPartnerDTO> getBewertungsPartner() {
        return bewertungsPartner;
    }

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @XmlElement(name = "fremd_bewertung")
    @XmlElementWrapper(name = "fremd_bewertung_liste")
    public List<FremdBewertungDTO> getFremdBewertungen() {
        return fremdBewertungen;
    }

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @XmlElement(name = "bewertungen_ohne_text")
    public BewertungOhneTextDTO getBewertungenOhneText() {
        return bewertungenOhneText;
    }

    public void setBewertungenOhneText(BewertungOhneTextDTO bewertungenOhneText) {
        this.bewertungenOhneText = bewertungenOhneText;
    }

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @XmlElement(name = "bewertung_gesamt")
    public float getBewertungGesamt() {
        return bewertungGesamt;
    }

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @XmlElement(name = "bewertung_anzahl")
    public int getBewertungAnzahl() {
        return bewertungAnzahl;
    }

    public void setBewertungsPartner(List<BewertungsPartnerDTO> bewertungsPartner) {
        this.bewertungsPartner = bewertungsPartner;
    }

    // Creates the list on the first call, so after one call on a fresh instance the list holds
    // exactly that entry; after setBewertungsPartner it appends to the caller's list.
    public void addBewertungsPartner(BewertungsPartnerDTO bewertungsPartnerDTO) {
        if (bewertungsPartner == null) {
            bewertungsPartner = new ArrayList<>();
        }
        bewertungsPartner.add(bewertungsPartnerDTO);
    }

    public void setFremdBewertungen(List<FremdBewertungDTO> fremdBewertungen) {
        this.fremdBewertungen = fremdBewertungen;
    }

    // Uses the same lazy creation as addBewertungsPartner, here for the external ratings list.
    public void addFremdBewertung(FremdBewertungDTO fremdBewertungDTO) {
        if (fremdBewertungen == null) {
            fremdBewertungen = new ArrayList<>();
        }
        fremdBewertungen.add(fremdBewertungDTO);
    }

    public void setBewertungGesamt(float bewertungGesamt) {
        this.bewertungGesamt = bewertungGesamt;
    }

    public void setBewertungAnzahl(int bewertungAnzahl) {
        this.bewertungAnzahl = bewertungAnzahl;
    }

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @XmlElement(name = "darf_bewertungen_haben")
    public JaNeinDTO getDarfBewertungenHaben() {
        return darfBewertungenHaben;
    }

    public void setDarfBewertungenHaben(JaNeinDTO darfBewertungenHaben) {
        this.darfBewertungenHaben = darfBewertungenHaben;
    }

}
