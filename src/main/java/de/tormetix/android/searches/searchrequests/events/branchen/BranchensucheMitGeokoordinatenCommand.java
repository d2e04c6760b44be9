/*
 * Event-bus command pairing a trade search that carries geocoordinates with its participant-list
 * result, for a receiver that needs both the location-based query and what it returned. The
 * constructor and setters store the given references as they are, without copying or null checks.
 */
package de.tormetix.android.searches.searchrequests.events.branchen;

import de.tormetix.android.utils.eventbus.commands.ApplicationCommand;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerlisteErgebnisDTO;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.branchensuche.BranchensucheParameterMitGeokoordinaten;

public class BranchensucheMitGeokoordinatenCommand extends ApplicationCommand {

    private BranchensucheParameterMitGeokoordinaten branchensuche;
    private TeilnehmerlisteErgebnisDTO teilnehmerlisteErgebnisDTO;

    /**
     * Unlike the plain trade search command, this takes the parameters first and the result
     * second.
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
