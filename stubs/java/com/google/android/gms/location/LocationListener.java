// Stand-in of Google Play services location (LocationListener) for the old location manager.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
