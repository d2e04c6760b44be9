/*
 * Holds a community entry whose name becomes the XML element's text and whose typ becomes a
 * required attribute; in JSON both appear as keys even when null.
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
 * propOrder is empty because the type has no child elements, only an attribute and text content.
 */
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(propOrder = { }, name = "t_community")
public class CommunityDTO {

    private String typ;
    private String name;

    public CommunityDTO() {
    }

    public CommunityDTO(String typ, String name) {
        this.typ = typ;
        this.name = name;
    }

    @JsonInclude(JsonInclude.Include.ALWAYS)
    @XmlAttribute(name = "typ", required = true)
    public String getTyp() {
        return typ;
    }

    // @JsonProperty fixes the JSON key as name, while @XmlValue makes the same value the XML text
    // content.
    @JsonInclude(JsonInclude.Include.ALWAYS)
    @JsonProperty("name")
    @XmlValue
    public String getName() {
        return name;
    }

    public void setTyp(String typ) {
        this.typ = typ;
    }

    public void setName(String name) {
        this.name = name;
    }

}
