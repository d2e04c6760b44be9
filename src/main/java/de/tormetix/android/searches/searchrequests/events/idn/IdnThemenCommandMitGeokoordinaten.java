/*
 * Carries an InDerNaeheThemenGeokoordinatenParameter, a TeilnehmerlisteErgebnisDTO and an
 * isSearchInMapSection flag as an ApplicationCommand subtype. The parameter and the DTO can be
 * replaced through setters. The flag has no setter, so the constructor fixes it for the life of
 * the instance.
 */
package de.tormetix.android.searches.searchrequests.events.idn;

import de.tormetix.android.utils.eventbus.commands.ApplicationCommand;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerlisteErgebnisDTO;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.indernaehesuchen.InDerNaeheThemenGeokoordinatenParameter;

public class IdnThemenCommandMitGeokoordinaten extends ApplicationCommand {

    private InDerNaeheThemenGeokoordinatenParameter themenSuche;
    private TeilnehmerlisteErgebnisDTO teilnehmerlisteErgebnisDTO;
    private boolean isSearchInMapSection;

    /**
     * The flag has no default and must be passed explicitly; the two object references are stored
     * as given, null included.
     */
    public IdnThemenCommandMitGeokoordinaten(InDerNaeheThemenGeokoordinatenParameter themenSuche, TeilnehmerlisteErgebnisDTO teilnehmerlisteErgebnisDTO, boolean isSearchInMapSection) {
        this.themenSuche = themenSuche;
        this.teilnehmerlisteErgebnisDTO = teilnehmerlisteErgebnisDTO;
        this.isSearchInMapSection = isSearchInMapSection;
    }

    public InDerNaeheThemenGeokoordinatenParameter getThemensuche() {
        return themenSuche;
    }

    public void setThemenSuche(final InDerNaeheThemenGeokoordinatenParameter themenSuche) {
        this.themenSuche = themenSuche;
    }

    public TeilnehmerlisteErgebnisDTO getTeilnehmerlisteErgebnisDTO() {
        return teilnehmerlisteErgebnisDTO;
    }

    public void setTeilnehmerlisteErgebnisDTO(final TeilnehmerlisteErgebnisDTO teilnehmerlisteErgebnisDTO) {
        this.teilnehmerlisteErgebnisDTO = teilnehmerlisteErgebnisDTO;
    }
    
    /**
     * Returns the flag exactly as passed to the constructor, since nothing else in the class
     * writes it.
     */
    public boolean isSearchInMapSection() {
        return isSearchInMapSection;
    }
}
