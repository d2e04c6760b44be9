/*
 * Carries one page of participant search results on the event bus, together with the page's start
 * position and flags for filtered, map-section and rubric searches. The result DTO, start position
 * and filter flag are fixed when the command is built. The map-section and rubric flags default to
 * false and are set afterwards through their setters.
 */
package de.tormetix.android.searches.searchresults;

import de.tormetix.android.utils.eventbus.commands.ApplicationCommand;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerlisteErgebnisDTO;

public abstract class BaseSearchCommand extends ApplicationCommand {

    public static final String EXPLORE_AREA_THEME_ID = "1082767";

    protected final String CASHPOINT_THEME_ID = "1082722";

    private TeilnehmerlisteErgebnisDTO teilnehmerlisteErgebnisDTO;
    private int startPosition;
    private boolean isSearchInMapSection;
    private boolean isRubricSearch;
    private boolean isFiltered;

    /**
     * Leaves the result DTO null and the start position 0, so a command built this way reports
     * itself as a new search request.
     */
    public BaseSearchCommand() {
        // Empty Constructor
    }

    public BaseSearchCommand(TeilnehmerlisteErgebnisDTO teilnehmerlisteErgebnisDTO, int startPosition, boolean isFiltered) {
        this.teilnehmerlisteErgebnisDTO = teilnehmerlisteErgebnisDTO;
        this.startPosition = startPosition;
        this.isFiltered = isFiltered;
    }

    public TeilnehmerlisteErgebnisDTO getTeilnehmerlisteErgebnisDTO() {
        return teilnehmerlisteErgebnisDTO;
    }

    /**
     * Only the first page of a search starts at 0. A command built with startPosition 20, for
     * example, is a continuation page, so this returns false.
     */
    public boolean isNewSearchRequest() {
        return startPosition == 0;
    }

    public boolean isSearchInMapSection() {
        return isSearchInMapSection;
    }

    public void setSearchInMapSection(boolean searchInMapSection) {
        isSearchInMapSection = searchInMapSection;
    }

    public boolean isRubricSearch() {
        return isRubricSearch;
    }

    public void setRubricSearch(boolean rubricSearch) {
        isRubricSearch = rubricSearch;
    }

    public boolean isFiltered() {
        return isFiltered;
    }
}
