/*
 * Wraps a list of OrtsnameDTO as the payload of a place-name response. Property access means JAXB
 * reads and writes through the getter and setter, not the field directly.
 */
package de.tormetix.restview2.dto.ortsname;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "t_orteliste")
public class OrtsnameDatenDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<OrtsnameDTO> ortsnameListe;

    public OrtsnameDatenDTO(List<OrtsnameDTO> ortsnameListe) {
        this.ortsnameListe = ortsnameListe;
    }

    public OrtsnameDatenDTO() {

    }

    /**
     * In XML the list appears as an orte_liste element holding one orte element per entry. In
     * JSON, NON_EMPTY leaves out a null or empty list entirely.
     */
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @XmlElement(name = "orte")
    @XmlElementWrapper(name = "orte_liste")
    public List<OrtsnameDTO> getOrtsnameListe() {
        return ortsnameListe;
    }

    public void setOrtsnameListe(List<OrtsnameDTO> ortsnameListe) {
        this.ortsnameListe = ortsnameListe;
    }
}
