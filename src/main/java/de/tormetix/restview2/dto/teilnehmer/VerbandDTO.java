/*
 * Describes a Verband entry and maps it to XML through getter and setter pairs and to JSON through
 * Jackson. art and id are always written, while the other values are left out of JSON when they
 * are empty. The three typ fields hold the type objects from the sibling classes, and each of them
 * is serialized with its own id and art attributes and its text. toString builds a readable
 * summary that skips null fields.
 */
package de.tormetix.restview2.dto.teilnehmer;

import static com.fasterxml.jackson.annotation.JsonInclude.Include.ALWAYS;
import static com.fasterxml.jackson.annotation.JsonInclude.Include.NON_EMPTY;

import com.fasterxml.jackson.annotation.JsonInclude;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the XML element order by property name. With PROPERTY access, JAXB maps the
 * getter and setter pairs rather than the private fields.
 */
@XmlType(name = "t_verband", propOrder = {
    "art",
    "id",
    "stellung",
    "anzahlTeilnehmer",
    "typKopf",
    "typMitglied",
    "typVerband",
    "nameKopf" })
@XmlAccessorType(XmlAccessType.PROPERTY)
public class VerbandDTO {

  private VerbandArtDTO art;
  private String id;
  private VerbandStellungDTO stellung;
  // Because this is a primitive int, it is 0 when never set and can never be null, unlike every
  // other field here.
  private int anzahlTeilnehmer;
  private VerbandTypKopfDTO typKopf;
  private VerbandTypMitgliedDTO typMitglied;
  private VerbandTypVerbandDTO typVerband;
  private String nameKopf;

  public VerbandDTO() {
  }

  public VerbandDTO(VerbandArtDTO art, String id, VerbandStellungDTO stellung,
                    int anzahlTeilnehmer, VerbandTypKopfDTO typKopf, VerbandTypMitgliedDTO typMitglied,
                    VerbandTypVerbandDTO typVerband, String nameKopf) {
    super();
    this.art = art;
    this.id = id;
    this.stellung = stellung;
    this.anzahlTeilnehmer = anzahlTeilnehmer;
    this.typKopf = typKopf;
    this.typMitglied = typMitglied;
    this.typVerband = typVerband;
    this.nameKopf = nameKopf;
  }

  // ALWAYS keeps art in JSON even when it is null. required marks the element as mandatory in the
  // schema JAXB derives; id below gets the same treatment.
  @JsonInclude(value = ALWAYS)
  @XmlElement(name = "art", required = true)
  public VerbandArtDTO getArt() {
    return art;
  }

  @JsonInclude(value = ALWAYS)
  @XmlElement(name = "id", required = true)
  public String getId() {
    return id;
  }

  @JsonInclude(value = NON_EMPTY)
  @XmlElement(name = "stellung")
  public VerbandStellungDTO getStellung() {
    return stellung;
  }

  @JsonInclude(value = NON_EMPTY)
  @XmlElement(name = "anzahl_teilnehmer")
  public int getAnzahlTeilnehmer() {
    return anzahlTeilnehmer;
  }

  @JsonInclude(value = NON_EMPTY)
  @XmlElement(name = "typ_kopf")
  public VerbandTypKopfDTO getTypKopf() {
    return typKopf;
  }

  @JsonInclude(value = NON_EMPTY)
  @XmlElement(name = "typ_mitglied")
  public VerbandTypMitgliedDTO getTypMitglied() {
    return typMitglied;
  }

  @JsonInclude(value = NON_EMPTY)
  @XmlElement(name = "typ_verband")
  public VerbandTypVerbandDTO getTypVerband() {
    return typVerband;
  }

  @JsonInclude(value = NON_EMPTY)
  @XmlElement(name = "name_kopf")
  public String getNameKopf() {
    return nameKopf;
  }

  public void setArt(VerbandArtDTO art) {
    this.art = art;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setStellung(VerbandStellungDTO stellung) {
    this.stellung = stellung;
  }

  public void setAnzahlTeilnehmer(int anzahlTeilnehmer) {
    this.anzahlTeilnehmer = anzahlTeilnehmer;
  }

  public void setTypKopf(VerbandTypKopfDTO typKopf) {
    this.typKopf = typKopf;
  }

  public void setTypMitglied(VerbandTypMitgliedDTO typMitglied) {
    this.typMitglied = typMitglied;
  }

  public void setTypVerband(VerbandTypVerbandDTO typVerband) {
    this.typVerband = typVerband;
  }

  public void setNameKopf(String nameKopf) {
    this.nameKopf = nameKopf;
  }

  // Each non-null field is appended as name=value followed by a comma and a space.
  // anzahlTeilnehmer is written even when it is 0, and nameKopf, the last field, gets no
  // separator. For art FIL, id 7 and nothing else, the result is VerbandDTO [art=FIL, id=7,
  // anzahlTeilnehmer=0, ].
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("VerbandDTO [");
    if (art != null) {
      builder.append("art=").append(art).append(", ");
    }
    if (id != null) {
      builder.append("id=").append(id).append(", ");
    }
    if (stellung != null) {
      builder.append("stellung=").append(stellung).append(", ");
    }
    builder.append("anzahlTeilnehmer=").append(anzahlTeilnehmer).append(", ");
    if (typKopf != null) {
      builder.append("typKopf=").append(typKopf).append(", ");
    }
    if (typMitglied != null) {
      builder.append("typMitglied=").append(typMitglied).append(", ");
    }
    if (typVerband != null) {
      builder.append("typVerband=").append(typVerband).append(", ");
    }
    if (nameKopf != null) {
      builder.append("nameKopf=").append(nameKopf);
    }
    builder.append("]");
    return builder.toString();
  }

}
