/*
 * Wraps a RubrikensucheParameterMitGeokoordinaten, a TeilnehmerlisteErgebnisDTO and an
 * isSearchInMapSection flag in an ApplicationCommand subtype. It has the same shape as
 * IdnRubrikenSucheMitGeokoordinatenCommand's sibling IdnThemenCommandMitGeokoordinaten: the
 * parameter and DTO have setters, while the flag is written only once, by the constructor.
 */
package de.tormetix.android.searches.searchrequests.events.rubriken;

import de.tormetix.android.utils.eventbus.commands.ApplicationCommand;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerlisteErgebnisDTO;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.rubrikensuchen.RubrikensucheParameterMitGeokoordinaten;

public class RubrikSucheMitGeokoordinatenCommand extends ApplicationCommand {

    private RubrikensucheParameterMitGeokoordinaten rubrikensuche;
    private TeilnehmerlisteErgebnisDTO teilnehmerlisteErgebnisDTO;
    /**
     * Set only in the constructor; no setter exists, so it stays constant for this instance.
     */
    private boolean isSearchInMapSection;
    
    /**
     * Takes the search parameter first, then the DTO, then the flag, and stores the references
     * without copying or null checks.
     */
    public RubrikSucheMitGeokoordinatenCommand(RubrikensucheParameterMitGeokoordinaten rubrikensuche,
                                               TeilnehmerlisteErgebnisDTO teilnehmerlisteErgebnisDTO, boolean isSearchInMapSection) {
        this.rubrikensuche = rubrikensuche;
        this.teilnehmerlisteErgebnisDTO = teilnehmerlisteErgebnisDTO;
        this.isSearchInMapSection = isSearchInMapSection;
    }

    public RubrikensucheParameterMitGeokoordinaten getRubrikensuche() {
        return rubrikensuche;
    }

    /**
     * Swapping the parameter here affects every holder of this command, because the field is
     * shared state on the one instance.
     */
    public void setRubrikensuche(final RubrikensucheParameterMitGeokoordinaten rubrikensuche) {
        this.rubrikensuche = rubrikensuche;
    }

    public TeilnehmerlisteErgebnisDTO getTeilnehmerlisteErgebnisDTO() {
        return teilnehmerlisteErgebnisDTO;
    }

    public void setTeilnehmerlisteErgebnisDTO(final TeilnehmerlisteErgebnisDTO teilnehmerlisteErgebnisDTO) {
        this.teilnehmerlisteErgebnisDTO = teilnehmerlisteErgebnisDTO;
    }
    
    /**
     * Returns the constructor's value unchanged.
     */
    public boolean isSearchInMapSection() {
        return isSearchInMapSection;
    }
}
