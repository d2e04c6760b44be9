/*
 * Binds three constants to the XML enumeration values "0", "1" and "2" in place of their Java
 * names.
 */
package de.tormetix.restview2.dto.teilnehmer;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;

@XmlEnum
public enum AnsetzkennzeichenDTO {

    @XmlEnumValue("0")
    ANSETZKZ_0,

    @XmlEnumValue("1")
    ANSETZKZ_1,

    @XmlEnumValue("2")
    ANSETZKZ_2
}
