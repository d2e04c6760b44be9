/*
 * Holds a company's descriptive data as strings and lists, and maps it to XML through JAXB and to
 * JSON through Jackson. Each getter carries both mappings: Jackson leaves out a value that is null
 * or empty, and JAXB writes each list inside a wrapper element. Lists are filled either whole,
 * through the constructor and setters, or one item at a time, through the add methods, which
 * create the list on first use. All of these paths share the same list references, because the
 * class never copies a list.
 */
package de.tormetix.restview2.dto.teilnehmer;

import static com.fasterxml.jackson.annotation.JsonInclude.Include.NON_EMPTY;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder names the Java properties, not the XML element names, and it fixes the XML element
 * order. For example, aktionsradius_liste is written before wirtschaftsstufe_liste even though the
 * getters are declared the other way round. A name here that matches no property makes JAXB reject
 * the class when the context is built.
 */
@XmlType(name = "t_unternehmensdaten", propOrder = {
    "beschreibung",
    "handelsregisterNummer",
    "wegbeschreibung",
    "aktionsradien",
    "wirtschaftsstufen",
    "mitgliedschaften",
    "zertifikate",
    "zielgruppen",
    "marken",
    "geschaeftsfuehrer",
    "ansprechpartner",
    "serviceSprachen",
    "impressum" })
public class UnternehmensdatenDTO {

  private String beschreibung;
  private String handelsregisterNummer;
  private String wegbeschreibung;
  // Every list field stays null until it is set or until its add method is first called.
  private List<AktionsradiusDTO> aktionsradien;
  private List<WirtschaftsstufeDTO> wirtschaftsstufen;
  private List<String> mitgliedschaften;
  private List<String> zertifikate;
  private List<String> zielgruppen;
  private List<String> marken;
  private List<GeschaeftsfuehrerDTO> geschaeftsfuehrer;
  private List<AnsprechpartnerDTO> ansprechpartner;
  private List<String> serviceSprachen;
  private String impressum;

  // Lets JAXB and Jackson create an empty instance and then fill it through the setters.
  public UnternehmensdatenDTO() {
  }

  // Stores every argument as given, lists included. Later add calls therefore append into the
  // caller's lists, so those lists must be mutable. A null list argument is kept, and the matching
  // add method replaces it with a new list on first use.
  public UnternehmensdatenDTO(
      String beschreibung,
      String handelsregisterNummer,
      String wegbeschreibung,
      List<AktionsradiusDTO> aktionsradien,
      List<WirtschaftsstufeDTO> wirtschaftsstufen,
      List<String> mitgliedschaften,
      List<String> zertifikate,
      List<String> zielgruppen,
      List<String> marken,
      List<GeschaeftsfuehrerDTO> geschaeftsfuehrer,
      List<AnsprechpartnerDTO> ansprechpartner,
      List<String> serviceSprachen,
      String impressum) {
    super();
    this.beschreibung = beschreibung;
    this.handelsregisterNummer = handelsregisterNummer;
    this.wegbeschreibung = wegbeschreibung;
    this.aktionsradien = aktionsradien;
    this.wirtschaftsstufen = wirtschaftsstufen;
    this.mitgliedschaften = mitgliedschaften;
    this.zertifikate = zertifikate;
    this.zielgruppen = zielgruppen;
    this.marken = marken;
    this.geschaeftsfuehrer = geschaeftsfuehrer;
    this.ansprechpartner = ansprechpartner;
    this.serviceSprachen = serviceSprachen;
    this.impressum = impressum;
  }

  // NON_EMPTY drops this property from JSON when it is null or an empty string. The list getters
  // below use the same rule, so an empty list also disappears from JSON, while JAXB still writes
  // an empty wrapper element for it and writes nothing for null.
  @JsonInclude(value = NON_EMPTY)
  @XmlElement(name = "beschreibung")
  public String getBeschreibung() {
    return beschreibung;
  }

  @JsonInclude(value = NON_EMPTY)
  @XmlElement(name = "handelsregister_nummer")
  public String getHandelsregisterNummer() {
    return handelsregisterNummer;
  }

  @JsonInclude(value = NON_EMPTY)
  @XmlElement(name = "wegbeschreibung")
  public String getWegbeschreibung() {
    return wegbeschreibung;
  }

  // The wrapper annotation nests the items, so two entries come out as one wirtschaftsstufe_liste
  // element holding two wirtschaftsstufe elements.
  @JsonInclude(value = NON_EMPTY)
  @XmlElement(name = "wirtschaftsstufe")
  @XmlElementWrapper(name = "wirtschaftsstufe_liste")
  public List<WirtschaftsstufeDTO> getWirtschaftsstufen() {
    // Returns the live list, so changes made by the caller show up in this object.
    return wirtschaftsstufen;
  }

  @JsonInclude(value = NON_EMPTY)
  @XmlElement(name = "aktionsradius")
  @XmlElementWrapper(name = "aktionsradius_liste")
  public List<AktionsradiusDTO> getAktionsradien() {
    return aktionsradien;
  }

  @JsonInclude(value = NON_EMPTY)
  @XmlElement(name = "mitgliedschaft")
  @XmlElementWrapper(name = "mitgliedschaft_liste")
  public List<String> getMitgliedschaften() {
    return mitgliedschaften;
  }

  @JsonInclude(value = NON_EMPTY)
  @XmlElement(name = "zertifikat")
  @XmlElementWrapper(name = "zertifikat_liste")
  public List<String> getZertifikate() {
    return zertifikate;
  }

