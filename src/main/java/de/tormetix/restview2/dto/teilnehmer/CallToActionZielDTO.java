/*
 * Lists the targets a call-to-action can open; XML uses each constant's lowercase @XmlEnumValue.
 */
package de.tormetix.restview2.dto.teilnehmer;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;

@XmlEnum
public enum CallToActionZielDTO {
    @XmlEnumValue("popup")
    POPUP,
    @XmlEnumValue("lightbox")
    LIGHTBOX,
    @XmlEnumValue("webseite")
    WEBSEITE,
    @XmlEnumValue("detailseite")
    DETAILSEITE,
    /**
     * UNBEKANNT maps to kein_ziel, not to its own name.
     */
    @XmlEnumValue("kein_ziel")
    UNBEKANNT
}
