/*
 * Starts a nearby search for a theme group and opens SponsoredDiscoverActivity for it.
 * startThemenRequest first requires a network connection and then asks for the device location.
 * With a location, it searches by coordinates; when location use is refused, it falls back to the
 * default place stored in preferences. Each search is fired before the activity is started. Both
 * searches sort by relevance and use the start value read in the constructor.
 */
package de.tormetix.android.searches.searchrequests.requests.idnsuchen;

import android.app.Activity;
import android.location.Location;
import android.text.TextUtils;

import de.tormetix.android.R;
import de.tormetix.android.discover.SponsoredThemeGroups.SponsoredDiscoverActivity;
import de.tormetix.android.discover.SponsoredThemeGroups.ThemeGroup;
import de.tormetix.android.utils.GSAlertMaker;
import de.tormetix.android.utils.Utils;
import de.tormetix.android.utils.helpers.PreferencesHelper;
import de.tormetix.android.utils.location.GSLocationManager;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.GeoLocationParameter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.indernaehesuchen.InDerNaeheThemenGeokoordinatenParameter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.indernaehesuchen.InDerNaeheThemenParameterMitOrt;
import de.tormetix.xdat2requestlibrary.suchparameter.sortieren.Sortierung;

public class GroupThemeRequestBuilder {

    private String     themenID;
    /**
     * Value passed to setStart in both parameter builders, read from the R.integer.start resource.
     */
    private Integer    start;
    private String     themenName;
    private ThemeGroup themeGroup;

    public GroupThemeRequestBuilder(String pThemenName, String pThemenID, Activity pActivity) {
        themenName = pThemenName;
        themenID = pThemenID;
        start = pActivity.getResources().getInteger(R.integer.start);
    }

    public void startThemenRequest(Activity pActivity) {
        // When offline, only the no-internet overlay is shown and no location lookup starts.
        if (Utils.isOnline(pActivity)) {
            getGeolocationAndStartSearch(pActivity);
        } else {
            GSAlertMaker.showNoInternetOverlay(pActivity, false);
        }
    }

    private void getGeolocationAndStartSearch(Activity pActivity) {
        // Continues only when this call returns true; on false nothing else happens here. Both
        // message strings embed the discover description inside a general location text.
        if (Utils.showLocationNotEnabledOverlay(pActivity,
                pActivity.getString(R.string.location_not_activated_description, pActivity.getString(R.string.location_not_granted_description_discover)))) {
            String locationNotAllowedMessage = pActivity.getString(R.string.location_not_granted_request, pActivity.getString(R.string.location_not_granted_description_discover));
            GSLocationManager gsLocationManager = new GSLocationManager(pActivity, location -> startWithGeolocation(pActivity, location), locationNotAllowedMessage);
            // A refused location leads to the stored default place. That path always returns false
            // to the manager.
            gsLocationManager.setNotAllowedListener(() -> startInDerNaeheWithDefaultLocation(pActivity));
            gsLocationManager.setAskUserForHighAccuracyLocation(true);
            gsLocationManager.connect();
        }
    }

    private void startWithGeolocation(Activity pActivity, Location location) {
        TeilnehmerInDerNaeheThemenRequest.getTeilnehmerMitGeokoordinate(createGeoKoordinatenParameter(location), false, pActivity);
        // The search is fired first, and the activity is then opened with the theme name.
        showThemeGroupActivity(pActivity);
    }

    private boolean startInDerNaeheWithDefaultLocation(Activity pActivity) {
        String ort = PreferencesHelper.readString(pActivity.getString(R.string.KEY_DEFAULT_LOCATION), null, pActivity);
        // With no stored default place (null or empty), neither a search nor the activity starts.
        if (!TextUtils.isEmpty(ort)) {
            TeilnehmerInDerNaeheThemenRequest.getTeilnehmerMitOrt(createIdnOrtSearchParameter(ort), false, pActivity);
            showThemeGroupActivity(pActivity);
        }
        return false;
    }

    private void showThemeGroupActivity(Activity pActivity) {
        // If no name was given, themeGroup's string form is used and kept in themenName for later
        // calls. If both are missing, the activity receives the empty or null name.
        if (TextUtils.isEmpty(themenName) && themeGroup != null) {
            themenName = themeGroup.toString();
        }
        pActivity.startActivity(SponsoredDiscoverActivity.createIntent(pActivity, themenName));
    }

    private InDerNaeheThemenGeokoordinatenParameter createGeoKoordinatenParameter(Location location) {
        GeoLocationParameter geoLocationParameter = new GeoLocationParameter(location.getLongitude(), location.getLatitude());
        // Sorted by relevance. Unlike IdnThemesRequestBuilder, no bank group filter is set.
        return InDerNaeheThemenGeokoordinatenParameter.builder().setThemenId(themenID).setGeoLocationParameter(geoLocationParameter).setStart(start).setSortierung(Sortierung.relevanz)
                .build();
    }

    private InDerNaeheThemenParameterMitOrt createIdnOrtSearchParameter(String pOrt) {
        return InDerNaeheThemenParameterMitOrt.builder().setThemenId(themenID).setWo(pOrt).setStart(start).setSortierung(Sortierung.relevanz).build();
    }

}
