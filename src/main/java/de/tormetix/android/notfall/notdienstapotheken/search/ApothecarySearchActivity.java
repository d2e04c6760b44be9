/*
 * Starts the pharmacy results screen from the search form. If the place field holds the
 * current-location label, a location manager asks for a high-accuracy fix, with a message for a
 * missing permission. Results open at that location once it arrives. Otherwise the entered place
 * is geocoded, and results open by coordinates, or by the raw text when no coordinates are found.
 */
package de.tormetix.android.notfall.notdienstapotheken.search;

import android.location.Location;

import de.tormetix.android.R;
import de.tormetix.android.notfall.EmergencyBaseSearchActivity;
import de.tormetix.android.notfall.notdienstapotheken.results.ApothecaryActivity;
import de.tormetix.android.utils.annotations.TrackView;
import de.tormetix.android.utils.helpers.LocationHelper;
import de.tormetix.android.utils.location.GSLocationManager;

@TrackView("Notdienstapotheken")
public class ApothecarySearchActivity extends EmergencyBaseSearchActivity {

    @Override
    protected String getSubject() {
        return getString(R.string.emergency_apothecary_title);
    }

    @Override
    protected void startSearch(String currentNormalizedSuchfeld, String currentNormalizedOrt) {

        // The comparison is against the localized label resource, so it matches whatever text the
        // form shows for the current place.
        if (!currentNormalizedOrt.equals(getString(R.string.Am_aktuellen_Ort))) {
            startSearch(currentNormalizedOrt);
        }  else { // search for current location

            String messageForRequestMissingGpsPermission = getString(R.string.location_not_granted_request, getString(R.string.location_not_granted_description_discover));
            GSLocationManager gsLocationManager = new GSLocationManager(this,
                    location -> startActivity(ApothecaryActivity.createInstanceWithGeoLocation(ApothecarySearchActivity.this, location)),
                    messageForRequestMissingGpsPermission);
            gsLocationManager.setAskUserForHighAccuracyLocation(true);
            gsLocationManager.connect();
        }
    }

    private void startSearch(String originalSearchText) {
        // A null result means the helper found no coordinates for the text, so the text itself
        // goes to the results screen for a search by name.
        if(getCoordinatesFromCity(originalSearchText) == null) {
            startActivity(ApothecaryActivity.createInstance(this, originalSearchText));
        }
        else {
            startActivity(ApothecaryActivity.createInstanceWithGeoLocation(this, getCoordinatesFromCity(originalSearchText)));
        }
    }

    private Location getCoordinatesFromCity(String cityName) {
        return LocationHelper.findCoordsLocationOfAddress(this, cityName);
    }
}
