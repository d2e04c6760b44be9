/*
 * Holds one top hit for mobile output: name, url, free text, address and participant id. All are
 * plain Strings, written as XML elements in propOrder and as JSON keys that are omitted when null
 * or empty.
 */
package de.tormetix.restview2.dto.teilnehmer;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Values are stored as given with no validation. The participant id is kept as text, not a number.
 */
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "t_mtt", propOrder = {
        "name", "url", "freitext", "adresse", "teilnehmerId"
})
public class MobilerTopTrefferDTO {

    private String name;
    private String url;
    private String freitext;
    private String adresse;
    private String teilnehmerId;

    // Left empty for JAXB and Jackson, which build the object and then call the setters.
    public MobilerTopTrefferDTO() {

    }

    // Argument order matches propOrder. Since all five are Strings, the compiler does not catch
    // swapped arguments.
    public MobilerTopTrefferDTO(String name, String url,
                                String freitext, String adresse, String teilnehmerId) {
        super();
        this.name = name;
        this.url = url;
        this.freitext = freitext;
        this.adresse = adresse;
        this.teilnehmerId = teilnehmerId;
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
     * @return url
     */
    @JsonInclude(Include.NON_EMPTY)
    @XmlElement(name = "url")
    public String getUrl() {
        return url;
    }

    /**
     * @return freitext
     */
    @JsonInclude(Include.NON_EMPTY)
    @XmlElement(name = "freitext")
    public String getFreitext() {
        return freitext;
    }

    /**
     * @return adresse
     */
    @JsonInclude(Include.NON_EMPTY)
    @XmlElement(name = "adresse")
    public String getAdresse() {
        return adresse;
    }

    /**
     * @return teilnehmerId
     */
    @JsonInclude(Include.NON_EMPTY)
    @XmlElement(name = "teilnehmer_id")
    public String getTeilnehmerId() {
        // This is the only element name that differs from its property name. Renaming the getter
        // changes the JSON key but not the XML element teilnehmer_id.
        return teilnehmerId;
    }

    /**
     * @param name zu setzende name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param url zu setzende url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * @param freitext zu setzende freitext
     */
    public void setFreitext(String freitext) {
        this.freitext = freitext;
    }

    /**
     * @param adresse zu setzende adresse
     */
    public void setAdresse(String adresse) {
        this.adresse = adresse;
    }

    /**
     * @param teilnehmerId zu setzende teilnehmerId
     */
    public void setTeilnehmerId(String teilnehmerId) {
        this.teilnehmerId = teilnehmerId;
    }
}
