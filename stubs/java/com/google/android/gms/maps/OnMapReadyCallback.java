// Stand-in of Google Play services maps (OnMapReadyCallback) for the older map screens.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
