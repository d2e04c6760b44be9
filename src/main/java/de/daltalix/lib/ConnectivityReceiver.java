/*
 * Tracks connectivity broadcasts for one session type and logs Established, Lost and
 * SwitchedInterface events to that session. The first broadcast only records the baseline
 * connected flag and interface. Later broadcasts compare against that stored state and update it
 * after logging. The session for the type must have an active session with an app context whenever
 * a broadcast arrives.
 */
package de.daltalix.lib;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.BaseBundle;

final class ConnectivityReceiver extends RegistrableReceiver {

    private final IOLSessionType sessionType;
    /**
     * True means the next broadcast is the first one; it is cleared then and never set back.
     */
    private boolean initialized = true;
    private boolean connected = false;
    private NetworkUtils.ConnectionType lastInterface = NetworkUtils.ConnectionType.unavailable;

    public ConnectivityReceiver(IOLSessionType sType) {
        this.sessionType = sType;
    }

    @Override
    public String getAction() {
        return ConnectivityManager.CONNECTIVITY_ACTION;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // detect connectivity changes AND interface changes
        boolean currentConnected = true;
        // A missing extras bundle counts as connected; otherwise the presence of the
        // EXTRA_NO_CONNECTIVITY key, whatever its value, means disconnected.
        BaseBundle ex = intent.getExtras();
        if (ex != null)
            currentConnected = !ex.containsKey(ConnectivityManager.EXTRA_NO_CONNECTIVITY);

        if (initialized) {
            initialized = false;
            connected = currentConnected;
            // The local shadows the field only until the next line stores it.
            NetworkUtils.ConnectionType lastInterface = NetworkUtils.getConnectionType(IOLSession.getSessionForType(sessionType).activeSession.getAppContext());
            this.lastInterface = lastInterface;
        } else {
            if (currentConnected != connected) {
                IOLInternetConnectionEventPrivate lfc;
                if (currentConnected) {
                    lfc = new IOLInternetConnectionEventPrivate(
                            IOLInternetConnectionEventPrivate.IOLInternetConnectionEventPrivateType.Established);
                } else {
                    lfc = new IOLInternetConnectionEventPrivate(
                            IOLInternetConnectionEventPrivate.IOLInternetConnectionEventPrivateType.Lost);
                }
                IOLSession.getSessionForType(sessionType).logEvent(lfc);
                connected = currentConnected;
            }

            NetworkUtils.ConnectionType connectionType = NetworkUtils.getConnectionType(IOLSession.getSessionForType(sessionType).activeSession.getAppContext());
            // A change to ConnectionType.none is not logged and lastInterface keeps its old value,
            // so coming back to that interface afterwards logs no switch.
            if (connectionType != lastInterface && connectionType != NetworkUtils.ConnectionType.none) {
                IOLInternetConnectionEventPrivate event = new IOLInternetConnectionEventPrivate(
                        IOLInternetConnectionEventPrivate.IOLInternetConnectionEventPrivateType.SwitchedInterface);
                IOLSession.getSessionForType(sessionType).logEvent(event);
                lastInterface = connectionType;
            }
        }
    }
}
