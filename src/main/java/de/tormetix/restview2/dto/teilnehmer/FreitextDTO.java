/*
 * Carries one free text with an optional type and display setting. The text is the XML element's
 * content, and typ and anzeige are attributes. JSON always writes freitext and leaves typ and
 * anzeigen out when null.
 */
package de.tormetix.restview2.dto.teilnehmer;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * No propOrder is given; with only attributes and text content there is no element order to fix.
 */
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "t_freitext")
public class FreitextDTO {

    private String freitext;

    /**
     * Der Typ des Freitexts
     */
    private FreitextTypDTO typ;

    private FreitextAnzeigenDTO anzeigen;

    public FreitextDTO() {
    }

    public FreitextDTO(String freitext, FreitextTypDTO typ, FreitextAnzeigenDTO anzeigen) {
        this.freitext = freitext;
        this.typ = typ;
        this.anzeigen = anzeigen;
    }

    @JsonInclude(JsonInclude.Include.ALWAYS)
    @JsonProperty("freitext")
    @XmlValue
    public String getFreitext() {
        return freitext;
    }

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @XmlAttribute(name = "typ")
    public FreitextTypDTO getTyp() {
        return typ;
    }

    /**
     * The XML attribute is named anzeige, while the JSON key follows the getter as anzeigen. Its
     * XML value is 1, 2 or 3 from FreitextAnzeigenDTO.
     */
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @XmlAttribute(name = "anzeige")
    public FreitextAnzeigenDTO getAnzeigen() {
        return anzeigen;
    }

    public void setFreitext(String freitext) {
        this.freitext = freitext;
    }

    public void setTyp(FreitextTypDTO typ) {
        this.typ = typ;
    }

    public void setAnzeigen(FreitextAnzeigenDTO anzeigen) {
        this.anzeigen = anzeigen;
    }
}
