/*
 * Groups per-state entries for one search term: a list of BundeslandWasBegriffeDTO, the themes
 * list and the term string was, alongside the inherited base fields. All three start as null, and
 * the setters keep the caller's references rather than copying them.
 */
package de.tormetix.restview2.dto.branchenseiten;

import de.tormetix.restview2.dto.themen.ThemaDTO;
import de.tormetix.restview2.dto.staedteseiten.AbstractBranchenbuchDTO;

import java.util.List;

public class BundeslaenderWasBegriffeDTO extends AbstractBranchenbuchDTO {

    private List<BundeslandWasBegriffeDTO> bundeslaender;
    private List<ThemaDTO> themen;
    private String was;

    public List<BundeslandWasBegriffeDTO> getBundeslaender() {
        return bundeslaender;
    }

    public void setBundeslaender(List<BundeslandWasBegriffeDTO> bundeslaender) {
        this.bundeslaender = bundeslaender;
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

}
