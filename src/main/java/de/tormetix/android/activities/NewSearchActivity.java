/*
 * Sends a typed what/where search down one of four paths and opens the result list. startSearch
 * checks its cases in a fixed order: cash machine words, then a possible phone number, then the
 * current-location choice, and otherwise a plain what/where search. The current-location branch
 * only connects a GSLocationManager. onEvent then runs the coordinate search and opens the
 * results, but only while the gsLocationManager field is set. The cash machine path sends a themes
 * request filtered by the user's saved bank groups and writes the search to history.
 */
package de.tormetix.android.activities;

import android.content.Context;
import android.content.Intent;

import de.tormetix.android.R;
import de.tormetix.android.history.SaveSearchToHistory;
import de.tormetix.android.search.filter.cashpointfilter.BankGroupFilterSettings;
import de.tormetix.android.search.requests.parameter.FilterCriteria;
import de.tormetix.android.searches.searchrequests.requests.idnsuchen.IdnThemesRequestBuilder;
import de.tormetix.android.searches.searchrequests.requests.idnsuchen.InDerNaeheThemenIds;
import de.tormetix.android.searches.searchrequests.requests.waswosuche.TeilnehmerInEinemOrtRequest;
import de.tormetix.android.searches.searchrequests.requests.waswosuche.TeilnehmerWasKoordinatenRequest;
import de.tormetix.android.searches.searchresults.defaultsearch.DefaultSearchResults;
import de.tormetix.android.searches.searchresults.defaultsearch.request.creator.AreaRequestCreator;
import de.tormetix.android.searches.searchresults.defaultsearch.request.creator.WhatRequestCreator;
import de.tormetix.android.searches.searchresults.idn.filter.FilterHelper;
import de.tormetix.android.utils.Utils;
import de.tormetix.android.utils.annotations.TrackView;
import de.tormetix.android.utils.eventbus.commands.UpdateGeoLocationEvent;
import de.tormetix.android.utils.helpers.PreferencesHelper;
import de.tormetix.android.utils.location.GSLocationManager;
import de.tormetix.xdat2requestlibrary.suchparameter.filter.Bankengruppenfilter;

import java.util.Map;

/**
 * Activity which handles new search creation.
 */
@TrackView("Was-Wo-Suche")
public class NewSearchActivity extends EditSearchActivity {

	/**
	 * CASHPOINT and CASHPOINT_ALT are matched as substrings of the lowercased query, while CASH
	 * must match the whole query, ignoring case. So "Geldautomat Sparkasse" and "GELD" both count
	 * as cash machine searches, but "Geldwechsel" does not.
	 */
	private final String CASHPOINT = "geldautomat";
	private final String CASHPOINT_ALT = "bankautomat";
	private final String CASH = "Geld";

