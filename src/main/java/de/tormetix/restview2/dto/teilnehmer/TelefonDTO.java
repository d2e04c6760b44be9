/*
 * Describes one phone entry: the number as shown, the number in callable form, an optional tariff
 * note, and a type. In XML the type is an attribute and the other three are child elements in
 * propOrder order. The JSON rules mark the number, the callable number and the type as always
 * written, even when null, and leave the tariff note out when it is empty.
 */
package de.tormetix.restview2.dto.teilnehmer;

import com.fasterxml.jackson.annotation.JsonInclude;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "t_telefon",
			propOrder = {"rufnummer",
						"rufnummerAnrufbar",
						"tarifangabe"
						})
public class TelefonDTO 
{
	private String rufnummer;
	private String rufnummerAnrufbar;
	private String tarifangabe;
	private TelefontypDTO telefonTyp;
	
	public TelefonDTO()
	{
		
	}
	
	public TelefonDTO(String rufnummer, String rufnummerAnrufbar, String tarifangabe, TelefontypDTO telefonTyp)
	{
		this.rufnummer = rufnummer;
		this.rufnummerAnrufbar = rufnummerAnrufbar;
		this.tarifangabe = tarifangabe;
		this.telefonTyp = telefonTyp;
	}

    // ALWAYS writes the key even when the value is null. required marks the element as mandatory
    // in the XML schema.
    @JsonInclude(JsonInclude.Include.ALWAYS)
	@XmlElement(name = "rufnummer", required = true)
	public String getRufnummer()
	{
		return rufnummer;
	}

    @JsonInclude(JsonInclude.Include.ALWAYS)
	@XmlElement(name = "rufnummer_anrufbar", required = true)
	public String getRufnummerAnrufbar()
	{
		return rufnummerAnrufbar;
	}

    // Only the tariff note may be left out: a null or empty string is dropped from JSON.
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
	@XmlElement(name = "tarifangabe")
	public String getTarifangabe()
	{
		return tarifangabe;
	}

    // Mapped as the typ attribute, so it is kept out of propOrder, which orders only child
    // elements.
    @JsonInclude(JsonInclude.Include.ALWAYS)
	@XmlAttribute(name = "typ", required = true)
	public TelefontypDTO getTelefonTyp()
	{
		return telefonTyp;
	}

	public void setRufnummer(String rufnummer)
	{
		this.rufnummer = rufnummer;
	}

	public void setRufnummerAnrufbar(String rufnummerAnrufbar)
	{
		this.rufnummerAnrufbar = rufnummerAnrufbar;
	}

	public void setTarifangabe(String tarifangabe)
	{
		this.tarifangabe = tarifangabe;
	}

	public void setTelefonTyp(TelefontypDTO telefonTyp)
	{
		this.telefonTyp = telefonTyp;
	}
	
}
