/*
 * Holds two URL strings, logoUrl and verlagsUrl, bound through their getters to the XML elements
 * logo_url and verlags_url in that order, and to JSON.
 */
package de.tormetix.restview2.dto.teilnehmer;

import com.fasterxml.jackson.annotation.JsonInclude;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "t_verlag_zusatzinformationen", propOrder = { "logoUrl", "verlagsUrl" })
public class VerlagZusatzinformationenDTO {
	private String logoUrl;
	private String verlagsUrl;

	public VerlagZusatzinformationenDTO() {
	}

	public VerlagZusatzinformationenDTO(String logoUrl, String verlagsUrl) {
		this.logoUrl = logoUrl;
		this.verlagsUrl = verlagsUrl;
	}

	// Omitted from JSON only when null; an empty string is still written. The same holds for
	// verlagsUrl.
	@JsonInclude(JsonInclude.Include.NON_NULL)
	@XmlElement(name = "logo_url")
	public String getLogoUrl() {
		return logoUrl;
	}

	@JsonInclude(JsonInclude.Include.NON_NULL)
	@XmlElement(name = "verlags_url")
	public String getVerlagsUrl() {
		return verlagsUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public void setVerlagsUrl(String verlagsUrl) {
		this.verlagsUrl = verlagsUrl;
	}
}
