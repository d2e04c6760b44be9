/*
 * Holds one highlighting entry, a rank plus two words, as a bean that JAXB and Jackson serialize
 * through its annotated getters, in the element order rang, wort1, wort2.
 */
package de.tormetix.restview2.dto.teilnehmer;

import com.fasterxml.jackson.annotation.JsonInclude;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "t_schleife_hervorhebung", propOrder = {"rang", "wort1", "wort2"})
public class SchleifeHervorhebungDTO {

    private String rang;
    private String wort1;
    private String wort2;

    // Used by the serializers; all three fields stay null until set.
    public SchleifeHervorhebungDTO() {
    }

    /**
     * All-args bean constructor
     */
    public SchleifeHervorhebungDTO(final String rang, final String wort1, final String wort2) {
        // All three values are Strings stored unchanged, so rang is neither parsed nor
        // range-checked here.
        this.rang = rang;
        this.wort1 = wort1;
        this.wort2 = wort2;
    }

    // NON_EMPTY drops each of the three from JSON when it is null or the empty string.
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @XmlElement(name = "rang")
    public String getRang() {
        return rang;
    }

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @XmlElement(name = "wort1")
    public String getWort1() {
        return wort1;
    }

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @XmlElement(name = "wort2")
    public String getWort2() {
        return wort2;
    }

    public void setRang(final String rang) {
        this.rang = rang;
    }

    public void setWort1(final String wort1) {
        this.wort1 = wort1;
    }

    public void setWort2(final String wort2) {
        this.wort2 = wort2;
    }
}
