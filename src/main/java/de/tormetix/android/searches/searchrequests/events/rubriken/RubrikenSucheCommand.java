/*
 * Pairs a TeilnehmerlisteErgebnisDTO with a RubrikensucheParameterMitOrt in an ApplicationCommand
 * subtype. Both values are fixed at construction and exposed only through getters.
 */
package de.tormetix.android.searches.searchrequests.events.rubriken;

import de.tormetix.android.utils.eventbus.commands.ApplicationCommand;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerlisteErgebnisDTO;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.rubrikensuchen.RubrikensucheParameterMitOrt;

public class RubrikenSucheCommand extends ApplicationCommand {

    private TeilnehmerlisteErgebnisDTO teilnehmerlisteErgebnisDTO;
    private RubrikensucheParameterMitOrt rubrikensuche;

    /**
     * The DTO comes first and the search parameter second, the reverse of the order in
     * IdnRubrikenSucheMitOrtCommand's constructor.
     */
    public RubrikenSucheCommand(TeilnehmerlisteErgebnisDTO teilnehmerlisteErgebnisDTO, RubrikensucheParameterMitOrt rubrikensuche) {
        this.teilnehmerlisteErgebnisDTO = teilnehmerlisteErgebnisDTO;
        this.rubrikensuche = rubrikensuche;
    }

    public TeilnehmerlisteErgebnisDTO getTeilnehmerlisteErgebnisDTO() {
        return teilnehmerlisteErgebnisDTO;
    }

    public RubrikensucheParameterMitOrt getRubrikensuche() {
        return rubrikensuche;
    }
}
