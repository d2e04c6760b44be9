/*
 * Pairs a TeilnehmerlisteErgebnisDTO with the WasSucheParameter that produced it, as an
 * ApplicationCommand for the event bus, so a receiver has both the result and the query behind it.
 */
package de.tormetix.android.searches.searchrequests.events.waswo;

import de.tormetix.android.utils.eventbus.commands.ApplicationCommand;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerlisteErgebnisDTO;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.wassuchen.WasSucheParameter;

public class WasSucheCommand extends ApplicationCommand {

    private TeilnehmerlisteErgebnisDTO teilnehmerlisteErgebnisDTO;

    private WasSucheParameter wasSuche;

    /**
     * Result comes first and parameters second; both are stored as given, null included.
     */
    public WasSucheCommand(final TeilnehmerlisteErgebnisDTO pTeilnehmerlisteErgebnisDTO, final WasSucheParameter pwasSucheParameter) {
        teilnehmerlisteErgebnisDTO = pTeilnehmerlisteErgebnisDTO;
        wasSuche = pwasSucheParameter;
    }

    public TeilnehmerlisteErgebnisDTO getTeilnehmerlisteErgebnisDTO() {
        return teilnehmerlisteErgebnisDTO;
    }

    public WasSucheParameter getWasSuche() {
        return wasSuche;
    }
}
