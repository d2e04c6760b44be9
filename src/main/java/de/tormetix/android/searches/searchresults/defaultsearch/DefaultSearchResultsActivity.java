/*
 * Hosts the default search results screen and keeps its filter, sort order and toolbar title in
 * step with each finished search. It adds the results fragment, reads the search terms and any
 * filter data from the intent, and sets a default order. When it is recreated from saved state, it
 * starts MultiWindowSearchActivity and finishes instead. Between onStart and onStop it hands
 * itself to the DefaultSearchResults singleton and runs that object's event listener; the onEvent
 * methods react to chip taps, filter requests, closed details and finished searches. Filter state
 * lives both in filterData and in loose mirror fields: saveFiltersTemporary copies filterData into
 * the fields, setFilterData builds a new object from them, and deleteTemporaryFilters resets them.
 */
package de.tormetix.android.searches.searchresults.defaultsearch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import de.tormetix.android.R;
import de.tormetix.android.activities.EditSearchActivity;
import de.tormetix.android.history.SaveSearchToHistory;
import de.tormetix.android.models.dto.xdat.subscribersresponse.FilterTrade;
import de.tormetix.android.search.filter.FilterBaseActivity;
import de.tormetix.android.search.filter.FilterChip;
import de.tormetix.android.search.filter.defaultfilter.DefaultFilterActivity;
import de.tormetix.android.search.filter.defaultfilter.DefaultFilterData;
import de.tormetix.android.search.filter.defaultfilter.DefaultFilterFragment;
import de.tormetix.android.search.requests.parameter.DefaultSearchParameter;
import de.tormetix.android.searches.searchresults.BaseSearchResults;
import de.tormetix.android.searches.searchresults.BaseSearchResultsActivity;
import de.tormetix.android.searches.searchresults.MultiWindowSearchActivity;
import de.tormetix.android.searches.searchresults.defaultsearch.command.DefaultSearchCommand;
import de.tormetix.android.searches.searchresults.defaultsearch.filter.FilterHelper;
import de.tormetix.android.shortcuts.GSShortcutManager;
import de.tormetix.android.utils.RubricsThemesUtils;
import de.tormetix.android.utils.Utils;
import de.tormetix.android.utils.eventbus.EventBusUtil;
import de.tormetix.android.utils.eventbus.commands.ChipClickedCommand;
import de.tormetix.android.utils.eventbus.commands.MapFilterBarCommand;
import de.tormetix.android.utils.eventbus.commands.SetupFilterBarCommand;
import de.tormetix.android.utils.eventbus.commands.ShowFilterCommand;
import de.tormetix.android.utils.eventbus.commands.SubscriberHideDetailCommand;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;
import de.tormetix.restview2.dto.teilnehmer.FilterDTO;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;
import de.tormetix.xdat2requestlibrary.suchparameter.filter.Oeffnungszeitenfilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Request code 0 is used for the edit-search screen and code 2 for the phone filter screen. Both
 * results come back through onActivityResult.
 */
public class DefaultSearchResultsActivity extends BaseSearchResultsActivity
{
	/**
	 * Key for the filter data, used both as an intent extra in readIntentData and in the
	 * saved-state bundle.
	 */
	public static final String EXTRA_DEFAULT_FILTER_DATA = "EXTRA_DEFAULT_FILTER_DATA";
	public static final String EXTRA_OPENING_TIME = "EXTRA_OPENING_TIME";

	/**
	 * Trade options from the branch filter of the first unfiltered search. saveFirstSearchInfos
	 * replaces this list, saveFiltersTemporary overwrites it, and deleteTemporaryFilters clears
	 * it.
	 */
	private List<FilterTrade> availableTrades = new ArrayList<>();
	/**
	 * Null until results arrive or the intent supplies filter data. It is set back to null after
	 * an edited search, so chip taps are ignored until the next result.
	 */
	private DefaultFilterData filterData;
	/**
	 * Starts as DISTANCE for a near-me search with no where term, and as RELEVANCE otherwise. It
	 * is later mirrored from filterData.
	 */
	private DefaultSearchParameter.SearchOrder searchOrder;
	private String whatSearchTerm;
	private String whereSearchTerm;
	/**
	 * Either the string of Oeffnungszeitenfilter.jetzt or an empty string, as returned by
	 * getOpeningTimeFilter. setupFilterBar calls equals on it.
	 */
	private String openingTimeFilter;

