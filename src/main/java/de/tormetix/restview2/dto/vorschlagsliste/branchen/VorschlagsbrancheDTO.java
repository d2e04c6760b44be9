/*
 * Plain bean bound to the XML type t_vorschlagsbranche; unlike ThemaDTO it is not Serializable,
 * and its no-argument constructor and setters let JAXB build and fill it.
 */
package de.tormetix.restview2.dto.vorschlagsliste.branchen;

import javax.xml.bind.annotation.XmlType;

/**
 * One suggested trade of the branch suggestion list.
 */
@XmlType(name = "t_vorschlagsbranche")
public class VorschlagsbrancheDTO {

	private String id;

	private String name;

	public VorschlagsbrancheDTO() {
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
