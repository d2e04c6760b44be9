/*
 * Lists the known external data source types, each carrying a display name equal to its XML value;
 * forBezeichung turns free text back into a constant.
 */
package de.tormetix.restview2.dto.teilnehmer;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;

@XmlEnum
public enum ExterneDatenQuellenTypDTO {
    @XmlEnumValue("Museen")
    MUSEEN("Museen"),
    @XmlEnumValue("Apotheken")
    APOTHEKEN("Apotheken"),
    @XmlEnumValue("Geldautomaten")
    GELDAUTOMATEN("Geldautomaten"),
    @XmlEnumValue("Kinos")
    KINOS("Kinos"),
    @XmlEnumValue("Events")
    EVENTS("Events"),
    @XmlEnumValue("Filialen")
    FILIALEN("Filialen"),
    @XmlEnumValue("Behörden")
    BEHOERDEN("Behörden"),
    @XmlEnumValue("Sport")
    SPORT("Sport"),
    @XmlEnumValue("Varta")
    VARTA("Varta"),
    @XmlEnumValue("Sportvereine")
    SPORTVEREINE("Sportvereine"),
    @XmlEnumValue("Sportbetriebe")
    SPORTBETRIEBE("Sportbetriebe"),
    @XmlEnumValue("Yext")
    YEXT("Yext"),
    @XmlEnumValue("Unbekannt")
    UNBEKANNT("Unbekannt");
    
    /**
     * Set once per constant, and the only value forBezeichung compares against.
     */
    private final String bezeichnung;
    
    ExterneDatenQuellenTypDTO(String bezeichnung) {
        this.bezeichnung = bezeichnung;
    }
    
    public String getBezeichnung() {
        return this.bezeichnung;
    }
    
    /**
     * Lowercases both sides and returns the first exact match, else UNBEKANNT. For example, kinos
     * gives KINOS, but Behoerden gives UNBEKANNT because the stored name is Behörden. A null
     * searchKey throws NullPointerException.
     */
    public static ExterneDatenQuellenTypDTO forBezeichung(String searchKey) {
        for (ExterneDatenQuellenTypDTO typ : values()) {
            if (typ.bezeichnung.toLowerCase().equals(searchKey.toLowerCase())) {
                return typ;
            }
        }
        return UNBEKANNT;
    }
}