	private Set<String> checkedTrades = Collections.emptySet();
	private boolean openingTimesFilterIsSelected;
	/**
	 * Radius kept as a string. setFilterData treats "0" or an empty string as no radius.
	 */
	private String radius;
	private boolean radiusChanged;
	private boolean isRubricSearch;
	private List<TeilnehmerDTO> teilnehmerListe;
	private boolean isCashDrawRetailSelected;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Order matters here: initOrder and setToolbarTitle read the terms that readIntentData
		// loads. initOrder also overwrites any order that readIntentData restored from filter
		// data.
		super.onCreate(savedInstanceState);

		setupBaseSearchResultsFragment();
		setupToolbarClickListener();
		readIntentData();
		initOrder();
		setToolbarTitle();

		// A recreated instance does not rebuild itself. It starts MultiWindowSearchActivity,
		// passing the saved filter when there is one, and then finishes.
		if (savedInstanceState != null)
		{
			if (savedInstanceState.containsKey(EXTRA_DEFAULT_FILTER_DATA))
			{
				filterData = (DefaultFilterData) savedInstanceState.getSerializable(EXTRA_DEFAULT_FILTER_DATA);
				openingTimeFilter = savedInstanceState.getString(EXTRA_OPENING_TIME);

				startActivity(MultiWindowSearchActivity.createIntent(this, false, filterData, openingTimeFilter));
			}
			else
			{
				startActivity(MultiWindowSearchActivity.createIntent(this, false));
			}

			finish();
		}
	}

	/**
	 * Called after onCreate() if activity is being displayed
	 */
	@Override
	public void onStart()
	{
		super.onStart();
		// Paired with stopEventListener in onStop, so the singleton only delivers events while
		// this activity is started.
		DefaultSearchResults.getInstance().setActivity(this);
		DefaultSearchResults.getInstance().startEventListener();
	}

	@Override
	public void onStop()
	{
		super.onStop();
		DefaultSearchResults.getInstance().stopEventListener();

		// Updating the latest_search shortcut upon exiting the results lists
		GSShortcutManager.getInstance(this).updateLatestSearchShortcut();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		// Saved only when a filter exists. Without it, the restore path in onCreate takes the
		// branch that passes no filter.
		if (this.filterData != null)
		{
			// Store some attributes for restoring the filter status in
			// onCreate().
			outState.putSerializable(EXTRA_DEFAULT_FILTER_DATA, this.filterData);
			outState.putString(EXTRA_OPENING_TIME, openingTimeFilter);
		}

		super.onSaveInstanceState(outState);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			// The search menu item opens the edit-search screen, the same as tapping the toolbar.
			case R.id.menu_main_item_search:
				editSearchRequest();
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Cancelled results are ignored. The request codes match editSearchRequest (0) and
		// showDefaultFilterOnPhone (2).
		if (resultCode == Activity.RESULT_OK)
		{
			switch (requestCode)
			{
				// For an edited search, the new terms replace the old ones and the mirrored
				// filters are reset. filterData is nulled so that the next result rebuilds it with
				// setFilterData.
				case 0:
					resultsWereFiltered = false;
					whatSearchTerm = EditSearchActivity.getSubjectFromResult(data);
					whereSearchTerm = EditSearchActivity.getLocationFromResult(data);
					DefaultSearchResults.getInstance().handleEditedSearch(this, whatSearchTerm, whereSearchTerm);
					deleteTemporaryFilters();
					filterData = null;
					setToolbarTitle();
					break;

				// Phone filter result: the returned data is mirrored into the fields and a new
				// search is run with it.
				case 2:
					resultsWereFiltered = true;
					filterData = (DefaultFilterData) FilterBaseActivity.getFilterDataFromResult(data);
					saveFiltersTemporary(filterData);
					DefaultSearchResults.getInstance().startNewSearchWithDefaultFilterData(filterData);
					BaseSearchResults.trackFilterApplied(false);
					break;
			}
		}
	}

	@Override
	public List<FilterChip> getMapFilters()
	{
		// Returns the live chip list that setupFilterBar fills, not a copy.
		return mapFilterChips;
	}

	@Override
	public List<FilterChip> getListFilters()
	{
		return listFilterChips;
	}

    /**
     * Counts the opening-time toggle plus each checked trade. For example, opening selected with
     * two trades checked gives 3. Sort order, radius and the cash filter are not counted.
     */
    @Override
    public int getActiveFilterCount()
    {
        // Check which filters have been set:
        int filtersAktiv = (filterData.getOpeningTimesFilterIsSelected() ? 1 : 0) //
                + filterData.getCheckedTrades().size();
        return filtersAktiv;
    }

	@SuppressWarnings ("unused")
	public void onEvent(ShowFilterCommand showFilterCommand)
	{
		// Opens the filter as a fragment on tablets or as an activity on phones.
		onFilterItemClicked();
	}

	@SuppressWarnings ("unused")
	public void onEvent(ChipClickedCommand chipClickedCommand)
	{
		// Tracking runs before the null check, so ignored taps are still tracked.
		TrackerWrapper.trackAction("Filter-Pille: " + chipClickedCommand.getFilterName());
		// After an edited search the filters are built anew from its result; until it arrives a
		// tap on a chip of the previous result is ignored.
		if (filterData == null)
		{
			return;
		}
		// Filter names not listed fall to the default branch and change nothing.
		switch (chipClickedCommand.getFilterName())
		{
			case "Geöffnet":
				filterData.setOpeningTimesFilterIsSelected(!filterData.getOpeningTimesFilterIsSelected());
				startFilteredSearch();
				break;
			// DISTANCE toggles to RELEVANCE, and any other order (RELEVANCE or RATING) toggles to
			// DISTANCE.
			case "Entfernung":
				DefaultSearchParameter.SearchOrder selectedOrderDistance = filterData.getOrder();
				filterData.setOrder((selectedOrderDistance == DefaultSearchParameter.SearchOrder.DISTANCE) ? DefaultSearchParameter.SearchOrder.RELEVANCE
						: DefaultSearchParameter.SearchOrder.DISTANCE); //toggle order
				startFilteredSearch();
				break;
			// RATING toggles back to DISTANCE for a near-me search (empty where term) and to
			// RELEVANCE otherwise. Any other order becomes RATING. For example, RATING with where
			// "Berlin" gives RELEVANCE.
			case "Bewertung":
				DefaultSearchParameter.SearchOrder selectedOrderRating = filterData.getOrder();
				filterData.setOrder((selectedOrderRating == DefaultSearchParameter.SearchOrder.RATING) ? (TextUtils.isEmpty(whereSearchTerm) ? DefaultSearchParameter.SearchOrder.DISTANCE
						: DefaultSearchParameter.SearchOrder.RELEVANCE)
						: DefaultSearchParameter.SearchOrder.RATING); //toggle order
				startFilteredSearch();
				break;
			// The toggle reads the mirrored field, not filterData. startFilteredSearch then copies
			// the new value back into the field, so repeated taps alternate.
			case "Geld abheben":
				filterData.setCashDrawRetailSelected(!isCashDrawRetailSelected);
				startFilteredSearch();
				break;
			default:
				break;
		}
	}

	/**
	 * The fields are mirrored before searching, so a later setFilterData, for example when the
	 * filter screen opens, rebuilds the same state.
	 */
	private void startFilteredSearch()
	{
		saveFiltersTemporary(filterData);
		DefaultSearchResults.getInstance().startNewSearchWithDefaultFilterData(filterData);
	}

	@SuppressWarnings ("unused")
	public void onEvent(SubscriberHideDetailCommand hideDetailCommand)
	{
		// The search icon is restored. A non-empty title from the command becomes the new what
		// term shown in the toolbar.
		showActionbarSearchIcon = true;
		if (!TextUtils.isEmpty(hideDetailCommand.getToolbarTitle()))
		{
			whatSearchTerm = hideDetailCommand.getToolbarTitle();
		}
		setToolbarTitle();
	}

	/**
	 * Restores the filters and shows No Hits AlertDialog.
	 * Checks if results are empty, if so creates No Hits AlertDialog, if not filters are set up.
	 *
	 * @param defaultSearchCommand the finished search
	 */
	@SuppressWarnings ("unused")
	public void onEvent(DefaultSearchCommand defaultSearchCommand)
	{
		// On an empty result, tracking still runs and a no-results alert is shown. Filters and
		// chips are left as they were.
		if (DefaultSearchResults.getInstance().isResultEmpty(defaultSearchCommand))
		{
			DefaultSearchResults.getInstance().doEverythingWithTracking(this, defaultSearchCommand, this.whatSearchTerm, this.whereSearchTerm, this.filterData, defaultSearchCommand.isSearchInMapSection(), this.resultsWereFiltered);
			BaseSearchResults.createNoResultsAlert(this);
			return;
		}

		// Step order matters. doStuffAfterMapSearch may clear the mirrored filters before
		// saveFirstSearchInfos reloads trades and the opening filter. teilnehmerListe and
		// isRubricSearch must be set before doStuffWhenHitsAreFound reads them.
		doStuffAfterMapSearch(defaultSearchCommand);
		teilnehmerListe = defaultSearchCommand.getTeilnehmerlisteErgebnisDTO().getDaten().getTeilnehmerListe();
		isRubricSearch = defaultSearchCommand.isRubricSearch();
		radius = defaultSearchCommand.getRadius();
		saveFirstSearchInfos(defaultSearchCommand);
		doStuffWhenHitsAreFound(defaultSearchCommand);

		//Get the order filter's previous state
		boolean hasRatingOrderChanged = false;
		boolean hasDistanceOrderChanged = false;

		// An existing filterData keeps its order. A null one (first result or after an edited
		// search) is built from the mirrored fields.
		if (filterData != null)
		{
            hasRatingOrderChanged = (filterData.getOrder() == DefaultSearchParameter.SearchOrder.RATING);
            hasDistanceOrderChanged = (filterData.getOrder() == DefaultSearchParameter.SearchOrder.DISTANCE);
        }
        else
        {
            this.filterData = this.setFilterData();
            hasRatingOrderChanged = (filterData.getOrder() == DefaultSearchParameter.SearchOrder.RATING);
            hasDistanceOrderChanged = (filterData.getOrder() == DefaultSearchParameter.SearchOrder.DISTANCE);
		}

        // Keeps DISTANCE or RATING and maps any other order to RELEVANCE before tracking and
        // building the chips.
        DefaultSearchParameter.SearchOrder selectedOrder = hasDistanceOrderChanged ? DefaultSearchParameter.SearchOrder.DISTANCE : //
                (hasRatingOrderChanged ? DefaultSearchParameter.SearchOrder.RATING : DefaultSearchParameter.SearchOrder.RELEVANCE);
        filterData.setOrder(selectedOrder);
        DefaultSearchResults.getInstance().doEverythingWithTracking(this, defaultSearchCommand, this.whatSearchTerm, this.whereSearchTerm, this.filterData, defaultSearchCommand.isSearchInMapSection(), this.resultsWereFiltered);
        // The chips are built last, after filterData holds its final order.
        setupFilterBar(defaultSearchCommand.getTeilnehmerlisteErgebnisDTO().getDaten().getBankengruppenFilter());
	}

	/**
	 * Clears both chip lists and rebuilds them from the where term and the opening filter. Map
	 * chips get only the "open" chip, and only when the opening filter is jetzt. A near-me search
	 * gets a rating chip; a search with a where term also gets a distance chip. For example, where
	 * "Berlin" with jetzt gives list chips distance, rating, open and map chip open.
	 */
	private void setupFilterBar(List<FilterDTO> bankengruppenFilter)
	{
		mapFilterChips.clear();
		listFilterChips.clear();
		if (TextUtils.isEmpty(whereSearchTerm))
		{
			if (openingTimeFilter.equals(Oeffnungszeitenfilter.jetzt.toString()))
			{
				mapFilterChips.add(new FilterChip(getString(R.string.is_open), filterData.getOpeningTimesFilterIsSelected()));
				listFilterChips.add(new FilterChip(getString(R.string.filter_sort_option_rating), filterData.getOrder() == DefaultSearchParameter.SearchOrder.RATING));
				listFilterChips.add(new FilterChip(getString(R.string.is_open), filterData.getOpeningTimesFilterIsSelected()));
			}
			else
			{
				// Replaces the map list with a new empty list instead of reusing the cleared one.
				// References obtained earlier through getMapFilters no longer point to it.
				mapFilterChips = new ArrayList<>();
				listFilterChips.add(new FilterChip(getString(R.string.filter_sort_option_rating), filterData.getOrder() == DefaultSearchParameter.SearchOrder.RATING));
			}
		}
		else
		{
			if (openingTimeFilter.equals(Oeffnungszeitenfilter.jetzt.toString()))
			{
				mapFilterChips.add(new FilterChip(getString(R.string.is_open), filterData.getOpeningTimesFilterIsSelected()));
				listFilterChips.add(new FilterChip(getString(R.string.filter_sort_option_distance), filterData.getOrder() == DefaultSearchParameter.SearchOrder.DISTANCE));
				listFilterChips.add(new FilterChip(getString(R.string.filter_sort_option_rating), filterData.getOrder() == DefaultSearchParameter.SearchOrder.RATING));
				listFilterChips.add(new FilterChip(getString(R.string.is_open), filterData.getOpeningTimesFilterIsSelected()));
			}
			else
			{
				mapFilterChips = new ArrayList<>();
				listFilterChips.add(new FilterChip(getString(R.string.filter_sort_option_rating), filterData.getOrder() == DefaultSearchParameter.SearchOrder.RATING));
				listFilterChips.add(new FilterChip(getString(R.string.filter_sort_option_distance), filterData.getOrder() == DefaultSearchParameter.SearchOrder.DISTANCE));
			}
		}
		// Passes the current cash selection along with the bank group filter from the result.
		checkForCashRetailFilter(bankengruppenFilter, filterData.isCashDrawRetailSelected(), false);
		EventBusUtil.getInstance().postEvent(new SetupFilterBarCommand(false));
		// On tablets the map filter bar event is posted after every search.
		if (Utils.isTablet(this))
		{
			EventBusUtil.getInstance().postEvent(new MapFilterBarCommand(true));
		}
		else
		{
			// on phones the map filter bar is only set up for the first search request
			if (countSearchRequests == 0)
			{
				EventBusUtil.getInstance().postEvent(new MapFilterBarCommand(false));
				countSearchRequests++;
			}
		}
	}

	private void doStuffAfterMapSearch(DefaultSearchCommand defaultSearchCommand)
	{
		if (defaultSearchCommand.isSearchInMapSection())
		{
			// Map searches get a title of the what term followed by the area suffix. A new
			// unfiltered map search clears the mirrored filters.
			setToolbarTitle(whatSearchTerm + getString(R.string.at_area));
			//resets the filter data from map search
			if (defaultSearchCommand.isNewSearchRequest() && !defaultSearchCommand.isFiltered())
			{
				deleteTemporaryFilters();
			}
		}
	}

	private void saveFirstSearchInfos(DefaultSearchCommand defaultSearchCommand)
	{
		// Only a new unfiltered search refreshes the available trades and the opening filter.
		// Filtered searches keep those from the first search, so the filter screen offers the same
		// options.
		if (defaultSearchCommand.isNewSearchRequest() && !defaultSearchCommand.isFiltered())
		{
			availableTrades = FilterHelper.convertFilters(defaultSearchCommand.getTeilnehmerlisteErgebnisDTO().getDaten().getBranchenFilter());
			openingTimeFilter = getOpeningTimeFilter(defaultSearchCommand);
		}
	}

	private void doStuffWhenHitsAreFound(DefaultSearchCommand defaultSearchCommand)
	{
		// With hits, searches that are neither rubric nor map searches are saved to history. The
		// search icon is shown unless this is a rubric search.
		if (!teilnehmerListe.isEmpty())
		{
			if (!isRubricSearch && !defaultSearchCommand.isSearchInMapSection())
			{
				new SaveSearchToHistory(this).saveSearch(whatSearchTerm, whereSearchTerm);
			}
			showMenuButtons(isRubricSearch);
		}
	}

	private String getOpeningTimeFilter(DefaultSearchCommand result)
	{
		// Returns the jetzt string if any opening filter entry has that id. Otherwise, including
		// when the result DTO or its opening filter list is null, it returns an empty string.
		if ((result.getTeilnehmerlisteErgebnisDTO() != null) && result.getTeilnehmerlisteErgebnisDTO().getDaten().getOeffnungszeitenFilter() != null)
		{
			for (FilterDTO filter : result.getTeilnehmerlisteErgebnisDTO().getDaten().getOeffnungszeitenFilter())
			{
				if (filter.getId().equals(Oeffnungszeitenfilter.jetzt.toString()))
				{
					return Oeffnungszeitenfilter.jetzt.toString();
				}
			}
		}

		return "";
	}

	private void readIntentData()
	{
		// Expects the intent to carry extras; the terms are null if their keys are missing. When
		// filter data is present, it is mirrored into the fields at once.
		whatSearchTerm = getIntent().getExtras().getString("EXTRA_SEARCH_TERM_WHAT");
		whereSearchTerm = getIntent().getExtras().getString("EXTRA_SEARCH_TERM_WHERE");
		if (getIntent().getExtras().containsKey(EXTRA_DEFAULT_FILTER_DATA))
		{
			filterData = (DefaultFilterData) getIntent().getSerializableExtra(EXTRA_DEFAULT_FILTER_DATA);
			openingTimeFilter = getIntent().getStringExtra(EXTRA_OPENING_TIME);
			saveFiltersTemporary(filterData);
		}
	}

	private void initOrder()
	{
		// A near-me search with no where term sorts by distance; a search with a where term sorts
		// by relevance.
		if (TextUtils.isEmpty(whereSearchTerm))
		{
			searchOrder = DefaultSearchParameter.SearchOrder.DISTANCE;
		}
		else
		{
			searchOrder = DefaultSearchParameter.SearchOrder.RELEVANCE;
		}
	}

	private void setToolbarTitle()
	{
		// Produces, for example, "Bäcker in Berlin", or uses the near-me string when there is no
		// where term.
		if (!TextUtils.isEmpty(whereSearchTerm))
		{
			setToolbarTitle(this.searchRubricTitleForWhatDigits() + " in " + whereSearchTerm);
		}
		else
		{
			setToolbarTitle(this.searchRubricTitleForWhatDigits() + " in " + getResources().getString(R.string.near_me));
		}
	}

	/**
	 * Modifies WhatTerm when search is with code.
	 *
	 * @return modified WhatTerm for UI display
	 */
	private String searchRubricTitleForWhatDigits()
	{
		String toolbarinput;
		// Commas are stripped only for the digit test, for example "123,456" becomes "123456". The
		// lookups still receive the original term. Rubric names are tried before theme names, and
		// the raw term is the fallback.
		String whatwithoutCommas = whatSearchTerm.replaceAll(",", "");

		if (TextUtils.isDigitsOnly(whatwithoutCommas))
		{
			if (!RubricsThemesUtils.getSearchRubricsFromDatabase(whatSearchTerm, this).isEmpty())
			{
				toolbarinput = RubricsThemesUtils.getSearchRubricsFromDatabase(whatSearchTerm, this);
			}
			else if (!RubricsThemesUtils.getSearchThemesFromDatabase(whatSearchTerm, this).isEmpty())
			{
				toolbarinput = RubricsThemesUtils.getSearchThemesFromDatabase(whatSearchTerm, this);
			}
			else
			{
				toolbarinput = whatSearchTerm;
			}
		}
		else
		{
			toolbarinput = whatSearchTerm;
		}

		return toolbarinput;
	}

	private void setupToolbarClickListener()
	{
		View toolbarContainer = findViewById(R.id.toolbar_main);
		if (toolbarContainer != null)
		{
			// While a tablet detail view is open, a tap closes it and shows the map filter bar.
			// Otherwise the tap opens edit search, except during a rubric search.
			toolbarContainer.setOnClickListener(view -> {
				if (BaseSearchResults.isDetailViewVisibleOnTablet(getSupportFragmentManager()))
				{
					EventBusUtil.getInstance().postEvent(new SubscriberHideDetailCommand());
					EventBusUtil.getInstance().postEvent(new MapFilterBarCommand(true));
				}
				else if (!isRubricSearch)
				{
					editSearchRequest();
				}
			});
		}
	}

	@SuppressLint ({"RestrictedApi", "ObsoleteSdkInt"})
	private void editSearchRequest()
	{
		TrackerWrapper.trackViewInAgof("Suche");
		TrackerWrapper.trackAction("Trefferliste: Neue Suche");

		String whereSearchText = whereSearchTerm;

		// An empty where term is passed on as null.
		if (whereSearchTerm.isEmpty())
		{
			whereSearchText = null;
		}

		Intent intent = EditSearchActivity.createInstance(this, whatSearchTerm, whereSearchText);

		// On API 16 and above, the toolbar is used as a shared-element transition named "toolbar".
		// Both branches use request code 0.
		if (Build.VERSION.SDK_INT >= 16)
		{
			Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation(this,
					findViewById(R.id.toolbar_main), "toolbar").toBundle();
			startActivityForResult(intent, 0, options);
		}
		else
		{
			startActivityForResult(intent, 0);
		}
	}

	private void onFilterItemClicked()
	{
		TrackerWrapper.trackViewInAgof("Filter");

		// The current filterData is replaced with one rebuilt from the mirrored fields. Chip
		// changes survive because startFilteredSearch mirrored them.
		filterData = setFilterData();

		if (BaseSearchResults.isSearchOnTablet(this))
		{
			showDefaultFilterOnTablet(filterData, createOrderOptions());
		}
		else if (BaseSearchResults.isSearchOnPhone(this))
		{
			showDefaultFilterOnPhone(filterData);
		}
	}

	private void showDefaultFilterOnPhone(DefaultFilterData filterData)
	{
		// Request code 2 routes the chosen filter back through onActivityResult.
		startActivityForResult(DefaultFilterActivity.createInstance(this, filterData, createOrderOptions()), 2);
	}

	private void showDefaultFilterOnTablet(DefaultFilterData filterData, ArrayList<DefaultSearchParameter.SearchOrder> orderValues)
	{
		showFilterToolbar();

		// This activity is the fragment's listener, and the apply button set up in
		// onShowApplyFilterButton reads the fragment's data. The back-stack entry lets
		// hideFilterAndRemoveFromStack close it.
		DefaultFilterFragment defaultFilterFragment = new DefaultFilterFragment();
		defaultFilterFragment.setListener(this);

		defaultFilterFragment.setArguments(DefaultFilterFragment.createBundle(filterData, orderValues));

		getSupportFragmentManager().beginTransaction().add(R.id.filter_container, defaultFilterFragment).addToBackStack("DEFAULT_FILTER").commit();
	}

	private ArrayList<DefaultSearchParameter.SearchOrder> createOrderOptions()
	{
		// The fixed set of sort options, in the order they are offered on the filter screen.
		ArrayList<DefaultSearchParameter.SearchOrder> values = new ArrayList<>();
		values.add(DefaultSearchParameter.SearchOrder.RELEVANCE);
		values.add(DefaultSearchParameter.SearchOrder.DISTANCE);
		values.add(DefaultSearchParameter.SearchOrder.RATING);

		return values;
	}

	private DefaultFilterData setFilterData()
	{
		DefaultFilterData defaultFilterData = new DefaultFilterData();
		defaultFilterData.setOrder(searchOrder);
		defaultFilterData.setAvailableTrades(availableTrades);
		defaultFilterData.setOpeningTimeFilter(openingTimeFilter);
		defaultFilterData.setOpeningTimesFilterIsSelected(openingTimesFilterIsSelected);
		defaultFilterData.setCheckedTrades(checkedTrades);
		defaultFilterData.setRadiusChanged(radiusChanged);
		defaultFilterData.setCashDrawRetailSelected(isCashDrawRetailSelected);

		// "0" or an empty radius leaves the radius unset. For example, "5000" sets 5000. A
		// non-numeric string would make Integer.parseInt throw.
		if (!radius.equals("0") && !radius.isEmpty())
		{
			defaultFilterData.setRadius(Integer.parseInt(radius));
		}
		return defaultFilterData;
	}

	private void saveFiltersTemporary(DefaultFilterData filterData)
	{
		this.availableTrades = filterData.getAvailableTrades();
		this.openingTimeFilter = filterData.getOpeningTimeFilter();
		this.openingTimesFilterIsSelected = filterData.getOpeningTimesFilterIsSelected();
		this.checkedTrades = filterData.getCheckedTrades();
		this.searchOrder = filterData.getOrder();
		// The radius is stored as a string so that setFilterData can parse it back. A radius of 0
		// becomes "0", which counts as unset.
		this.radius = String.valueOf(filterData.getRadius());
		this.radiusChanged = filterData.isRadiusChanged();
		this.isCashDrawRetailSelected = filterData.isCashDrawRetailSelected();
	}

	private void deleteTemporaryFilters()
	{
		// Resets the mirrored fields to defaults. The radius comes from resources and depends on
		// whether this is a rubric search. The cash selection is not reset.
		availableTrades.clear();
		openingTimeFilter = "";
		openingTimesFilterIsSelected = false;
		checkedTrades.clear();
		searchOrder = DefaultSearchParameter.SearchOrder.RELEVANCE;
		radius = isRubricSearch ? getResources().getString(R.string.emergency_radius) : getResources().getString(R.string.radius);
		radiusChanged = false;
	}

	private void setupBaseSearchResultsFragment()
	{
		//adds DefaultSearchResultsFragment on top of the Host Activity
		if (getSupportFragmentManager().findFragmentByTag("BaseSearchResultsFragment") == null)
		{
			Bundle extras = getIntent().getExtras();
			Fragment rubricSearchResultsFragment = Fragment.instantiate(this, DefaultSearchResultsFragment.class.getName(), extras);

			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, rubricSearchResultsFragment, "BaseSearchResultsFragment").commit();
		}
	}

	private void showMenuButtons(boolean rubricSearchVisible)
	{
		// Does nothing until the options menu exists.
		if (menu != null)
		{
			showActionBarIconsSearch(!rubricSearchVisible);
		}
	}

	/**
	 * Sets up the ApplyButton on filter screen for searches
	 */
	@Override
	public void onShowApplyFilterButton()
	{
		super.onShowApplyFilterButton();
		// Tablet counterpart of the code 2 result: reads the fragment's filter, mirrors it,
		// searches, tracks, then removes the filter fragment.
		getApplyFilterButton().setOnClickListener(view -> {
			this.filterData = (DefaultFilterData) getFilterFragment().getFilterData();
			this.saveFiltersTemporary(filterData);
			DefaultSearchResults.getInstance().startNewSearchWithDefaultFilterData(filterData);
			BaseSearchResults.trackFilterApplied(false);
			hideFilterAndRemoveFromStack();
		});
	}

}
