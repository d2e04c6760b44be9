/*
 * Lazily creates a single process-wide CallInterceptionManager bound to the application context.
 * It fills the inherited fields from system services and from the other managers' getInstance_
 * methods. Callers obtain it through getInstance_, since both constructors are private.
 */
package de.evlavo.cdand.sdk.controller;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import de.evlavo.cdand.sdk.model.ContactService_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CallInterceptionManager_
    extends CallInterceptionManager
{

    private static CallInterceptionManager_ instance_;
    private Context context_;
    private Object rootFragment_;

    private CallInterceptionManager_(Context context) {
        context_ = context;
    }

    private CallInterceptionManager_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static CallInterceptionManager_ getInstance_(Context context) {
        if (instance_ == null) {
            // The view-change notifier is cleared while the instance is built and restored
            // afterwards, so construction registers nothing with whichever notifier was active.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Uses the application context so that the singleton does not keep the caller's
            // context alive.
            instance_ = new CallInterceptionManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * Runs once, before the new instance is first returned.
     */
    private void init_() {
        mTelephonyManager = ((TelephonyManager) context_.getSystemService(Context.TELEPHONY_SERVICE));
        mConnectivityManager = ((ConnectivityManager) context_.getSystemService(Context.CONNECTIVITY_SERVICE));
        mContactService = ContactService_.getInstance_(context_);
        mPrefManager = PreferencesManager_.getInstance_(context_);
        mFeatureHelper = CoreFeatureHelper_.getInstance_(context_);
    }

}
