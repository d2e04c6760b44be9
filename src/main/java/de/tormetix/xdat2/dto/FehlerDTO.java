/*
 * Carries one error of a response: its text, a date held as a plain string and an integer status,
 * which AbstractErgebnisDTO.findeFehlerStatus returns in place of 200. The getters carry the XML
 * element names, and equals and hashCode compare all three values.
 */
package de.tormetix.xdat2.dto;

import java.io.Serializable;
import java.util.Objects;

import javax.xml.bind.annotation.XmlElement;

public class FehlerDTO implements Serializable {
  private static final long serialVersionUID = 1L;

  public FehlerDTO(final String fehlertext, final String datum, final int status) {
    this.fehlertext = fehlertext;
    this.datum = datum;
    this.status = status;
  }

  public FehlerDTO() {
  }

  @Override
  public String toString() {
    return "FehlerInfo [fehlertext=" + fehlertext + ", status=" + status + ", datum=" + datum + "]";
  }

  // ==================================================================================================================

  @XmlElement(name = "status", required = true)
  public int getStatus() {
    return status;
  }

  public void setStatus(final int status) {
    this.status = status;
  }

  @XmlElement(name = "fehlertext", required = true)
  public String getFehlertext() {
    return fehlertext;
  }

  public void setFehlertext(final String fehlertext) {
    this.fehlertext = fehlertext;
  }

  @XmlElement(name = "datum", required = true)
  public String getDatum() {
    return datum;
  }

  public void setDatum(final String datum) {
    this.datum = datum;
  }

  private String fehlertext;
  private String datum;
  private int status;

  @Override
  public boolean equals(final Object o) {
    // instanceof is false for null, so equals(null) returns false; an instance of a subclass can
    // still compare equal to a FehlerDTO.
    if (!(o instanceof FehlerDTO)) {
      return false;
    }

    final FehlerDTO f = (FehlerDTO) o;
    // Objects.equals boxes the two int status values. Two errors with null text, null date and the
    // same status are equal.
    return Objects.equals(fehlertext, f.fehlertext) && Objects.equals(status, f.status)
        && Objects.equals(datum, f.datum);
  }

  @Override
  public int hashCode() {
    // Hashes the same three fields that equals compares, so equal errors get equal hash codes.
    return Objects.hash(fehlertext, status, datum);
  }
}
