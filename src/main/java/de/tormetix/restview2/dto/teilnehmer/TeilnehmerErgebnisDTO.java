/*
 * Wraps the data for one participant in a response under the root element antwort, and takes its
 * info and error parts from the base result type. The error constructor leaves daten null. The
 * data constructor passes a null error and wraps the TeilnehmerDTO it is given in a new
 * TeilnehmerDatenDTO.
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
public class TeilnehmerErgebnisDTO extends AbstractErgebnisDTO 
{
	private static final long serialVersionUID = 1L;

	private TeilnehmerDatenDTO daten;
	
	public TeilnehmerErgebnisDTO()
	{
		
	}
	
	public TeilnehmerErgebnisDTO(InfoDTO info, FehlerDTO fehler) 
	{
        super(info, fehler);
	}
	
	public TeilnehmerErgebnisDTO(InfoDTO info, TeilnehmerDTO teilnehmer)
	{
		super(info, null);
		this.daten = new TeilnehmerDatenDTO(teilnehmer);
	}
	
	@XmlElement(name = "daten")
	public TeilnehmerDatenDTO getDaten() 
	{
		return daten;
	}

	public void setDaten(TeilnehmerDatenDTO daten) 
	{
		this.daten = daten;
	}

	/**
	 * Gives the status of the error part. When no error is set, as with results built by the data
	 * constructor, it gives 200.
	 */
	public int findeFehlerStatus()
	{
		return getFehler() != null ? getFehler().getStatus() : 200;
	}
	
}
