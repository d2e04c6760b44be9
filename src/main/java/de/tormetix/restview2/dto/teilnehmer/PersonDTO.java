/*
 * Holds the name parts of one person: surname, first name, title, name prefixes, a job or business
 * designation, and an ansetzkz value of type AnsetzkennzeichenDTO. Each getter is a JAXB element
 * written in propOrder and a Jackson property left out of JSON when null or empty. An object with
 * only name set therefore serialises as that single key. The class enforces no rules between the
 * parts and accepts any combination, including all fields null.
 */
package de.tormetix.restview2.dto.teilnehmer;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Daten Objekte / Container für eine Person
 */
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "t_person", propOrder = {
        "name", "vorname", "titel", "vorsatzwort", "namenszusatz", "sonstigerNamenszusatz",
        "amtsBerufsGeschaeftsBez", "verbindungswort", "ansetzkz"})
public class PersonDTO {

    // Multi-word fields map to snake-case XML elements such as sonstiger_namenszusatz, while their
    // JSON keys keep the getter names, such as sonstigerNamenszusatz.
    private String name;
    private String vorname;
    private String titel;
    private String vorsatzwort;
    private String namenszusatz;
    private String sonstigerNamenszusatz;
    private String amtsBerufsGeschaeftsBez;
    private String verbindungswort;
    private AnsetzkennzeichenDTO ansetzkz;

    // Empty body; JAXB and Jackson need it to create the object before calling the setters.
    public PersonDTO() {

    }

    // Arguments follow propOrder. The first eight are all Strings, so swapping two of them, such
    // as vorname and name, compiles and shows only as wrong output.
    public PersonDTO(String name, String vorname, String titel, String vorsatzwort,
                     String namenszusatz, String sonstigerNamenszusatz, String amtsBerufsGeschaeftsBez,
                     String verbindungswort, AnsetzkennzeichenDTO ansetzkz) {
        super();
        this.name = name;
        this.vorname = vorname;
        this.titel = titel;
        this.vorsatzwort = vorsatzwort;
        this.namenszusatz = namenszusatz;
        this.sonstigerNamenszusatz = sonstigerNamenszusatz;
        this.amtsBerufsGeschaeftsBez = amtsBerufsGeschaeftsBez;
        this.verbindungswort = verbindungswort;
        this.ansetzkz = ansetzkz;
    }

    /**
     * @return name
     */
    @JsonInclude(Include.NON_EMPTY)
    @XmlElement(name = "name")
    public String getName() {
        return name;
    }

    /**
     * @return vorname
     */
    @JsonInclude(Include.NON_EMPTY)
    @XmlElement(name = "vorname")
    public String getVorname() {
        return vorname;
    }

    /**
     * @return titel
     */
    @JsonInclude(Include.NON_EMPTY)
    @XmlElement(name = "titel")
    public String getTitel() {
        return titel;
    }

    /**
     * @return vorsatzwort
     */
    @JsonInclude(Include.NON_EMPTY)
    @XmlElement(name = "vorsatzwort")
    public String getVorsatzwort() {
        return vorsatzwort;
    }

    /**
     * @return namenszusatz
     */
    @JsonInclude(Include.NON_EMPTY)
    @XmlElement(name = "namenszusatz")
    public String getNamenszusatz() {
        return namenszusatz;
    }

    /**
     * @return sonstigerNamenszusatz
     */
    @JsonInclude(Include.NON_EMPTY)
    @XmlElement(name = "sonstiger_namenszusatz")
    public String getSonstigerNamenszusatz() {
        return sonstigerNamenszusatz;
    }

    /**
     * @return amtsBerufsGeschaeftsBez
     */
    @JsonInclude(Include.NON_EMPTY)
    @XmlElement(name = "amts_berufs_geschaefts_bez")
    public String getAmtsBerufsGeschaeftsBez() {
        // The XML element is amts_berufs_geschaefts_bez, while JSON uses amtsBerufsGeschaeftsBez,
        // so clients of the two formats must use different names.
        return amtsBerufsGeschaeftsBez;
    }

    /**
     * @return verbindungswort
     */
    @JsonInclude(Include.NON_EMPTY)
    @XmlElement(name = "verbindungswort")
    public String getVerbindungswort() {
        return verbindungswort;
    }

    /**
     * @return ansetzkz
     */
    @JsonInclude(Include.NON_EMPTY)
    @XmlElement(name = "ansetzkz")
    public AnsetzkennzeichenDTO getAnsetzkz() {
        // An unset value is left out of JSON. When set, it is written in XML as the last child,
        // after verbindungswort.
        return ansetzkz;
    }

    /**
     * @param name zu setzende name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param vorname zu setzende vorname
     */
    public void setVorname(String vorname) {
        this.vorname = vorname;
    }

    /**
     * @param titel zu setzende titel
     */
    public void setTitel(String titel) {
        this.titel = titel;
    }

    /**
     * @param vorsatzwort zu setzende vorsatzwort
     */
    public void setVorsatzwort(String vorsatzwort) {
        this.vorsatzwort = vorsatzwort;
    }

    /**
     * @param namenszusatz zu setzende namenszusatz
     */
    public void setNamenszusatz(String namenszusatz) {
        this.namenszusatz = namenszusatz;
    }

    /**
     * @param sonstigerNamenszusatz zu setzende sonstigerNamenszusatz
     */
    public void setSonstigerNamenszusatz(String sonstigerNamenszusatz) {
        this.sonstigerNamenszusatz = sonstigerNamenszusatz;
    }

    /**
     * @param amtsBerufsGeschaeftsBez zu setzende amtsBerufsGeschaeftsBez
     */
    public void setAmtsBerufsGeschaeftsBez(String amtsBerufsGeschaeftsBez) {
        this.amtsBerufsGeschaeftsBez = amtsBerufsGeschaeftsBez;
    }

    /**
     * @param verbindungswort zu setzende verbindungswort
     */
    public void setVerbindungswort(String verbindungswort) {
        this.verbindungswort = verbindungswort;
    }

    /**
     * @param ansetzkz zu setzende ansetzkz
     */
    public void setAnsetzkz(AnsetzkennzeichenDTO ansetzkz) {
        // The setters only assign, with no trimming or normalisation. An empty string stays as
        // given and is then dropped from JSON by NON_EMPTY.
        this.ansetzkz = ansetzkz;
    }

}
