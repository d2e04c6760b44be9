/*
 * Says where a free text is shown, keyed by the strings 1, 2 and 3 that both XML and from use.
 */
package de.tormetix.restview2.dto.teilnehmer;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;

@XmlEnum
public enum FreitextAnzeigenDTO {
    @XmlEnumValue("1")
    MAX_DREIZEILIG_TREFFERLISTE("1"),
    @XmlEnumValue("2")
    MAX_DREIZEILIG_TREFFERLISTE_UND_DETAILSEITE("2"),
    @XmlEnumValue("3")
    DETAILSEITE("3");

    private final String anzeigeWert;

    FreitextAnzeigenDTO(String anzeigeWert) {
        this.anzeigeWert = anzeigeWert;
    }

    /**
     * Does an exact, case-sensitive match on the stored value: 2 gives
     * MAX_DREIZEILIG_TREFFERLISTE_UND_DETAILSEITE, and any other text, null included, throws
     * IllegalArgumentException.
     */
    public static FreitextAnzeigenDTO from(String text) {
        for (FreitextAnzeigenDTO value : values()) {
            if (value.anzeigeWert.equals(text)) return value;
        }
        throw new IllegalArgumentException("Eingabewert muss 1 oder 2 oder 3 sein");
    }
}
