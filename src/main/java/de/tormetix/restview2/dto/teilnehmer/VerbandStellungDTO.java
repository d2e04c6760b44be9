/*
 * Two constants whose XML values are their own names, M and K.
 */
package de.tormetix.restview2.dto.teilnehmer;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;

@XmlEnum
public enum VerbandStellungDTO {
  @XmlEnumValue("M")
  M,
  @XmlEnumValue("K")
  K;
}
