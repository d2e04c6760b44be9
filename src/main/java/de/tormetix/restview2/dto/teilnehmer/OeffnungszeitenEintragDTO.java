/*
 * Holds one opening-hours line: a day object plus from, to and free text. These are written as XML
 * elements in the order tag, von, bis, freitext, and as JSON keys that are dropped when null or
 * empty.
 */
package de.tormetix.restview2.dto.teilnehmer;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Öffnungszeiteneintrag
 */
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "t_oeffnungszeiteneintrag", propOrder = {
        "tag", "von", "bis", "freitext"
})
public class OeffnungszeitenEintragDTO {

    private OeffnungszeitenTagDTO tag;
    private String von;
    private String bis;
    private String freitext;

    // Used by JAXB and Jackson, which fill the fields through the setters afterwards.
    public OeffnungszeitenEintragDTO() {
        super();
    }

    // von and bis are kept as plain text. No time format is checked, and no check is made that von
    // comes before bis.
    public OeffnungszeitenEintragDTO(OeffnungszeitenTagDTO tag, String von,
                                     String bis, String freitext) {
        super();
        this.tag = tag;
        this.von = von;
        this.bis = bis;
        this.freitext = freitext;
    }

    @JsonInclude(Include.NON_EMPTY)
    @XmlElement(name = "tag")
    public OeffnungszeitenTagDTO getTag() {
        // An unset tag is left out of JSON. When set, it is written through the nested day
        // object's own mapping.
        return tag;
    }

    @JsonInclude(Include.NON_EMPTY)
    @XmlElement(name = "von")
    public String getVon() {
        return von;
    }

    @JsonInclude(Include.NON_EMPTY)
    @XmlElement(name = "bis")
    public String getBis() {
        return bis;
    }

    @JsonInclude(Include.NON_EMPTY)
    @XmlElement(name = "freitext")
    public String getFreitext() {
        // Free text is passed through unchanged. An empty string is treated like null and dropped
        // from JSON.
        return freitext;
    }

    /**
     * @param tag zu setzende tag
     */
    public void setTag(OeffnungszeitenTagDTO tag) {
        this.tag = tag;
    }

    /**
     * @param von zu setzende von
     */
    public void setVon(String von) {
        this.von = von;
    }

    /**
     * @param bis zu setzende bis
     */
    public void setBis(String bis) {
        this.bis = bis;
    }

    /**
     * @param freitext zu setzende freitext
     */
    public void setFreitext(String freitext) {
        this.freitext = freitext;
    }

}
