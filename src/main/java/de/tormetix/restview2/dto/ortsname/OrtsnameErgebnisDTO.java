/*
 * Response root for place-name queries: it marshals as an antwort element whose daten child holds
 * the OrtsnameDatenDTO, beside whatever AbstractErgebnisDTO contributes.
 */
package de.tormetix.restview2.dto.ortsname;

import com.google.common.base.Objects;

import de.tormetix.xdat2.dto.AbstractErgebnisDTO;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "antwort")
public class OrtsnameErgebnisDTO extends AbstractErgebnisDTO {
    private static final long serialVersionUID = 1L;

    private OrtsnameDatenDTO daten;

    /**
     * Guava's Objects.hashCode hashes daten inside a one-element array, so a null daten yields 31
     * rather than throwing.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(daten);
    }

    /**
     * Equality is decided by AbstractErgebnisDTO's equals; daten is not compared here.
     */
    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    @XmlElement(name = "daten")
    public OrtsnameDatenDTO getDaten() {
        return daten;
    }

    public void setDaten(OrtsnameDatenDTO daten) {
        this.daten = daten;
    }
}
