/*
 * Wraps a list of RubrikDTO as the payload of a category response. JAXB binds through the getter
 * and setter, and propOrder lists rubriken as the only ordered property.
 */
package de.tormetix.restview2.dto.rubriken;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "t_rubrikenliste", propOrder = { "rubriken" })
public class RubrikenDatenDTO implements Serializable {

    private List<RubrikDTO> rubriken;

    public RubrikenDatenDTO(List<RubrikDTO> rubriken) {
        this.rubriken = rubriken;
    }

    public RubrikenDatenDTO() {
    }

    // XML output nests each entry as a rubriken element inside a rubriken_liste wrapper. JSON
    // omits the list when it is null or empty.
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @XmlElement(name = "rubriken")
    @XmlElementWrapper(name = "rubriken_liste")
    public List<RubrikDTO> getRubriken() {
        return rubriken;
    }

    public void setRubriken(List<RubrikDTO> rubriken) {
        this.rubriken = rubriken;
    }
}
