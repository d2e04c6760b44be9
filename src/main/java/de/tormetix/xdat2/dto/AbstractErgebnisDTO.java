package de.tormetix.xdat2.dto;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;

/**
 * Abstraktion aller XML-Antworten: Enthält Infos zum Umfang und ggf. Fehlermeldungen
 */
public class AbstractErgebnisDTO implements Serializable {

  private static final long serialVersionUID = 1L;
  private InfoDTO info;
  private FehlerDTO fehler;

  /**
   * JAXB needs this no-argument constructor to unmarshal; it leaves info and fehler null.
   */
  public AbstractErgebnisDTO() {
  }

  public AbstractErgebnisDTO(final InfoDTO info, final FehlerDTO fehler) {
    this.info = info;
    this.fehler = fehler;
  }

  @XmlElement(name = "info", required = true)
  public InfoDTO getInfo() {
    return this.info;
  }

  public void setInfo(final InfoDTO info) {
    this.info = info;
  }

  /**
   * Unlike info, the fehler element is optional and may be left out of the XML.
   */
  @XmlElement(name = "fehler", required = false)
  public FehlerDTO getFehler() {
    return this.fehler;
  }

  public void setFehler(final FehlerDTO fehler) {
    this.fehler = fehler;
  }

  /**
   * HTTP-like status of the answer: the error's status, or 200 when there is no error.
   */
  public int findeFehlerStatus() {
    return getFehler() != null ? getFehler().getStatus() : 200;
  }

  @Override
  public String toString() {
    return String.valueOf(info);
  }

}
