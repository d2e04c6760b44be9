/*
 * Holds a pair of strings, an id and a value, bound through its getters to the XML elements id and
 * wert in that order, and to JSON.
 */
package de.tormetix.restview2.dto.teilnehmer;

import com.fasterxml.jackson.annotation.JsonInclude;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "t_zusatzinformation", propOrder = { "id", "wert" })
public class ZusatzinformationDTO {
	private String id;
	private String wert;

	public ZusatzinformationDTO() {
	}

	public ZusatzinformationDTO(String id, String wert) {
		this.id = id;
		this.wert = wert;
	}

	// Always written to JSON, even when null, and required in the XML schema; the same holds for
	// wert.
	@JsonInclude(JsonInclude.Include.ALWAYS)
	@XmlElement(name = "id", required = true)
	public String getId() {
		return id;
	}

	@JsonInclude(JsonInclude.Include.ALWAYS)
	@XmlElement(name = "wert", required = true)
	public String getWert() {
		return wert;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setWert(String wert) {
		this.wert = wert;
	}
}