  @JsonInclude(value = NON_EMPTY)
  @XmlElement(name = "zielgruppe")
  @XmlElementWrapper(name = "zielgruppe_liste")
  public List<String> getZielgruppen() {
    return zielgruppen;
  }

  @JsonInclude(value = NON_EMPTY)
  @XmlElement(name = "marke")
  @XmlElementWrapper(name = "marke_liste")
  public List<String> getMarken() {
    return marken;
  }

  @JsonInclude(value = NON_EMPTY)
  @XmlElement(name = "ansprechpartner")
  @XmlElementWrapper(name = "ansprechpartner_liste")
  public List<AnsprechpartnerDTO> getAnsprechpartner() {
    return ansprechpartner;
  }

  @JsonInclude(value = NON_EMPTY)
  @XmlElement(name = "geschaeftsfuehrer")
  @XmlElementWrapper(name = "geschaeftsfuehrer_liste")
  public List<GeschaeftsfuehrerDTO> getGeschaeftsfuehrer() {
    return geschaeftsfuehrer;
  }

  @JsonInclude(value = NON_EMPTY)
  @XmlElement(name = "service_sprache")
  @XmlElementWrapper(name = "service_sprache_liste")
  public List<String> getServiceSprachen() {
    return serviceSprachen;
  }

  @JsonInclude(value = NON_EMPTY)
  @XmlElement(name = "impressum")
  public String getImpressum() {
    return impressum;
  }

  public void setBeschreibung(String beschreibung) {
    this.beschreibung = beschreibung;
  }

  public void setHandelsregisterNummer(String handelsregisterNummer) {
    this.handelsregisterNummer = handelsregisterNummer;
  }

  public void setWirtschaftsstufen(List<WirtschaftsstufeDTO> wirtschaftsstufen) {
    this.wirtschaftsstufen = wirtschaftsstufen;
  }

  public void setWegbeschreibung(String wegbeschreibung) {
    this.wegbeschreibung = wegbeschreibung;
  }

  public void setAktionsradien(List<AktionsradiusDTO> aktionsradien) {
    this.aktionsradien = aktionsradien;
  }

  // Creates the list on first use and appends without any check, so a null argument or a repeated
  // entry is stored as one more element. Every other add method below follows this same pattern.
  public void addAktionsradien(AktionsradiusDTO aktionsradiusDTO) {
    if (aktionsradien == null) {
      aktionsradien = new ArrayList<>();
    }
    aktionsradien.add(aktionsradiusDTO);
  }

  public void setMitgliedschaften(List<String> mitgliedschaften) {
    this.mitgliedschaften = mitgliedschaften;
  }

  public void setZertifikate(List<String> zertifikate) {
    this.zertifikate = zertifikate;
  }

  public void setZielgruppen(List<String> zielgruppen) {
    this.zielgruppen = zielgruppen;
  }

  public void setMarken(List<String> marken) {
    this.marken = marken;
  }

  public void setAnsprechpartner(List<AnsprechpartnerDTO> ansprechpartner) {
    this.ansprechpartner = ansprechpartner;
  }

  public void addAnsprechpartner(AnsprechpartnerDTO ansprechpartnerDTO) {
    if (ansprechpartner == null) {
      ansprechpartner = new ArrayList<>();
    }
    ansprechpartner.add(ansprechpartnerDTO);
  }

  public void setGeschaeftsfuehrer(List<GeschaeftsfuehrerDTO> geschaeftsfuehrer) {
    this.geschaeftsfuehrer = geschaeftsfuehrer;
  }

  public void addGeschaeftsfuehrer(GeschaeftsfuehrerDTO geschaeftsfuehrerDTO) {
    if (geschaeftsfuehrer == null) {
      geschaeftsfuehrer = new ArrayList<>();
    }
    geschaeftsfuehrer.add(geschaeftsfuehrerDTO);
  }

  public void addWirtschaftsstufen(WirtschaftsstufeDTO wirtschaftsstufeDTO) {
    if (wirtschaftsstufen == null) {
      wirtschaftsstufen = new ArrayList<>();
    }
    wirtschaftsstufen.add(wirtschaftsstufeDTO);
  }

  public void addMitgliedschaften(String mitgliedschaft) {
    if (mitgliedschaften == null) {
      mitgliedschaften = new ArrayList<>();
    }
    mitgliedschaften.add(mitgliedschaft);
  }

  public void addZertifikate(String zertifikat) {
    if (zertifikate == null) {
      zertifikate = new ArrayList<>();
    }
    zertifikate.add(zertifikat);
  }

  public void addZielgruppen(String zielgruppe) {
    if (zielgruppen == null) {
      zielgruppen = new ArrayList<>();
    }
    zielgruppen.add(zielgruppe);
  }

  public void addMarken(String marke) {
    if (marken == null) {
      marken = new ArrayList<>();
    }
    marken.add(marke);
  }

  // On a fresh object, addServiceSprachen("de") followed by addServiceSprachen("en") leaves a list
  // of two entries in that order.
  public void addServiceSprachen(String sprache) {
    if (serviceSprachen == null) {
      serviceSprachen = new ArrayList<>();
    }
    serviceSprachen.add(sprache);
  }

  // Replaces the whole list and drops anything added before. Passing null makes the next add call
  // start a new list.
  public void setServiceSprachen(List<String> serviceSprachen) {
    this.serviceSprachen = serviceSprachen;
  }

  public void setImpressum(String impressum) {
    this.impressum = impressum;
  }

}
