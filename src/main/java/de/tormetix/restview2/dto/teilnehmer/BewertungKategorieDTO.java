/*
 * Holds one rating value per category name and maps both to XML elements and JSON properties
 * through their getters; the nested builder assembles instances fluently.
 */
package de.tormetix.restview2.dto.teilnehmer;

import com.fasterxml.jackson.annotation.JsonInclude;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * DTO für Bewertung je Kategorie
 *
 */
@XmlAccessorType(value = XmlAccessType.PROPERTY)
@XmlType(propOrder = {"bewertung","kategorie"}, name = "t_bewertung_kategorie")
public class BewertungKategorieDTO {

    private float bewertung;
    private String kategorie;

    // XML element order comes from propOrder on the class, which puts bewertung before kategorie.
    @XmlElement(name = "bewertung")
    @JsonInclude(value = JsonInclude.Include.NON_EMPTY)
    public float getBewertung() {
        return bewertung;
    }

    public void setBewertung(float bewertung) {
        this.bewertung = bewertung;
    }

    @XmlElement(name = "kategorie")
    @JsonInclude(value = JsonInclude.Include.NON_EMPTY)
    public String getKategorie() {
        return kategorie;
    }

    public void setKategorie(String kategorie) {
        this.kategorie = kategorie;
    }

    @Override
    public String toString() {
        return "BewertungKategorieDTO{" +
                ", bewertung=" + bewertung +
                ", kategorie='" + kategorie + '\'' +
                '}';
    }

    // The private constructor makes neueInstance the only way to obtain a builder; each setter
    // returns the same builder for chaining.
    public static final class BewertungKategorieDTOBuilder {

        private float bewertung;
        private String kategorie;

        private BewertungKategorieDTOBuilder() {
        }

        public static BewertungKategorieDTOBuilder neueInstance() {
            return new BewertungKategorieDTOBuilder();
        }

        public BewertungKategorieDTOBuilder bewertung(float bewertung) {
            this.bewertung = bewertung;
            return this;
        }
        public BewertungKategorieDTOBuilder kategorie(String kategorie) {
            this.kategorie = kategorie;
            return this;
        }

        /**
         * Each call creates a new DTO from the current builder values, so one builder can produce
         * several instances; fields never set stay 0.0f and null, e.g.
         * neueInstance().kategorie("Service").build() gives bewertung 0.0.
         */
        public BewertungKategorieDTO build() {
            BewertungKategorieDTO bewertungKategorieDTO = new BewertungKategorieDTO();
            bewertungKategorieDTO.setBewertung(bewertung);
            bewertungKategorieDTO.setKategorie(kategorie);
            return bewertungKategorieDTO;
        }
    }

}
