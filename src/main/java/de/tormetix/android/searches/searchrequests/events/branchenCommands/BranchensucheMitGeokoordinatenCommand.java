/*
 * Command object for the event bus that bundles a geocoordinate-based trade search with its
 * participant-list result. The constructor and setters assign the given references unchanged, so
 * later edits to those objects are visible to both sender and receiver.
 */
package de.tormetix.android.searches.searchrequests.events.branchenCommands;

import de.tormetix.android.utils.eventbus.commands.ApplicationCommand;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerlisteErgebnisDTO;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.branchensuche.BranchensucheParameterMitGeokoordinaten;

public class BranchensucheMitGeokoordinatenCommand extends ApplicationCommand {

    private BranchensucheParameterMitGeokoordinaten branchensuche;
    private TeilnehmerlisteErgebnisDTO teilnehmerlisteErgebnisDTO;

    /**
     * Parameters come first here and the result second. The types differ, so a swapped call does
     * not compile.
     */
    public BranchensucheMitGeokoordinatenCommand(BranchensucheParameterMitGeokoordinaten branchensuche, TeilnehmerlisteErgebnisDTO teilnehmerlisteErgebnisDTO) {
        this.branchensuche = branchensuche;
        this.teilnehmerlisteErgebnisDTO = teilnehmerlisteErgebnisDTO;
    }

    public BranchensucheParameterMitGeokoordinaten getBranchensuche() {
        return branchensuche;
    }

    public void setBranchensuche(BranchensucheParameterMitGeokoordinaten branchensuche) {
        this.branchensuche = branchensuche;
    }

    public TeilnehmerlisteErgebnisDTO getTeilnehmerlisteErgebnisDTO() {
        return teilnehmerlisteErgebnisDTO;
    }

    public void setTeilnehmerlisteErgebnisDTO(TeilnehmerlisteErgebnisDTO teilnehmerlisteErgebnisDTO) {
        this.teilnehmerlisteErgebnisDTO = teilnehmerlisteErgebnisDTO;
    }
}
