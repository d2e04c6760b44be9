/*
 * Shows the results of one in-der-Nähe search and keeps its filters in step with each answer.
 * onCreate reads the search terms and any earlier filter data from the intent, adds
 * IdnSearchResultsFragment once and sets the title. Between onStart and onStop, IdnSearchResults
 * listens on the event bus and delivers IdnSearchCommand answers to onEvent. Each answer updates
 * the cashpoint and explore-area flags and, for the first page of an unfiltered new search,
 * rebuilds filterData and availableBankGroups before the filter chips are rebuilt. Filter screens,
 * the "is open" chip and bank-group results all set resultsWereFiltered and start a new search
 * through IdnSearchResults.
 */
package de.tormetix.android.searches.searchresults.idn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;

import de.tormetix.android.R;
import de.tormetix.android.models.dto.xdat.subscribersresponse.Filter_bankengruppen;
import de.tormetix.android.search.filter.FilterBaseActivity;
import de.tormetix.android.search.filter.FilterChip;
import de.tormetix.android.search.filter.cashpointfilter.BankGroupFilterSettings;
import de.tormetix.android.search.filter.cashpointfilter.CashpointFilterActivity;
import de.tormetix.android.search.filter.indernaehefilter.InDerNaeheFilterActivity;
import de.tormetix.android.search.filter.indernaehefilter.InDerNaeheFilterData;
import de.tormetix.android.searches.searchresults.BaseSearchResults;
import de.tormetix.android.searches.searchresults.BaseSearchResultsActivity;
import de.tormetix.android.searches.searchresults.idn.command.IdnSearchCommand;
import de.tormetix.android.searches.searchrequests.events.idn.IdnRubrikenSucheMitGeokoordinatenCommand;
import de.tormetix.android.searches.searchrequests.events.idn.IdnRubrikenSucheMitOrtCommand;
import de.tormetix.android.searches.searchrequests.events.idn.IdnThemenCommand;
import de.tormetix.android.searches.searchrequests.events.idn.IdnThemenCommandMitGeokoordinaten;
import de.tormetix.android.searches.searchresults.idn.filter.FilterHelper;
import de.tormetix.android.utils.eventbus.EventBusUtil;
import de.tormetix.android.utils.eventbus.commands.ChipClickedCommand;
import de.tormetix.android.utils.eventbus.commands.MapFilterBarCommand;
import de.tormetix.android.utils.eventbus.commands.SetupFilterBarCommand;
import de.tormetix.android.utils.eventbus.commands.ShowFilterCommand;
import de.tormetix.android.utils.eventbus.events.IEventMarker;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerlisteDatenDTO;
import de.tormetix.xdat2requestlibrary.suchparameter.filter.Oeffnungszeitenfilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Result screen of the in-der-Nähe (IDN) theme and rubric searches. IdnSearchResults builds its
 * intents and runs the searches; this screen shows IdnSearchResultsFragment, opens the
 * in-der-Nähe or the cash point filter and re-runs the search with what they return.
 */
public class IdnSearchResultsActivity extends BaseSearchResultsActivity {
    /**
     * Intent key for a Serializable InDerNaeheFilterData that readIntentData restores into
     * filterData.
     */
    public static final String EXTRA_IDN_FILTER_DATA = "EXTRA_IDN_FILTER_DATA";
    /**
     * Intent key for a Serializable list of Filter_bankengruppen that replaces
     * availableBankGroups.
     */
    public static final String EXTRA_AVAILABLE_BANK_GROUPS = "EXTRA_AVAILABLE_BANK_GROUPS";
    public static final String EXTRA_CHECKED_BANK_GROUPS = "EXTRA_CHECKED_BANK_GROUPS";

