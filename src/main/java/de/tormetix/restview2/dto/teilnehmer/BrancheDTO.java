/*
 * Holds a branch id, a name and an optional participant id. In XML they map to an element whose
 * text is the name, with id and teilnehmer_id as attributes; in JSON they map to properties.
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
@XmlType(propOrder = { "id", "name", "teilnehmerId"}, name = "t_branche")
public class BrancheDTO {

    private String id;
    private String name;
    private String teilnehmerId;

    public BrancheDTO() {
    }

    public BrancheDTO(String id, String name, String teilnehmerId) {
        this.id = id;
        this.name = name;
        this.teilnehmerId = teilnehmerId;
    }

    // Leaves teilnehmerId null, and JAXB omits the teilnehmer_id attribute for a null value.
    public BrancheDTO(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @XmlAttribute(name = "id", required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    // XmlValue puts the name into the element's text content rather than into a child element.
    @XmlValue
    @JsonProperty(value = "name")
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @XmlAttribute(name = "teilnehmer_id")
    public String getTeilnehmerId() {
        return teilnehmerId;
    }

    public void setTeilnehmerId(String teilnehmerId) {
        this.teilnehmerId = teilnehmerId;
    }

    @Override
    public String toString() {
        // Joins id and name with a space, e.g. id "7" and name "Friseur" give "7 Friseur"; a null
        // id prints as "null".
        return id + " " + name;
    }

}
