/*
 * Keeps the state of the latest nearby search as a process-wide singleton and drives follow-up
 * requests from it. Four event-bus handlers each receive a finished search as a command. Each one
 * clears every earlier parameter, both here and in DefaultSearchResults, then stores the new
 * parameter and result list, works out the search centre and filter flag, and posts an
 * IdnSearchCommand. The paging, map-section, bank-group, opening-time and rubric filter methods
 * rebuild a parameter from the stored one and send a new request through
 * TeilnehmerInDerNaeheThemenRequest or TeilnehmerInDerNaeheRubrikenRequest. setActivity must be
 * called before any handler runs, and startEventListener must run for the handlers to receive
 * events.
 */
package de.tormetix.android.searches.searchresults.idn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import de.tormetix.android.R;
import de.tormetix.android.models.dto.xdat.subscribersresponse.Filter_bankengruppen;
import de.tormetix.android.search.filter.indernaehefilter.InDerNaeheFilterData;
import de.tormetix.android.searches.searchrequests.events.idn.IdnRubrikenSucheMitGeokoordinatenCommand;
import de.tormetix.android.searches.searchrequests.events.idn.IdnRubrikenSucheMitOrtCommand;
import de.tormetix.android.searches.searchrequests.events.idn.IdnThemenCommand;
import de.tormetix.android.searches.searchrequests.events.idn.IdnThemenCommandMitGeokoordinaten;
import de.tormetix.android.searches.searchrequests.requests.idnsuchen.TeilnehmerInDerNaeheRubrikenRequest;
import de.tormetix.android.searches.searchrequests.requests.idnsuchen.TeilnehmerInDerNaeheThemenRequest;
import de.tormetix.android.searches.searchresults.BaseSearchResultsSingleton;
import de.tormetix.android.searches.searchresults.defaultsearch.DefaultSearchResults;
import de.tormetix.android.searches.searchresults.idn.command.IdnSearchCommand;
import de.tormetix.android.searches.searchresults.idn.filter.FilterHelper;
import de.tormetix.android.utils.eventbus.EventBusUtil;
import de.tormetix.android.utils.eventbus.events.IEventMarker;
import de.tormetix.android.utils.helpers.PreferencesHelper;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;
import de.tormetix.restview2.dto.rubriken.RubrikDTO;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerlisteErgebnisDTO;
import de.tormetix.xdat2requestlibrary.suchparameter.filter.Bankengruppenfilter;
import de.tormetix.xdat2requestlibrary.suchparameter.filter.Oeffnungszeitenfilter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.AbstractSuchParameter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.GeoLocationParameter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.indernaehesuchen.InDerNaeheRubrikenGeokoordinatenParameter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.indernaehesuchen.InDerNaeheThemenGeokoordinatenParameter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.indernaehesuchen.InDerNaeheThemenParameterMitOrt;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.rubrikensuchen.RubrikensucheParameterMitOrt;
import de.tormetix.xdat2requestlibrary.suchparameter.sortieren.Sortierung;
import de.velravik.android.api.Position;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class IdnSearchResults {
	/**
	 * Created lazily on the first getInstance call and then shared by every caller, so all fields
	 * below outlive any single screen.
	 */
	private static IdnSearchResults instance = null;
	/**
	 * The four parameter fields are cleared together by nullifyOldParameters, and each onEvent
	 * handler then sets exactly one of them. The filter and paging methods may assign a different
	 * one without clearing the rest, which is why getLatestSuchParameter and getCurrentThemenId
	 * check them in a fixed order.
	 */
	private InDerNaeheThemenGeokoordinatenParameter idnThemenKoordinatenSuche;
	private InDerNaeheThemenParameterMitOrt idnThemenOrtSuche;
	private InDerNaeheRubrikenGeokoordinatenParameter idnRubrikenKoordinatenSuche;
	private RubrikensucheParameterMitOrt idnRubrikenOrtSuche;
	/**
	 * Result list of the last received command; findSearchCenterGeoLocation reads the search
	 * centre from it.
	 */
	private TeilnehmerlisteErgebnisDTO teilnehmerListe;
	/**
	 * True when the last received search had a bank-group filter or rubric list, or when the
	 * opening-time filter was "jetzt"; passed on in the posted IdnSearchCommand.
	 */
	private boolean isFiltered;
	/**
	 * Copied from the last received parameter and reused unchanged by the four expand methods, so
	 * paging keeps the opening-time filter of the original search.
	 */
	private Oeffnungszeitenfilter oeffnungszeitenfilter;
	/**
	 * Written only by convertListToBankgroups and read by startSearchInMapSection, so a
	 * map-section search carries the bank groups last chosen through
	 * startNewSearchWithBankgroupFilter.
	 */
	private Bankengruppenfilter bankengruppenFilter;
	/**
	 * Set only by the two Themen handlers and not reset by nullifyOldParameters, so after a
	 * Rubriken search getCurrentThemenId still returns the theme id of the last Themen search.
	 */
	private String themenId;
	/**
	 * Needed by saveSearchPerformed for string resources and preferences; every onEvent handler
	 * dereferences it.
	 */
	private Activity activity;

	/**
	 * Reset to null by nullifyOldParameters and filled again only when the result list has centre
	 * coordinates.
	 */
	private GeoLocationParameter searchCenterGeoLocation;

	public static IdnSearchResults getInstance() {
		if (instance == null) {
			instance = new IdnSearchResults();
		}

		return instance;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/**
	 * The three overloads build the same intent for IdnSearchResultsActivity and differ only in
	 * which extras they add. The extra keys must match the names the activity reads.
	 */
	public Intent createInstance(Context context, String searchTermWhat, String searchTermWhere) {
		Intent i = new Intent(context, IdnSearchResultsActivity.class);
		i.putExtra("EXTRA_SEARCH_TERM_WHAT", searchTermWhat);
		i.putExtra("EXTRA_SEARCH_TERM_WHERE", searchTermWhere);
		return i;
	}

	public Intent createInstance(Context context, String searchTermWhat, String searchTermWhere, InDerNaeheFilterData filterData) {
		final Intent i = new Intent(context, IdnSearchResultsActivity.class);
		i.putExtra("EXTRA_SEARCH_TERM_WHAT", searchTermWhat);
		i.putExtra("EXTRA_SEARCH_TERM_WHERE", searchTermWhere);
		i.putExtra("EXTRA_IDN_FILTER_DATA", filterData);
		return i;
	}

	public Intent createInstance(Context context, String searchTermWhat, String searchTermWhere, ArrayList<Filter_bankengruppen> filterList, ArrayList<Filter_bankengruppen> filterCheckedList) {
		Intent i = new Intent(context, IdnSearchResultsActivity.class);
		i.putExtra("EXTRA_SEARCH_TERM_WHAT", searchTermWhat);
		i.putExtra("EXTRA_SEARCH_TERM_WHERE", searchTermWhere);
		i.putExtra("EXTRA_AVAILABLE_BANK_GROUPS", filterList);
		i.putExtra("EXTRA_CHECKED_BANK_GROUPS", filterCheckedList);
		return i;
	}

	public void startEventListener() {
		// The isRegistered check keeps a second call from registering the singleton twice, which
		// would make each event reach the handlers more than once.
		if (!EventBusUtil.getInstance().isRegistered(IdnSearchResults.getInstance())) {
			EventBusUtil.getInstance().registerEventListener(IdnSearchResults.getInstance());
		}
	}

	public void stopEventListener() {
		// Unlike startEventListener, this call is unguarded and unregisters even when no
		// registration happened.
		EventBusUtil.getInstance().unregisterEventListener(IdnSearchResults.getInstance());
	}

	/**
	 * A received event's sticky copy is dropped, as DefaultSearchResults does, so a later results
	 * screen does not hand an answer it already showed on again (IdnSearchResultsActivity.onStart).
	 */
	public void onEvent(IEventMarker iEventMarker) {
		EventBusUtil.getInstance().removeStickyEvent(iEventMarker.getClass());
	}

	// ***************************************************
	// Suche mit Themen
	// ***************************************************

	public void onEvent(IdnThemenCommandMitGeokoordinaten idnThemenCommandMitKoordinaten) {
		// Order matters here. nullifyOldParameters must run before the new parameter is stored, or
		// it would wipe the field it just set. findSearchCenterGeoLocation must run after
		// teilnehmerListe is assigned.
		saveSearchPerformed();
		nullifyOldParameters();

		idnThemenKoordinatenSuche = idnThemenCommandMitKoordinaten.getThemensuche();
		teilnehmerListe = idnThemenCommandMitKoordinaten.getTeilnehmerlisteErgebnisDTO();
		themenId = idnThemenCommandMitKoordinaten.getThemensuche().getThemenId();
		oeffnungszeitenfilter = idnThemenKoordinatenSuche.getOeffnungszeitenfilter();
		// Example: an empty bank filter with the opening-time filter "jetzt" gives true, while an
		// empty bank filter with "ungefiltert" gives false.
		isFiltered = !idnThemenKoordinatenSuche.getBankenfilter().isEmpty() || isOpeningTimesFilterSelected();

		findSearchCenterGeoLocation();
		idnSearchCommand = new IdnSearchCommand(teilnehmerListe, idnThemenKoordinatenSuche.getThemenId(), idnThemenKoordinatenSuche.getStart(), isFiltered);
		// Only this handler forwards the map-section flag; the other three post commands with
		// whatever default IdnSearchCommand has.
		idnSearchCommand.setSearchInMapSection(idnThemenCommandMitKoordinaten.isSearchInMapSection());
		EventBusUtil.getInstance().postEvent(idnSearchCommand);
	}

	/**
	 * Same steps as the coordinate variant, but the parameter holds a place string ("wo") instead
	 * of coordinates.
	 */
	public void onEvent(IdnThemenCommand idnThemenCommand) {
		saveSearchPerformed();
		nullifyOldParameters();

		idnThemenOrtSuche = idnThemenCommand.getThemensuche();
		teilnehmerListe = idnThemenCommand.getTeilnehmerlisteErgebnisDTO();
		themenId = idnThemenCommand.getThemensuche().getThemenId();
		oeffnungszeitenfilter = idnThemenOrtSuche.getOeffnungszeitenfilter();
		isFiltered = !idnThemenOrtSuche.getBankenfilter().isEmpty() || isOpeningTimesFilterSelected();

		findSearchCenterGeoLocation();

		idnSearchCommand = new IdnSearchCommand(teilnehmerListe, idnThemenOrtSuche.getThemenId(), idnThemenOrtSuche.getStart(), isFiltered);
		EventBusUtil.getInstance().postEvent(idnSearchCommand);
	}

	// ***************************************************
	// Suche mit Rubriken
	// ***************************************************

	public void onEvent(IdnRubrikenSucheMitGeokoordinatenCommand idnRubrikenSucheMitKoordinatenCommand) {
		// Rubriken searches set no themenId; isFiltered here depends on a non-empty rubric list
		// rather than on the bank filter.
		saveSearchPerformed();
		nullifyOldParameters();
		this.idnRubrikenKoordinatenSuche = idnRubrikenSucheMitKoordinatenCommand.getRubrikensuche();
		teilnehmerListe = idnRubrikenSucheMitKoordinatenCommand.getTeilnehmerlisteErgebnisDTO();
		this.oeffnungszeitenfilter = this.idnRubrikenKoordinatenSuche.getOeffnungszeitenfilter();
		isFiltered = !this.idnRubrikenKoordinatenSuche.getRubriken().isEmpty() || isOpeningTimesFilterSelected();

		findSearchCenterGeoLocation();

		// Rubric names are appended without a separator. For example, rubrics named "A" and "B"
		// give "AB", which takes the place of the theme id in the posted command.
		StringBuilder builder = new StringBuilder();
		for (RubrikDTO dto : this.idnRubrikenKoordinatenSuche.getRubriken()) {
			builder.append(dto.getName());
		}
		idnSearchCommand = new IdnSearchCommand(teilnehmerListe, builder.toString(), this.idnRubrikenKoordinatenSuche.getStart(), isFiltered);
		EventBusUtil.getInstance().postEvent(idnSearchCommand);
	}

	/**
	 * Mirrors the coordinate Rubriken handler for a search by place; the rubric names are joined
	 * the same way.
	 */
	public void onEvent(IdnRubrikenSucheMitOrtCommand idnRubrikenSucheMitOrtCommand) {
		saveSearchPerformed();
		nullifyOldParameters();
		this.idnRubrikenOrtSuche = idnRubrikenSucheMitOrtCommand.getRubrikensucheParameterMitOrt();
		teilnehmerListe = idnRubrikenSucheMitOrtCommand.getTeilnehmerlisteErgebnisDTO();
		this.oeffnungszeitenfilter = this.idnRubrikenOrtSuche.getOeffnungszeitenfilter();
		isFiltered = !this.idnRubrikenOrtSuche.getRubriken().isEmpty() || isOpeningTimesFilterSelected();

		findSearchCenterGeoLocation();

		StringBuilder builder = new StringBuilder();
		for (RubrikDTO dto : this.idnRubrikenOrtSuche.getRubriken()) {
			builder.append(dto.getName());
		}
		idnSearchCommand = new IdnSearchCommand(teilnehmerListe, builder.toString(), this.idnRubrikenOrtSuche.getStart(), isFiltered);
		EventBusUtil.getInstance().postEvent(idnSearchCommand);
	}

	/**
	 * Last command posted by any of the four handlers; it stays null until one of them has run.
	 */
	private IdnSearchCommand idnSearchCommand;

	/**
	 * Lets a results screen receive the last command again without a new request. A
	 * NullPointerException raised while posting is swallowed.
	 */
	public void repostLatestSearchCommand() {
		try {
			EventBusUtil.getInstance().postEvent(idnSearchCommand);
		} catch (NullPointerException e) {
		}
	}

	/**
	 * Builds the next page from the current one. For example, start 40 with anzahl 20 gives
	 * nextPageStart 60. If no parameter is stored, the exception is logged, nextPageStart stays 0
	 * and none of the instanceof branches match, so nothing is sent.
	 */
	public void loadMoreSubscriber() {
		int nextPageStart = 0;
		try {
			int currentStartOfLastQuery = getLatestSuchParameter().getStart();
			nextPageStart = currentStartOfLastQuery + getLatestSuchParameter().getAnzahl();
		} catch (Exception e) {
			e.printStackTrace();
			Timber.e("ERROR: " + e.getMessage());
		}

		// The branches follow getLatestSuchParameter's priority, so when several parameter fields
		// are set, a coordinate Themen search wins.
		if (getLatestSuchParameter() instanceof InDerNaeheThemenGeokoordinatenParameter)
			expandThemenSucheMitKoordinaten(nextPageStart);
		else if (getLatestSuchParameter() instanceof InDerNaeheThemenParameterMitOrt)
			expandThemenSucheMitOrt(nextPageStart);
		else if (getLatestSuchParameter() instanceof InDerNaeheRubrikenGeokoordinatenParameter)
			expandRubrikenSucheMitKoordinaten(nextPageStart);
		else if (getLatestSuchParameter() instanceof RubrikensucheParameterMitOrt)
			expandRubrikenSucheMitOrt(nextPageStart);

	}

	private void expandThemenSucheMitKoordinaten(int startIndex) {
		// The carried-over filter is set again on the new parameter only when the previous
		// filter exists, is not empty and has no "null" entry. Otherwise the previous filter
		// passed to the builder is kept.
		boolean isEmpty = (idnThemenKoordinatenSuche.getBankenfilter() == null || idnThemenKoordinatenSuche.getBankenfilter().size() <= 0 || idnThemenKoordinatenSuche.getBankenfilter().contains("null")) ? true : false;
		Bankengruppenfilter previousBankenfilter = idnThemenKoordinatenSuche.getBankenfilter();

		idnThemenKoordinatenSuche = InDerNaeheThemenGeokoordinatenParameter
				.builder()
				.setThemenId(getCurrentThemenId())
				.setGeoLocationParameter(idnThemenKoordinatenSuche.getGeoLocationParameter())
				.setSortierung(Sortierung.entfernung)
				.setOeffnungszeitenfilter(oeffnungszeitenfilter)
				.setBankenfilter(idnThemenKoordinatenSuche.getBankenfilter())
				.setStart(startIndex)
				.build();

		if (!isEmpty) {
			idnThemenKoordinatenSuche.setBankenfilter(previousBankenfilter);
		}

		// Passing false and null marks this as a normal request rather than a map-section one; the
		// result comes back as a command to the handlers above.
		TeilnehmerInDerNaeheThemenRequest.getTeilnehmerMitGeokoordinate(idnThemenKoordinatenSuche, false, null);
	}

	/**
	 * Rebuilds the place-based Themen parameter with the same place, theme id, bank filter and
	 * stored opening-time filter, but with the new start index.
	 */
	private void expandThemenSucheMitOrt(int startIndex) {
		idnThemenOrtSuche.getBankenfilter().size();

		idnThemenOrtSuche = InDerNaeheThemenParameterMitOrt
				.builder()
				.setThemenId(getCurrentThemenId())
				.setWo(idnThemenOrtSuche.getWo())
				.setSortierung(Sortierung.entfernung)
				.setOeffnungszeitenfilter(oeffnungszeitenfilter)
				.setBankenfilter(idnThemenOrtSuche.getBankenfilter())
				.setStart(startIndex).build();

		TeilnehmerInDerNaeheThemenRequest.getTeilnehmerMitOrt(idnThemenOrtSuche, false, null);
	}

	/**
	 * The rubric list, coordinates and bank filter are carried over from the previous parameter;
	 * only the start index changes.
	 */
	private void expandRubrikenSucheMitKoordinaten(int startIndex) {
		idnRubrikenKoordinatenSuche = InDerNaeheRubrikenGeokoordinatenParameter.builder()
				.setGeoLocationParameter(idnRubrikenKoordinatenSuche.getGeoLocationParameter())
				.addRubriken(idnRubrikenKoordinatenSuche.getRubriken())
				.setSortierung(Sortierung.entfernung)
				.setOeffnungszeitenfilter(oeffnungszeitenfilter)
				.setBankenfilter(idnRubrikenKoordinatenSuche.getBankenfilter())
				.setStart(startIndex)
				.build();

		TeilnehmerInDerNaeheRubrikenRequest.getTeilnehmer(idnRubrikenKoordinatenSuche);
	}

	/**
	 * Place-based counterpart of expandRubrikenSucheMitKoordinaten, with the same carried-over
	 * values.
	 */
	private void expandRubrikenSucheMitOrt(int startIndex) {
		idnRubrikenOrtSuche = RubrikensucheParameterMitOrt.builder()
				.setWo(idnRubrikenOrtSuche.getWo())
				.addRubriken(idnRubrikenOrtSuche.getRubriken())
				.setSortierung(Sortierung.entfernung)
				.setOeffnungszeitenfilter(oeffnungszeitenfilter)
				.setBankenfilter(idnRubrikenOrtSuche.getBankenfilter())
				.setStart(startIndex)
				.build();

		TeilnehmerInDerNaeheRubrikenRequest.getTeilnehmer(idnRubrikenOrtSuche);

	}

	/**
	 * Starts a fresh coordinate Themen search around the map centre. Position supplies longitude
	 * first, matching the x-then-y order used in findSearchCenterGeoLocation. No start index or
	 * opening-time filter is set, and the bank groups come from the bankengruppenFilter field.
	 */
	public void startSearchInMapSection(Position center, Activity activity) {
		GeoLocationParameter geoLocationParameter = new GeoLocationParameter(center.getLongitude(), center.getLatitude());

		idnThemenKoordinatenSuche = InDerNaeheThemenGeokoordinatenParameter.builder()
				.setThemenId(getCurrentThemenId())
				.setGeoLocationParameter(geoLocationParameter)
				.setBankenfilter(bankengruppenFilter)
				.setSortierung(Sortierung.entfernung)
				.build();

		TeilnehmerInDerNaeheThemenRequest.getTeilnehmerMitGeokoordinate(idnThemenKoordinatenSuche, true,
				activity
				);

	}

	/**
	 * Applies the checked bank groups only to Themen searches; when the latest parameter is a
	 * Rubriken one, neither branch matches and no request is sent.
	 */
	void startNewSearchWithBankgroupFilter(List<Filter_bankengruppen> filtered) {
		if (getLatestSuchParameter() instanceof InDerNaeheThemenGeokoordinatenParameter) {
			startFilteredBankengruppenSucheMitKoordinaten(filtered, idnThemenKoordinatenSuche.getGeoLocationParameter());
		} else if (getLatestSuchParameter() instanceof InDerNaeheThemenParameterMitOrt) {
			startFilteredBankengruppenSucheMitOrt(filtered, idnThemenOrtSuche.getWo());
		}
	}

	/**
	 * The rebuilt parameter keeps the place and theme id but sets no start index or opening-time
	 * filter, so results restart from the builder's default page.
	 */
	private void startFilteredBankengruppenSucheMitKoordinaten(List<Filter_bankengruppen> filtered, GeoLocationParameter geolocation) {
		idnThemenKoordinatenSuche = InDerNaeheThemenGeokoordinatenParameter
				.builder()
				.setThemenId(getCurrentThemenId())
				.setGeoLocationParameter(geolocation)
				.setBankenfilter(convertListToBankgroups(filtered))
				.setSortierung(Sortierung.entfernung).build();
		TeilnehmerInDerNaeheThemenRequest.getTeilnehmerMitGeokoordinate(idnThemenKoordinatenSuche, false, null);
	}

	private void startFilteredBankengruppenSucheMitOrt(List<Filter_bankengruppen> filtered, String address) {
		idnThemenOrtSuche = InDerNaeheThemenParameterMitOrt
				.builder()
				.setThemenId(getCurrentThemenId())
				.setWo(address)
				.setBankenfilter(convertListToBankgroups(filtered))
				.setSortierung(Sortierung.entfernung).build();
		TeilnehmerInDerNaeheThemenRequest.getTeilnehmerMitOrt(idnThemenOrtSuche, false, null);
	}

	/**
	 * Returns "jetzt" only when the filter is marked selected and its stored string equals the
	 * name of "jetzt"; every other combination yields "ungefiltert".
	 */
	private Oeffnungszeitenfilter getOeffnungszeitenfilter(InDerNaeheFilterData filterData) {
		Oeffnungszeitenfilter filter = Oeffnungszeitenfilter.ungefiltert;
		String filterState = filterData.getOpeningTimeFilter();
		if (filterData.getOpeningTimesFilterIsSelected() && filterState.equals(Oeffnungszeitenfilter.jetzt.toString())) {
			filter = Oeffnungszeitenfilter.jetzt;
		}
		return filter;
	}

	/**
	 * Example: checked themes printing as "[12, 34]" become "12, 34" and are sent as the theme id.
	 * The existing location is reused, but no bank filter is set on the new parameter.
	 */
	void startFilteredExploreAreaSearch(InDerNaeheFilterData filterData) {
		String tradesString = filterData.getCheckedMetaThemes().toString(); // Retrieve the checked metathemes from the filter
		tradesString = tradesString.replaceAll("[\\[.\\]]", ""); // Strip list brackets and dots so the themes are sent as a plain string
		Oeffnungszeitenfilter openingTimeFilter = getOeffnungszeitenfilter(filterData);

		// Case: No theme checked, fall back to a default theme id.
		if (tradesString.isEmpty()) {
			tradesString = "1082767";
		}

		// As with the bank-group filter, only Themen searches are handled here; after a Rubriken
		// search nothing is sent.
		if (getLatestSuchParameter() instanceof InDerNaeheThemenGeokoordinatenParameter) {
			startFilteredExploreAreaSearchWithCoordinates(tradesString, idnThemenKoordinatenSuche.getGeoLocationParameter(), openingTimeFilter);
		} else if (getLatestSuchParameter() instanceof InDerNaeheThemenParameterMitOrt) {
			startFilteredExploreAreaSearchWithCity(tradesString, idnThemenOrtSuche.getWo(), openingTimeFilter);
		}
	}

	/**
	 * Chooses by rubric selection. With no checked rubric, the search falls back to a Themen
	 * search at the same location. Otherwise a Rubriken search is started, taking its location
	 * from whichever parameter is latest.
	 */
	void startNewSearchWithIdnFilterData(InDerNaeheFilterData filterData) {
		List<RubrikDTO> filteredRubriken = FilterHelper.convertCheckedFilterIdsToDTO(filterData.getCheckedTradeRubrics());
		Oeffnungszeitenfilter latestOpeningsFilter = getOeffnungszeitenfilter(filterData);
		Bankengruppenfilter latestBankgroupFilter = filterData.getBankengruppenfilter();

		if (filteredRubriken.isEmpty()) {
			startEmptyRubricsFilteredSearch(latestOpeningsFilter, latestBankgroupFilter);
		} else {
			startRubricsFilteredSearch(filteredRubriken, latestOpeningsFilter, latestBankgroupFilter);
		}
	}

	/**
	 * Covers all four parameter kinds. Coming from a Rubriken search, getCurrentThemenId returns
	 * the kept themenId field, so the theme of the last Themen search is used again.
	 */
	private void startEmptyRubricsFilteredSearch(Oeffnungszeitenfilter openingsFiltered, Bankengruppenfilter bankgroupFiltered) {
		if (getLatestSuchParameter() instanceof InDerNaeheRubrikenGeokoordinatenParameter) {
			startUnfilteredThemenSucheMitKoordinaten(idnRubrikenKoordinatenSuche.getGeoLocationParameter(), openingsFiltered, bankgroupFiltered);
		} else if (getLatestSuchParameter() instanceof RubrikensucheParameterMitOrt) {
			startUnfilteredThemenSucheMitOrt(idnRubrikenOrtSuche.getWo(), openingsFiltered, bankgroupFiltered);
		} else if (getLatestSuchParameter() instanceof InDerNaeheThemenGeokoordinatenParameter) {
			startUnfilteredThemenSucheMitKoordinaten(idnThemenKoordinatenSuche.getGeoLocationParameter(), openingsFiltered, bankgroupFiltered);
		} else if (getLatestSuchParameter() instanceof InDerNaeheThemenParameterMitOrt) {
			startUnfilteredThemenSucheMitOrt(idnThemenOrtSuche.getWo(), openingsFiltered, bankgroupFiltered);
		}
	}

	/**
	 * A Themen search can turn into a Rubriken search here. The new Rubriken field is set while
	 * the Themen field stays set, so getLatestSuchParameter keeps returning the Themen parameter
	 * until a handler clears it.
	 */
	private void startRubricsFilteredSearch(List<RubrikDTO> filteredRubriken, Oeffnungszeitenfilter openingsFiltered, Bankengruppenfilter bankgroupFiltered) {
		if (getLatestSuchParameter() instanceof InDerNaeheThemenGeokoordinatenParameter) {
			startFilteredRubrikenSucheMitKoordinaten(filteredRubriken, idnThemenKoordinatenSuche.getGeoLocationParameter(), openingsFiltered, bankgroupFiltered);
		} else if (getLatestSuchParameter() instanceof InDerNaeheThemenParameterMitOrt) {
			startFilteredRubrikenSucheMitOrt(filteredRubriken, idnThemenOrtSuche.getWo(), openingsFiltered, bankgroupFiltered);
		} else if (getLatestSuchParameter() instanceof InDerNaeheRubrikenGeokoordinatenParameter) {
			startFilteredRubrikenSucheMitKoordinaten(filteredRubriken, idnRubrikenKoordinatenSuche.getGeoLocationParameter(), openingsFiltered, bankgroupFiltered);
		} else if (getLatestSuchParameter() instanceof RubrikensucheParameterMitOrt) {
			startFilteredRubrikenSucheMitOrt(filteredRubriken, idnRubrikenOrtSuche.getWo(), openingsFiltered, bankgroupFiltered);
		}
	}

	private void startFilteredRubrikenSucheMitKoordinaten(List<RubrikDTO> filteredRubriken, GeoLocationParameter currentGeo, Oeffnungszeitenfilter openingsFiltered,
			Bankengruppenfilter bankgroupFiltered) {
		// The new parameter has no start index, so a filtered search begins from the builder's
		// default page.
		idnRubrikenKoordinatenSuche = InDerNaeheRubrikenGeokoordinatenParameter.builder().setGeoLocationParameter(currentGeo).addRubriken(filteredRubriken)
				.setSortierung(Sortierung.entfernung).setOeffnungszeitenfilter(openingsFiltered).setBankenfilter(bankgroupFiltered).build();

		TeilnehmerInDerNaeheRubrikenRequest.getTeilnehmer(idnRubrikenKoordinatenSuche);

	}

	private void startFilteredRubrikenSucheMitOrt(List<RubrikDTO> filteredRubriken, String currentPlace, Oeffnungszeitenfilter openingsFiltered,
			Bankengruppenfilter bankgroupFiltered) {
		idnRubrikenOrtSuche = RubrikensucheParameterMitOrt.builder().setWo(currentPlace).addRubriken(filteredRubriken).setSortierung(Sortierung.entfernung)
				.setOeffnungszeitenfilter(openingsFiltered).setBankenfilter(bankgroupFiltered).build();

		TeilnehmerInDerNaeheRubrikenRequest.getTeilnehmer(idnRubrikenOrtSuche);

	}

	/**
	 * The joined theme string replaces the current theme id, and no bank filter is passed on.
	 */
	private void startFilteredExploreAreaSearchWithCoordinates(String tradesString, GeoLocationParameter currentGeo, Oeffnungszeitenfilter openingsFiltered) {
		idnThemenKoordinatenSuche = InDerNaeheThemenGeokoordinatenParameter.builder().setThemenId(tradesString).setGeoLocationParameter(currentGeo)
				.setSortierung(Sortierung.entfernung).setOeffnungszeitenfilter(openingsFiltered).build();

		TeilnehmerInDerNaeheThemenRequest.getTeilnehmerMitGeokoordinate(idnThemenKoordinatenSuche, false, null);
	}

	private void startFilteredExploreAreaSearchWithCity(String tradesString, String where, Oeffnungszeitenfilter openingsFiltered) {
		idnThemenOrtSuche = InDerNaeheThemenParameterMitOrt.builder().setThemenId(tradesString).setWo(where).setSortierung(Sortierung.entfernung)
				.setOeffnungszeitenfilter(openingsFiltered).build();

		TeilnehmerInDerNaeheThemenRequest.getTeilnehmerMitOrt(idnThemenOrtSuche, false, null);
	}

	/**
	 * Keeps the current theme id and location but applies the opening-time and bank filters
	 * supplied by the caller.
	 */
	private void startUnfilteredThemenSucheMitKoordinaten(GeoLocationParameter currentGeo, Oeffnungszeitenfilter openingsFiltered,
			Bankengruppenfilter bankgroupFiltered) {
		idnThemenKoordinatenSuche = InDerNaeheThemenGeokoordinatenParameter.builder().setThemenId(getCurrentThemenId()).setGeoLocationParameter(currentGeo)
				.setSortierung(Sortierung.entfernung).setOeffnungszeitenfilter(openingsFiltered).setBankenfilter(bankgroupFiltered).build();

		TeilnehmerInDerNaeheThemenRequest.getTeilnehmerMitGeokoordinate(idnThemenKoordinatenSuche, false, null);
	}

	private void startUnfilteredThemenSucheMitOrt(String currentPlace, Oeffnungszeitenfilter openingsFiltered, Bankengruppenfilter bankgroupFiltered) {
		idnThemenOrtSuche = InDerNaeheThemenParameterMitOrt.builder().setThemenId(getCurrentThemenId()).setWo(currentPlace).setSortierung(Sortierung.entfernung)
				.setOeffnungszeitenfilter(openingsFiltered).setBankenfilter(bankgroupFiltered).build();

		TeilnehmerInDerNaeheThemenRequest.getTeilnehmerMitOrt(idnThemenOrtSuche, false, null);
	}

	/**
	 * When the result list, its info or its coordinates are missing, the NullPointerException is
	 * caught and the centre stays null, as nullifyOldParameters left it. X is passed as longitude
	 * and Y as latitude.
	 */
	private void findSearchCenterGeoLocation() {
		try {
			searchCenterGeoLocation = new GeoLocationParameter(teilnehmerListe.getInfo().getSuchmittelpunktKoordinaten().getX().doubleValue(), teilnehmerListe.getInfo()
					.getSuchmittelpunktKoordinaten().getY().doubleValue());
		} catch (NullPointerException e) {
			Timber.e("Keine Treffer => Keine Suchmittelpunkt-Koordinaten");
		}
	}

	/**
	 * Records that a search ran, but only after the app-start flag was stored; both preference
	 * keys come from string resources.
	 */
	private void saveSearchPerformed() {
		if (PreferencesHelper.readBoolean(activity.getString(R.string.DYNAMIC_FEEDBACK_APP_STARTED), false, activity)) {
			PreferencesHelper.saveBoolean(activity.getString(R.string.DYNAMIC_FEEDBACK_SEARCH_PERFORMED), true, activity);
		}
	}

	/**
	 * Also clears DefaultSearchResults and resets relevance sorting, so other screens do not treat
	 * the previous search as current.
	 */
	private void nullifyOldParameters() {
		idnThemenKoordinatenSuche = null;
		idnThemenOrtSuche = null;
		idnRubrikenKoordinatenSuche = null;
		idnRubrikenOrtSuche = null;
		searchCenterGeoLocation = null;

		DefaultSearchResults.getInstance().nullifyOldParameters();
		DefaultSearchResults.getInstance().setSearchCenterGeoLocation(null);

		BaseSearchResultsSingleton.getInstance().setRelevanceSorted(false);
	}

	/**
	 * Priority is coordinate Themen, then place Themen, coordinate Rubriken, then place Rubriken.
	 * A null return makes every instanceof check in the callers false.
	 */
	private AbstractSuchParameter getLatestSuchParameter() {
		if (idnThemenKoordinatenSuche != null) {
			return idnThemenKoordinatenSuche;
		} else if (idnThemenOrtSuche != null) {
			return idnThemenOrtSuche;
		} else if (idnRubrikenKoordinatenSuche != null) {
			return idnRubrikenKoordinatenSuche;
		} else if (idnRubrikenOrtSuche != null) {
			return idnRubrikenOrtSuche;
		}
		return null;
	}

	// Getter

	public String getCurrentThemenId() {
		// Checks place before coordinates, unlike getLatestSuchParameter; for Rubriken searches it
		// returns the kept themenId, and with nothing stored it returns an empty string.
		if (idnThemenOrtSuche != null) {
			return idnThemenOrtSuche.getThemenId();
		} else if (idnThemenKoordinatenSuche != null) {
			return idnThemenKoordinatenSuche.getThemenId();
		} else if (idnRubrikenOrtSuche != null) {
			return themenId;
		} else if (idnRubrikenKoordinatenSuche != null) {
			return themenId;
		}
		return "";
	}

	/**
	 * Coordinate searches have no place string, so the localized "current location" label is
	 * returned instead.
	 */
	public String getCurrentWhereTerm(Context context) {
		if (idnThemenOrtSuche != null) {
			return idnThemenOrtSuche.getWo();
		} else if (idnThemenKoordinatenSuche != null) {
			return context.getString(R.string.Am_aktuellen_Ort);
		} else if (idnRubrikenOrtSuche != null) {
			return idnRubrikenOrtSuche.getWo();
		} else if (idnRubrikenKoordinatenSuche != null) {
			return context.getString(R.string.Am_aktuellen_Ort);
		}
		return "";
	}

	public GeoLocationParameter getCurrentSearchCenter() {
		return searchCenterGeoLocation;
	}

	public void setSearchCenterGeoLocation(GeoLocationParameter parameter) {
		this.searchCenterGeoLocation = parameter;
	}

	private Bankengruppenfilter convertListToBankgroups(List<Filter_bankengruppen> checkedItems) {
		// Replaces the field on every call, so the field always holds the last converted
		// selection; an empty list gives an empty filter.
		bankengruppenFilter = new Bankengruppenfilter();
		for (int i = 0; i < checkedItems.size(); i++) {
			bankengruppenFilter.add(checkedItems.get(i).getName());
		}
		return bankengruppenFilter;
	}

	private boolean isOpeningTimesFilterSelected() {
		// Compares by string form; oeffnungszeitenfilter must already be set from the parameter,
		// so this is called only after that assignment in each handler.
		if (oeffnungszeitenfilter.toString().equals(Oeffnungszeitenfilter.jetzt.toString())) {
			return true;
		} else {
			return false;
		}
	}

	public void doEverythingWithTracking(Context context, IdnSearchCommand searchCommand, String whatString, String whereString, InDerNaeheFilterData filterData, boolean isFiltered) {
		// An empty place means a coordinate search, so the localized "current location" label is
		// tracked instead of an empty string.
		if (whereString.isEmpty()) {
			whereString = context.getString(R.string.Am_aktuellen_Ort);
		}
		TrackerWrapper.trackViewSearch("In_der_Naehe: Phone", searchCommand.getTeilnehmerlisteErgebnisDTO(), whatString, whereString, true, "0",
				searchCommand.isNewSearchRequest());
	}

}
