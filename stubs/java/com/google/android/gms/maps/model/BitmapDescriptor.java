// Stand-in of Google Play services maps (BitmapDescriptor) for the map markers: the drawable resource of an icon.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
