/*
 * Describes one filter option with an id, a display name and a count. In XML, name is the
 * element's text, and id and anzahl are attributes. In JSON, name is always written, while id and
 * anzahl are written only when set.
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
@XmlType(propOrder = { "id", "name", "anzahl" }, name = "t_filter")
public class FilterDTO {

    private String id;
    private String name;
    private Integer anzahl;

    public FilterDTO() {
    }

    public FilterDTO(String id, String name, Integer anzahl) {
        this.id = id;
        this.name = name;
        this.anzahl = anzahl;
    }

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @XmlAttribute(name = "id")
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @JsonInclude(JsonInclude.Include.ALWAYS)
    @JsonProperty("name")
    @XmlValue
    public String getName() {
        return name;
    }

    // Being an Integer, anzahl can be null, which leaves the attribute out of XML and the key out
    // of JSON.
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @XmlAttribute(name = "anzahl")
    public Integer getAnzahl() {
        return anzahl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAnzahl(Integer anzahl) {
        this.anzahl = anzahl;
    }
}
