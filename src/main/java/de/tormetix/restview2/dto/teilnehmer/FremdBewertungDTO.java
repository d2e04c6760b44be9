/*
 * Holds name, url, a float bewertung and an int anzahl, and maps them to XML type
 * t_fremd_bewertung and to JSON through annotated getters. The nested builder fills a fresh
 * instance through the public setters. The Parcelable wrapper reads and writes the private fields
 * by their names, so renaming a field breaks parcelling.
 */
package de.tormetix.restview2.dto.teilnehmer;

import com.fasterxml.jackson.annotation.JsonInclude;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * PROPERTY access makes JAXB bind through the annotated getters. propOrder fixes the XML element
 * order as name, url, bewertung, anzahl, which differs from both the field order and the parcel
 * order.
 */
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(propOrder = {"name", "url", "bewertung", "anzahl"}, name = "t_fremd_bewertung")
public class FremdBewertungDTO {

    private String name;
    private String url;
    private float bewertung;
    private int anzahl;

    @XmlElement(name = "name")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @XmlElement(name = "url")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @XmlElement(name = "bewertung")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public float getBewertung() {
        return bewertung;
    }

    public void setBewertung(float bewertung) {
        this.bewertung = bewertung;
    }

    @XmlElement(name = "anzahl")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public int getAnzahl() {
        return anzahl;
    }

    public void setAnzahl(int anzahl) {
        this.anzahl = anzahl;
    }

    @Override
    public String toString() {
        // Values are joined with plain concatenation, so a null field prints as text; for example,
        // a null name gives name='null'.
        return "FremdBewertungDTO{" +
                "name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", bewertung=" + bewertung +
                ", anzahl=" + anzahl +
                '}';
    }

    // The builder has a private constructor, so outside code reaches it only through neueInstance.
    // Values never set stay null, 0.0 or 0.
    public static final class FremdBewertungDTOBuilder {
        private String name;
        private String url;
        private float bewertung;
        private int anzahl;

        private FremdBewertungDTOBuilder() {
        }

        public static FremdBewertungDTOBuilder neueInstance() {
            return new FremdBewertungDTOBuilder();
        }

        public FremdBewertungDTOBuilder name(String name) {
            this.name = name;
            return this;
        }

        public FremdBewertungDTOBuilder url(String url) {
            this.url = url;
            return this;
        }

        public FremdBewertungDTOBuilder bewertung(float bewertung) {
            this.bewertung = bewertung;
            return this;
        }

        public FremdBewertungDTOBuilder anzahl(int anzahl) {
            this.anzahl = anzahl;
            return this;
        }

        /**
         * Each call makes a new DTO from the builder's current values, so one builder can produce
         * several independent objects.
         */
        public FremdBewertungDTO build() {
            FremdBewertungDTO fremdBewertungDTO = new FremdBewertungDTO();
            fremdBewertungDTO.setName(name);
            fremdBewertungDTO.setUrl(url);
            fremdBewertungDTO.setBewertung(bewertung);
            fremdBewertungDTO.setAnzahl(anzahl);
            return fremdBewertungDTO;
        }
    }
}
