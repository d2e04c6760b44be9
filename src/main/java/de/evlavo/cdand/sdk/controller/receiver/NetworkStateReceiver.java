/*
 * Receiver that reacts to connectivity being reported by its base class by executing the queued
 * requests through the REST template.
 */
package de.evlavo.cdand.sdk.controller.receiver;

import android.content.Context;

import de.evlavo.cdand.controller.receiver.AbstractNetworkStateReceiver;
import de.evlavo.cdand.model.api.PendingRequestManager;
import de.evlavo.cdand.sdk.model.api.CdwsRestTemplate;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EReceiver;

@EReceiver
public class NetworkStateReceiver
        extends AbstractNetworkStateReceiver {

    @Bean
    protected PendingRequestManager mPendingRequestManager;
    @Bean
    protected CdwsRestTemplate mCdwsRestTemplate;

    @Override
    public void onConnected(Context context) {
        // The same replay of pending requests that ConnectionStateMonitor performs, driven here by
        // a broadcast rather than a network callback.
        mPendingRequestManager.execute(mCdwsRestTemplate);
    }

}
