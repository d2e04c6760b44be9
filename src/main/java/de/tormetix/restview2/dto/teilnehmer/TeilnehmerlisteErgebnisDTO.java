/*
 * Wraps a participant-list payload in a response with the root element antwort, built either with
 * data and no error or with an error and no data. In the error case daten stays null.
 */
package de.tormetix.restview2.dto.teilnehmer;

import de.tormetix.xdat2.dto.AbstractErgebnisDTO;
import de.tormetix.xdat2.dto.FehlerDTO;
import de.tormetix.xdat2.dto.InfoDTO;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "antwort")
public class TeilnehmerlisteErgebnisDTO extends AbstractErgebnisDTO 
{
	private static final long serialVersionUID = 1L;
	
	private TeilnehmerlisteDatenDTO daten;
	
	public TeilnehmerlisteErgebnisDTO()
	{
		
	}
	
	/**
	 * Keeps the TeilnehmerlisteDatenDTO it is given by reference and does not copy it.
	 */
	public TeilnehmerlisteErgebnisDTO(InfoDTO info, TeilnehmerlisteDatenDTO daten)
	{
	    super(info, null);
		this.daten = daten;
	}
	
	public TeilnehmerlisteErgebnisDTO(InfoDTO info, FehlerDTO fehler) 
	{
        super(info, fehler);
	}

	@XmlElement(name = "daten")
	public TeilnehmerlisteDatenDTO getDaten() 
	{
		return daten;
	}

	public void setDaten(TeilnehmerlisteDatenDTO daten) 
	{
		this.daten = daten;
	}
	
}
