// Stand-in of Google Play services location (LocationCallback) for the app's location updates.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult locationResult) {
    }
}
