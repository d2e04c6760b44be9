/*
 * Holds one customer review: its text, a numeric rating, date, user, identifiers, URLs,
 * verification details, owner replies and per-category ratings. It is mapped to XML through JAXB
 * and to JSON through Jackson. The companion KundenbewertungDTO$$Parcelable reads and writes these
 * private fields by name, so field names and types have to stay in step with it. The add methods
 * create their list on first use.
 */
package de.tormetix.restview2.dto.teilnehmer;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder, not field order, sets the XML child order, starting with id and ending with
 * bewertungsKategorien.
 */
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "t_kunden_bewertung", propOrder = {"id", "text", "wert", "datum", "benutzer",
    "externeSubscriberId", "spamUrl", "reviewUrl", "verifiziertDurch", "verifiziertDurchInfotext",
    "inhaberAntworten", "bewertungsKategorien"})
public class KundenbewertungDTO {
  private String text;
  // wert is a primitive float, so an unset rating reads as 0.0 rather than null.
  private float wert;
  private String datum;
  private String benutzer;
  private String id;
  private String externeSubscriberId;
  private String reviewUrl;
  private String spamUrl;
  private List<InhaberAntwortDTO> inhaberAntworten;
  private List<BewertungKategorieDTO> bewertungsKategorien;

  private String verifiziertDurch;
  private String verifiziertDurchInfotext;

  @XmlElement(name = "text")
  @JsonInclude(JsonInclude.Include.NON_EMPTY)
  public String getText() {
    return text;
  }

  // ALWAYS makes Jackson output wert even when it is 0.0, unlike the NON_EMPTY fields, which are
  // dropped when null or empty.
  @XmlElement(name = "wert")
  @JsonInclude(JsonInclude.Include.ALWAYS)
  public float getWert() {
    return wert;
  }

  @XmlElement(name = "datum")
  @JsonInclude(JsonInclude.Include.NON_EMPTY)
  public String getDatum() {
    return datum;
  }

  @XmlElement(name = "id")
  @JsonInclude(JsonInclude.Include.NON_EMPTY)
  public String getId() {
    return id;
  }

  // The XML element names are snake_case and differ from the property names given in propOrder.
  @XmlElement(name = "externe_subscriber_id")
  @JsonInclude(JsonInclude.Include.NON_EMPTY)
  public String getExterneSubscriberId() {
    return externeSubscriberId;
  }

  @XmlElement(name = "benutzer")
  @JsonInclude(JsonInclude.Include.NON_EMPTY)
  public String getBenutzer() {
    return benutzer;
  }

  @XmlElement(name = "spam_url")
  @JsonInclude(JsonInclude.Include.NON_EMPTY)
  public String getSpamUrl() {
    return spamUrl;
  }

  @XmlElement(name = "review_url")
  @JsonInclude(JsonInclude.Include.NON_EMPTY)
  public String getReviewUrl() {
    return reviewUrl;
  }

  @XmlElement(name = "verifiziert_durch")
  @JsonInclude(JsonInclude.Include.NON_EMPTY)
  public String getVerifiziertDurch() {
    return verifiziertDurch;
  }

  @XmlElement(name = "verifiziert_durch_infotext")
  @JsonInclude(JsonInclude.Include.NON_EMPTY)
  public String getVerifiziertDurchInfotext() {
    return verifiziertDurchInfotext;
  }

  // Two replies give inhaber_antworten_liste holding two inhaber_antwort elements. A null or empty
  // list is left out of JSON.
  @XmlElement(name = "inhaber_antwort")
  @XmlElementWrapper(name = "inhaber_antworten_liste")
  @JsonInclude(JsonInclude.Include.NON_EMPTY)
  public List<InhaberAntwortDTO> getInhaberAntworten() {
    return inhaberAntworten;
  }

  // Each category item is written as a bewertungs_kategorien element inside the
  // bewertung_kategorie_liste wrapper.
  @XmlElement(name = "bewertungs_kategorien")
  @XmlElementWrapper(name = "bewertung_kategorie_liste")
  @JsonInclude(JsonInclude.Include.NON_EMPTY)
  public List<BewertungKategorieDTO> getBewertungsKategorien() {
    return bewertungsKategorien;
  }

  /**
   * @param text the text to set
   */
  public void setText(final String text) {
    this.text = text;
  }

  /**
   * @param wert the wert to set
   */
  public void setWert(final float wert) {
    this.wert = wert;
  }

  /**
   * @param datum the datum to set
   */
  public void setDatum(final String datum) {
    this.datum = datum;
  }

  /**
   * @param benutzer the benutzer to set
   */
  public void setBenutzer(final String benutzer) {
    this.benutzer = benutzer;
  }

  /**
   * @param id the id to set
   */
  public void setId(final String id) {
    this.id = id;
  }

  /**
   * @param externeSubscriberId the externeSubscriberId to set
   */
  public void setExterneSubscriberId(final String externeSubscriberId) {
    this.externeSubscriberId = externeSubscriberId;
  }

  /**
   * @param spamUrl the spamUrl to set
   */
  public void setSpamUrl(final String spamUrl) {
    this.spamUrl = spamUrl;
  }

  /**
   * @param reviewUrl the reviewUrl to set
   */
  public void setReviewUrl(final String reviewUrl) {
    this.reviewUrl = reviewUrl;
  }

  /**
   * @param inhaberAntworten the inhaberAntworten to set
   */
  public void setInhaberAntworten(final List<InhaberAntwortDTO> inhaberAntworten) {
    this.inhaberAntworten = inhaberAntworten;
  }

  // On a null list this creates an ArrayList first, so the first call leaves one entry. A null
  // argument is stored as an element.
  public void addInhaberAntwort(final InhaberAntwortDTO inhaberAntwort) {

    if (inhaberAntworten == null) {
      inhaberAntworten = new ArrayList<>();
    }
    inhaberAntworten.add(inhaberAntwort);
  }

  public void setBewertungsKategorien(final List<BewertungKategorieDTO> bewertungsKategorien) {
    this.bewertungsKategorien = bewertungsKategorien;
  }

  // The parameter holds a single category, despite its plural name. It is appended to the list,
  // which is created on first use.
  public void addBewertungKategorie(final BewertungKategorieDTO bewertungsKategorien) {

    if (this.bewertungsKategorien == null) {
      this.bewertungsKategorien = new ArrayList<>();
    }

    this.bewertungsKategorien.add(bewertungsKategorien);

  }

  public void setVerifiziertDurch(final String verifiziertDurch) {
    this.verifiziertDurch = verifiziertDurch;
  }

  public void setVerifiziertDurchInfotext(final String verifiziertDurchInfotext) {
    this.verifiziertDurchInfotext = verifiziertDurchInfotext;
  }

}
