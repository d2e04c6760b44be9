/*
 * Groups the opening-hours entries of a record with a data source and two prepared display
 * strings. Entries are set as a whole list or appended one by one through addEintrag, which
 * creates the list on first use. In XML the entries sit inside an eintraege_liste wrapper. In JSON
 * a null or empty list is left out, while the three strings are left out only when null.
 */
package de.tormetix.restview2.dto.teilnehmer;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

/**
 * Container Objekte für Öffnungszeiten
 *
 */
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "t_oeffnungszeiten", propOrder = {
        "datenquelle", "eintraege", "dynamischeAnzeigeKurz", "dynamischeAnzeigeLang"
})
public class OeffnungszeitenDTO {

    // No constructor is declared, so JAXB and Jackson use the implicit no-argument one.
    private String datenquelle;
    private String dynamischeAnzeigeKurz;
    private String dynamischeAnzeigeLang;
    private List<OeffnungszeitenEintragDTO> eintraege;


    @JsonInclude(Include.NON_NULL)
    @XmlElement(name = "datenquelle")
    public String getDatenquelle() {
        return datenquelle;
    }

    /**
     * @param datenquelle zu setzende datenquelle
     */
    public void setDatenquelle(String datenquelle) {
        this.datenquelle = datenquelle;
    }

    @JsonInclude(Include.NON_EMPTY)
    @XmlElement(name = "eintraege")
    @XmlElementWrapper(name = "eintraege_liste")
    public List<OeffnungszeitenEintragDTO> getEintraege() {
        return eintraege;
    }

    /**
     * @return dynamische kurzanzeige
     */
    @JsonInclude(Include.NON_NULL)
    @XmlElement(name = "dynamische_anzeige_kurz")
    public String getDynamischeAnzeigeKurz() {
        return dynamischeAnzeigeKurz;
    }

    /**
     * @return dynamische langanzeige
     */
    @JsonInclude(Include.NON_NULL)
    @XmlElement(name = "dynamische_anzeige_lang")
    public String getDynamischeAnzeigeLang() {
        return dynamischeAnzeigeLang;
    }

    /**
     * Fügt einen Öffnungszeiten Eintrag hinzu.<br/> Hier wird automatisch eine Liste angelegt, wenn
     * diese noch nicht besteht.
     */
    public void addEintrag(OeffnungszeitenEintragDTO dto) {
        // A fresh object has no list. For example, two addEintrag calls on a new object start from
        // null and end with a list of size 2.
        if (eintraege == null) {
            eintraege = new ArrayList<>();
        }
        // Appends to whatever list setEintraege last stored, so that list must support add. A null
        // dto is added as an element, since ArrayList accepts null.
        eintraege.add(dto);
    }

    /**
     * @param eintraege zu setzende eintraege
     */
    public void setEintraege(List<OeffnungszeitenEintragDTO> eintraege) {
        // Replaces the list reference, including one built by addEintrag, and keeps the caller's
        // list rather than a copy.
        this.eintraege = eintraege;
    }

    /**
     * @param dynamischeAnzeigeKurz zu setzende dynamischeAnzeigeKurz
     */
    public void setDynamischeAnzeigeKurz(String dynamischeAnzeigeKurz) {
        this.dynamischeAnzeigeKurz = dynamischeAnzeigeKurz;
    }

    /**
     * @param dynamischeAnzeigeLang zu setzende dynamischeAnzeigeLang
     */
    public void setDynamischeAnzeigeLang(String dynamischeAnzeigeLang) {
        this.dynamischeAnzeigeLang = dynamischeAnzeigeLang;
    }
}
