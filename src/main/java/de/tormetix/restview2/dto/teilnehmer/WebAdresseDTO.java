/*
 * Describes one web address with its data source, link text and preview, bound through getters to
 * XML and JSON. The four properties differ in how absent values are treated. url is always
 * present, and datenquelle is dropped only when null. linktext and vorschau are dropped when null
 * or empty.
 */
package de.tormetix.restview2.dto.teilnehmer;

import com.fasterxml.jackson.annotation.JsonInclude;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "t_wwww", propOrder = { "url", "datenquelle", "linktext", "vorschau" })
public class WebAdresseDTO {
	private String url;
	private String datenquelle;
	private String linktext;
	private String vorschau;

	public WebAdresseDTO() {
	}

	/**
	 * Konstruktor der WebAdresse. Der Linktext muss nicht zwingend gesetzt werden.
	 * 
	 * @param url Url
	 * @param datenquelle Datenquelle
	 * @param linktext Linktext
	 * @param vorschau Vorschau
	 */
	public WebAdresseDTO(String url, String datenquelle, String linktext, String vorschau) {
		this.url = url;
		this.datenquelle = datenquelle;
		this.linktext = linktext;
		this.vorschau = vorschau;
	}

	// Written to JSON even when null, and declared required in the XML schema.
	@JsonInclude(JsonInclude.Include.ALWAYS)
	@XmlElement(name = "url", required = true)
	public String getUrl() {
		return url;
	}

	@JsonInclude(JsonInclude.Include.NON_EMPTY)
	@XmlElement(name = "linktext")
	public String getLinktext() {
		return linktext;
	}

	@JsonInclude(JsonInclude.Include.NON_EMPTY)
	@XmlElement(name = "vorschau")
	public String getVorschau() {
		return vorschau;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setLinktext(String linktext) {
		this.linktext = linktext;
	}

	public void setVorschau(String vorschau) {
		this.vorschau = vorschau;
	}

	@JsonInclude(JsonInclude.Include.NON_NULL)
	@XmlElement(name = "datenquelle")
	public String getDatenquelle() {
		return datenquelle;
	}

	public void setDatenquelle(String datenquelle) {
		this.datenquelle = datenquelle;
	}
}
