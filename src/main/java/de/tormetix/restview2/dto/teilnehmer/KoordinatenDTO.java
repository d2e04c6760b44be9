/*
 * Carries one coordinate pair as text values for x and y, plus a format marker. JAXB writes x and
 * y as child elements and the format as a "format" attribute on the enclosing element. Jackson
 * drops any null or empty part.
 */
package de.tormetix.restview2.dto.teilnehmer;

import com.fasterxml.jackson.annotation.JsonInclude;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "t_koordinaten", propOrder = {"x", "y", "koordinatenFormat"})
public class KoordinatenDTO {
  // The coordinates are kept as strings and are never parsed or range-checked here.
  private String x;
  private String y;
  private KoordinatenFormatDTO koordinatenFormat;

  // All three parts start null and stay so until set.
  public KoordinatenDTO() {
    super();
    this.koordinatenFormat = null;
    this.x = null;
    this.y = null;
  }

  public KoordinatenDTO(final String x, final String y,
      final KoordinatenFormatDTO koordinatenFormat) {
    super();
    this.x = x;
    this.y = y;
    this.koordinatenFormat = koordinatenFormat;
  }

  @XmlElement(name = "x")
  @JsonInclude(JsonInclude.Include.NON_EMPTY)
  public String getX() {
    return x;
  }

  @XmlElement(name = "y")
  @JsonInclude(JsonInclude.Include.NON_EMPTY)
  public String getY() {
    return y;
  }

  // Written as an XML attribute rather than an element, so the coordinate element carries its
  // format inline.
  @XmlAttribute(name = "format")
  @JsonInclude(JsonInclude.Include.NON_EMPTY)
  public KoordinatenFormatDTO getKoordinatenFormat() {
    return koordinatenFormat;
  }

  /**
   * @param x the x to set
   */
  public void setX(final String x) {
    this.x = x;
  }

  /**
   * @param y the y to set
   */
  public void setY(final String y) {
    this.y = y;
  }

  /**
   * @param koordinatenFormat the koordinatenFormat to set
   */
  public void setKoordinatenFormat(final KoordinatenFormatDTO koordinatenFormat) {
    this.koordinatenFormat = koordinatenFormat;
  }

}
