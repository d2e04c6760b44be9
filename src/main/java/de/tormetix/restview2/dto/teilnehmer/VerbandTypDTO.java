/*
 * Base for the typ classes, holding a numeric id, an art and a display text. In XML, id and art
 * become attributes and text becomes the element content. JSON always includes all three, even
 * when they are null.
 */
package de.tormetix.restview2.dto.teilnehmer;

import static com.fasterxml.jackson.annotation.JsonInclude.Include.ALWAYS;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlValue;

public abstract class VerbandTypDTO {

  private int id;
  private VerbandArtDTO art;
  private String text;

  /**
   * Lets JAXB and Jackson create subclasses empty and fill them through the setters; id stays 0
   * until it is set.
   */
  protected VerbandTypDTO() {

  }

  protected VerbandTypDTO(int id, VerbandArtDTO art, String text) {
    this.id = id;
    this.art = art;
    this.text = text;
  }

  @JsonInclude(value = ALWAYS)
  @XmlAttribute(name = "id", required = true)
  public int getId() {
    return id;
  }

  @JsonInclude(value = ALWAYS)
  @XmlAttribute(name = "art", required = true)
  public VerbandArtDTO getArt() {
    return art;
  }

  @JsonInclude(value = ALWAYS)
  @JsonProperty("text")
  @XmlValue
  public String getText() {
    return text;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setArt(VerbandArtDTO art) {
    this.art = art;
  }

  public void setText(String doc) {
    this.text = doc;
  }

}
