/*
 * Describes one federal state within a search-term page: its display name, an SEO form of that
 * name, a place count and the list of StadtDTO entries, alongside the inherited base fields.
 */
package de.tormetix.restview2.dto.branchenseiten;

import de.tormetix.restview2.dto.staedteseiten.AbstractBranchenbuchDTO;

import java.util.List;

public class BundeslandWasBegriffeDTO extends AbstractBranchenbuchDTO {

    private String bundesland;
    private String seoBundesland;
    /**
     * Kept as a separate int that is set independently of staedte, so it defaults to 0 and is
     * never recomputed from the list's size.
     */
    private int anzahlOrte;
    private List<StadtDTO> staedte;

    public String getBundesland() {
        return bundesland;
    }

    public void setBundesland(String bundesland) {
        this.bundesland = bundesland;
    }

    public String getSeoBundesland() {
        return seoBundesland;
    }

    public void setSeoBundesland(String seoBundesland) {
        this.seoBundesland = seoBundesland;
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
