/*
 * Rewriter for one ad server that writes the app name, the app version, a timestamp in seconds,
 * the tracker's session ID, the display resolution and the location coordinates into the banner
 * URL's placeholders. All values are read before any substitution, and mContext must be set
 * beforehand for the version and display size lookups.
 */
package de.tormetix.android.adserver.replacer;

import android.graphics.Point;
import android.location.Location;

import de.tormetix.android.utils.helpers.SystemInformationHelper;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;

public class TensquareAdServerInformationReplacer extends AbstractAdServerInformationReplacer {

    private final String SIZE = "@size@";
    private final String DISPLAY_RESOLUTION = "@display_resolution@";
    private final String WIPE_SESSION_TIMESTAMP = "@wipe_s@";
    private final String WIPE_VISITOR_ID = "@wipe_u@";
    private final String LONGITUDE = "@lon@";
    private final String LATITUDE = "@lat@";
    private final String APPLICATION_NAME = "@apn@";
    private final String APPLICATION_VERSION = "@apv@";

    @Override
    public String setParameterForAdServer(String adServerUrl, Location location) {
        String appName = SystemInformationHelper.getApplicationName();
        String appVersion = SystemInformationHelper.getApplicationVersion(mContext);
        // Whole seconds since the epoch, obtained by integer division; for example, 5,999 ms
        // becomes 5.
        String timestamp = Long.valueOf(System.currentTimeMillis() / 1000).toString();
        String uuid = TrackerWrapper.track().getSessionID();
        Point displaySize = SystemInformationHelper.getDisplaySize(mContext);
        // Width and height joined by x, for example 1080x1920.
        String displayResolution = displaySize.x + "x" + displaySize.y;

        adServerUrl = replaceParameter(adServerUrl, APPLICATION_NAME, appName);
        adServerUrl = replaceParameter(adServerUrl, APPLICATION_VERSION, appVersion);
        adServerUrl = replaceParameter(adServerUrl, WIPE_SESSION_TIMESTAMP, timestamp);
        // If the session ID is null or empty, @wipe_u@ stays in the URL.
        adServerUrl = replaceParameter(adServerUrl, WIPE_VISITOR_ID, uuid);
        adServerUrl = replaceParameter(adServerUrl, DISPLAY_RESOLUTION, displayResolution);
        // Unlike the other rewriter that fills location fields, this one adds no trailing comma,
        // so the zero Location yields a plain 0.0.
        adServerUrl = replaceParameter(adServerUrl, LATITUDE, String.valueOf(location.getLatitude()));
        adServerUrl = replaceParameter(adServerUrl, LONGITUDE, String.valueOf(location.getLongitude()));

        return adServerUrl;
    }

    @Override
    public String getBannerIdentifier() {
        return "http://mobile.ads.10sq.net/";
    }
}
