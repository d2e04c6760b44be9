/*
 * Shared base of the staedteseiten response DTOs: each subclass inherits one FehlerDTO slot, which
 * stays null until set.
 */
package de.tormetix.restview2.dto.staedteseiten;

import de.tormetix.xdat2.dto.FehlerDTO;

public abstract class AbstractBranchenbuchDTO {

	private FehlerDTO fehlerDTO;

	public FehlerDTO getFehlerDTO() {
		return fehlerDTO;
	}

	public void setFehlerDTO(FehlerDTO fehlerDTO) {
		this.fehlerDTO = fehlerDTO;
	}

}
