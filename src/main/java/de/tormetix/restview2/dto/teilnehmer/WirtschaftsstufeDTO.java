/*
 * Lists four economic levels, each carrying a label that also serves as its XML value.
 */
package de.tormetix.restview2.dto.teilnehmer;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;

@XmlEnum
public enum WirtschaftsstufeDTO {
	/**
	 * XML text maps to the constant through this value, not through the constant's name.
	 */
	@XmlEnumValue("Hersteller")
	HERSTELLER("Hersteller"),

	@XmlEnumValue("Großhandel")
	GROSSHANDEL("Großhandel"),

	@XmlEnumValue("Einzelhandel")
	EINZELHANDEL("Einzelhandel"),

	@XmlEnumValue("Dienstleister")
	DIENSTLEISTER("Dienstleister");

	private final String bezeichnung;

	WirtschaftsstufeDTO(String bezeichnung) {
		this.bezeichnung = bezeichnung;
	}

	public String getBezeichnung() {
		return this.bezeichnung;
	}

	/**
	 * Liefert {@link WirtschaftsstufeDTO} für gegebene Bezeichnung.
	 * 
	 * @param bezeichnung Bezeichnung
	 * @return <code>null</code>, wenn Bezeichnung nicht definiert.
	 */
	public static WirtschaftsstufeDTO forBezeichnung(String bezeichnung) {
		for (WirtschaftsstufeDTO val : values()) {
			if (val.bezeichnung.equals(bezeichnung)) {
				return val;
			}
		}

		return null;
	}
}
