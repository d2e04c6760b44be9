/*
 * Reports the device's active network state through the application context. Each query first
 * checks ACCESS_NETWORK_STATE; when that permission is denied, a one-time warning is logged and a
 * fixed answer is returned. ConnectionType maps platform network-type codes onto the library's own
 * codes and reuses one instance per unknown code.
 */
package de.daltalix.lib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.SparseArray;

@SuppressLint("MissingPermission")
final class NetworkUtils {

  /**
   * If the permission is missing the result is unavailable, and if no network is connected it is
   * none. Otherwise the platform type is mapped: a connected Wi-Fi network returns the wifi
   * instance.
   */
  public final static ConnectionType getConnectionType(Context context) {
    context = context.getApplicationContext();
    if (context.getPackageManager().checkPermission("android.permission.ACCESS_NETWORK_STATE", context.getPackageName()) == PackageManager.PERMISSION_DENIED) {
      Logger.logPermissionMissing("android.permission.ACCESS_NETWORK_STATE",
          "retrieve the type of the current connection.");
      return ConnectionType.unavailable;
    }
    Object service = context.getSystemService(Context.CONNECTIVITY_SERVICE);
    ConnectivityManager cm = (ConnectivityManager) service;
    NetworkInfo ni = cm.getActiveNetworkInfo();
    if (ni != null && ni.isConnected()) {
      return ConnectionType.fromValue(ni.getType());
    }
    return ConnectionType.none;
  }

  public final static boolean isConnected(Context context) {
    context = context.getApplicationContext();
    if (context.getPackageManager().checkPermission("android.permission.ACCESS_NETWORK_STATE", context.getPackageName()) == PackageManager.PERMISSION_DENIED) {
      Logger.logPermissionMissing("android.permission.ACCESS_NETWORK_STATE",
          "retrieve the connectivity of the active connection.");
      // Without the permission, connectivity cannot be read, so it is reported as connected rather
      // than offline.
      return true;
    }
    Object service = context.getSystemService(Context.CONNECTIVITY_SERVICE);
    ConnectivityManager cm = (ConnectivityManager) service;
    NetworkInfo ni = cm.getActiveNetworkInfo();
    return ni != null && ni.isConnected();
  }


  public static final class ConnectionType {
    // Library's own codes; fromValue maps network types onto them
    static ConnectionType unavailable = new ConnectionType(Integer.MIN_VALUE);
    static ConnectionType none = new ConnectionType(0);
    static ConnectionType mobile = new ConnectionType(1);
    static ConnectionType wifi = new ConnectionType(2);
    private static final SparseArray<ConnectionType> typesByValue = new SparseArray<ConnectionType>();
    private final int value;

    private ConnectionType(int value) {
      this.value = value;
    }

    /**
     * The constants -1 and Integer.MIN_VALUE map to none and unavailable, and the platform mobile
     * and Wi-Fi types map to the library's mobile and wifi. Any other code gets a ConnectionType
     * carrying that raw code, created once and returned as the same instance on later calls.
     */
    public static ConnectionType fromValue(int value) {
      if (value == -1) {
        return none;
      } else if (value == Integer.MIN_VALUE) {
        return unavailable;
      } else if (value == ConnectivityManager.TYPE_MOBILE) {
        return mobile;
      } else if (value == ConnectivityManager.TYPE_WIFI) {
        return wifi;
      }
      // Unknown: Try to return a cached singleton instead of generating a new object
      ConnectionType type = typesByValue.get(value);
      if (type == null) {
        type = new ConnectionType(value);
        typesByValue.put(value, type);
      }
      return type;
    }

    public int getValue() {
      return value;
    }
  }

}
