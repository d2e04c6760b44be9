/*
 * Holds one top hit as four strings: name, participant id, free text and address. They are written
 * in XML in propOrder order and left out of JSON when null or empty. The default constructor
 * leaves all four null for the unmarshaller to fill through the setters.
 */
package de.tormetix.restview2.dto.teilnehmer;

import com.fasterxml.jackson.annotation.JsonInclude;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "t_toptreffer",
			propOrder = {"name",
		  				"teilnehmerid",
		  				"freitext",
		  				"adresse"
		  				})
public class ToptrefferDTO 
{
	private String name;
	private String teilnehmerid;
	private String freitext;
	private String adresse;
	
	public ToptrefferDTO()
	{
		
	}
	
	// The arguments must come in the order name, id, free text, address. All four are Strings, so
	// if two are swapped it still compiles.
	public ToptrefferDTO(String name, String teilnehmerid, String freitext, String adresse)
	{
		this.name = name;
		this.teilnehmerid = teilnehmerid;
		this.freitext = freitext;
		this.adresse = adresse;
	}
	
    // NON_EMPTY drops both null and "" from JSON, so a hit with no name has no name key.
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
	@XmlElement(name = "name")
	public String getName()
	{
		return name;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
    // The XML element name is teilnehmer_id, although the Java property is teilnehmerid.
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
	@XmlElement(name = "teilnehmer_id")
	public String getTeilnehmerid()
	{
		return teilnehmerid;
	}
	
	public void setTeilnehmerid(String teilnehmerid)
	{
		this.teilnehmerid = teilnehmerid;
	}
	
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
	@XmlElement(name = "freitext")
	public String getFreitext()
	{
		return freitext;
	}
	
	public void setFreitext(String freitext)
	{
		this.freitext = freitext;
	}
	
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
	@XmlElement(name = "adresse")
	public String getAdresse()
	{
		return adresse;
	}
	
	public void setAdresse(String adresse)
	{
		this.adresse = adresse;
	}
	
}
