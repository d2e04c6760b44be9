/*
 * Holds the display settings of one entry as a plain bean that Jackson writes as JSON and JAXB
 * writes as the XML type t_anzeige. JAXB binds it through its getter/setter pairs, so the getter
 * annotations decide the element names, and propOrder fixes the element order by property name.
 * Every getter is marked NON_EMPTY, so null values, empty strings and empty lists are left out of
 * the JSON, while XML omits elements whose value is null.
 */
package de.tormetix.restview2.dto.teilnehmer;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "t_anzeige", propOrder = {"schleifeHervorhebung",
                                          "iconAusblenden",
                                          "vorschauTrefferliste",
                                          "anzeigereihenfolge",
                                          "freecall", "bewertungErlaubt"})
public class AnzeigeDTO {

    private SchleifeHervorhebungDTO schleifeHervorhebung;
    private String vorschauTrefferliste;
    private String iconAusblenden;
    private List<String> anzeigereihenfolge;
    private String freecall;
    private JaNeinDTO bewertungErlaubt;

    // The two String parameters iconAusblenden and vorschauTrefferliste sit next to each other and
    // follow the propOrder sequence, not the field order. Swapping them at a call site still
    // compiles but fills the wrong properties. The list is stored as passed, without a copy.
    public AnzeigeDTO(SchleifeHervorhebungDTO schleifeHervorhebung, String iconAusblenden, String vorschauTrefferliste,
            List<String> anzeigereihenfolge, String freecall, JaNeinDTO bewertungErlaubt) {
        this.schleifeHervorhebung = schleifeHervorhebung;
        this.vorschauTrefferliste = vorschauTrefferliste;
        this.iconAusblenden = iconAusblenden;
        this.anzeigereihenfolge = anzeigereihenfolge;
        this.freecall = freecall;
        this.bewertungErlaubt = bewertungErlaubt;
    }


    // JAXB and Jackson both need this no-argument constructor to create an instance before calling
    // the setters.
    public AnzeigeDTO() {
    }

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @XmlElement(name = "vorschau_tl")
    public String getVorschauTrefferliste() {
        return vorschauTrefferliste;
    }

    // In XML each string becomes its own anzeigereihenfolge element inside one
    // anzeigereihenfolge_liste wrapper; the wrapper is left out when the list is null.
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @XmlElement(name = "anzeigereihenfolge")
    @XmlElementWrapper(name = "anzeigereihenfolge_liste")
    public List<String> getAnzeigereihenfolge() {
        return anzeigereihenfolge;
    }

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @XmlElement(name = "schleife_hervorhebung")
    public SchleifeHervorhebungDTO getSchleifeHervorhebung() {
        return schleifeHervorhebung;
    }

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @XmlElement(name = "freecall")
    public String getFreecall() {
        return freecall;
    }

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @XmlElement(name = "icon_ausblenden")
    public String getIconAusblenden() {
        return iconAusblenden;
    }

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @XmlElement(name = "bewertung_erlaubt")
    public JaNeinDTO getBewertungErlaubt() {
        return bewertungErlaubt;
    }

    public void setSchleifeHervorhebung(SchleifeHervorhebungDTO schleifeHervorhebung) {
        this.schleifeHervorhebung = schleifeHervorhebung;
    }

    public void setVorschauTrefferliste(String vorschauTrefferliste) {
        this.vorschauTrefferliste = vorschauTrefferliste;
    }

    // Keeps the caller's list itself, so later changes to that list show up in the output.
    public void setAnzeigereihenfolge(List<String> anzeigereihenfolge) {
        this.anzeigereihenfolge = anzeigereihenfolge;
    }

    public void setFreecall(String freecall) {
        this.freecall = freecall;
    }

    public void setBewertungErlaubt(JaNeinDTO bewertungErlaubt) {
        this.bewertungErlaubt = bewertungErlaubt;
    }

    public void setIconAusblenden(String iconAusblenden) {
        this.iconAusblenden = iconAusblenden;
    }

}
