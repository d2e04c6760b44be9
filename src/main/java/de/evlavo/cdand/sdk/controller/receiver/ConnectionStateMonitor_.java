/*
 * Subclass that fills the monitor's injected fields from a Context. Each getInstance_ call
 * constructs a new object, and every constructor runs init_. init_ fetches the ConnectivityManager
 * system service, then the REST template and pending-request manager instances, for the stored
 * context.
 */
package de.evlavo.cdand.sdk.controller.receiver;

import android.content.Context;
import android.net.ConnectivityManager;

import de.evlavo.cdand.model.api.PendingRequestManager_;
import de.evlavo.cdand.sdk.model.api.CdwsRestTemplate_;

public final class ConnectionStateMonitor_
    extends ConnectionStateMonitor {

private Context context_;
private Object rootFragment_;

private ConnectionStateMonitor_(Context context) {
super();
context_ = context;
init_();
}

private ConnectionStateMonitor_(Context context, Object rootFragment) {
super();
context_ = context;
rootFragment_ = rootFragment;
init_();
}

public static ConnectionStateMonitor_ getInstance_(Context context) {
// Returns a new monitor on each call, so two calls produce two separate callbacks.
return new ConnectionStateMonitor_(context);
}

public static ConnectionStateMonitor_ getInstance_(Context context, Object rootFragment) {
return new ConnectionStateMonitor_(context, rootFragment);
}

private void init_() {
mConnectivityManager = ((ConnectivityManager) context_.getSystemService(Context.CONNECTIVITY_SERVICE));
mCdwsRestTemplate = CdwsRestTemplate_.getInstance_(context_);
mPendingRequestManager = PendingRequestManager_.getInstance_(context_);
}

/**
 * Re-resolves all three fields for the new context. It does not register the callback again.
 */
public void rebind(Context context) {
context_ = context;
init_();
}

}
