/*
 * Subclass that fills mScheduler with the shared scheduler instance before running the parent
 * onCreate, which needs it.
 */
package de.evlavo.cdand.sdk;

import de.evlavo.cdand.sdk.controller.service.SpamNumberUpdateScheduler_;

public final class CleverDialerSdkProvider_
    extends CleverDialerSdkProvider
{


    @Override
    public boolean onCreate() {
        init_();
        return super.onCreate();
    }

    private void init_() {
        mScheduler = SpamNumberUpdateScheduler_.getInstance_(getContext());
    }

}
