/*
 * Holds one participant property as a typed value. The property text is the XML element's text
 * content and its kind is the required typ attribute, and JSON writes both keys even when null.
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
 * Eigenschaft des Teilnehmers. Bsp: Parken Firmenparkplatz, bzw. Barrierefrei, barrierefreier Zugang.
 */

@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(propOrder = { }, name = "t_eigenschaften")
public class EigenschaftDTO {

    private String typ;
    private String eigenschaft;

    public EigenschaftDTO() {
    }

    // Arguments come as typ, then eigenschaft; both are strings, so swapping them compiles but
    // exchanges attribute and text.
    public EigenschaftDTO(String typ, String eigenschaft) {
        this.typ = typ;
        this.eigenschaft = eigenschaft;
    }

    // @XmlValue allows only attributes beside it, which is why typ is an attribute and propOrder
    // is empty.
    @JsonInclude(JsonInclude.Include.ALWAYS)
    @JsonProperty("eigenschaft")
    @XmlValue
    public String getEigenschaft() {
        return eigenschaft;
    }

    /**
     * Feature-Typ bzw. Art der Eigenschaft
     * Zum Beispiel: Barrierefrei.
     */
    @JsonInclude(JsonInclude.Include.ALWAYS)
    @XmlAttribute(name = "typ", required = true)
    public String getTyp() {
        return typ;
    }

    public void setEigenschaft(String eigenschaft) {
        this.eigenschaft = eigenschaft;
    }

    public void setTyp(String typ) {
        this.typ = typ;
    }
}
