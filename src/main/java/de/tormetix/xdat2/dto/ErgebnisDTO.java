/*
 * Wraps one payload of generic type T together with the info and optional error inherited from
 * AbstractErgebnisDTO, and JAXB writes it as the root element antwort. Because access is by
 * property, the annotated getters define the XML, not the fields. @XmlSeeAlso registers two
 * concrete result classes with the JAXB context, so a T of those types can be bound. The nested
 * builder collects info, daten and fehler in any order and hands them to the three-argument
 * constructor in build().
 */
package de.tormetix.xdat2.dto;

import de.tormetix.restview2.dto.teilnehmer.TeilnehmerErgebnisDTO;
import de.tormetix.restview2.dto.vorschlagsliste.ort.OrtVorschlagslisteErgebnisDTO;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * Container für alle Ergebnislisten.
 */
@XmlAccessorType(value = XmlAccessType.PROPERTY)
@XmlRootElement(name = "antwort")
@XmlSeeAlso(value = { OrtVorschlagslisteErgebnisDTO.class, TeilnehmerErgebnisDTO.class })
public class ErgebnisDTO<T> extends AbstractErgebnisDTO implements Serializable {

  private static final long serialVersionUID = 1L;

  private T daten;

  // JAXB needs a no-argument constructor to create instances when unmarshalling; the properties
  // are then filled through the setters.
  public ErgebnisDTO() {
  }

  public ErgebnisDTO(final InfoDTO info, final T daten, final FehlerDTO fehler) {
    super(info, fehler);
    this.daten = daten;
  }

  @XmlElement(name = "daten", required = true)
  public T getDaten() {
    return daten;
  }

  public void setDaten(final T daten) {
    this.daten = daten;
  }

  // Setters left uncalled leave their value null. Each build() creates a new ErgebnisDTO, so one
  // builder can produce several results that share the same info, daten and fehler references.
  public static class ErgebnisDTOBuilder<T> {
    private InfoDTO info;
    private T daten;
    private FehlerDTO fehler;

    public ErgebnisDTOBuilder<T> info(final InfoDTO info) {
      this.info = info;
      return this;
    }

    public ErgebnisDTOBuilder<T> daten(final T daten) {
      this.daten = daten;
      return this;
    }

    public ErgebnisDTOBuilder<T> fehler(final FehlerDTO fehler) {
      this.fehler = fehler;
      return this;
    }

    public ErgebnisDTO<T> build() {
      return new ErgebnisDTO<>(info, daten, fehler);
    }
  }
}
