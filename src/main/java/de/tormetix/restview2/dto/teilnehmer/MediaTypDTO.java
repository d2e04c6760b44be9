/*
 * Lists the allowed media kinds. Each constant's XmlEnumValue gives the lower-case string JAXB
 * reads and writes in XML; for example, WERBEGRAFIK is written as werbegrafik.
 */
package de.tormetix.restview2.dto.teilnehmer;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;

/**
 * Enum für Medientypen
 */
@XmlEnum
public enum MediaTypDTO {

    /**
     * Changing one of these strings changes the XML contract, while renaming a constant changes
     * only the Java side. No Jackson annotation is present, so the JSON text depends on how the
     * mapper is set up.
     */
    @XmlEnumValue("werbegrafik")
    WERBEGRAFIK,
    @XmlEnumValue("bildergalerie")
    BILDERGALERIE,
    @XmlEnumValue("topbildergalerie")
    TOPBILDERGALERIE,
    @XmlEnumValue("trefferlistengrafik")
    TREFFERLISTENGRAFIK,
    @XmlEnumValue("annonce24")
    ANNONCE24,
    @XmlEnumValue("audio")
    AUDIO,
    @XmlEnumValue("katalog")
    KATALOG,
    @XmlEnumValue("firmenbroschuere")
    FIRMENBROSCHUERE,
    @XmlEnumValue("coupon")
    COUPON,
    @XmlEnumValue("dokument")
    DOKUMENT,
    @XmlEnumValue("foto")
    FOTO,
    @XmlEnumValue("logo")
    LOGO,
    @XmlEnumValue("zertifikat")
    ZERTIFIKAT,
    @XmlEnumValue("profilbild")
    PROFILBILD,
    @XmlEnumValue("mediaspot")
    MEDIASPOT,
    @XmlEnumValue("microsite")
    MICROSITE,
    @XmlEnumValue("zusatz_microsite")
    ZUSATZ_MICROSITE,
    @XmlEnumValue("video")
    VIDEO,
    @XmlEnumValue("news")
    NEWS,
    @XmlEnumValue("shop")
    SHOP,
    @XmlEnumValue("referenz")
    REFERENZ,
    @XmlEnumValue("tl_vorschau_gr")
    TL_VORSCHAU_GR,
    @XmlEnumValue("tl_vorschaukachel")
    TL_VORSCHAUKACHEL,
    @XmlEnumValue("blaetterkatalog")
    BLAETTERKATALOG,
    @XmlEnumValue("mobil_logo")
    MOBIL_LOGO,
    @XmlEnumValue("logo_detailseite")
    LOGO_DETAILSEITE,
    @XmlEnumValue("appstore")
    APPSTORE,
    @XmlEnumValue("v4all_panorama")
    V4ALL_PANORAMA,
    /**
     * The XML mapping reads constants by their string, not their position. New values can go
     * anywhere, though ordinal() and the order of values() would shift.
     */
    @XmlEnumValue("google_panorama")
    GOOGLE_PANORAMA

}
