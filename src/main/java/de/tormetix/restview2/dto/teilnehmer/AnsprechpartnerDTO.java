/*
 * Contact person record with six string fields, bound to XML type t_ansprechpartner and to JSON
 * through its getters. Each getter is marked NON_EMPTY, so Jackson leaves out null or empty
 * values, and the XML element names equal the property names, written in propOrder order.
 */
package de.tormetix.restview2.dto.teilnehmer;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "t_ansprechpartner", propOrder = {
        "name",
        "abteilung",
        "telefon",
        "email",
        "foto",
        "freitext"
})
public class AnsprechpartnerDTO {

    private String name;
    private String abteilung;
    private String telefon;
    private String email;
    private String foto;
    private String freitext;

    // Needed by JAXB and Jackson to create the object before filling it through the setters.
    public AnsprechpartnerDTO() {
    }

    // Parameters follow propOrder (name, abteilung, telefon, email, foto, freitext); all six are
    // strings, so a swapped pair compiles without error.
    public AnsprechpartnerDTO(final String pName, final String pAbteilung, final String pTelefon, final String pEmail, final String pFoto, final String pFreitext) {

        this.name = pName;
        this.abteilung = pAbteilung;
        this.telefon = pTelefon;
        this.email = pEmail;
        this.foto = pFoto;
        this.freitext = pFreitext;
    }

    @JsonInclude(Include.NON_EMPTY)
    @XmlElement(name = "name")
    public String getName() {
        return this.name;
    }

    @JsonInclude(Include.NON_EMPTY)
    @XmlElement(name = "abteilung")
    public String getAbteilung() {
        return this.abteilung;
    }

    @JsonInclude(Include.NON_EMPTY)
    @XmlElement(name = "telefon")
    public String getTelefon() {
        return this.telefon;
    }

    // email is stored and returned as given, with no format check anywhere in this class.
    @JsonInclude(Include.NON_EMPTY)
    @XmlElement(name = "email")
    public String getEmail() {
        return this.email;
    }

    // foto is a plain string passed through as is; nothing here loads or checks it.
    @JsonInclude(Include.NON_EMPTY)
    @XmlElement(name = "foto")
    public String getFoto() {
        return this.foto;
    }

    @JsonInclude(Include.NON_EMPTY)
    @XmlElement(name = "freitext")
    public String getFreitext() {
        return this.freitext;
    }

    /**
     * @param pName the name to set
     */
    public void setName(final String pName) {
        // Setters assign without trimming or validation; an empty string stored here is still
        // dropped from JSON by NON_EMPTY on the getter.
        this.name = pName;
    }

    /**
     * @param pAbteilung the abteilung to set
     */
    public void setAbteilung(final String pAbteilung) {
        this.abteilung = pAbteilung;
    }

    /**
     * @param pTelefon the telefon to set
     */
    public void setTelefon(final String pTelefon) {
        this.telefon = pTelefon;
    }

    /**
     * @param pEmail the email to set
     */
    public void setEmail(final String pEmail) {
        this.email = pEmail;
    }

    /**
     * @param pFoto the foto to set
     */
    public void setFoto(final String pFoto) {
        this.foto = pFoto;
    }

    /**
     * @param pFreitext the freitext to set
     */
    public void setFreitext(final String pFreitext) {
        this.freitext = pFreitext;
    }
}
