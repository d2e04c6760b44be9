/*
 * Packs a RubrikensucheParameterMitOrt together with a TeilnehmerlisteErgebnisDTO, a list of
 * IdnRubrik and a list of Filter_bankengruppen into one ApplicationCommand subtype. It holds the
 * same four kinds of value as IdnRubrikenSucheMitGeokoordinatenCommand, differing only in the
 * parameter type. Like that class it has getters only, so its fields are fixed at construction.
 */
package de.tormetix.android.searches.searchrequests.events.idn;

import de.tormetix.android.models.dto.xdat.subscribersresponse.Filter_bankengruppen;
import de.tormetix.android.searches.searchresults.idn.IdnRubrik;
import de.tormetix.android.utils.eventbus.commands.ApplicationCommand;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerlisteErgebnisDTO;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.rubrikensuchen.RubrikensucheParameterMitOrt;

import java.util.ArrayList;
import java.util.List;

public class IdnRubrikenSucheMitOrtCommand extends ApplicationCommand {

    private RubrikensucheParameterMitOrt rubrikensucheParameterMitOrt;
    private TeilnehmerlisteErgebnisDTO teilnehmerlisteErgebnisDTO;
    private ArrayList<IdnRubrik> availableRubrics;
    private List<Filter_bankengruppen> bankGroups;

    /**
     * Assigns the four arguments in order without validation; null is accepted and later returned
     * unchanged by the matching getter.
     */
    public IdnRubrikenSucheMitOrtCommand(RubrikensucheParameterMitOrt rubrikensucheParameterMitOrt,
            TeilnehmerlisteErgebnisDTO teilnehmerlisteErgebnisDTO, ArrayList<IdnRubrik> availableRubrics, List<Filter_bankengruppen> bankGroups) {
        this.rubrikensucheParameterMitOrt = rubrikensucheParameterMitOrt;
        this.teilnehmerlisteErgebnisDTO = teilnehmerlisteErgebnisDTO;
        this.availableRubrics = availableRubrics;
        this.bankGroups = bankGroups;
    }

    public RubrikensucheParameterMitOrt getRubrikensucheParameterMitOrt() {
        return rubrikensucheParameterMitOrt;
    }

    public TeilnehmerlisteErgebnisDTO getTeilnehmerlisteErgebnisDTO() {
        return teilnehmerlisteErgebnisDTO;
    }

    public ArrayList<IdnRubrik> getAvailableRubrics() {
        return availableRubrics;
    }

    /**
     * Returns the caller's list itself, declared only as List, so its concrete type and whether it
     * can be modified depend on what was passed in.
     */
    public List<Filter_bankengruppen> getBankGroups() {
        return bankGroups;
    }

}
