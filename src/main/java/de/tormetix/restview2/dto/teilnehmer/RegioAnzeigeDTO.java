/*
 * Carries one regional listing as a plain bean that JAXB and Jackson both serialize through its
 * getters, so the annotations on the getters, not the fields, decide element names, order and
 * omission. Callers fill it either all at once through the twelve-argument constructor or piece by
 * piece through the no-arg constructor and the setters. Nothing is checked or derived here, so
 * every value comes out exactly as it was stored.
 */
package de.tormetix.restview2.dto.teilnehmer;

import com.fasterxml.jackson.annotation.JsonInclude;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Property access means JAXB reads values through the getters and writes them through the setters.
 * propOrder names Java properties, not the snake_case element names, and fixes the XML order
 * regardless of field order: teilnehmerId is written before realId, although the fields are
 * declared the other way round.
 */
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "t_regioanzeige", propOrder = {"ueberschrift", "text", "bild", "telefon", "teilnehmerId", "realId",
    "hervorgehoben",	"teilnehmerIdUebergeordnet", "branche", "plzUndOrt", "www",	"gemeinde"})
public class RegioAnzeigeDTO {

    private String ueberschrift;
    private String text;
    private String bild;
    private String telefon;
    private String realId;
    private String teilnehmerId;
    private JaNeinDTO hervorgehoben;
    private String teilnehmerIdUebergeordnet;
    private BrancheDTO branche;
    private String plzUndOrt;
    private String www;
    private String gemeinde;

    // Used by JAXB and Jackson to create the bean before filling it through the setters; every
    // field starts as null.
    public RegioAnzeigeDTO() {
    }

    /**
     * All-args beans constructor
     */
    public RegioAnzeigeDTO(final String ueberschrift,
                    final String text,
                    final String bild,
                    final String telefon,
                    final String teilnehmerId,
                    final String realId,
                    final JaNeinDTO hervorgehoben,
                    final String teilnehmerIdUebergeordnet,
                    final BrancheDTO branche,
                    final String plzUndOrt,
                    final String www,
                    final String gemeinde) {
        // Parameter order follows propOrder (teilnehmerId before realId), not field order, so
        // these two adjacent String arguments can be swapped by a caller without any compile
        // error.
        this.ueberschrift = ueberschrift;
        this.text = text;
        this.bild = bild;
        this.telefon = telefon;
        this.realId = realId;
        this.teilnehmerId = teilnehmerId;
        this.hervorgehoben = hervorgehoben;
        this.teilnehmerIdUebergeordnet = teilnehmerIdUebergeordnet;
        this.branche = branche;
        this.plzUndOrt = plzUndOrt;
        this.www = www;
        this.gemeinde = gemeinde;
    }

    // Every getter carries NON_EMPTY, so Jackson leaves a property out of the JSON when it is null
    // and, for the String properties, also when it is the empty string; a blank string such as "
    // " is still written.
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @XmlElement(name = "ueberschrift")
    public String getUeberschrift() {
        return ueberschrift;
    }

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @XmlElement(name = "text")
    public String getText() {
        return text;
    }

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @XmlElement(name = "bild")
    public String getBild() {
        return bild;
    }

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @XmlElement(name = "telefon")
    public String getTelefon() {
        return telefon;
    }

    // The getter name yields the property teilnehmerId that propOrder refers to, while the XML
    // element is teilnehmer_id; renaming the getter without updating propOrder stops the JAXB
    // context from being built.
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @XmlElement(name = "teilnehmer_id")
    public String getTeilnehmerId() {
        return teilnehmerId;
    }

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @XmlElement(name = "real_id")
    public String getRealId() {
        return realId;
    }

    // For this non-String type NON_EMPTY drops the property from JSON when it is null.
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @XmlElement(name = "hervorgehoben")
    public JaNeinDTO getHervorgehoben() {
        return hervorgehoben;
    }

    // Only the identifier of the parent entry is held as a String, not a reference to another
    // bean.
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @XmlElement(name = "teilnehmer_id_uebergeordnet")
    public String getTeilnehmerIdUebergeordnet() {
        return teilnehmerIdUebergeordnet;
    }

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @XmlElement(name = "branche")
    public BrancheDTO getBranche() {
        return branche;
    }

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @XmlElement(name = "plz_und_ort")
    public String getPlzUndOrt() {
        return plzUndOrt;
    }

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @XmlElement(name = "www")
    public String getWww() {
        return www;
    }

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @XmlElement(name = "gemeinde")
    public String getGemeinde() {
        return gemeinde;
    }

    // The setters carry no annotations; JAXB matches them to the annotated getters by property
    // name when reading XML.
    public void setUeberschrift(final String ueberschrift) {
        this.ueberschrift = ueberschrift;
    }

    public void setText(final String text) {
        this.text = text;
    }

    public void setBild(final String bild) {
        this.bild = bild;
    }

    public void setTelefon(final String telefon) {
        this.telefon = telefon;
    }

    public void setTeilnehmerId(final String teilnehmerId) {
        this.teilnehmerId = teilnehmerId;
    }

    public void setRealId(final String realId) {
        this.realId = realId;
    }

    public void setHervorgehoben(final JaNeinDTO hervorgehoben) {
        this.hervorgehoben = hervorgehoben;
    }

    public void setTeilnehmerIdUebergeordnet(final String teilnehmerIdUebergeordnet) {
        this.teilnehmerIdUebergeordnet = teilnehmerIdUebergeordnet;
    }

    public void setBranche(final BrancheDTO branche) {
        this.branche = branche;
    }

    public void setPlzUndOrt(final String plzUndOrt) {
        this.plzUndOrt = plzUndOrt;
    }

    public void setWww(final String www) {
        this.www = www;
    }

    // Stores the value as given; no trimming or validation happens in this bean, so malformed
    // values pass straight through to the output.
    public void setGemeinde(final String gemeinde) {
        this.gemeinde = gemeinde;
    }
}
