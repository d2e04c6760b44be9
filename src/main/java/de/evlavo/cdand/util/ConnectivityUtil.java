/*
 * Static checks of the active network and the telephony network type. A null manager counts as not
 * connected rather than throwing.
 */
package de.evlavo.cdand.util;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * State of the device's network connection.
 */
public final class ConnectivityUtil {

    private ConnectivityUtil() {
    }

    public static boolean isConnected(ConnectivityManager connectivityManager) {
        NetworkInfo info = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /**
     * True only when the active network is connected and is of type TYPE_WIFI. A connected mobile
     * network gives false.
     */
    public static boolean isWifiConnected(ConnectivityManager connectivityManager) {
        NetworkInfo info = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Looks only at the current telephony network type, whether or not data is connected.
     */
    public static boolean isEdgeConnection(TelephonyManager telephonyManager) {
        return telephonyManager != null && telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_EDGE;
    }
}