	/**
	 * Use this method to create an activity-intent.
	 * 
	 * @param context
	 *            the context (usually the actual starting activity)
	 * 
	 */
	public static Intent createInstance(Context context) {
		// The extra holds null when no default location has been stored under
		// KEY_DEFAULT_LOCATION.
		Intent intent = new Intent(context, NewSearchActivity.class);
		// set last stored or default location. This should be shown by default
		// in the location edit text
		String defaultLocation = PreferencesHelper.readString(context.getString(R.string.KEY_DEFAULT_LOCATION), null,
				context);
		intent.putExtra("EXTRA_SEARCH_LOCATION", defaultLocation);
		return intent;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void startSearch(String what, String where) {

		// The message is built for every search, with the subject filled in, but only the
		// current-location branch uses it.
		String errorMessage = getString(R.string.location_not_granted_request,
				getString(R.string.location_not_granted_description_around, what));
		// Geldautomatensuche
		// Bankautomat/Geldautomat and Geld

		if (what.toLowerCase().contains(CASHPOINT) || what.toLowerCase().contains(CASHPOINT_ALT)
				|| what.equalsIgnoreCase(CASH)) {

			// This check comes first, so a cash machine query never reaches the phone number or
			// current-location branches; startCashpointSearch handles current location itself.
			startCashpointSearch(what, where);

		} else if (isPotentialPhoneNumberSearch()) {
			String phoneNumber = what;
			// A phone number search ignores the typed location and searches the whole country,
			// using the country name from resources.
			String location = getString(R.string.germany);
			startWhatSearch(phoneNumber, location);
		} else if (isCurrentLocation()) {
			// A GSLocationManager is created and connected only when this helper returns true and
			// Play Services are current; otherwise no search starts from this branch.
			if (Utils.showLocationNotEnabledOverlay(this, errorMessage)) {
				if (!Utils.latestPlayServicesInstalled(this)) {
					return;
				}
				gsLocationManager = new GSLocationManager(this);
				gsLocationManager.setAskUserForHighAccuracyLocation(true);
				gsLocationManager.connect();
			}
		} else {
			startWhatSearch(what, where);
		}
	}

	public void onEvent(UpdateGeoLocationEvent updateGeoLocationEvent) {
		if (gsLocationManager != null) {

			// The location is saved with an empty name before the request is sent.
			saveUserlocation("", updateGeoLocationEvent.getLocation());
			TeilnehmerWasKoordinatenRequest.getTeilnehmer(
					AreaRequestCreator.INSTANCE.createUmkreissucheKoordinatenSucheLocation(this,
							mSubjectTextEdit.getText().toString().trim(), updateGeoLocationEvent.getLocation(), 0, ""),
					false, updateGeoLocationEvent.getActivity());
			// The results screen gets the same trimmed subject with an empty location, matching
			// the coordinate request above.
			startActivity(DefaultSearchResults.getInstance()
					.createInstance(this, mSubjectTextEdit.getText().toString().trim(), ""));
		}
	}

	private void startCashpointSearch(String what, String where) {
		// IDN search for the "GELDAUTOMATEN" theme
		Map<String, String> inDerNaeheThemenIDs = InDerNaeheThemenIds.getInDerNaeheThemenIDs();

		// The saved bank group IDs become a Bankengruppenfilter, so cash machine results are
		// limited to the user's chosen groups.
		FilterCriteria bankGroupFilterSettings = BankGroupFilterSettings.loadBankGroups(this);
		Bankengruppenfilter bankengruppenfilter = FilterHelper
				.convertSavedBankgroupIdsToBankengruppenfilter(bankGroupFilterSettings.bankGroupIdsForFiltering);

		// The theme ID is looked up by the key "GELDAUTOMATEN"; Map.get yields null if that key is
		// absent.
		IdnThemesRequestBuilder idnSearchBuilder = new IdnThemesRequestBuilder(
				inDerNaeheThemenIDs.get("GELDAUTOMATEN"), this, bankengruppenfilter);
		// with the current location chosen, the typed location is ignored
		// and just the current location is used
		if (isCurrentLocation()) {
			idnSearchBuilder.startThemenRequest(this);
			SaveSearchToHistory saveSearch = new SaveSearchToHistory(this);
			// History stores an empty location here, because a current-location search ignores the
			// typed place.
			saveSearch.saveSearch(what, "");
		} else {
			idnSearchBuilder.startThemenRequestInCity(this, where);
			SaveSearchToHistory saveSearch = new SaveSearchToHistory(this);
			saveSearch.saveSearch(what, where);
		}
	}

	private void startWhatSearch(String what, String where) {
		// Only the request gets the getXdatReadyString forms; the results screen below receives
		// the raw what and where.
		TeilnehmerInEinemOrtRequest.getTeilnehmer(WhatRequestCreator.createWasWoSuche(getXdatReadyString(what),
				getXdatReadyString(where), 0));
		Intent intent = DefaultSearchResults.getInstance().createInstance(this, what, where);
		startActivity(intent);
	}
}
