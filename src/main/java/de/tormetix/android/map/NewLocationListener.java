/*
 * Callback that receives a new Android Location.
 */
package de.tormetix.android.map;

import android.location.Location;

public interface NewLocationListener {
  void onNewLocation(Location location);
}
