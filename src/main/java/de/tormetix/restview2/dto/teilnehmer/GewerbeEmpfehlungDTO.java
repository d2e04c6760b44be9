/*
 * Holds an external id, wertung and anzahl as nullable Integers, a JaNeinDTO freigabe and a quelle
 * string. These map to XML type t_gewerbe_empfehlung and to JSON through the getters. The four
 * elements follow propOrder, while quelle is carried separately as a required XML attribute.
 */
package de.tormetix.restview2.dto.teilnehmer;

import com.fasterxml.jackson.annotation.JsonInclude;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(propOrder = {"externeid", "wertung", "anzahl", "freigabe"}, name = "t_gewerbe_empfehlung")
public class GewerbeEmpfehlungDTO {

    /**
     * Gibt die externe ID des entsprechenden Partners zurück
     */
    private String externeid;

    // Using Integer instead of int lets an absent value stay null, which NON_EMPTY then drops from
    // JSON.
    private Integer wertung;

    private Integer anzahl;

    /**
     * Gibt zurück, ob die Empfehlung freigegeben ist.
     */
    private JaNeinDTO freigabe;

    private String quelle;

    // JAXB and Jackson use this empty constructor before filling the fields through the setters.
    public GewerbeEmpfehlungDTO() {
    }

    public GewerbeEmpfehlungDTO(String externeid, Integer wertung, Integer anzahl, JaNeinDTO freigabe, String quelle) {
        this.externeid = externeid;
        this.wertung = wertung;
        this.anzahl = anzahl;
        this.freigabe = freigabe;
        this.quelle = quelle;
    }

    @XmlElement(name = "externeid")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public String getExterneid() {
        return externeid;
    }

    @XmlElement(name = "wertung")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public Integer getWertung() {
        return wertung;
    }

    @XmlElement(name = "anzahl")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public Integer getAnzahl() {
        return anzahl;
    }

    @XmlElement(name = "freigabe")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public JaNeinDTO getFreigabe() {
        return freigabe;
    }

    // ALWAYS keeps quelle in JSON even when it is null, unlike the other properties. required
    // marks the attribute as mandatory in a generated schema.
    @XmlAttribute(name = "quelle", required = true)
    @JsonInclude(JsonInclude.Include.ALWAYS)
    public String getQuelle() {
        return quelle;
    }

    public void setExterneid(String externeid) {
        this.externeid = externeid;
    }

    public void setWertung(Integer wertung) {
        this.wertung = wertung;
    }

    public void setAnzahl(Integer anzahl) {
        this.anzahl = anzahl;
    }

    public void setFreigabe(JaNeinDTO freigabe) {
        this.freigabe = freigabe;
    }

    public void setQuelle(String quelle) {
        this.quelle = quelle;
    }
}
