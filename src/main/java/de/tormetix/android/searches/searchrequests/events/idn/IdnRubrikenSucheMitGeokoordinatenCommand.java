/*
 * Bundles an InDerNaeheRubrikenGeokoordinatenParameter, a TeilnehmerlisteErgebnisDTO, a list of
 * IdnRubrik and a list of Filter_bankengruppen into one ApplicationCommand subtype. The
 * constructor sets all four values, and they are exposed through getters only, with no setters, so
 * the references cannot be swapped once the command exists.
 */
package de.tormetix.android.searches.searchrequests.events.idn;

import de.tormetix.android.models.dto.xdat.subscribersresponse.Filter_bankengruppen;
import de.tormetix.android.searches.searchresults.idn.IdnRubrik;
import de.tormetix.android.utils.eventbus.commands.ApplicationCommand;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerlisteErgebnisDTO;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.indernaehesuchen.InDerNaeheRubrikenGeokoordinatenParameter;

import java.util.ArrayList;
import java.util.List;

public class IdnRubrikenSucheMitGeokoordinatenCommand extends ApplicationCommand {

    private InDerNaeheRubrikenGeokoordinatenParameter rubrikensuche;
    private TeilnehmerlisteErgebnisDTO teilnehmerlisteErgebnisDTO;
    private ArrayList<IdnRubrik> availableRubrics;
    private List<Filter_bankengruppen> bankGroups;


    /**
     * Stores each argument as given, without null checks or copies, so a null argument comes back
     * as null from the matching getter.
     */
    public IdnRubrikenSucheMitGeokoordinatenCommand(InDerNaeheRubrikenGeokoordinatenParameter rubrikensuche, TeilnehmerlisteErgebnisDTO teilnehmerlisteErgebnisDTO, ArrayList<IdnRubrik> availableRubrics, List<Filter_bankengruppen> bankGroups) {
        this.rubrikensuche = rubrikensuche;
        this.teilnehmerlisteErgebnisDTO = teilnehmerlisteErgebnisDTO;
        this.availableRubrics = availableRubrics;
        this.bankGroups = bankGroups;
    }

    public InDerNaeheRubrikenGeokoordinatenParameter getRubrikensuche() {
        return rubrikensuche;
    }

    public TeilnehmerlisteErgebnisDTO getTeilnehmerlisteErgebnisDTO() {
        return teilnehmerlisteErgebnisDTO;
    }

    /**
     * Returns the same ArrayList the constructor received, so changes made through it are visible
     * to every holder of that list.
     */
    public ArrayList<IdnRubrik> getAvailableRubrics() {
        return availableRubrics;
    }

    public List<Filter_bankengruppen> getBankGroups() {
        return bankGroups;
    }
}
