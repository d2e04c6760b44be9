/*
 * Plain bean bound to the JAXB type t_thema; the no-argument constructor and the setters let the
 * unmarshaller create it and fill id and name.
 */
package de.tormetix.restview2.dto.themen;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlType;

/**
 * A theme (a group of rubrics): id and name.
 */
@XmlType(name = "t_thema")
public class ThemaDTO implements Serializable {

	private String id;

	private String name;

	public ThemaDTO() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
