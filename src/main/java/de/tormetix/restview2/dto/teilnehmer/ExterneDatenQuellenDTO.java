/*
 * Names one external data source by its type and an optional source string, written as the two
 * child elements typ and quelle in that order. In JSON typ is always present, and quelle is left
 * out when null or empty.
 */
package de.tormetix.restview2.dto.teilnehmer;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.google.common.base.MoreObjects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(propOrder = {"typ", "quelle"}, name = "t_externe_datenquellen")
public class ExterneDatenQuellenDTO {

    private ExterneDatenQuellenTypDTO typ;
    private String quelle;

    public ExterneDatenQuellenDTO() {
    }

    public ExterneDatenQuellenDTO(ExterneDatenQuellenTypDTO typ, String quelle) {
        this.typ = typ;
        this.quelle = quelle;
    }

    // In XML the enum is written by its @XmlEnumValue, for example BEHOERDEN as Behörden.
    @JsonInclude(JsonInclude.Include.ALWAYS)
    @XmlElement(name = "typ", required = true)
    public ExterneDatenQuellenTypDTO getTyp() {
        return typ;
    }

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @XmlElement(name = "quelle")
    public String getQuelle() {
        return quelle;
    }

    public void setTyp(ExterneDatenQuellenTypDTO typ) {
        this.typ = typ;
    }

    public void setQuelle(String quelle) {
        this.quelle = quelle;
    }

    // Null fields are omitted, so typ KINOS with no quelle prints as
    // ExterneDatenQuellenDTO{typ=KINOS}.
    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .omitNullValues()
                .add("typ", typ)
                .add("quelle", quelle).toString();
    }
}
