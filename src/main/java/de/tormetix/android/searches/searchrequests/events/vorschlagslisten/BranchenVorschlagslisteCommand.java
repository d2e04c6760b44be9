/*
 * Carries the result of a Branchen suggestion-list request together with the text that request was
 * made for. It is an ApplicationCommand, so it can be posted on the application event bus. Both
 * fields are set once in the constructor and never changed, and neither is checked for null.
 */
package de.tormetix.android.searches.searchrequests.events.vorschlagslisten;

import de.tormetix.android.utils.eventbus.commands.ApplicationCommand;
import de.tormetix.restview2.dto.vorschlagsliste.branchen.BranchenVorschlagslisteErgebnisDTO;

/**
 * Command, das die Ergebnisse einer Branchen-Vorschlagsliste enthält.
 */
public class BranchenVorschlagslisteCommand extends ApplicationCommand {

    private BranchenVorschlagslisteErgebnisDTO brancheVorschlagsliste;

    private String branche;

    public BranchenVorschlagslisteCommand(final BranchenVorschlagslisteErgebnisDTO pBranchenVorschlagslisteErgebnisDTO,
                                          final String pBranche) {
        brancheVorschlagsliste = pBranchenVorschlagslisteErgebnisDTO;
        branche = pBranche;
    }

    public BranchenVorschlagslisteErgebnisDTO getBrancheVorschlagsliste() {
        return brancheVorschlagsliste;
    }

    public String getBranche() {
        return branche;
    }
}
