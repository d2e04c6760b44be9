/*
 * Holds the x and y coordinates of a search centre as nullable Doubles, and InfoDTO embeds it as
 * the element suchmittelpunkt_koordinaten. JAXB writes x before y as given by propOrder; as a root
 * element it is named info. equals and hashCode use both values, so InfoDTO equality also depends
 * on them.
 */
package de.tormetix.xdat2.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.util.Objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(value = XmlAccessType.PROPERTY)
@XmlRootElement(name = "info")
@XmlType(name = "suchmittelpunkt_koordinaten", propOrder = { "x", "y" })
public class SuchmittelpunktKoordinatenDTO implements Serializable {

  private static final long serialVersionUID = 1L;

  public SuchmittelpunktKoordinatenDTO() {
  }

  // Either argument may be null. That coordinate is then omitted from JSON output.
  public SuchmittelpunktKoordinatenDTO(final Double x, final Double y) {
    this.x = x;
    this.y = y;
  }

  /**
   * @return x.
   */
  @JsonInclude(value = JsonInclude.Include.NON_NULL)
  @XmlElement(name = "x")
  public Double getX() {
    return this.x;
  }

  /**
   * @return y.
   */
  @JsonInclude(value = JsonInclude.Include.NON_NULL)
  @XmlElement(name = "y")
  public Double getY() {
    return this.y;
  }

  // ==================================================================================================================

  public void setX(final Double x) {
    this.x = x;
  }

  public void setY(final Double y) {
    this.y = y;
  }

  // ==================================================================================================================

  private Double x;
  private Double y;

  @Override
  public boolean equals(final Object o) {
    if (!(o instanceof SuchmittelpunktKoordinatenDTO)) {
      return false;
    }

    final SuchmittelpunktKoordinatenDTO k = (SuchmittelpunktKoordinatenDTO) o;
    // Objects.equals on Double objects uses Double.equals, so NaN equals NaN and 0.0 differs from
    // -0.0, unlike comparison with ==.
    return Objects.equals(x, k.x) && Objects.equals(y, k.y);
  }

  @Override
  public int hashCode() {
    // Hashes the same two values that equals compares.
    return Objects.hash(x, y);
  }
}
