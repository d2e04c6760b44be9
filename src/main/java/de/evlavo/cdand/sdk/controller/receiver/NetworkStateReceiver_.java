/*
 * Subclass that sets up the receiver's dependencies for each broadcast and moves the connection
 * handling onto a background thread. onReceive fills the fields first and then delegates to the
 * base receiver.
 */
package de.evlavo.cdand.sdk.controller.receiver;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import de.evlavo.cdand.model.api.PendingRequestManager_;
import de.evlavo.cdand.sdk.model.api.CdwsRestTemplate_;

import org.androidannotations.api.BackgroundExecutor;

public final class NetworkStateReceiver_
    extends NetworkStateReceiver {

private void init_(Context context) {
// mConnectivityManager is inherited from AbstractNetworkStateReceiver. It is set here so the base
// class can use it during onReceive.
mConnectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
mPendingRequestManager = PendingRequestManager_.getInstance_(context);
mCdwsRestTemplate = CdwsRestTemplate_.getInstance_(context);
}

@Override
public void onConnected(final Context context) {
// The task has zero delay and an empty serial, and the pending-request replay runs off the thread
// that delivered the broadcast.
BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
@Override
public void execute() {
try {
NetworkStateReceiver_.super.onConnected(context);
} catch (Throwable e) {
// Any failure is forwarded to the default uncaught-exception handler rather than being swallowed.
Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
}
}
});
}

@Override
public void onReceive(Context context, Intent intent) {
// Must run before super.onReceive, or the base class and onConnected would see null fields.
init_(context);
super.onReceive(context, intent);
}

}
