/*
 * Bundles three string sets (anfangsbuchstaben, anfangsbuchstabenVonUnternehmen and
 * verfuegbareBranchen) with the inherited FehlerDTO slot; the class only stores and returns them.
 */
package de.tormetix.restview2.dto.staedteseiten;

import java.util.Set;

public class BranchenbuchVerfuegbareBranchenListeDTO extends AbstractBranchenbuchDTO {

	private Set<String> anfangsbuchstaben;
	private Set<String> anfangsbuchstabenVonUnternehmen;
	private Set<String> verfuegbareBranchen;

	public Set<String> getAnfangsbuchstaben() {
		return anfangsbuchstaben;
	}

	/**
	 * Sets are stored by reference, so any ordering comes from the set type the caller supplies,
	 * and Set itself keeps duplicates out.
	 */
	public void setAnfangsbuchstaben(Set<String> anfangsbuchstaben) {
		this.anfangsbuchstaben = anfangsbuchstaben;
	}

	public Set<String> getVerfuegbareBranchen() {
		return verfuegbareBranchen;
	}

	public void setVerfuegbareBranchen(Set<String> verfuegbareBranchen) {
		this.verfuegbareBranchen = verfuegbareBranchen;
	}

	public Set<String> getAnfangsbuchstabenVonUnternehmen() {
		return anfangsbuchstabenVonUnternehmen;
	}

	public void setAnfangsbuchstabenVonUnternehmen(Set<String> anfangsbuchstabenVonUnternehmen) {
		this.anfangsbuchstabenVonUnternehmen = anfangsbuchstabenVonUnternehmen;
	}

}
