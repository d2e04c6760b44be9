/*
 * Page data for a search term across districts: a list of LandkreisWasBegriffeDTO, the themes, the
 * term was and the place wo, alongside the inherited base fields. Every field starts as null and
 * is filled only through its setter.
 */
package de.tormetix.restview2.dto.branchenseiten;

import de.tormetix.restview2.dto.themen.ThemaDTO;
import de.tormetix.restview2.dto.staedteseiten.AbstractBranchenbuchDTO;

import java.util.List;

public class LandkreiseWasBegriffeDTO extends AbstractBranchenbuchDTO {

    /**
     * Each district entry carries its own StadtDTO list, so cities sit two levels below this
     * object.
     */
    private List<LandkreisWasBegriffeDTO> landkreise;

    private List<ThemaDTO> themen;

    private String was;

    private String wo;
    
    public List<LandkreisWasBegriffeDTO> getLandkreise() {
        return landkreise;
    }

    public void setLandkreise(List<LandkreisWasBegriffeDTO> landkreise) {
        this.landkreise = landkreise;
    }

    public List<ThemaDTO> getThemen() {
        return themen;
    }

    public void setThemen(List<ThemaDTO> themen) {
        this.themen = themen;
    }

    public String getWas() {
        return was;
    }

    public void setWas(String was) {
        this.was = was;
    }

    public void setWo(String wo) {
        this.wo = wo;
    }

    public String getWo() {
        return wo;
    }
}
