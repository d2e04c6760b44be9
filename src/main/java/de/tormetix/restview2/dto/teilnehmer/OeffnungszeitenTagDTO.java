package de.tormetix.restview2.dto.teilnehmer;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * Resourcen DTO für Tage (z.B. Montag, Dienstag usw...)
 */
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "t_oeffnungszeitentag", propOrder =
        {})
public class OeffnungszeitenTagDTO {

    // This is the only state; text and typ are both derived from it. getText and getTyp need it to
    // be non-null, and the no-argument constructor leaves it null until setTyp or
    // setOeffnungszeitenTag is called.
    private OeffnungszeitenTag oeffnungszeitenTag;

    public OeffnungszeitenTagDTO() {
        super();
    }

    public OeffnungszeitenTagDTO(OeffnungszeitenTag oeffnungszeitenTag) {
        super();
        this.oeffnungszeitenTag = oeffnungszeitenTag;
    }

    /**
     * @return text
     */
    @JsonInclude(Include.ALWAYS)
    @JsonProperty("text")
    @XmlValue
    public String getText() {
        // In XML this value is the element's text and typ is its attribute; for example, typ 9
        // yields the text "Mo.-Fr.". When reading JSON, setText discards the incoming text, so
        // only typ determines the day.
        return oeffnungszeitenTag.getText();
    }

    /**
     * @return typ
     */
    @JsonInclude(Include.ALWAYS)
    @XmlAttribute(name = "typ")
    public int getTyp() {
        // The number returned here is the one setTyp accepts, so a value written out and read back
        // maps to the same constant.
        return oeffnungszeitenTag.getTyp();
    }

    /**
     * Setzt den Öffnungszeiten Tag.<br/> Hierbei wird der Tag (auch Aufzählungen wie Mo-Fr oder feiertage etc) über
     * den in OeffnungszeitenTag hinterlegten Werten zugewiesen.<br/> Wenn kein Tag über den Typ gefunden wird, wird
     * der Werte KEINER hinterlegt.
     *
     * @param typ
     */
    public void setTyp(int typ) {
        // Unknown numbers fall back to KEINER instead of failing. For example, 16 or 25 gives
        // KEINER, because the codes jump from 15 to 20 and from 20 to 30.
        this.oeffnungszeitenTag = OeffnungszeitenTag.forTyp(typ);
    }

    // Kept out of XML so the enum is not written a second time next to typ and text.
    @XmlTransient
    public OeffnungszeitenTag getOeffnungszeitenTag() {
        return oeffnungszeitenTag;
    }

    public void setOeffnungszeitenTag(OeffnungszeitenTag oeffnungszeitenTag) {
        this.oeffnungszeitenTag = oeffnungszeitenTag;
    }

    /**
     * Methode um Jackson Binding zu unterstützen
     *
     * @param text
     */
    public void setText(String text) {
        // für Jackson
    }

    /**
     * Enum für die Definition der Öffnungszeitetage
     */
    public enum OeffnungszeitenTag {
        /**
         * Codes and texts must stay unique, because forTyp and forText return the first match in
         * declaration order. Changing a code or text changes what existing clients receive.
         */
        KEINER(0, "keiner"),
        MONTAG(1, "Montag"),
        DIENSTAG(2, "Dienstag"),
        MITTWOCH(3, "Mittwoch"),
        DONNERSTAG(4, "Donnerstag"),
        FREITAG(5, "Freitag"),
        SAMSTAG(6, "Samstag"),
        SONNTAG(7, "Sonntag"),
        SA_SO(8, "Sa.-So."),
        MO_FR(9, "Mo.-Fr."),
        MO_SA(10, "Mo.-Sa."),
        MO_SO(11, "Mo.-So."),
        MO_MI(12, "Mo.-Mi."),
        DI_DO(13, "Di.-Do."),
        MO_DO(14, "Mo.-Do."),
        DI_FR(15, "Di.-Fr."),
        TAEGLICH(20, "Täglich"),
        FEIERTAGE(30, "Feiertage"),
        SONN_UND_FEIERTAGE(31, "Sonn- und Feiertage");

        private final int typ;
        private final String text;

        OeffnungszeitenTag(int typ, String text) {

            this.typ = typ;
            this.text = text;
        }


        public int getTyp() {
            return typ;
        }

        public String getText() {
            return text;
        }

        /**
         * Gibt den passenden Tag anhand des übergebenen int Werte für den Öffnungszeiten Tag zurück.<br/> Wenn kein
         * Tag über den Intwert gefunden wird, wird der Werte KEINER zurück gegeben.
         *
         * @param value
         *
         * @return OeffnungszeitenTag
         */
        public static OeffnungszeitenTag forTyp(int value) {

            // Every call scans all constants. A value not found by the loop is not an error; it
            // ends at the KEINER fallback below.
            for (OeffnungszeitenTag oz : OeffnungszeitenTag.values()) {
                if (oz.typ == value) {
                    return oz;
                }
            }

            return OeffnungszeitenTag.KEINER;
        }

        /**
         * Gibt den passenden Tag anhand des String für den Öffnungszeiten Tag zurück.<br/> Wenn kein Tag über den
         * Stringwert gefunden wird, wird der Werte KEINER zurück gegeben.
         *
         * @param value
         *
         * @return OeffnungszeitenTag
         */
        public static OeffnungszeitenTag forText(String value) {

            for (OeffnungszeitenTag oz : OeffnungszeitenTag.values()) {
                // The comparison is exact and case-sensitive. A null value matches no constant and
                // returns KEINER, as does "keiner" itself.
                if (oz.text.equals(value)) {
                    return oz;
                }
            }

            return OeffnungszeitenTag.KEINER;
        }
    }
}
