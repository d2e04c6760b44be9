/*
 * Plain holder for the strings name, foto and freitext, bound to XML type t_geschaeftsfuehrer
 * through its getters in that element order. JSON leaves out any of the three that is null or
 * empty.
 */
package de.tormetix.restview2.dto.teilnehmer;

import com.fasterxml.jackson.annotation.JsonInclude;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(propOrder = {"name", "foto", "freitext"},
        name = "t_geschaeftsfuehrer")
public class GeschaeftsfuehrerDTO {
    private String name;
    private String foto;
    private String freitext;

    // JAXB and Jackson need this no-argument constructor to create instances before calling the
    // setters.
    public GeschaeftsfuehrerDTO() {
    }

    // Sets all three fields at once; the arguments are stored as given, including null.
    public GeschaeftsfuehrerDTO(String name, String foto, String freitext) {
        this.name = name;
        this.foto = foto;
        this.freitext = freitext;
    }

    @XmlElement(name = "name")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public String getName() {
        return name;
    }

    @XmlElement(name = "foto")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public String getFoto() {
        return foto;
    }

    @XmlElement(name = "freitext")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public String getFreitext() {
        return freitext;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public void setFreitext(String freitext) {
        this.freitext = freitext;
    }
}
