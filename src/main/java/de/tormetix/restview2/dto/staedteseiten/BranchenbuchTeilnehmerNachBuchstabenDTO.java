/*
 * Holds a set of starting-letter strings and a map from String keys to
 * BranchenbuchTeilnehmerInformationDTO values, beside the inherited FehlerDTO. Both are plain
 * references set by the caller and are null by default.
 */
package de.tormetix.restview2.dto.staedteseiten;

import java.util.Map;
import java.util.Set;

public class BranchenbuchTeilnehmerNachBuchstabenDTO extends AbstractBranchenbuchDTO{

	private Set<String> anfangsbuchstabenVonUnternehmenImKgs;
	private Map<String, BranchenbuchTeilnehmerInformationDTO> unternehmen;

	public Map<String, BranchenbuchTeilnehmerInformationDTO> getUnternehmen() {
		return unternehmen;
	}

	/**
	 * The map is kept by reference, so its key order and iteration come from whatever
	 * implementation the caller passes in.
	 */
	public void setUnternehmen(Map<String, BranchenbuchTeilnehmerInformationDTO> unternehmen) {
		this.unternehmen = unternehmen;
	}

	public Set<String> getAnfangsbuchstabenVonUnternehmenImKgs() {
		return anfangsbuchstabenVonUnternehmenImKgs;
	}

	public void setAnfangsbuchstabenVonUnternehmenImKgs(Set<String> anfangsbuchstabenVonUnternehmenImKgs) {
		this.anfangsbuchstabenVonUnternehmenImKgs = anfangsbuchstabenVonUnternehmenImKgs;
	}
}
