// Stand-in of Google Play services location (LocationSettingsResponse) for the old location manager's settings check.
package com.google.android.gms.location;

public class LocationSettingsResponse {
}
