/*
 * Starts a nearby search for a single theme and opens the IdnSearchResults screen for it. Three
 * constructors fix the theme ID and the start value from R.integer.start, and can add a display
 * name or a bank group filter. startThemenRequest asks for the device location and searches by
 * coordinates, falling back to the default place in preferences when location use is refused.
 * startThemenRequestInCity skips location and searches the given place. Each path fires the search
 * before opening the results screen, and every search sorts by distance and carries the bank group
 * filter.
 */
package de.tormetix.android.searches.searchrequests.requests.idnsuchen;

import android.app.Activity;
import android.location.Location;
import android.text.TextUtils;

import de.tormetix.android.R;
import de.tormetix.android.searches.searchresults.idn.IdnSearchResults;
import de.tormetix.android.utils.helpers.PreferencesHelper;
import de.tormetix.android.utils.location.GSLocationManager;
import de.tormetix.xdat2requestlibrary.suchparameter.filter.Bankengruppenfilter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.GeoLocationParameter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.indernaehesuchen.InDerNaeheThemenGeokoordinatenParameter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.indernaehesuchen.InDerNaeheThemenParameterMitOrt;
import de.tormetix.xdat2requestlibrary.suchparameter.sortieren.Sortierung;

public class IdnThemesRequestBuilder {

    private       String                 themenID;
    private       Integer                start;
    private       String                 themenName;
    /**
     * Starts as a new empty filter, so the two constructors without a filter argument still pass
     * one to the builders. Only the second constructor replaces it.
     */
    private       Bankengruppenfilter    bankengruppenfilter = new Bankengruppenfilter();

    /**
     * Konstruktor für Ids
     */
    public IdnThemesRequestBuilder(String pThemenID, Activity pActivity) {
        // No display name is set here; getSubjectForId looks one up later.
        themenID = pThemenID;
        start = pActivity.getResources().getInteger(R.integer.start);
    }

    public IdnThemesRequestBuilder(String pThemenID, Activity pActivity, Bankengruppenfilter pBankengruppenfilter) {
        themenID = pThemenID;
        start = pActivity.getResources().getInteger(R.integer.start);
        bankengruppenfilter = pBankengruppenfilter;
    }

    public IdnThemesRequestBuilder(String pThemenID, String pThemenName, Activity pActivity) {
        themenID = pThemenID;
        themenName = pThemenName;
        start = pActivity.getResources().getInteger(R.integer.start);
    }

    /**
     * Unlike GroupThemeRequestBuilder, no network check runs before the location lookup.
     */
    public void startThemenRequest(Activity pActivity) {
        getGeolocationAndStartSearch(pActivity);
    }

    /**
     * Searches the given place directly, with no location lookup. The place is also passed to the
     * results screen.
     */
    public void startThemenRequestInCity(Activity pActivity, String pOrt) {
        TeilnehmerInDerNaeheThemenRequest.getTeilnehmerMitOrt(createIdnOrtSearchParameter(pOrt), false, pActivity);
        pActivity.startActivity(IdnSearchResults.getInstance().createInstance(pActivity, getSubjectForId(pActivity), pOrt));
    }

    private String getSubjectForId(Activity pActivity) {
        // The name is looked up once and cached in themenName. If the lookup returns an empty
        // name, it stays empty and is looked up again on the next call.
        if (TextUtils.isEmpty(themenName)) {
            themenName = InDerNaeheThemenIds.getToolBarTitleForKey(themenID, pActivity);
        }
        return themenName;
    }

    private void getGeolocationAndStartSearch(Activity pActivity) {
        String locationNotAllowedMessage = pActivity.getString(R.string.location_not_granted_request, pActivity.getString(R.string.location_not_granted_description_discover));
        GSLocationManager gsLocationManager = new GSLocationManager(pActivity, location -> startWithGeolocation(pActivity, location), locationNotAllowedMessage);
        // A refused location falls back to the stored default place. The listener's return value
        // tells whether that fallback started a search.
        gsLocationManager.setNotAllowedListener(() -> startInDerNaeheWithDefaultLocation(pActivity));
        gsLocationManager.setAskUserForHighAccuracyLocation(true);
        gsLocationManager.connect();
    }

    private void startWithGeolocation(Activity pActivity, Location location) {
        TeilnehmerInDerNaeheThemenRequest.getTeilnehmerMitGeokoordinate(createGeoKoordinatenParameter(location), false, pActivity);
        // An empty place is passed because this search used coordinates, not a named place.
        pActivity.startActivity(IdnSearchResults.getInstance().createInstance(pActivity, getSubjectForId(pActivity), ""));
    }

    private boolean startInDerNaeheWithDefaultLocation(Activity pActivity) {
        // Stays false when no default place is stored; in that case neither a search nor the
        // results screen starts.
        boolean showAlert = false;

        String ort = PreferencesHelper.readString(pActivity.getString(R.string.KEY_DEFAULT_LOCATION), null, pActivity);
        if (!TextUtils.isEmpty(ort)) {
            showAlert = true;
            TeilnehmerInDerNaeheThemenRequest.getTeilnehmerMitOrt(createIdnOrtSearchParameter(ort), false, pActivity);
            pActivity.startActivity(IdnSearchResults.getInstance().createInstance(pActivity, getSubjectForId(pActivity), ort));
        }
        return showAlert;
    }

    private InDerNaeheThemenGeokoordinatenParameter createGeoKoordinatenParameter(Location location) {
        GeoLocationParameter geoLocationParameter = new GeoLocationParameter(location.getLongitude(), location.getLatitude());
        // Sorted by distance and filtered by the bank group filter. The place-based variant below
        // uses the same settings.
        return InDerNaeheThemenGeokoordinatenParameter.builder().setThemenId(themenID).setGeoLocationParameter(geoLocationParameter).setStart(start).setSortierung(Sortierung.entfernung)
                .setBankenfilter(bankengruppenfilter).build();
    }

    private InDerNaeheThemenParameterMitOrt createIdnOrtSearchParameter(String pOrt) {
        return InDerNaeheThemenParameterMitOrt.builder().setThemenId(themenID).setWo(pOrt).setStart(start).setSortierung(Sortierung.entfernung).setBankenfilter(bankengruppenfilter).build();
    }

}
