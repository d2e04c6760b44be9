/*
 * A network callback that, once registered with enable(), replays pending requests through the
 * REST template each time a default network becomes available. Its fields are filled by the
 * subclass ConnectionStateMonitor_.
 */
package de.evlavo.cdand.sdk.controller.receiver;

import android.net.ConnectivityManager;
import android.net.Network;

import de.evlavo.cdand.model.api.PendingRequestManager;
import de.evlavo.cdand.sdk.model.api.CdwsRestTemplate;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.SystemService;

@EBean
public class ConnectionStateMonitor extends ConnectivityManager.NetworkCallback {

    @SystemService
    protected ConnectivityManager mConnectivityManager;
    @Bean
    protected CdwsRestTemplate mCdwsRestTemplate;
    @Bean
    protected PendingRequestManager mPendingRequestManager;

    public void enable() {
        // Registering this same callback object a second time makes ConnectivityManager throw, so
        // enable should be called once per instance.
        mConnectivityManager.registerDefaultNetworkCallback(this);
    }

    @Override
    public void onAvailable(Network network) {
        // Called with no check on the network's capabilities, so any newly available default
        // network triggers execution.
        mPendingRequestManager.execute(mCdwsRestTemplate);
    }

}
