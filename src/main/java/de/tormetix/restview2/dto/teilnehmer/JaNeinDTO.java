/*
 * Two-valued enum that ties each constant to a boolean and to the XML token J or N. from maps a
 * boolean back to its constant.
 */
package de.tormetix.restview2.dto.teilnehmer;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;

@XmlEnum
public enum JaNeinDTO {

    @XmlEnumValue("J")
    JA(true),
    @XmlEnumValue("N")
    NEIN(false);

    private final boolean value;

    JaNeinDTO(boolean value) {
        this.value = value;
    }

    /**
     * Scans values() for the matching flag: true gives JA, and false gives NEIN.
     */
    public static JaNeinDTO from(boolean value) {
        for (JaNeinDTO entry : values()) {
            if (entry.value == value) {
                return entry;
            }
        }
        throw new IllegalArgumentException("Nur boolesche Werte wie true oder false duerfen eingegeben werden");
    }
}
