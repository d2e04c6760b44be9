/*
 * Holds the list of ThemaDTO entries that a topic answer carries; JAXB binds it through the getter
 * and setter pair.
 */
package de.tormetix.restview2.dto.themen;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "t_themenliste", propOrder = { "thema" })
public class ThemenDatenDTO implements Serializable {
	private static final long serialVersionUID = 1L;

	private List<ThemaDTO> thema;

	public ThemenDatenDTO(final List<ThemaDTO> thema) {
		this.thema = thema;
	}

	public ThemenDatenDTO() {
		// no-args constructor
	}

	// Jackson leaves the field out when the list is null or empty; in XML each entry becomes a
	// thema element nested in one themen_liste wrapper.
	@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
	@XmlElement(name = "thema")
	@XmlElementWrapper(name = "themen_liste")
	public List<ThemaDTO> getThema() {
		return this.thema;
	}

	public void setThema(final List<ThemaDTO> thema) {
		this.thema = thema;
	}

}
