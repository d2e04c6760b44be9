/*
 * Lists the phone types. Each constant is written to XML as the string in its XmlEnumValue, so
 * TEL_FAX appears as tel/fax.
 */
package de.tormetix.restview2.dto.teilnehmer;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;

@XmlEnum()
public enum TelefontypDTO
{
    @XmlEnumValue("tel")
	TEL, 
	@XmlEnumValue("fax")
	FAX,
	@XmlEnumValue("mobil")
	MOBIL,
	@XmlEnumValue("tel/fax")
	TEL_FAX,
	@XmlEnumValue("service")
	SERVICE,
	@XmlEnumValue("andere")
	ANDERE
}
