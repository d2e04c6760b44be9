/*
 * Carries a ThemenSucheParameterMitGeoKoordinaten, a TeilnehmerlisteErgebnisDTO and an
 * isSearchInMapSection flag as an ApplicationCommand subtype. The search parameter and the DTO can
 * be swapped later through setters, but the flag is fixed by the constructor. Its shape matches
 * RubrikSucheMitGeokoordinatenCommand and IdnThemenCommandMitGeokoordinaten, apart from the
 * parameter type and the longer accessor names.
 */
package de.tormetix.android.searches.searchrequests.events.themen;

import de.tormetix.android.utils.eventbus.commands.ApplicationCommand;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerlisteErgebnisDTO;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.themensuche.ThemenSucheParameterMitGeoKoordinaten;

public class ThemensucheMitGeokoordinatenCommand extends ApplicationCommand {

    private ThemenSucheParameterMitGeoKoordinaten themenSucheParameterMitGeoKoordinaten;
    private TeilnehmerlisteErgebnisDTO teilnehmerlisteErgebnisDTO;
    /**
     * Written only in the constructor, since no setter exists, so it cannot change after creation.
     */
    private boolean isSearchInMapSection;
    
    /**
     * Takes the search parameter first, then the DTO, then the flag; the references are kept as
     * passed, without validation.
     */
    public ThemensucheMitGeokoordinatenCommand(ThemenSucheParameterMitGeoKoordinaten themenSucheParameterMitGeoKoordinaten,
                                               TeilnehmerlisteErgebnisDTO teilnehmerlisteErgebnisDTO, boolean isSearchInMapSection) {
        this.themenSucheParameterMitGeoKoordinaten = themenSucheParameterMitGeoKoordinaten;
        this.teilnehmerlisteErgebnisDTO = teilnehmerlisteErgebnisDTO;
        this.isSearchInMapSection = isSearchInMapSection;
    }

    public ThemenSucheParameterMitGeoKoordinaten getThemenSucheParameterMitGeoKoordinaten() {
        return themenSucheParameterMitGeoKoordinaten;
    }

    /**
     * Replaces the stored parameter in place, so any code that later reads this command sees the
     * new value.
     */
    public void setThemenSucheParameterMitGeoKoordinaten(final ThemenSucheParameterMitGeoKoordinaten themenSucheParameterMitGeoKoordinaten) {
        this.themenSucheParameterMitGeoKoordinaten = themenSucheParameterMitGeoKoordinaten;
    }

    public TeilnehmerlisteErgebnisDTO getTeilnehmerlisteErgebnisDTO() {
        return teilnehmerlisteErgebnisDTO;
    }

    public void setTeilnehmerlisteErgebnisDTO(final TeilnehmerlisteErgebnisDTO teilnehmerlisteErgebnisDTO) {
        this.teilnehmerlisteErgebnisDTO = teilnehmerlisteErgebnisDTO;
    }
    
    /**
     * Returns the flag as given at construction.
     */
    public boolean isSearchInMapSection() {
        return isSearchInMapSection;
    }
}
