/*
 * Lists coordinate formats. XML writes each constant's name as its value.
 */
package de.tormetix.restview2.dto.teilnehmer;

import javax.xml.bind.annotation.XmlEnum;

@XmlEnum
public enum KoordinatenFormatDTO {
  LCC_EUROPE,

  LCC_DEUTSCHLAND,

  /**
   * WGS-84
   */
  WGS84,

  LCC_DE,

  LCC_EU
}
