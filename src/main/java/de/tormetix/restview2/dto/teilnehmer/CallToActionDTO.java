/*
 * Carries one call-to-action, a client-side action such as opening a page in a popup, for output
 * as XML through JAXB and as JSON through Jackson. Both binders read the getters. The JAXB
 * annotations fix element names and order, and the Jackson annotations decide which empty values
 * are left out. Instances are filled either through the seven-argument constructor or field by
 * field through the setters.
 */
package de.tormetix.restview2.dto.teilnehmer;

import com.fasterxml.jackson.annotation.JsonInclude;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Call-To-Action. Client-Actions z.B. zum Darstellen von einem Popup mit Html-Seite.
 */
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(propOrder = {"id", "bezeichnung", "wipeActionName", "url", "ziel", "hoehe", "breite", "quelle"}, name = "t_call_to_action")
public class CallToActionDTO {

    // Fields are declared in a different order from the XML children. The XML order comes from
    // propOrder on the class, which uses property names rather than element names and must list
    // every bound property, or JAXB rejects the class.
    private String quelle;
    private String id;
    private String bezeichnung;
    private String wipeActionName;
    private CallToActionZielDTO ziel;
    private String url;
    private Integer hoehe;
    private Integer breite;

    public CallToActionDTO() {
    }

    // Sets every field except quelle, which stays null until setQuelle is called and is left out
    // of JSON while null.
    public CallToActionDTO(String id, String bezeichnung, String wipeActionName, CallToActionZielDTO ziel, String url, Integer hoehe, Integer breite) {
        this.id = id;
        this.bezeichnung = bezeichnung;
        this.wipeActionName = wipeActionName;
        this.ziel = ziel;
        this.url = url;
        this.hoehe = hoehe;
        this.breite = breite;
    }

    @JsonInclude(JsonInclude.Include.ALWAYS)
    @XmlElement(name = "id", required = true)
    public String getId() {
        return id;
    }

    @JsonInclude(JsonInclude.Include.ALWAYS)
    @XmlElement(name = "bezeichnung", required = true)
    public String getBezeichnung() {
        return bezeichnung;
    }

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @XmlElement(name = "wipe_action_name")
    public String getWipeActionName() {
        return wipeActionName;
    }

    // In XML the enum is written through CallToActionZielDTO's @XmlEnumValue, so LIGHTBOX becomes
    // lightbox.
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @XmlElement(name = "ziel")
    public CallToActionZielDTO getZiel() {
        return ziel;
    }

    @JsonInclude(JsonInclude.Include.ALWAYS)
    @XmlElement(name = "url", required = true)
    public String getUrl() {
        return url;
    }

    // Marked required in the XML type, yet omitted from JSON when null.
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @XmlElement(name = "hoehe", required = true)
    public Integer getHoehe() {
        return hoehe;
    }

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @XmlElement(name = "breite", required = true)
    public Integer getBreite() {
        return breite;
    }

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @XmlElement(name = "quelle", required = true)
    public String getQuelle() {
        return quelle;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setBezeichnung(String bezeichnung) {
        this.bezeichnung = bezeichnung;
    }

    public void setWipeActionName(String wipeActionName) {
        this.wipeActionName = wipeActionName;
    }

    public void setZiel(CallToActionZielDTO ziel) {
        this.ziel = ziel;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setHoehe(Integer hoehe) {
        this.hoehe = hoehe;
    }

    public void setBreite(Integer breite) {
        this.breite = breite;
    }

    public void setQuelle(String quelle) {
        this.quelle = quelle;
    }
}
