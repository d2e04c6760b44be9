/*
 * References one piece of external content. The id is the XML element's text and is always present
 * in JSON. The quelle attribute names where the content comes from and is dropped from JSON when
 * null or empty.
 */
package de.tormetix.restview2.dto.teilnehmer;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(propOrder = { }, name = "t_externe_inhalte")
public class ExternerInhaltDTO {

    private String quelle;
    private String id;

    public ExternerInhaltDTO() {
    }

    // Takes quelle first, then id; both are strings, so swapping them compiles.
    public ExternerInhaltDTO(String quelle, String id) {
        this.quelle = quelle;
        this.id = id;
    }

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @XmlAttribute(name = "quelle")
    public String getQuelle() {
        return quelle;
    }

    @JsonInclude(JsonInclude.Include.ALWAYS)
    @JsonProperty("id")
    @XmlValue
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setQuelle(String quelle) {
        this.quelle = quelle;
    }

}
