/*
 * Callback through which the location fragment hands a confirmed default location to its host.
 */
package de.tormetix.android.main.settings;

public interface DefaultLocationListener {

  void onNewDefaultLocation(String location);
}
