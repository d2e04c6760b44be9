/*
 * Holds one media item of a participant record for output as XML through JAXB and as JSON through
 * Jackson, with the same getters driving both formats. The type becomes an XML attribute and
 * always appears in JSON, even when null. The other values become child elements in propOrder
 * sequence and are dropped from JSON when null or empty, except datenquelle, which is dropped only
 * when null. Instances are mutable holders filled through either constructor or the setters.
 */
package de.tormetix.restview2.dto.teilnehmer;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

/**
 * Container für Media Objekte (z.B. URL usw..)
 */
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "t_media", propOrder = {
        "url", "datenquelle", "vorschau", "vorschauDs", "ueberschrift", "text", "linktext", "eigenschaften"
})
public class MediaDTO {

    // Marked as a required XML attribute, but the constructors and setter accept null without a
    // check.
    private MediaTypDTO typ;
    private String url;
    private String vorschau;
    private String datenquelle;
    private String ueberschrift;
    private String vorschauDs;
    private String linktext;
    private String text;
    // The caller's list object is stored, not a copy, so later changes to that list appear in the
    // output.
    private List<EigenschaftDTO> eigenschaften;

    // JAXB and Jackson create the object empty through this constructor and then fill it through
    // the setters.
    public MediaDTO() {

    }

    // Parameter order is typ, vorschau, url, datenquelle, which differs from the field and
    // propOrder order. Swapping the String arguments still compiles. The remaining fields stay
    // null and are therefore left out of JSON.
    public MediaDTO(MediaTypDTO typ, String vorschau, String url, String datenquelle) {
        super();
        this.typ = typ;
        this.url = url;
        this.vorschau = vorschau;
        this.datenquelle = datenquelle;
    }


    // Arguments map one to one onto the fields. All but typ and eigenschaften are Strings, so the
    // compiler does not check their order.
    public MediaDTO(MediaTypDTO typ, String ueberschrift, String vorschau, String vorschauDs,
                    String url, String datenquelle, String linktext, String text,
                    List<EigenschaftDTO> eigenschaften) {
        super();
        this.typ = typ;
        this.ueberschrift = ueberschrift;
        this.vorschau = vorschau;
        this.vorschauDs = vorschauDs;
        this.url = url;
        this.datenquelle = datenquelle;
        this.linktext = linktext;
        this.text = text;
        this.eigenschaften = eigenschaften;
    }

    /**
     * @return typ
     */
    @JsonInclude(Include.ALWAYS)
    @XmlAttribute(name = "typ", required = true)
    public MediaTypDTO getTyp() {
        // Include.ALWAYS makes JSON carry "typ": null when unset, instead of omitting the key.
        return typ;
    }

    /**
     * @return ueberschrift
     */
    @JsonInclude(Include.NON_EMPTY)
    @XmlElement(name = "ueberschrift")
    public String getUeberschrift() {
        return ueberschrift;
    }

    /**
     * @return vorschau
     */
    @JsonInclude(Include.NON_EMPTY)
    @XmlElement(name = "vorschau")
    public String getVorschau() {
        return vorschau;
    }

    /**
     * @return vorschauDs
     */
    @JsonInclude(Include.NON_EMPTY)
    @XmlElement(name = "vorschau_ds")
    public String getVorschauDs() {
        // The XML element is named vorschau_ds, while the JSON key follows the getter name
        // vorschauDs.
        return vorschauDs;
    }

    /**
     * @return url
     */
    @JsonInclude(Include.NON_EMPTY)
    @XmlElement(name = "url")
    public String getUrl() {
        return url;
    }

    /**
     * @return datenquelle
     */
    @JsonInclude(Include.NON_NULL)
    @XmlElement(name = "datenquelle")
    public String getDatenquelle() {
        // Unlike its neighbours this getter uses NON_NULL, so an empty string still appears in
        // JSON as "datenquelle": "".
        return datenquelle;
    }

    /**
     * @return text
     */
    @JsonInclude(Include.NON_EMPTY)
    @XmlElement(name = "text")
    public String getText() {
        return text;
    }

    /**
     * @return linktext
     */
    @JsonInclude(Include.NON_EMPTY)
    @XmlElement(name = "linktext")
    public String getLinktext() {
        return linktext;
    }

    /**
     * @return eigenschaften
     */
    @JsonInclude(Include.NON_EMPTY)
    @XmlElement(name = "eigenschaft")
    @XmlElementWrapper(name = "eigenschaft_liste")
    public List<EigenschaftDTO> getEigenschaften() {
        // In XML each entry is written as an eigenschaft element inside one eigenschaft_liste
        // wrapper. In JSON a null or empty list drops the key.
        return eigenschaften;
    }

    /**
     * @param typ zu setzender typ
     */
    public void setTyp(MediaTypDTO typ) {
        this.typ = typ;
    }

    /**
     * @param ueberschrift zu setzende ueberschrift
     */
    public void setUeberschrift(String ueberschrift) {
        this.ueberschrift = ueberschrift;
    }

    /**
     * @param vorschau zu setzende vorschau
     */
    public void setVorschau(String vorschau) {
        this.vorschau = vorschau;
    }

    /**
     * @param vorschauDs zu setzende vorschauDs
     */
    public void setVorschauDs(String vorschauDs) {
        this.vorschauDs = vorschauDs;
    }

    /**
     * @param url zu setzende url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * @param datenquelle zu setzende datenquelle
     */
    public void setDatenquelle(String datenquelle) {
        this.datenquelle = datenquelle;
    }

    /**
     * @param text zu setzende text
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * @param linktext zu setzende linktext
     */
    public void setLinktext(String linktext) {
        this.linktext = linktext;
    }

    /**
     * @param eigenschaften zu setzende eigenschaften
     */
    public void setEigenschaften(List<EigenschaftDTO> eigenschaften) {
        this.eigenschaften = eigenschaften;
    }

}
