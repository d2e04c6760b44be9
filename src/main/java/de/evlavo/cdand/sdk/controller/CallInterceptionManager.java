/*
 * Decides whether a call should be intercepted because the number has an online booking link,
 * answering through an Observable of InterceptionReason. evaluate checks the feature flag,
 * onboarding consent, number normalization and network quality before any lookup, and emits NONE
 * when any of them fails.
 */
package de.evlavo.cdand.sdk.controller;

import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import de.evlavo.cdand.model.RemoteContact;
import de.evlavo.cdand.sdk.model.ContactService;
import de.evlavo.cdand.util.ConnectivityUtil;
import de.evlavo.cdand.util.PhoneNumberUtil;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class CallInterceptionManager {

    public enum InterceptionReason {
        NONE, BOOKING
    }

    protected ContactService mContactService;

    protected CoreFeatureHelper mFeatureHelper;

    protected PreferencesManager mPrefManager;

    protected TelephonyManager mTelephonyManager;

    protected ConnectivityManager mConnectivityManager;

    // Lookup failures and timeouts are treated as "no booking link"
    private Observable hasBookingLink(String normalizedNumber) {
        return mContactService.getRemoteContactByNumber(normalizedNumber)
                .timeout(1000L, TimeUnit.MILLISECONDS)
                .onErrorReturn(throwable -> new RemoteContact())
                .map(remoteContact -> (remoteContact.getBookingUri() != null ? InterceptionReason.BOOKING : InterceptionReason.NONE));
    }

    private boolean isNetworkConnected() {
        // Wifi always counts; a mobile connection counts only when it is not EDGE.
        return ConnectivityUtil.isWifiConnected(mConnectivityManager) ||
                ConnectivityUtil.isConnected(mConnectivityManager) && !ConnectivityUtil.isEdgeConnection(mTelephonyManager);
    }

    public Observable evaluate(String phoneNumber) {
        // Consent matters only when this SDK handles onboarding; otherwise the feature flag alone
        // enables interception.
        if (mFeatureHelper.getFeatureOnlineBookingCallInterceptor().isDesired() && (!mPrefManager.isResponsibleForOnboarding() || mPrefManager.isCdSdkUsageAccepted())) {
            phoneNumber = PhoneNumberUtil.normalizeIfPossible(phoneNumber);

            // A number that cannot be normalized comes back null here and gets NONE.
            if (phoneNumber != null && isNetworkConnected()) {
                return hasBookingLink(phoneNumber);
            }
        }

        return Observable.just(InterceptionReason.NONE);
    }
}
