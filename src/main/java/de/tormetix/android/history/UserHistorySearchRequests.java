/*
 * Reruns a saved search from the history list. startRecentSearch first requires a connection; if
 * there is none, it shows an overlay and stops, otherwise it branches on the item's type. Discover
 * searches need location services turned on. They then either start a cash-machine theme request
 * or get a location through GSLocationManager and run a coordinate search. Standard searches run
 * either a what-where request with the stored city or a cash-machine theme request in that city.
 * The two non-cash paths fire their request and then open DefaultSearchResults.
 */
package de.tormetix.android.history;

import android.app.Activity;
import android.location.Location;

import de.tormetix.android.R;
import de.tormetix.android.models.entities.UserHistoryItem;
import de.tormetix.android.search.filter.cashpointfilter.BankGroupFilterSettings;
import de.tormetix.android.searches.searchrequests.requests.idnsuchen.IdnThemesRequestBuilder;
import de.tormetix.android.searches.searchrequests.requests.idnsuchen.InDerNaeheThemenIds;
import de.tormetix.android.searches.searchrequests.requests.waswosuche.TeilnehmerInEinemOrtRequest;
import de.tormetix.android.searches.searchrequests.requests.waswosuche.TeilnehmerWasKoordinatenRequest;
import de.tormetix.android.searches.searchresults.defaultsearch.DefaultSearchResults;
import de.tormetix.android.searches.searchresults.defaultsearch.request.creator.AreaRequestCreator;
import de.tormetix.android.searches.searchresults.idn.filter.FilterHelper;
import de.tormetix.android.utils.GSAlertMaker;
import de.tormetix.android.utils.Utils;
import de.tormetix.android.utils.location.GSLocationManager;
import de.tormetix.xdat2requestlibrary.suchparameter.filter.Bankengruppenfilter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.GeoLocationParameter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.wassuchen.WasSucheParameter;

import java.util.Map;

public class UserHistorySearchRequests {

    /**
     * Terms that route to the cash-machine theme search: a term containing CASHPOINT
     * (case-sensitive) or equal to CASH ignoring case. For example, "GELD" matches, while a
     * lowercase "geldautomat" matches neither and runs as a normal search.
     */
    private static final String CASH = "Geld";
    private static final String CASHPOINT = "Geldautomat";

    public static void startRecentSearch(UserHistoryItem item, Activity activity) {
        UserHistoryItem.UserHistoryType searchType = item.getUserHistoryEventType();

        if (!Utils.isOnline(activity)) {
            GSAlertMaker.showNoInternetOverlay(activity, false);
            return;
        }

        switch (searchType) {
            case DISCOVER_SEARCH:
                createLocationManager(activity, item);
                break;
            case STANDARD_SEARCH:
                startStandardSearch(activity, item);
                break;
        }
    }

    private static void startStandardSearch(Activity activity, UserHistoryItem item) {
        final String searchString = item.getSearchString();
        final String searchCity = item.getSearchCity();

        if (!searchString.contains(CASHPOINT) && !searchString.equalsIgnoreCase(CASH)) {
            // The request is started before the results screen opens, and both use the same search
            // text and city.
            TeilnehmerInEinemOrtRequest.getTeilnehmer(WasSucheParameter.builder()
                    .setWas(searchString)
                    .setWo(searchCity)
                    .build());
            activity.startActivity(DefaultSearchResults.getInstance().createInstance(activity, searchString, searchCity));
        } else {
            startCashpointSearch(activity, item, false);
        }
    }

    private static void startAreaSearch(Activity activity, UserHistoryItem item, Location location) {
        final String searchString = item.getSearchString();
        // GeoLocationParameter is built with longitude first, then latitude.
        GeoLocationParameter geoLocationParameter = new GeoLocationParameter(location.getLongitude(), location.getLatitude());
        TeilnehmerWasKoordinatenRequest.getTeilnehmer(AreaRequestCreator.INSTANCE.createUmkreissucheKoordinatenSuche(activity,
                searchString, geoLocationParameter, 0), false, activity);
        // The results screen receives an empty city because this search is by coordinates.
        activity.startActivity(DefaultSearchResults.getInstance().createInstance(activity, searchString, ""));
    }

    private static void createLocationManager(Activity activity, UserHistoryItem item) {
        // When location services are off, an overlay explains this and no search starts.
        if (!Utils.isLocationEnabled(activity)) {
            String locationRetrievalFail = activity.getString(R.string.location_not_granted_description_discover);
            GSAlertMaker.showLocationOverlay(activity, activity.getString(R.string.location_not_activated_description, locationRetrievalFail));
        } else {
            if (item.getSearchString().contains(CASHPOINT) || item.getSearchString().equalsIgnoreCase(CASH)) {
                startCashpointSearch(activity, item, true);
            } else {
                String locationRetrievalFail = activity.getString(R.string.location_not_granted_description_discover);
                // The area search runs only from the location callback, once connect() has led to
                // a position.
                GSLocationManager gs = new GSLocationManager(activity, location -> startAreaSearch(activity, item, location),
                        activity.getString(R.string.location_not_granted_request, locationRetrievalFail));
                gs.connect();
            }
        }
    }

    private static void startCashpointSearch(Activity activity, UserHistoryItem item, boolean discoverySearch) {
        final String searchCity = item.getSearchCity();
        Map<String, String> nearbyFindTheme = InDerNaeheThemenIds.getInDerNaeheThemenIDs();
        // The bank groups the user saved as a filter are applied to the cash-machine request.
        Bankengruppenfilter savedBankfilter = FilterHelper.convertSavedBankgroupIdsToBankengruppenfilter(BankGroupFilterSettings.loadBankGroups(activity).bankGroupIdsForFiltering);
        IdnThemesRequestBuilder cashPointLocationRequestBuilder = new IdnThemesRequestBuilder(nearbyFindTheme.get("GELDAUTOMATEN"),
                activity, savedBankfilter);
        // Discover searches use the request without a city; standard searches limit it to the
        // item's stored city.
        if (discoverySearch) {
            cashPointLocationRequestBuilder.startThemenRequest(activity);
        } else {
            cashPointLocationRequestBuilder.startThemenRequestInCity(activity, searchCity);
        }
    }
}
