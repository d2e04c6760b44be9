/*
 * Three-valued enum bound to the XML tokens J, T and N for JA, TEILWEISE and NEIN.
 */
package de.tormetix.restview2.dto.teilnehmer;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;

@XmlEnum
public enum JaNeinTeilweiseDTO {

    @XmlEnumValue("J")
    JA,
    @XmlEnumValue("T")
    TEILWEISE,
    @XmlEnumValue("N")
    NEIN;
}
