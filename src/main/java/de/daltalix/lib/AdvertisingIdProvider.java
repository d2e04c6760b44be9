/*
 * Looks up the device's advertising identifier through Google Play Services, first checking that
 * the services are available. The identifier is returned only when availability is SUCCESS, the
 * lookup does not throw, and the user has not limited ad tracking. Every other path returns null.
 * Each failure path picks one message, which is logged once at debug level after the switch before
 * falling through to the null return.
 */
package de.daltalix.lib;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

final class AdvertisingIdProvider {

  public static String getAdvertisingId(Context context) {
    final String errMsg;
    String advertisingId = null;

    int gpRes = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);

    switch (gpRes) {
      case ConnectionResult.SUCCESS:

        // Set before the lookup so that, if it throws, the break below still has a message to log.
        // The successful and limited-tracking paths return early and never log it.
        errMsg = "Failed to obtain advertising identifier due to unknown error in Google Play Services";
        try {
          AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);

          boolean limitedAdTracking = adInfo.isLimitAdTrackingEnabled();
          // With limited ad tracking on, the identifier is never read, so callers get null just as
          // they would on failure.
          if (!limitedAdTracking) {
            advertisingId = adInfo.getId();
          } else {
            Logger.logDebug("Limited AdTracking is enabled.");
            return advertisingId;
          }

          if (advertisingId == null) {
            Logger.logDebug("Advertising ID is null.");
            return advertisingId;
          }

          return advertisingId;
        } catch (Exception ignore) {
          // falls through to the generic error message
        }

        break;

      case ConnectionResult.SERVICE_MISSING:
        errMsg = "Google Play Services not available or missing permissions.";
        break;
      case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
      case ConnectionResult.SERVICE_DISABLED:
        errMsg = "Google Play Services invalid, out-of-date or disabled.";
        break;
      case ConnectionResult.SERVICE_INVALID:
        errMsg = "Google Play Services invalid, out-of-date or disabled.";
        break;
      case ConnectionResult.SERVICE_MISSING_PERMISSION:
        errMsg = "Google Play Services not available or missing permissions.";
        break;
      case ConnectionResult.SERVICE_UPDATING:
        errMsg = "Google Play Services are currently being updated on device. Retry after update completed.";
        break;
      default:
        errMsg = "Google Play Services not available due to unknown error.";
    }

    Logger.logDebug(errMsg);

    return advertisingId;
  }
}
