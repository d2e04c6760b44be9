/*
 * Produces the German session attribute strings that report whether reach measurement is turned on
 * in the app settings and whether GPS location is switched on. Both answers are read from the
 * Context given at construction.
 */
package de.tormetix.android.utils.trackerwrapper;

import android.content.Context;
import android.location.LocationManager;

import de.tormetix.android.R;
import de.tormetix.android.utils.helpers.PreferencesHelper;

public class TrackSessionHelper {

    private Context mContext;

    public TrackSessionHelper(Context context) {
        this.mContext = context;
    }

    /**
     * Der Status der Reichweitenmessung laut Einstellungen:
     * • AGOF Tracking an
     * • AGOF Tracking aus
     */
    public String getSessionAttributeForAGOF() {
        if (PreferencesHelper.readBoolean(mContext.getString(R.string.SETTINGS_KEY_REACH_MEASURE), true, mContext)) {
            return "AGOF Tracking an";
        } else {
            return "AGOF Tracking aus";
        }
    }

    public String getSessionAttributeForLocation() {
        //location manager
        LocationManager locationManager = (LocationManager) mContext
                .getSystemService(Context.LOCATION_SERVICE);

        // Only the GPS provider is checked, so location from network sources alone still yields
        // the off value.
        if (locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return "Ortung an";
        } else {
            return "Ortung aus";
        }
    }
}
