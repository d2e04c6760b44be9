package de.tormetix.restview2.dto.staedteseiten;

/**
 * Name and id of an entry in a city's directory page.
 */
public class BranchenbuchTeilnehmerInformationDTO {

	private String id;

	private String name;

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
