/*
 * Pairs an Ort suggestion-list result with the text it was requested for, as an ApplicationCommand
 * for the event bus. The constructor stores both values as given, null included, and the getters
 * only read them back.
 */
package de.tormetix.android.searches.searchrequests.events.vorschlagslisten;

import de.tormetix.android.utils.eventbus.commands.ApplicationCommand;
import de.tormetix.restview2.dto.vorschlagsliste.ort.OrtVorschlagslisteErgebnisDTO;

public class OrtVorschlagslisteCommand extends ApplicationCommand {

    private OrtVorschlagslisteErgebnisDTO ortVorschlagsliste;

    private String ort;

    public OrtVorschlagslisteCommand(final OrtVorschlagslisteErgebnisDTO pOrtVorschlagsliste,
                                     final String pOrt) {
        ortVorschlagsliste = pOrtVorschlagsliste;
        ort = pOrt;
    }

    public String getOrt() {
        return ort;
    }

    public OrtVorschlagslisteErgebnisDTO getOrtVorschlagsliste() {
        return ortVorschlagsliste;
    }
}
