/*
 * Mirrors BundeslandWasBegriffeDTO for a district (name, SEO name, place count and StadtDTO list),
 * but it does not extend AbstractBranchenbuchDTO, so it carries none of the base fields.
 */
package de.tormetix.restview2.dto.branchenseiten;

import java.util.List;

public class LandkreisWasBegriffeDTO {
    private String landkreis;

    private String seoLandkreis;

    /**
     * Stored independently of staedte; it defaults to 0 and is never derived from the list's size.
     */
    private int anzahlOrte;

    private List<StadtDTO> staedte;
    
    public String getLandkreis() {
        return landkreis;
    }

    public void setLandkreis(String landkreis) {
        this.landkreis = landkreis;
    }

    public String getSeoLandkreis() {
        return seoLandkreis;
    }

    public void setSeoLandkreis(String seoLandkreis) {
        this.seoLandkreis = seoLandkreis;
    }

    public int getAnzahlOrte() {
        return anzahlOrte;
    }

    public void setAnzahlOrte(int anzahlOrte) {
        this.anzahlOrte = anzahlOrte;
    }

    public List<StadtDTO> getStaedte() {
        return staedte;
    }

    public void setStaedte(List<StadtDTO> staedte) {
        this.staedte = staedte;
    }
}
