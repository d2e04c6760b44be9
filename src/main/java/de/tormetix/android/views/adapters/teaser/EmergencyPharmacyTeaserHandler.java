/*
 * Teaser for emergency pharmacies, chosen by checkResults when pharmacy topics are frequent. A
 * click first records a tracking action, the list or map variant picked by fromList, then starts
 * the pharmacy search either for the typed place or, when there is none or it equals the
 * Am_aktuellen_Ort string, for the device location obtained through GSLocationManager.
 */
package de.tormetix.android.views.adapters.teaser;

import android.app.Activity;
import android.text.TextUtils;

import de.tormetix.android.R;
import de.tormetix.android.notfall.notdienstapotheken.results.ApothecaryActivity;
import de.tormetix.android.utils.location.GSLocationManager;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;

class EmergencyPharmacyTeaserHandler extends BaseTeaserHandler {

    /**
     * Where term from the search; a null or empty value routes clicks to the location-based
     * search.
     */
    private String whereSearchTerm;

    EmergencyPharmacyTeaserHandler(String whereSearchTerm) {
        this.whereSearchTerm = whereSearchTerm;
    }

    @Override
    public void onClick(Activity activity, boolean fromList) {
        trackWipeAction(fromList);
        handleClick(activity);
    }

    @Override
    public Teaser getTeaser() {
        return new Teaser(R.drawable.ic_pharmacy, R.string.emergency_pharmacy_text, R.string.emergency_pharmacy_guide_link);
    }

    private void trackWipeAction(boolean fromList) {
        if (fromList) {
            TrackerWrapper.trackAction("Trefferliste: Notdienstapotheke Teaser");
        } else {
            TrackerWrapper.trackAction("Karte Notdienstapotheke Teaser");
        }
    }

    private void handleClick(Activity activity) {
        if (!TextUtils.isEmpty(whereSearchTerm) && !whereSearchTerm.equals(activity.getString(R.string.Am_aktuellen_Ort))) {
            startEmergencyPharmacySearchInCity(activity);
        } else {
            startEmergencyPharmacySearchWithCoords(activity);
        }
    }

    private void startEmergencyPharmacySearchInCity(final Activity activity) {
        activity.startActivity(ApothecaryActivity.createInstance(activity, whereSearchTerm));
    }

    private void startEmergencyPharmacySearchWithCoords(final Activity activity) {
        // Formats the request message with the pharmacy-specific description as its argument and
        // hands it to GSLocationManager; the activity is started from the location callback rather
        // than here.
        String locationNotGrantedSnackbarMessage = activity.getString(R.string.location_not_granted_request, activity.getString(R.string.location_not_granted_description_emergency_pharmacy));
        new GSLocationManager(activity,
                location -> activity.startActivity(ApothecaryActivity.createInstanceWithGeoLocation(activity, location)),
                locationNotGrantedSnackbarMessage).connect();
    }

    @Override
    protected int getSnackbarTextResId() {
        return R.string.emergency_apothecary_title;
    }
}
