/*
 * Carries a single text value, bound through its getter to the XML element
 * verifiziert_durch_infotext and to JSON.
 */
package de.tormetix.restview2.dto.teilnehmer;

import com.fasterxml.jackson.annotation.JsonInclude;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "verifikation", propOrder = { "verifiziertDurchInfotext" })
public class VerifikationDTO {
	private String verifiziertDurchInfotext;

	// Left out of JSON when null or an empty string.
	@JsonInclude(JsonInclude.Include.NON_EMPTY)
	@XmlElement(name = "verifiziert_durch_infotext")
	public String getVerifiziertDurchInfotext() {
		return verifiziertDurchInfotext;
	}

	public void setVerifiziertDurchInfotext(String verifiziertDurchInfotext) {
		this.verifiziertDurchInfotext = verifiziertDurchInfotext;
	}
}
