/*
 * Collects four lists of advertisements for one response and writes them as JSON through Jackson
 * and as the XML type t_anzeigen through JAXB, each list inside its own wrapper element. Each list
 * stays null until a setter or an add method supplies one; the add methods create an ArrayList on
 * first use and then append to it. Because the getters are NON_EMPTY, a list that is null or empty
 * does not appear in the JSON.
 */
package de.tormetix.restview2.dto.teilnehmer;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB derives the names in propOrder from the getters, so "regioanzeigen" follows
 * getRegioanzeigen and not the field regioAnzeigen; renaming a getter means changing propOrder
 * too.
 */
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "t_anzeigen",
         propOrder = { "regioanzeigen", "adserver", "ppa", "toptreffer" })
public class AnzeigenDTO implements Serializable {

    // Java serialization also writes the four lists, so their element types must be serializable
    // for writing an instance to succeed.
    private static final long serialVersionUID = 1L;

    private List<AdserverUrlDTO> adserver;
    private List<AdserverUrlDTO> ppa;
    private List<RegioAnzeigeDTO> regioAnzeigen;
    private List<ToptrefferDTO> toptreffer;

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @XmlElement(name = "regioanzeige")
    @XmlElementWrapper(name = "regioanzeige_liste")
    public List<RegioAnzeigeDTO> getRegioanzeigen() {
        return regioAnzeigen;
    }

    public void setRegioanzeigen(List<RegioAnzeigeDTO> regioanzeigen) {
        this.regioAnzeigen = regioanzeigen;
    }

    // Example: on a fresh instance the first call creates the list holding one entry, and the
    // second call appends a second entry. After setRegioanzeigen the call appends to the caller's
    // list, which throws UnsupportedOperationException if that list cannot be changed.
    public void addRegioanzeigen(RegioAnzeigeDTO regioAnzeigeDTO) {
        if (regioAnzeigen == null) {
            regioAnzeigen = new ArrayList<>();
        }
        regioAnzeigen.add(regioAnzeigeDTO);
    }

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @XmlElement(name = "adserver_anzeige")
    @XmlElementWrapper(name = "adserver_liste")
    public List<AdserverUrlDTO> getAdserver() {
        return adserver;
    }

    public void setAdserver(List<AdserverUrlDTO> adserver) {
        this.adserver = adserver;
    }

    public void addAdserver(AdserverUrlDTO adserverUrlDTO) {
        if (adserver == null) {
            adserver = new ArrayList<>();
        }
        adserver.add(adserverUrlDTO);
    }

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @XmlElement(name = "ppa_anzeige")
    @XmlElementWrapper(name = "ppa_liste")
    public List<AdserverUrlDTO> getPpa() {
        return ppa;
    }

    public void setPpa(List<AdserverUrlDTO> ppa) {
        this.ppa = ppa;
    }

    // Uses the same element type AdserverUrlDTO as the adserver list but writes to a separate list
    // and to the ppa_liste wrapper.
    public void addPpa(AdserverUrlDTO adserverUrlDTO) {
        if (ppa == null) {
            ppa = new ArrayList<>();
        }
        ppa.add(adserverUrlDTO);
    }

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @XmlElement(name = "toptreffer")
    @XmlElementWrapper(name = "toptreffer_liste")
    public List<ToptrefferDTO> getToptreffer() {
        return toptreffer;
    }

    public void addToptreffer(ToptrefferDTO toptrefferDTO) {
        if (toptreffer == null) {
            toptreffer = new ArrayList<>();
        }
        toptreffer.add(toptrefferDTO);
    }

    public void setToptreffer(List<ToptrefferDTO> toptreffer) {
        this.toptreffer = toptreffer;
    }

}
