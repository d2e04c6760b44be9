/*
 * Describes one training occupation offered by an entry: its number of places, start, contact and
 * link. Jackson serializes it as JSON and JAXB as the XML type t_ausbildungsberuf. Fields are set
 * through the full constructor or the setters and are read only through the annotated getters.
 */
package de.tormetix.restview2.dto.teilnehmer;

import com.fasterxml.jackson.annotation.JsonInclude;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "t_ausbildungsberuf", propOrder = {"name",
                                                   "anzahlStellen",
                                                   "freitext",
                                                   "beginn",
                                                   "ansprechpartner",
                                                   "telefon",
                                                   "url",})
public class AusbildungsberufDTO {

    // The name is the one property forced into the output: Jackson writes it even when null, and
    // the XML schema marks its element as required.
    private String name;
    // As a primitive, a count that was never set reads as 0, and the getter cannot tell that apart
    // from a real zero.
    private int anzahlStellen;
    private String freitext;
    private String beginn;
    private String ansprechpartner;
    private String telefon;
    private String url;

    // Needed by JAXB and Jackson, which create the object first and then fill it through the
    // setters.
    public AusbildungsberufDTO() {
    }

    // Six of the parameters are Strings, so the compiler cannot catch arguments passed in the
    // wrong order; the order here matches propOrder.
    public AusbildungsberufDTO(String name, int anzahlStellen, String freitext, String beginn, String ansprechpartner,
            String telefon, String url) {
        this.name = name;
        this.anzahlStellen = anzahlStellen;
        this.freitext = freitext;
        this.beginn = beginn;
        this.ansprechpartner = ansprechpartner;
        this.telefon = telefon;
        this.url = url;
    }

    // ALWAYS overrides any broader inclusion setting, so a missing name appears in the JSON as an
    // explicit null.
    @JsonInclude(JsonInclude.Include.ALWAYS)
    @XmlElement(name = "name", required = true)
    public String getName() {
        return name;
    }

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @XmlElement(name = "anzahl_stellen")
    public int getAnzahlStellen() {
        return anzahlStellen;
    }

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @XmlElement(name = "freitext")
    public String getFreitext() {
        return freitext;
    }

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @XmlElement(name = "beginn")
    public String getBeginn() {
        return beginn;
    }

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @XmlElement(name = "ansprechpartner")
    public String getAnsprechpartner() {
        return ansprechpartner;
    }

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @XmlElement(name = "telefon")
    public String getTelefon() {
        return telefon;
    }

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @XmlElement(name = "url")
    public String getUrl() {
        return url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAnzahlStellen(int anzahlStellen) {
        this.anzahlStellen = anzahlStellen;
    }

    public void setFreitext(String freitext) {
        this.freitext = freitext;
    }

    public void setBeginn(String beginn) {
        this.beginn = beginn;
    }

    public void setAnsprechpartner(String ansprechpartner) {
        this.ansprechpartner = ansprechpartner;
    }

    public void setTelefon(String telefon) {
        this.telefon = telefon;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
