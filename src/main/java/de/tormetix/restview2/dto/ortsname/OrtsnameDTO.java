/*
 * Holds one place name in three forms (a kgs8 key, the display name and a URL-formatted name). The
 * annotations bind each form to the same short external name in both Jackson JSON and JAXB XML
 * output (kgs, name, url_format), so the two formats carry identical field names.
 */
package de.tormetix.restview2.dto.ortsname;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "t_ort")
public class OrtsnameDTO implements java.io.Serializable {

    private String kgs8;

    private String nameInUrlFormattierung;

    private String ortsName;

    /**
     * JAXB, and Jackson by default, need a no-argument constructor to create instances while
     * reading input.
     */
    public OrtsnameDTO() {
    }
    
    /**
     * The argument order is key, display name, URL form, which differs from the field order.
     * Swapping the last two still compiles, because all three are strings.
     */
    public OrtsnameDTO(String kgs8, String ortsName, String nameInUrlFormattierung) {
        this.kgs8 = kgs8;
        this.ortsName = ortsName;
        this.nameInUrlFormattierung = nameInUrlFormattierung;
    }

    @JsonProperty("kgs")
    @XmlElement(name = "kgs")
    public String getKgs8() {
        return kgs8;
    }

    public void setKgs8(String kgs8) {
        this.kgs8 = kgs8;
    }

    @JsonProperty("name")
    @XmlElement(name = "name")
    public String getOrtsName() {
        return ortsName;
    }

    public void setOrtsName(String ortsName) {
        this.ortsName = ortsName;
    }

    @JsonProperty("url_format")
    @XmlElement(name = "url_format")
    public String getNameInUrlFormattierung() {
        return nameInUrlFormattierung;
    }

    public void setNameInUrlFormattierung(String nameInUrlFormattierung) {
        this.nameInUrlFormattierung = nameInUrlFormattierung;
    }

}
