/*
 * Holds a TeilnehmerlisteErgebnisDTO and a ThemenSucheParameterMitOrt as a mutable
 * ApplicationCommand subtype. The constructor sets both, and either can be replaced through its
 * setter, so readers see whatever was assigned last.
 */
package de.tormetix.android.searches.searchrequests.events.themen;

import de.tormetix.android.utils.eventbus.commands.ApplicationCommand;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerlisteErgebnisDTO;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.themensuche.ThemenSucheParameterMitOrt;

public class ThemensucheCommand extends ApplicationCommand {
    private TeilnehmerlisteErgebnisDTO teilnehmerlisteErgebnisDTO;
    private ThemenSucheParameterMitOrt themensuche;

    /**
     * The DTO comes before the search parameter, as in RubrikenSucheCommand; both are stored as
     * given, null included.
     */
    public ThemensucheCommand(TeilnehmerlisteErgebnisDTO teilnehmerlisteErgebnisDTO, ThemenSucheParameterMitOrt themensuche) {
        this.teilnehmerlisteErgebnisDTO = teilnehmerlisteErgebnisDTO;
        this.themensuche = themensuche;
    }

    public TeilnehmerlisteErgebnisDTO getTeilnehmerlisteErgebnisDTO() {
        return teilnehmerlisteErgebnisDTO;
    }

    /**
     * Overwrites the stored DTO reference on this instance; no copy of the old or new value is
     * made.
     */
    public void setTeilnehmerlisteErgebnisDTO(final TeilnehmerlisteErgebnisDTO teilnehmerlisteErgebnisDTO) {
        this.teilnehmerlisteErgebnisDTO = teilnehmerlisteErgebnisDTO;
    }

    public ThemenSucheParameterMitOrt getThemensuche() {
        return themensuche;
    }

    public void setThemensuche(final ThemenSucheParameterMitOrt themensuche) {
        this.themensuche = themensuche;
    }
}
