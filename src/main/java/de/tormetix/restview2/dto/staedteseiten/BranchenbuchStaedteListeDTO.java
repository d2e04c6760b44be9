/*
 * Carries three lists of StadtMitNameUndNormDTO entries (bezirke, stadtTeile and stadte) next to
 * the inherited FehlerDTO slot; each list stays null until its setter runs.
 */
package de.tormetix.restview2.dto.staedteseiten;

import java.util.List;

public class BranchenbuchStaedteListeDTO extends AbstractBranchenbuchDTO {

	private List<StadtMitNameUndNormDTO> bezirke;
	private List<StadtMitNameUndNormDTO> stadtTeile;
	private List<StadtMitNameUndNormDTO> stadte;

	public List<StadtMitNameUndNormDTO> getStadte() {
		return stadte;
	}

	/**
	 * Stores the caller's list reference as is, so later changes to that list show through
	 * getStadte.
	 */
	public void setStadte(List<StadtMitNameUndNormDTO> stadte) {
		this.stadte = stadte;
	}

	public List<StadtMitNameUndNormDTO> getStadtTeile() {
		return stadtTeile;
	}

	public void setStadtTeile(List<StadtMitNameUndNormDTO> stadtTeile) {
		this.stadtTeile = stadtTeile;
	}

	public List<StadtMitNameUndNormDTO> getBezirke() {
		return bezirke;
	}

	public void setBezirke(List<StadtMitNameUndNormDTO> bezirke) {
		this.bezirke = bezirke;
	}

}
