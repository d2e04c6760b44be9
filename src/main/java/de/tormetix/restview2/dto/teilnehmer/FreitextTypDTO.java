/*
 * Lists the allowed free text types; XML reads and writes each as the lowercase string in its
 * @XmlEnumValue.
 */
package de.tormetix.restview2.dto.teilnehmer;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;

/**
 * Freitext Typ
 */
@XmlEnum
public enum FreitextTypDTO {
    /**
     * Constant names match their XML strings apart from case, for example GESCHAEFTSZEITEN is
     * geschaeftszeiten. Unlike FreitextAnzeigenDTO, this enum has no lookup method of its own.
     */
    @XmlEnumValue("allgemeine_info")
    ALLGEMEINE_INFO,
    @XmlEnumValue("ft1")
    FT1,
    @XmlEnumValue("ft2")
    FT2,
    @XmlEnumValue("ft3")
    FT3,
    @XmlEnumValue("hinweis")
    HINWEIS,
    @XmlEnumValue("mft")
    MFT,
    @XmlEnumValue("service")
    SERVICE,
    @XmlEnumValue("tht")
    THT,
    @XmlEnumValue("trefferliste")
    TREFFERLISTE,
    @XmlEnumValue("detailseite")
    DETAILSEITE,
    @XmlEnumValue("geschaeftszeiten")
    GESCHAEFTSZEITEN,
    @XmlEnumValue("topkeyword")
    TOPKEYWORD,
    @XmlEnumValue("tft")
    TFT,
    @XmlEnumValue("txf")
    TXF,
    @XmlEnumValue("seo")
    SEO,
    @XmlEnumValue("wegbeschreibung")
    WEGBESCHREIBUNG,
    @XmlEnumValue("impressum")
    IMPRESSUM
}
