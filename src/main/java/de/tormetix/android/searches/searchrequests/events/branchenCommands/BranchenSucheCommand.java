/*
 * Command object for the event bus that bundles the parameters of a trade search with the
 * participant-list result returned for them. The constructor and both setters assign the
 * references directly, so the command shares those objects with its sender and may hold null in
 * either field.
 */
package de.tormetix.android.searches.searchrequests.events.branchenCommands;

import de.tormetix.android.utils.eventbus.commands.ApplicationCommand;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerlisteErgebnisDTO;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.branchensuche.BranchensucheParameter;

public class BranchenSucheCommand extends ApplicationCommand {

    private BranchensucheParameter branchensuche;
    private TeilnehmerlisteErgebnisDTO teilnehmerlisteErgebnisDTO;

    /**
     * Argument order is result then parameters. Swapping them fails to compile because the types
     * differ.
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
