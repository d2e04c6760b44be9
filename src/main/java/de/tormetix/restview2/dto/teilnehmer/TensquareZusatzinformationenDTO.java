/*
 * Carries extra participant data: keyword, order-attribute and key lists, a customer number, an
 * order number and a participant URL. Unlike the other DTOs here, it sets no XmlAccessorType on
 * the class and has no explicit constructor. Every getter uses NON_NULL, so JSON leaves out null
 * values but still writes an empty list as []. This differs from the NON_EMPTY lists in
 * TeilnehmerlisteDatenDTO.
 */
package de.tormetix.restview2.dto.teilnehmer;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

/**
 * The element order comes from this propOrder, not from the field order below. Keywords come
 * first, and the URL comes last.
 */
@XmlType(name = "t_tensquare_zusatzinformationen",
		propOrder = {
				"keywords",
				"kundennummer",
				"auftragsnummer",
				"auftragsattribute",
				"kgsKeys",
				"teilnehmerURL"
				
		})
public class TensquareZusatzinformationenDTO 
{
	// The setters store the lists they are given by reference, with no copy and no null check.
	private List<String> auftragsattribute;
	private String auftragsnummer;
	private List<String> keywords;
	private List<String> kgsKeys;
	private String kundennummer;
	private String teilnehmerURL;
	
    // The XML form nests each string as a keyword element inside keyword_liste. A null list writes
    // no wrapper.
    @JsonInclude(JsonInclude.Include.NON_NULL)
	@XmlElement(name = "keyword")
	@XmlElementWrapper(name = "keyword_liste")
	public List<String> getKeywords()
	{
		return keywords;
	}
	
	public void setKeywords(List<String> keywords)
	{
		this.keywords = keywords;
	}
	
    @JsonInclude(JsonInclude.Include.NON_NULL)
	@XmlElement(name = "auftragsnummer")
	public String getAuftragsnummer()
	{
		return auftragsnummer;
	}
	
	public void setAuftragsnummer(String auftragsnummer)
	{
		this.auftragsnummer = auftragsnummer;
	}
	
    @JsonInclude(JsonInclude.Include.NON_NULL)
	@XmlElement(name = "kundennummer")
	public String getKundennummer()
	{
		return kundennummer;
	}
	
	public void setKundennummer(String kundennummer)
	{
		this.kundennummer = kundennummer;
	}
	
    @JsonInclude(JsonInclude.Include.NON_NULL)
	@XmlElement(name = "auftragsattribut")
	@XmlElementWrapper(name = "auftragsattribut_liste")
	public List<String> getAuftragsattribute()
	{
		return auftragsattribute;
	}
	
	public void setAuftragsattribute(List<String> auftragsattribute)
	{
		this.auftragsattribute = auftragsattribute;
	}

    // The wrapper is named kgs_keys, with no _liste suffix, and each entry is a kgs_key element.
    @JsonInclude(JsonInclude.Include.NON_NULL)
	@XmlElement(name = "kgs_key")
	@XmlElementWrapper(name = "kgs_keys")
	public List<String> getKgsKeys()
	{
		return kgsKeys;
	}

	public void setKgsKeys(List<String> kgsKeys)
	{
		this.kgsKeys = kgsKeys;
	}

    @JsonInclude(JsonInclude.Include.NON_NULL)
	@XmlElement(name = "teilnehmer_url")
	public String getTeilnehmerURL()
	{
		return teilnehmerURL;
	}

	public void setTeilnehmerURL(String teilnehmerURL)
	{
		this.teilnehmerURL = teilnehmerURL;
	}

}
