/*
 * Lists the art codes. Each constant's XML value is its own name, except UNBEKANNT, which is
 * written and read as ---.
 */
package de.tormetix.restview2.dto.teilnehmer;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;

@XmlEnum
public enum VerbandArtDTO {
  @XmlEnumValue("ETN")
  ETN,
  @XmlEnumValue("TNG")
  TNG,
  @XmlEnumValue("FIL")
  FIL,
  @XmlEnumValue("WIE")
  WIE,
  @XmlEnumValue("NFP")
  NFP,
  @XmlEnumValue("---")
  UNBEKANNT;
}
