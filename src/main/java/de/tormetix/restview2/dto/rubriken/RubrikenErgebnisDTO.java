/*
 * Response root for category queries: it marshals as antwort, with the RubrikenDatenDTO under a
 * daten element named from the property because the getter has no annotation. Equality and hashing
 * depend on daten alone.
 */
package de.tormetix.restview2.dto.rubriken;

import de.tormetix.xdat2.dto.AbstractErgebnisDTO;

import java.util.Objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "antwort")
public class RubrikenErgebnisDTO extends AbstractErgebnisDTO {

    private RubrikenDatenDTO daten;

    public RubrikenDatenDTO getDaten() {
        return daten;
    }

    public void setDaten(RubrikenDatenDTO daten) {
        this.daten = daten;
    }

    /**
     * Requires the exact same runtime class, so a subclass instance never equals this one. Only
     * daten is compared, and two null values count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        RubrikenErgebnisDTO that = (RubrikenErgebnisDTO) o;

        return Objects.equals(daten, that.daten);

    }

    /**
     * java.util.Objects.hashCode returns 0 for a null daten, which matches equals treating two
     * nulls as equal.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(daten);
    }
}
