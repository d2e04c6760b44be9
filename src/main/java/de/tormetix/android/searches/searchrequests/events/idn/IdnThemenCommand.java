/*
 * Holds an InDerNaeheThemenParameterMitOrt and a TeilnehmerlisteErgebnisDTO as a mutable
 * ApplicationCommand subtype. The constructor sets both, and either can be replaced later through
 * its setter.
 */
package de.tormetix.android.searches.searchrequests.events.idn;

import de.tormetix.android.utils.eventbus.commands.ApplicationCommand;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerlisteErgebnisDTO;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.indernaehesuchen.InDerNaeheThemenParameterMitOrt;

public class IdnThemenCommand extends ApplicationCommand {

    private InDerNaeheThemenParameterMitOrt themenSuche;
    private TeilnehmerlisteErgebnisDTO teilnehmerlisteErgebnisDTO;

    public IdnThemenCommand(InDerNaeheThemenParameterMitOrt themenSuche, TeilnehmerlisteErgebnisDTO teilnehmerlisteErgebnisDTO) {
        this.themenSuche = themenSuche;
        this.teilnehmerlisteErgebnisDTO = teilnehmerlisteErgebnisDTO;
    }

    /**
     * The getter is spelled getThemensuche while the setter is setThemenSuche, so callers must use
     * these exact names.
     */
    public InDerNaeheThemenParameterMitOrt getThemensuche() {
        return themenSuche;
    }

    /**
     * Replacing the parameter changes what any later reader of this same command instance sees,
     * since no copy is kept.
     */
    public void setThemenSuche(final InDerNaeheThemenParameterMitOrt themenSuche) {
        this.themenSuche = themenSuche;
    }

    public TeilnehmerlisteErgebnisDTO getTeilnehmerlisteErgebnisDTO() {
        return teilnehmerlisteErgebnisDTO;
    }

    public void setTeilnehmerlisteErgebnisDTO(final TeilnehmerlisteErgebnisDTO teilnehmerlisteErgebnisDTO) {
        this.teilnehmerlisteErgebnisDTO = teilnehmerlisteErgebnisDTO;
    }
}
