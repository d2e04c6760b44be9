/*
 * Wraps one String-to-String map of wasBegriffe next to the inherited FehlerDTO slot, storing the
 * map by reference.
 */
package de.tormetix.restview2.dto.staedteseiten;

import java.util.Map;

public class BranchenbuchWasBegriffeNachBuchstabenDTO extends AbstractBranchenbuchDTO{

	private Map<String, String> wasBegriffe;

	public Map<String, String> getWasBegriffe() {
		return wasBegriffe;
	}

	public void setWasBegriffe(Map<String, String> wasBegriffe) {
		this.wasBegriffe = wasBegriffe;
	}
}
