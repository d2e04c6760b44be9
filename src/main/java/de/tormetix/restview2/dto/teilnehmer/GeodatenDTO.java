/*
 * Holds a quality number, a list of KoordinatenDTO and a JaNeinDTO flag, bound to XML type
 * t_geodaten through its getters. Coordinates can be set as a whole list or appended one at a
 * time.
 */
package de.tormetix.restview2.dto.teilnehmer;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(propOrder = {"qualitaet", "koordinaten", "widerspruch"}, name = "t_geodaten")
public class GeodatenDTO {
    private int qualitaet;
    private List<KoordinatenDTO> koordinaten;

    private JaNeinDTO widerspruch;

    @XmlElement(name = "qualitaet")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public int getQualitaet() {
        return qualitaet;
    }

    // In XML the items appear as koordinaten elements inside a single koordinaten_liste wrapper.
    // JSON omits a null or empty list.
    @XmlElement(name = "koordinaten")
    @XmlElementWrapper(name="koordinaten_liste")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public List<KoordinatenDTO> getKoordinaten() {
        return koordinaten;
    }

    // Written as an XML attribute holding J or N per JaNeinDTO, not as a child element.
    @XmlAttribute(name = "widerspruch")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public JaNeinDTO getWiderspruch() {
        return widerspruch;
    }

    public void setQualitaet(int qualitaet) {
        this.qualitaet = qualitaet;
    }

    public void setKoordinaten(List<KoordinatenDTO> koordinaten) {
        this.koordinaten = koordinaten;
    }

    // Creates the list on first use. Otherwise it appends to the very list passed to
    // setKoordinaten, which the caller still shares.
    public void addKoordinaten(KoordinatenDTO koordinaten) {
        if(null == this.koordinaten) {
            this.koordinaten = new ArrayList<>();
        }
        this.koordinaten.add(koordinaten);
    }

    public void setWiderspruch(JaNeinDTO widerspruch) {
        this.widerspruch = widerspruch;
    }
}
