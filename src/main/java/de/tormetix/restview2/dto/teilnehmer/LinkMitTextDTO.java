/*
 * Holds a URL with optional free text, used for KontaktDTO's shop link. JAXB marks url as a
 * required element. Jackson always outputs url, even when it is null, but drops freitext when it
 * is null or empty.
 */
package de.tormetix.restview2.dto.teilnehmer;

import com.fasterxml.jackson.annotation.JsonInclude;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "t_link_mit_text", propOrder = {"url", "freitext"})
public class LinkMitTextDTO {
  private String freitext;
  private String url;

  public LinkMitTextDTO() {
    super();
    this.freitext = null;
    this.url = null;
  }

  // The parameter order is url and then freitext, which is the reverse of the field order.
  public LinkMitTextDTO(final String url, final String freitext) {
    super();
    this.freitext = freitext;
    this.url = url;
  }

  // required only affects the XML schema, and a null url can still be set and serialized.
  @XmlElement(name = "url", required = true)
  @JsonInclude(JsonInclude.Include.ALWAYS)
  public String getUrl() {
    return url;
  }

  @XmlElement(name = "freitext")
  @JsonInclude(JsonInclude.Include.NON_EMPTY)
  public String getFreitext() {
    return freitext;
  }

  public void setUrl(final String url) {
    this.url = url;
  }

  public void setFreitext(final String freitext) {
    this.freitext = freitext;
  }
}
