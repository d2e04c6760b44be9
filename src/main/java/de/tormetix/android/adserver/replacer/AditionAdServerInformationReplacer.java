/*
 * Rewriter for one ad server that writes the app name, the app version, a device class derived
 * from display width, and location fields into placeholder tokens of the banner URL.
 * setParameterForAdServer reads mContext, so setContext must have been called first; all values
 * are gathered up front and then substituted one placeholder at a time through replaceParameter.
 */
package de.tormetix.android.adserver.replacer;

import android.graphics.Point;
import android.location.Location;

import de.tormetix.android.utils.helpers.SystemInformationHelper;

public class AditionAdServerInformationReplacer extends AbstractAdServerInformationReplacer {

    private final String LONGITUDE = "@lon@";
    private final String LATITUDE = "@lat@";
    private final String HORIZONTAL_ACCURACY = "@hac@";
    private final String ALTITUDE = "@alt@";
    private final String VERTICAL_ACCURACY = "@vac@";
    private final String DEVICE_CLASS = "@device@";
    private final String APPLICATION_NAME = "@apn@";
    private final String APPLICATION_VERSION = "@apv@";

    @Override
    public String setParameterForAdServer(String adServerUrl, Location location) {
        String appName = SystemInformationHelper.getApplicationName();
        String appVersion = SystemInformationHelper.getApplicationVersion(mContext);
        String deviceClass = getDeviceClass();
        String longitude = String.valueOf(location.getLongitude());
        String latitude = String.valueOf(location.getLatitude());
        String accuracy = String.valueOf(location.getAccuracy());
        String altitude = String.valueOf(location.getAltitude());

        adServerUrl = replaceParameter(adServerUrl, APPLICATION_NAME, appName);
        adServerUrl = replaceParameter(adServerUrl, APPLICATION_VERSION, appVersion);
        adServerUrl = replaceParameter(adServerUrl, DEVICE_CLASS, deviceClass);
        // Latitude, longitude, horizontal accuracy and altitude each get a trailing comma, so with
        // the zero Location passed by AdServerInformationReplacer, @lat@ becomes "0.0," in the
        // URL.
        adServerUrl = replaceParameter(adServerUrl, LATITUDE, latitude + ",");
        adServerUrl = replaceParameter(adServerUrl, LONGITUDE, longitude + ",");
        adServerUrl = replaceParameter(adServerUrl, HORIZONTAL_ACCURACY, accuracy + ",");
        adServerUrl = replaceParameter(adServerUrl, ALTITUDE, altitude + ",");
        // We do not determine the "vertical accuracy" and replace it with 0.0
        adServerUrl = replaceParameter(adServerUrl, VERTICAL_ACCURACY, "0.0");
        return adServerUrl;
    }

    /**
     * The device class determined from the display width.
     * 
     * @return GK1, GK2, GK3, GK4 or GK5 device class
     */
    private String getDeviceClass() {
        Point displaySize = SystemInformationHelper.getDisplaySize(mContext);
        int displayWidth = displaySize.x;
        String deviceClass = "unknown";
        // The width is compared against rising bounds, and the first bound it falls below decides
        // the class; a width of 200 is not below 128 or 176 but is below 240, giving GK3, and any
        // width of 320 or more gives GK5.
        if (displayWidth < 128) {
            deviceClass = "GK1";
        } else if (displayWidth < 176) {
            deviceClass = "GK2";
        } else if (displayWidth < 240) {
            deviceClass = "GK3";
        } else if (displayWidth < 320) {
            deviceClass = "GK4";
        } else if (displayWidth >= 320) {
            deviceClass = "GK5";
        }
        return deviceClass;
    }

    @Override
    public String getBannerIdentifier() {
        // AdServerInformationReplacer selects this rewriter when the banner URL contains this
        // prefix.
        return "http://mobile.adfarm1.adition.com/";
    }
}
