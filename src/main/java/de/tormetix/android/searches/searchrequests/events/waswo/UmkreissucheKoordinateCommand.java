/*
 * Pairs a TeilnehmerlisteErgebnisDTO with the UmkreissucheKoordinatenParameter that produced it,
 * plus a flag, as an ApplicationCommand for the event bus. All three values are set once in the
 * constructor and only read afterwards.
 */
package de.tormetix.android.searches.searchrequests.events.waswo;

import de.tormetix.android.utils.eventbus.commands.ApplicationCommand;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerlisteErgebnisDTO;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.wassuchen.UmkreissucheKoordinatenParameter;

public class UmkreissucheKoordinateCommand extends ApplicationCommand {

    private UmkreissucheKoordinatenParameter umkreisSuche;

    private TeilnehmerlisteErgebnisDTO teilnehmerlisteErgebnisDTO;

    /**
     * Copied unchanged from the constructor's third argument; this class only exposes it through
     * isSearchInMapSection().
     */
    private boolean isSearchInMapSection;

    /**
     * Argument order is result, then parameters, then flag, so callers must not swap the first
     * two.
     */
    public UmkreissucheKoordinateCommand(final TeilnehmerlisteErgebnisDTO pTeilnehmerlisteErgebnisDTO,
                                         final UmkreissucheKoordinatenParameter pUmkreisSuche,
                                         final boolean IsSearchInMapSection) {
        umkreisSuche = pUmkreisSuche;
        teilnehmerlisteErgebnisDTO = pTeilnehmerlisteErgebnisDTO;
        isSearchInMapSection = IsSearchInMapSection;
    }

    public UmkreissucheKoordinatenParameter getUmkreisSuche() {
        return umkreisSuche;
    }

    public TeilnehmerlisteErgebnisDTO getTeilnehmerlisteErgebnisDTO() {
        return teilnehmerlisteErgebnisDTO;
    }

    public boolean isSearchInMapSection() {
        return isSearchInMapSection;
    }

}