    /**
     * Both search terms default to an empty string when the intent lacks them. An empty where term
     * is shown as "near me" in the title.
     */
    private String whatSearchTerm;
    private String whereSearchTerm;
    /**
     * Stays null until the intent or the first unfiltered answer supplies it. The filter screen,
     * the chip toggle and the filter count all check it for null first.
     */
    private InDerNaeheFilterData filterData;
    private ArrayList<Filter_bankengruppen> availableBankGroups = new ArrayList<>();
    /**
     * Both flags are taken from every IdnSearchCommand answer, including empty ones, and decide
     * which filter screen and which filtered search are used.
     */
    private boolean isCashpointSearch;
    private boolean isExploreAreaSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the title is set, because the title is built from the search terms read
        // here.
        readIntentData();
        setupIdnSearchResultsFragment();
        setToolbarTitle(whatSearchTerm + " in " + (TextUtils.isEmpty(whereSearchTerm) ? getString(R.string.near_me) : whereSearchTerm));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The activity is registered and listening starts before waiting answers are posted again,
        // so those answers reach onEvent.
        IdnSearchResults.getInstance().setActivity(this);
        IdnSearchResults.getInstance().startEventListener();
        // The search was sent before this screen started: an answer that came in meanwhile waits as
        // a sticky event and is handed on now, as DefaultSearchResults does for its searches.
        for (Class<? extends IEventMarker> answer : Arrays.asList(IdnThemenCommand.class, IdnThemenCommandMitGeokoordinaten.class,
                IdnRubrikenSucheMitOrtCommand.class, IdnRubrikenSucheMitGeokoordinatenCommand.class)) {
            IEventMarker waiting = EventBusUtil.getInstance().removeStickyEvent(answer);
            if (waiting != null) {
                EventBusUtil.getInstance().postEvent(waiting);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Listening stops with the screen, so answers are no longer handled by this activity until
        // the next onStart.
        IdnSearchResults.getInstance().stopEventListener();
    }

    @SuppressWarnings("unchecked")
    private void readIntentData() {
        Bundle extras = getIntent().getExtras();
        // Without extras an empty bundle is used, so every value below takes its default.
        if (extras == null) {
            extras = new Bundle();
        }
        whatSearchTerm = extras.getString(EXTRA_SEARCH_TERM_WHAT, "");
        whereSearchTerm = extras.getString(EXTRA_SEARCH_TERM_WHERE, "");
        if (extras.containsKey(EXTRA_IDN_FILTER_DATA)) {
            filterData = (InDerNaeheFilterData) extras.getSerializable(EXTRA_IDN_FILTER_DATA);
        }
        if (extras.containsKey(EXTRA_AVAILABLE_BANK_GROUPS)) {
            availableBankGroups = (ArrayList<Filter_bankengruppen>) extras.getSerializable(EXTRA_AVAILABLE_BANK_GROUPS);
        }
    }

    private void setupIdnSearchResultsFragment() {
        // After recreation the fragment manager brings the tagged fragment back, and this check
        // keeps a second copy from being added. The fragment gets the same extras as the activity.
        if (getSupportFragmentManager().findFragmentByTag("BaseSearchResultsFragment") == null) {
            Fragment fragment = Fragment.instantiate(this, IdnSearchResultsFragment.class.getName(), getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment, "BaseSearchResultsFragment").commit();
        }
    }

    @SuppressWarnings("unused")
    public void onEvent(IdnSearchCommand idnSearchCommand) {
        isCashpointSearch = idnSearchCommand.isCashpointSearch();
        isExploreAreaSearch = idnSearchCommand.isExploreAreaSearch();
        TeilnehmerlisteDatenDTO daten = idnSearchCommand.getTeilnehmerlisteErgebnisDTO().getDaten();
        // A missing or empty result list is still passed on for tracking, and then the no-results
        // alert appears. filterData and the filter bar stay as they were.
        if (daten == null || daten.getTeilnehmerListe() == null || daten.getTeilnehmerListe().isEmpty()) {
            IdnSearchResults.getInstance().doEverythingWithTracking(this, idnSearchCommand, whatSearchTerm, whereSearchTerm, filterData, resultsWereFiltered);
            BaseSearchResults.createNoResultsAlert(this);
            return;
        }
        // The filter choices come from the first page of an unfiltered search.
        if (idnSearchCommand.isNewSearchRequest() && !resultsWereFiltered) {
            // The "jetzt" opening-time filter is offered only when the answer lists any
            // opening-time filter.
            String openingTimeFilter = getOpeningTimeFilter(daten);
            // Rubrics, keyword, theme id and opening filter together make the filter data that
            // InDerNaeheFilterActivity edits. Once a filter is applied, resultsWereFiltered keeps
            // later answers from overwriting it.
            filterData = new InDerNaeheFilterData(FilterHelper.convertFilters(daten.getRubriken()), whatSearchTerm,
                    idnSearchCommand.getThemenId(), openingTimeFilter, false);
            // The answer leaves out an empty bank-group list: null means none, as IdnSearchCommand takes it.
            availableBankGroups = daten.getBankengruppenFilter() == null ? new ArrayList<>()
                    : FilterHelper.convertFiltersToBankgroups(daten.getBankengruppenFilter());
        }
        // Every non-empty answer is passed on for display and tracking with the current filter
        // data, which may have just been rebuilt above.
        IdnSearchResults.getInstance().doEverythingWithTracking(this, idnSearchCommand, whatSearchTerm, whereSearchTerm, filterData, resultsWereFiltered);
        setupFilterBar(daten);
    }

    private String getOpeningTimeFilter(TeilnehmerlisteDatenDTO daten) {
        // Returns the name of Oeffnungszeitenfilter.jetzt when the answer lists any opening-time
        // filter, and an empty string otherwise.
        if (daten.getOeffnungszeitenFilter() != null && !daten.getOeffnungszeitenFilter().isEmpty()) {
            return Oeffnungszeitenfilter.jetzt.toString();
        }
        return "";
    }

    private void setupFilterBar(TeilnehmerlisteDatenDTO daten) {
        // Both chip lists are rebuilt from scratch on every answer, so no chip from an earlier
        // answer is left behind.
        mapFilterChips.clear();
        listFilterChips.clear();
        // The "is open" chip appears on both bars only when the filter data offers the "jetzt"
        // filter, and it shows whether that filter is selected.
        if (filterData != null && Oeffnungszeitenfilter.jetzt.toString().equals(filterData.getOpeningTimeFilter())) {
            mapFilterChips.add(new FilterChip(getString(R.string.is_open), filterData.getOpeningTimesFilterIsSelected()));
            listFilterChips.add(new FilterChip(getString(R.string.is_open), filterData.getOpeningTimesFilterIsSelected()));
        }
        if (isCashpointSearch) {
            // Cash point searches also get the bank-group chips, through the base class's
            // checkForCashRetailFilter.
            checkForCashRetailFilter(daten.getBankengruppenFilter(), false, false);
        }
        EventBusUtil.getInstance().postEvent(new SetupFilterBarCommand(false));
        // The map filter bar is set up only for the first answer; countSearchRequests then stays
        // above 0 for this screen.
        if (countSearchRequests == 0) {
            EventBusUtil.getInstance().postEvent(new MapFilterBarCommand(false));
            countSearchRequests++;
        }
    }

    @SuppressWarnings("unused")
    public void onEvent(ShowFilterCommand showFilterCommand) {
        TrackerWrapper.trackViewInAgof("Filter");
        // Cash point searches always open the bank-group filter with the saved and available
        // groups. Other searches open the in-der-Nähe filter only once filterData exists, and
        // otherwise nothing opens.
        if (isCashpointSearch) {
            startActivityForResult(CashpointFilterActivity.createInstance(this, BankGroupFilterSettings.loadBankGroups(this), availableBankGroups), FILTER_BANK_GROUPS);
        } else if (filterData != null) {
            startActivityForResult(InDerNaeheFilterActivity.createInstance(this, filterData), IN_DER_NEAHE_FILTER);
        }
    }

    @SuppressWarnings("unused")
    public void onEvent(ChipClickedCommand chipClickedCommand) {
        TrackerWrapper.trackAction("Filter-Pille: " + chipClickedCommand.getFilterName());
        // Only the "is open" chip acts here. It flips the selection and starts a filtered search;
        // other chips are only tracked.
        if (FILTER_BAR_IS_OPEN.equals(chipClickedCommand.getFilterName()) && filterData != null) {
            filterData.setOpeningTimesFilterIsSelected(!filterData.getOpeningTimesFilterIsSelected());
            startFilteredSearch();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled filter screen changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == IN_DER_NEAHE_FILTER) {
            // The returned filter data replaces the current one before the filtered search starts.
            filterData = (InDerNaeheFilterData) FilterBaseActivity.getFilterDataFromResult(data);
            startFilteredSearch();
        } else if (requestCode == FILTER_BANK_GROUPS) {
            // The checked groups are saved, so the next CashpointFilterActivity opens with them
            // through loadBankGroups. The new search is then started with them.
            resultsWereFiltered = true;
            List<Filter_bankengruppen> checked = (List<Filter_bankengruppen>) FilterBaseActivity.getFilterDataFromResult(data);
            BankGroupFilterSettings.saveBankGroups(this, checked);
            IdnSearchResults.getInstance().startNewSearchWithBankgroupFilter(checked);
            BaseSearchResults.trackFilterApplied(true);
        }
    }

    private void startFilteredSearch() {
        // Set before the search, so the answer to this search does not rebuild filterData from its
        // own filtered page.
        resultsWereFiltered = true;
        // Explore-area searches have their own filtered search; all others rerun with the new
        // filter data.
        if (isExploreAreaSearch) {
            IdnSearchResults.getInstance().startFilteredExploreAreaSearch(filterData);
        } else {
            IdnSearchResults.getInstance().startNewSearchWithIdnFilterData(filterData);
        }
        BaseSearchResults.trackFilterApplied(true);
    }

    @Override
    public int getActiveFilterCount() {
        if (filterData == null) {
            return 0;
        }
        // Counts 1 for a selected opening-time filter plus each checked rubric and meta theme. For
        // example, "is open" selected, 2 rubrics and 1 meta theme give 4.
        return (filterData.getOpeningTimesFilterIsSelected() ? 1 : 0) + filterData.getCheckedTradeRubrics().size()
                + filterData.getCheckedMetaThemes().size();
    }

    @Override
    public List<FilterChip> getListFilters() {
        // Returns the list itself, so callers see the chips as setupFilterBar last rebuilt them.
        return listFilterChips;
    }

    @Override
    public List<FilterChip> getMapFilters() {
        return mapFilterChips;
    }
}
