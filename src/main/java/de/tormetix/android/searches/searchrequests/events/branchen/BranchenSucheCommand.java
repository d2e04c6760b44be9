/*
 * Event-bus command that carries a trade search's parameters together with the participant-list
 * result they produced, so a receiver gets both in one object. Both fields are plain mutable
 * references, set by the constructor and replaceable through setters. Nothing is copied or checked
 * for null.
 */
package de.tormetix.android.searches.searchrequests.events.branchen;

import de.tormetix.android.utils.eventbus.commands.ApplicationCommand;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerlisteErgebnisDTO;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.branchensuche.BranchensucheParameter;

public class BranchenSucheCommand extends ApplicationCommand {

    private BranchensucheParameter branchensuche;
    private TeilnehmerlisteErgebnisDTO teilnehmerlisteErgebnisDTO;

    /**
     * Takes the result first and the parameters second, the reverse of the field order.
     */
    public BranchenSucheCommand(TeilnehmerlisteErgebnisDTO teilnehmerlisteErgebnisDTO, BranchensucheParameter branchensuche) {
        this.teilnehmerlisteErgebnisDTO = teilnehmerlisteErgebnisDTO;
        this.branchensuche = branchensuche;
    }

    public BranchensucheParameter getBranchensuche() {
        return branchensuche;
    }

    public void setBranchensuche(BranchensucheParameter branchensuche) {
        this.branchensuche = branchensuche;
    }

    public TeilnehmerlisteErgebnisDTO getTeilnehmerlisteErgebnisDTO() {
        return teilnehmerlisteErgebnisDTO;
    }

    public void setTeilnehmerlisteErgebnisDTO(TeilnehmerlisteErgebnisDTO teilnehmerlisteErgebnisDTO) {
        this.teilnehmerlisteErgebnisDTO = teilnehmerlisteErgebnisDTO;
    }
}
