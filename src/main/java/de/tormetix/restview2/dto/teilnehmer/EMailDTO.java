/*
 * Holds one e-mail address for XML and JSON output. In XML the address is the element's text, and
 * datenquelle, verstecken and formular are optional attributes. In JSON all four are keys, with
 * the address always written and the other three dropped when null.
 */
package de.tormetix.restview2.dto.teilnehmer;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(propOrder = { }, name = "t_email_voll")
public class EMailDTO {

    private String email;
    private String datenquelle;
    private JaNeinDTO verstecken;
    private JaNeinDTO formular;

    public EMailDTO() {
    }

    public EMailDTO(String email, String datenquelle, JaNeinDTO verstecken, JaNeinDTO formular) {
        this.email = email;
        this.datenquelle = datenquelle;
        this.verstecken = verstecken;
        this.formular = formular;
    }

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @XmlAttribute(name = "verstecken")
    public JaNeinDTO getVerstecken() {
        return verstecken;
    }

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @XmlAttribute(name = "formular")
    public JaNeinDTO getFormular() {
        return formular;
    }

    @JsonInclude(JsonInclude.Include.ALWAYS)
    @JsonProperty("email")
    @XmlValue
    public String getEmail() {
        return email;
    }

    public void setVerstecken(JaNeinDTO verstecken) {
        this.verstecken = verstecken;
    }

    public void setFormular(JaNeinDTO formular) {
        this.formular = formular;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    // Declared after the setters; JAXB and Jackson bind by accessor pairs, so its position in the
    // class changes nothing.
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("datenquelle")
    @XmlAttribute(name = "datenquelle")
    public String getDatenquelle() {
        return datenquelle;
    }

    public void setDatenquelle(String datenquelle) {
        this.datenquelle = datenquelle;
    }
}
