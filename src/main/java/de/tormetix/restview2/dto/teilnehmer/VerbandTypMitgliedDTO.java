/*
 * Works the same way as the Kopf class, but for member types. The VerbandTypMitglied constant is
 * kept in a field that is excluded from XML, and its id, art and text are copied into the
 * inherited serialized properties. After deserialization only those three values exist, so the
 * constant is recovered by lookup.
 */
package de.tormetix.restview2.dto.teilnehmer;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "t_verband_typ_mitglied", propOrder = {})
@XmlAccessorType(XmlAccessType.PROPERTY)
public class VerbandTypMitgliedDTO extends VerbandTypDTO {

  private VerbandTypMitglied verbandTypMitglied;

  public VerbandTypMitgliedDTO() {
    super();
  }

  // Sets the field directly instead of calling the setter, which has the same effect. The argument
  // must not be null.
  public VerbandTypMitgliedDTO(VerbandTypMitglied verbandTypMitglied) {
    super(verbandTypMitglied.id, verbandTypMitglied.art, verbandTypMitglied.text);
    this.verbandTypMitglied = verbandTypMitglied;
  }

  // Falls back to a lookup by id and art when no constant was stored. For example, id 3 with art
  // FIL gives FIL_3, while id 3 with art WIE gives WIE_3.
  @XmlTransient
  public VerbandTypMitglied getVerbandMitglied() {
    return verbandTypMitglied == null
        ? VerbandTypMitglied.findByArtAndId(getId(), getArt())
        : verbandTypMitglied;
  }

  // Stores the given constant and copies its id, art and text so that the serialized values match
  // it.
  public void setVerbandKopf(VerbandTypMitglied verbandTypMitglied) {
    this.verbandTypMitglied = verbandTypMitglied;

    setId(verbandTypMitglied.id);
    setArt(verbandTypMitglied.art);
    setText(verbandTypMitglied.text);
  }

  public enum VerbandTypMitglied {

    /**
     * Ids restart at 1 for each art, so FIL and WIE both use 1 to 3. Only the pair of id and art
     * identifies a constant, and UNBEKANNT, with id 0, is the fallback for any pair not listed.
     */
    UNBEKANNT(0, VerbandArtDTO.UNBEKANNT, "unknown"),
    FIL_1(1, VerbandArtDTO.FIL, "Standort"),
    FIL_2(2, VerbandArtDTO.FIL, "Niederlassung"),
    FIL_3(3, VerbandArtDTO.FIL, "Filiale"),
    WIE_1(1, VerbandArtDTO.WIE, "Gesch\u00E4ft"),
    WIE_2(2, VerbandArtDTO.WIE, "Shop"),
    WIE_3(3, VerbandArtDTO.WIE, "Praxis"),
    WIE_4(4, VerbandArtDTO.WIE, "B\u00FCro"),
    WIE_5(5, VerbandArtDTO.WIE, "Kino"),
    WIE_6(6, VerbandArtDTO.WIE, "Imbiss/Restaurant"),
    WIE_7(7, VerbandArtDTO.WIE, "Sporteinrichtung");

    public final int id;
    public final VerbandArtDTO art;
    public final String text;

    VerbandTypMitglied(int id, VerbandArtDTO art, String text) {
      this.id = id;
      this.art = art;
      this.text = text;
    }

    /**
     * Returns the first constant that matches both id and art, or UNBEKANNT otherwise. A null art
     * matches nothing, because every constant has a non-null art.
     */
    public static VerbandTypMitglied findByArtAndId(int id, VerbandArtDTO art) {
      for (VerbandTypMitglied verbandTypMitglied : values()) {
        if (verbandTypMitglied.id == id && verbandTypMitglied.art == art) {
          return verbandTypMitglied;
        }
      }
      return UNBEKANNT;
    }
  }
}
