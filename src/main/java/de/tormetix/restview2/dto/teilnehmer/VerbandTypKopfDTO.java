/*
 * Wraps a VerbandTypKopf constant so that it serializes through the inherited id, art and text.
 * The constant itself is kept in a field that getVerbandKopf hides from XML, so after
 * deserialization it has to be looked up again from id and art.
 */
package de.tormetix.restview2.dto.teilnehmer;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "t_verband_typ_kopf", propOrder = {})
@XmlAccessorType(XmlAccessType.PROPERTY)
public class VerbandTypKopfDTO extends VerbandTypDTO {

  private VerbandTypKopf verbandTypKopf;

  public VerbandTypKopfDTO() {
    super();
  }

  // kopf must not be null, since its fields are read directly. The setter call repeats the
  // assignment made by super, and it also stores the constant.
  public VerbandTypKopfDTO(VerbandTypKopf kopf) {
    super(kopf.id, kopf.art, kopf.text);
    setVerbandKopf(kopf);
  }

  // When no constant was stored, as after deserialization, the constant is looked up from id and
  // art on each call without being cached. For example, id 1 with art WIE gives WIE_1, and an
  // unmatched pair gives UNBEKANNT.
  @XmlTransient
  public VerbandTypKopf getVerbandKopf() {
    return verbandTypKopf == null
        ? VerbandTypKopf.findByArtAndId(getId(), getArt())
        : verbandTypKopf;
  }

  public void setVerbandKopf(VerbandTypKopf verbandTypKopf) {
    this.verbandTypKopf = verbandTypKopf;

    setId(verbandTypKopf.id);
    setArt(verbandTypKopf.art);
    setText(verbandTypKopf.text);
  }

  public enum VerbandTypKopf {

    UNBEKANNT(0, VerbandArtDTO.UNBEKANNT, "unknown"),
    FIL_1(1, VerbandArtDTO.FIL, "Filialist"),
    WIE_1(1, VerbandArtDTO.WIE, "Zentrale");

    public final int id;
    public final VerbandArtDTO art;
    public final String text;

    VerbandTypKopf(int id, VerbandArtDTO art, String text) {
      this.id = id;
      this.art = art;
      this.text = text;
    }

    /**
     * A linear scan that needs both keys, because id 1 occurs under both FIL and WIE.
     */
    public static VerbandTypKopf findByArtAndId(int id,
                                                VerbandArtDTO art) {
      for (VerbandTypKopf verbandTypKopf : values()) {
        if (verbandTypKopf.id == id && verbandTypKopf.art == art) {
          return verbandTypKopf;
        }
      }
      return UNBEKANNT;
    }
  }
}
