/*
 * Pairs a TeilnehmerlisteErgebnisDTO with the UmkreissucheOrtParameter that produced it, as an
 * ApplicationCommand for the event bus, so a receiver gets both the answer and the query in one
 * object.
 */
package de.tormetix.android.searches.searchrequests.events.waswo;

import de.tormetix.android.utils.eventbus.commands.ApplicationCommand;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerlisteErgebnisDTO;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.wassuchen.UmkreissucheOrtParameter;

public class UmkreissucheCommand extends ApplicationCommand {

    private UmkreissucheOrtParameter umkreisSuche;

    private TeilnehmerlisteErgebnisDTO teilnehmerlisteErgebnisDTO;

    /**
     * Takes the result first and the parameters second, the reverse of the field order; both are
     * stored as given, without null checks.
     */
    public UmkreissucheCommand(final TeilnehmerlisteErgebnisDTO pTeilnehmerlisteErgebnisDTO,
                                                    final UmkreissucheOrtParameter pUmkreisSuche) {
        umkreisSuche = pUmkreisSuche;
        teilnehmerlisteErgebnisDTO = pTeilnehmerlisteErgebnisDTO;
    }

    public UmkreissucheOrtParameter getUmkreisSuche() {
        return umkreisSuche;
    }

    public TeilnehmerlisteErgebnisDTO getTeilnehmerlisteErgebnisDTO() {
        return teilnehmerlisteErgebnisDTO;
    }
}
