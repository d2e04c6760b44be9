/*
 * Carries one messenger contact. In XML the channel type becomes the typ attribute and the user
 * name becomes the element's text content. In JSON both are keys that are left out when null or
 * empty.
 */
package de.tormetix.restview2.dto.teilnehmer;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * Kommunikationskanal DTO
 */
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "t_messenger", propOrder =
        {"typ", "benutzer"})
public class MessengerDTO {

    private String typ;
    private String benutzer;

    // Argument order is typ, then benutzer. Both are Strings, so a swap compiles and shows only in
    // the output.
    public MessengerDTO(String typ, String benutzer) {
        super();
        this.typ = typ;
        this.benutzer = benutzer;
    }

    public MessengerDTO() {
    }

    /**
     * @return typ
     */
    @JsonInclude(Include.NON_EMPTY)
    @XmlAttribute(name = "typ")
    public String getTyp() {
        return typ;
    }

    /**
     * @return benutzer
     */
    @JsonInclude(Include.NON_EMPTY)
    @JsonProperty("benutzer")
    @XmlValue
    public String getBenutzer() {
        // @XmlValue makes this the element's text content, so JAXB allows no further child
        // elements on this class. JsonProperty fixes the JSON key as benutzer.
        return benutzer;
    }

    /**
     * @param typ zu setzende typ
     */
    public void setTyp(String typ) {
        this.typ = typ;
    }

    /**
     * @param benutzer zu setzende benutzer
     */
    public void setBenutzer(String benutzer) {
        this.benutzer = benutzer;
    }

}
