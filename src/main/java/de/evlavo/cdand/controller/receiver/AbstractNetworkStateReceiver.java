package de.evlavo.cdand.controller.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import de.evlavo.cdand.util.ConnectivityUtil;

/**
 * After a connection to the network could successfully established, this AbstractNetworkStateReceiver will
 * call the method {@link #onConnected(android.content.Context)}
 *
 */
public abstract class AbstractNetworkStateReceiver extends BroadcastReceiver {
    /**
     * Static so the flag outlives the short-lived receiver instances. onConnected fires only on a
     * not-connected to connected edge.
     */
    private static boolean isConnected = false;
    protected ConnectivityManager mConnectivityManager;

    /**
     * Called when the device recognize that an active and available connection could be used for further requests
     *
     * @param context
     */
    public abstract void onConnected(Context context);

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast that arrives while already connected keeps the flag. Only a broadcast
        // without a connection resets it.
        if (!isConnected && ConnectivityUtil.isConnected(mConnectivityManager)) {
            // if active and available network connection is triggered, return connected
            isConnected = true;
            onConnected(context);
        } else if (!ConnectivityUtil.isConnected(mConnectivityManager)) {
            // otherwise return not connected
            isConnected = false;
        }
    }
}
