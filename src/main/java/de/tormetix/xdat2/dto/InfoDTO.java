/*
 * Holds the counting metadata of a response: total hits, returned hits, start index and page size
 * as nullable Integers, plus an optional note and an optional search-centre coordinate pair. JAXB
 * reads it through the getters and writes the elements under names such as treffer_anzahl_gesamt.
 * Jackson's NON_NULL annotations leave null values out of JSON output. The int constructor
 * autoboxes two counts and leaves the paging values null, while the Integer constructor also
 * accepts nulls directly.
 */
package de.tormetix.xdat2.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.util.Objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder lists JavaBean property names taken from the getters, such as gesamteAnzahlGesamt, not
 * the XML element names. Renaming a getter means updating this list too.
 */
@XmlAccessorType(value = XmlAccessType.PROPERTY)
@XmlType(name = "t_info", propOrder = { "gesamteAnzahlGesamt", "trefferAnzahl",
                                                              "startIndex", "anzahlProAufruf",
                                                              "hinweis", "suchmittelpunktKoordinaten" })
public class InfoDTO implements Serializable {

  private static final long serialVersionUID = 1L;

  public InfoDTO() {
  }

  // Example: new InfoDTO(120, 10) sets a total of 120 and 10 hits. startIndex, anzahlProAufruf,
  // hinweis and the coordinates stay null and are omitted from JSON.
  public InfoDTO(final int gesamteAnzahlGesamt, final int trefferAnzahl) {
    this.gesamteAnzahlGesamt = gesamteAnzahlGesamt;
    this.trefferAnzahl = trefferAnzahl;
  }

  // Any argument may be null; that count then stays unset and is left out of JSON output.
  public InfoDTO(final Integer gesamteAnzahlGesamt, final Integer trefferAnzahl,
                 final Integer startIndex, final Integer anzahlProAufruf) {
    this.gesamteAnzahlGesamt = gesamteAnzahlGesamt;
    this.trefferAnzahl = trefferAnzahl;
    this.startIndex = startIndex;
    this.anzahlProAufruf = anzahlProAufruf;
  }

  /**
   * @return treffer_anzahl_gesamt.
   */
  @JsonInclude(value = JsonInclude.Include.NON_NULL)
  @XmlElement(name = "treffer_anzahl_gesamt")
  public Integer getGesamteAnzahlGesamt() {
    return this.gesamteAnzahlGesamt;
  }

  /**
   * @return trefferAnzahl.
   */
  @JsonInclude(value = JsonInclude.Include.NON_NULL)
  @XmlElement(name = "treffer_anzahl")
  public Integer getTrefferAnzahl() {
    return this.trefferAnzahl;
  }

  /**
   * @return startIndex.
   */
  @JsonInclude(value = JsonInclude.Include.NON_NULL)
  @XmlElement(name = "start_index")
  public Integer getStartIndex() {
    return this.startIndex;
  }

  /**
   * @return anzahlProAufruf.
   */
  @JsonInclude(value = JsonInclude.Include.NON_NULL)
  @XmlElement(name = "anzahl_pro_aufruf")
  public Integer getAnzahlProAufruf() {
    return this.anzahlProAufruf;
  }

  @JsonInclude(value = JsonInclude.Include.NON_NULL)
  @XmlElement(name = "hinweis")
  public String getHinweis() {
    return this.hinweis;
  }

  // Unlike the other getters it carries no NON_NULL annotation, so whether a null centre appears
  // in JSON depends on the mapper's default inclusion setting.
  @XmlElement(name = "suchmittelpunkt_koordinaten", required = false)
  public SuchmittelpunktKoordinatenDTO getSuchmittelpunktKoordinaten() {
    return this.suchmittelpunktKoordinaten;
  }

  // ==================================================================================================================

  public void setGesamteAnzahlGesamt(final Integer gesamteAnzahlGesamt) {
    this.gesamteAnzahlGesamt = gesamteAnzahlGesamt;
  }

  public void setTrefferAnzahl(final Integer trefferAnzahl) {
    this.trefferAnzahl = trefferAnzahl;
  }

  public void setStartIndex(final Integer startIndex) {
    this.startIndex = startIndex;
  }

  public void setAnzahlProAufruf(final Integer anzahlProAufruf) {
    this.anzahlProAufruf = anzahlProAufruf;
  }

  public void setHinweis(final String hinweis) {
    this.hinweis = hinweis;
  }

  public void setSuchmittelpunktKoordinaten(final SuchmittelpunktKoordinatenDTO suchmittelpunktKoordinaten) {
    this.suchmittelpunktKoordinaten = suchmittelpunktKoordinaten;
  }

  // ==================================================================================================================

  private String hinweis;
  private SuchmittelpunktKoordinatenDTO suchmittelpunktKoordinaten;

  private Integer gesamteAnzahlGesamt;
  private Integer trefferAnzahl;

  private Integer startIndex;
  private Integer anzahlProAufruf;

  /**
   * equals and hashCode cover all six fields, so infos with the same counts, note and centre are equal.
   */
  @Override
  public boolean equals(final Object o) {
    // instanceof is false for null, so equals(null) returns false.
    if (!(o instanceof InfoDTO)) {
      return false;
    }

    final InfoDTO i = (InfoDTO) o;
    return Objects.equals(gesamteAnzahlGesamt, i.gesamteAnzahlGesamt) && Objects.equals(trefferAnzahl, i.trefferAnzahl)
        && Objects.equals(startIndex, i.startIndex) && Objects.equals(anzahlProAufruf, i.anzahlProAufruf)
        && Objects.equals(hinweis, i.hinweis) && Objects.equals(suchmittelpunktKoordinaten, i.suchmittelpunktKoordinaten);
  }

  @Override
  public int hashCode() {
    // The coordinate DTO's own hashCode takes part in this hash, keeping it consistent with
    // equals.
    return Objects.hash(gesamteAnzahlGesamt, trefferAnzahl, startIndex, anzahlProAufruf, hinweis, suchmittelpunktKoordinaten);
  }

  @Override
  public String toString() {
    // Shows only the total, e.g. "120 Treffer", or "null Treffer" when the total is unset.
    // AbstractErgebnisDTO.toString delegates here.
    return gesamteAnzahlGesamt + " Treffer";
  }

}
