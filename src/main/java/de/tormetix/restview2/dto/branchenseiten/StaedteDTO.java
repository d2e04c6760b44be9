/*
 * Page data listing cities for a search term was and a place wo, together with the themes,
 * alongside the inherited base fields.
 */
package de.tormetix.restview2.dto.branchenseiten;

import de.tormetix.restview2.dto.themen.ThemaDTO;
import de.tormetix.restview2.dto.staedteseiten.AbstractBranchenbuchDTO;

import java.util.ArrayList;
import java.util.List;

public class StaedteDTO extends AbstractBranchenbuchDTO {

    /**
     * Package-private, unlike the other fields, so classes in this package can read or replace it
     * without the accessors.
     */
    List<ThemaDTO> themen;

    private String was;

    private String wo;

    /**
     * Starts as an empty ArrayList, so getStaedte returns a list that callers can add to directly.
     * It becomes null only if setStaedte(null) is called.
     */
    private List<StadtDTO> staedte = new ArrayList<StadtDTO>();

    public List<StadtDTO> getStaedte() {
        return staedte;
    }

    public void setStaedte(List<StadtDTO> staedte) {
        this.staedte = staedte;
    }

    public void setThemen(List<ThemaDTO> themen) {
        this.themen = themen;
    }

    public List<ThemaDTO> getThemen() {
        return themen;
    }

    public void setWas(String was) {
        this.was = was;
    }

    public String getWas() {
        return was;
    }

    public String getWo() {
        return wo;
    }

    public void setWo(String wo) {
        this.wo = wo;
    }

}
