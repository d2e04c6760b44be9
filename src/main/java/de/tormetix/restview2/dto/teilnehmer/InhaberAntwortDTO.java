/*
 * Carries seven strings (kommentar, typ, datum, spamUrl, name, url, bild) that map to XML type
 * t_inhaber_antwort and to JSON through annotated getters. Instances come from the no-argument
 * constructor plus setters, from the nested builder, or from the Parcelable wrapper, which sets
 * the private fields by name. Because every value is a String, datum is kept in whatever text form
 * it arrives in, without parsing or checks.
 */
package de.tormetix.restview2.dto.teilnehmer;

import com.fasterxml.jackson.annotation.JsonInclude;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * PROPERTY access binds the getters, not the fields. propOrder sets the XML element order from
 * kommentar to bild, independent of the order the parcel wrapper uses.
 */
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(propOrder = {"kommentar", "typ", "datum", "spamUrl", "name", "url", "bild"}, name = "t_inhaber_antwort")
public class InhaberAntwortDTO {
    private String kommentar;
    private String typ;
    private String datum;
    private String spamUrl;

    private String name;
    private String url;
    private String bild;

    // NON_EMPTY omits kommentar from JSON when it is null or empty; every getter here follows the
    // same rule.
    @XmlElement(name = "kommentar")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public String getKommentar() {
        return kommentar;
    }

    public void setKommentar(String kommentar) {
        this.kommentar = kommentar;
    }

    @XmlElement(name = "typ")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public String getTyp() {
        return typ;
    }

    public void setTyp(String typ) {
        this.typ = typ;
    }

    @XmlElement(name = "datum")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public String getDatum() {
        return datum;
    }

    public void setDatum(String datum) {
        this.datum = datum;
    }

    // Renames the property to spam_url in XML, while the other six keep their Java names there.
    @XmlElement(name = "spam_url")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public String getSpamUrl() {
        return spamUrl;
    }

    public void setSpamUrl(String spamUrl) {
        this.spamUrl = spamUrl;
    }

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

    @XmlElement(name = "bild")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public String getBild() {
        return bild;
    }

    public void setBild(String bild) {
        this.bild = bild;
    }

    @Override
    public String toString() {
        // Every value is inserted by plain concatenation, so a null field shows as null. datum is
        // the one value printed without surrounding quotes.
        return "InhaberAntwortDTO{" +
                "kommentar='" + kommentar + '\'' +
                ", typ='" + typ + '\'' +
                ", datum=" + datum +
                ", spamUrl='" + spamUrl + '\'' +
                ", name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", bild='" + bild + '\'' +
                '}';
    }

    // Fluent builder whose private constructor forces callers through neueInstance. Each setter
    // returns the same builder, so calls chain.
    public static final class InhaberAntwortDTOBuilder {
        private String kommentar;
        private String typ;
        private String datum;
        private String spamUrl;
        private String name;
        private String url;
        private String bild;

        private InhaberAntwortDTOBuilder() {
        }

        /**
         * Returns a new builder with all seven values null.
         */
        public static InhaberAntwortDTOBuilder neueInstance() {
            return new InhaberAntwortDTOBuilder();
        }

        public InhaberAntwortDTOBuilder kommentar(String kommentar) {
            this.kommentar = kommentar;
            return this;
        }

        public InhaberAntwortDTOBuilder typ(String typ) {
            this.typ = typ;
            return this;
        }

        public InhaberAntwortDTOBuilder datum(String datum) {
            this.datum = datum;
            return this;
        }

        public InhaberAntwortDTOBuilder spamUrl(String spamUrl) {
            this.spamUrl = spamUrl;
            return this;
        }

        public InhaberAntwortDTOBuilder name(String name) {
            this.name = name;
            return this;
        }

        public InhaberAntwortDTOBuilder url(String url) {
            this.url = url;
            return this;
        }

        public InhaberAntwortDTOBuilder bild(String bild) {
            this.bild = bild;
            return this;
        }

        /**
         * Copies the builder's values into a new DTO through the public setters. Calling build
         * twice gives two separate objects that share the same String references.
         */
        public InhaberAntwortDTO build() {
            InhaberAntwortDTO inhaberAntwortDTO = new InhaberAntwortDTO();
            inhaberAntwortDTO.setKommentar(kommentar);
            inhaberAntwortDTO.setTyp(typ);
            inhaberAntwortDTO.setDatum(datum);
            inhaberAntwortDTO.setSpamUrl(spamUrl);
            inhaberAntwortDTO.setName(name);
            inhaberAntwortDTO.setUrl(url);
            inhaberAntwortDTO.setBild(bild);
            return inhaberAntwortDTO;
        }
    }
}
