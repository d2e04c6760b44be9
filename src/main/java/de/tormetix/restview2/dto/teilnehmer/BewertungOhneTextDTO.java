/*
 * Carries an average rating, a count and a list of verifications for reviews without text, exposed
 * to XML and JSON through getters in the order bewertung, anzahl, verifikationen.
 */
package de.tormetix.restview2.dto.teilnehmer;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Klasse für unkommentierte Bewertungen
 *
 */
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "bewertungen_ohne_text", propOrder = {"bewertung", "anzahl", "verifikationen"})
public class BewertungOhneTextDTO {
    private float bewertung;
    private int anzahl;
    // Starts as an empty list, so a newly constructed instance returns a non-null list until
    // setVerifikationen replaces it, possibly with null.
    private List<VerifikationDTO> verifikationen = new ArrayList<>();

    @XmlElement(name = "bewertung")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public float getBewertung() {
        return this.bewertung;
    }

    public void setBewertung(float bewertung) {
        this.bewertung = bewertung;
    }

    @XmlElement(name = "anzahl")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public int getAnzahl() {
        return this.anzahl;
    }

    public void setAnzahl(int anzahl) {
        this.anzahl = anzahl;
    }

    @XmlElement(name = "verifikationen")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public List<VerifikationDTO> getVerifikationen() {
        // Returns the stored list itself, so callers can add entries to it directly.
        return this.verifikationen;
    }

    public void setVerifikationen(List<VerifikationDTO> verifikationen) {
        // Stores the given list without copying, so later changes by the caller show through
        // getVerifikationen.
        this.verifikationen = verifikationen;
    }

    @Override
    public String toString() {
        return "BewertungOhneTextDTO{" +
                " bewertung=" + this.bewertung +
                ", anzahl=" + this.anzahl +
                '}';
    }
}
