/*
 * Holds one directory page's data as a list of themes and a string-to-string map, alongside the
 * inherited base fields; both fields start as null and are set only through the setters, which
 * store the caller's objects directly.
 */
package de.tormetix.restview2.dto.branchenseiten;

import de.tormetix.restview2.dto.themen.ThemaDTO;
import de.tormetix.restview2.dto.staedteseiten.AbstractBranchenbuchDTO;

import java.util.List;
import java.util.Map;

public class BranchenbuchWasBegriffeDTO extends AbstractBranchenbuchDTO {
    private List<ThemaDTO> themen;
    private Map<String, String> wasBegriffe;

    public Map<String, String> getWasBegriffe() {
        return wasBegriffe;
    }

    public void setWasBegriffe(Map<String, String> wasBegriffe) {
        this.wasBegriffe = wasBegriffe;
    }

    public List<ThemaDTO> getThemen() {
        return themen;
    }

    public void setThemen(List<ThemaDTO> themen) {
        this.themen = themen;
    }

}
