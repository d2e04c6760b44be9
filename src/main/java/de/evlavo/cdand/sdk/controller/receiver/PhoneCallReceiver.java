/*
 * Turns call lifecycle callbacks from AbstractPhoneCallReceiver into overlay requests for
 * OverlayManager. Outgoing and incoming call starts request the pre-call overlay with the number
 * and call type. Ends and missed calls request the post-call overlay with the duration in whole
 * seconds and the start time in epoch milliseconds. skipCall reports when calls should be ignored
 * because onboarding is still pending. onReceive checks for the onboarding notification before the
 * base class processes the broadcast.
 */
package de.evlavo.cdand.sdk.controller.receiver;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import de.evlavo.cdand.controller.receiver.AbstractPhoneCallReceiver;
import de.evlavo.cdand.sdk.controller.AbstractOverlayManager.Overlay;
import de.evlavo.cdand.sdk.controller.OnboardingHelper;
import de.evlavo.cdand.sdk.controller.OverlayManager;
import de.evlavo.cdand.sdk.controller.PreferencesManager;
import de.evlavo.cdand.sdk.model.CallInfo;
import de.evlavo.cdand.sdk.model.CallInfo.CallType;
import de.evlavo.cdand.sdk.model.PostCallInfo;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EReceiver;
import org.joda.time.DateTime;
import org.joda.time.Duration;

@EReceiver
public class PhoneCallReceiver
        extends AbstractPhoneCallReceiver {

    @Bean
    protected OverlayManager mOverlayManager;
    @Bean
    protected PreferencesManager mPrefManager;
    @Bean
    protected OnboardingHelper mOnboardingHelper;

    private void showPostCallOverlay(String number, CallType callType, DateTime start, DateTime end) {
        // getStandardSeconds truncates. For example, a start of 10:00:00.000 and an end of
        // 10:01:05.900 give 65 seconds. An end before the start would give a negative value.
        PostCallInfo pci = new PostCallInfo(number, callType,
                new Duration(start, end).getStandardSeconds(), start.getMillis());
        mOverlayManager.manageOverlay(pci, Overlay.POSTCALL);
    }

    private void showPreCallOverlay(String number, CallType callType) {
        CallInfo ci = new CallInfo(number, callType);
        mOverlayManager.manageOverlay(ci, Overlay.PRECALL);
    }

    @Override
    public void onMissedCall(String number, DateTime start) {
        // A missed call has no end time, so the current time is used. The duration then runs from
        // the start of ringing until this callback.
        showPostCallOverlay(number, CallType.MISSED, start, DateTime.now());
    }

    @Override
    public void onOutgoingCallStarted(String number, DateTime start) {
        showPreCallOverlay(number, CallType.OUTGOING);
    }

    @Override
    public void onOutgoingCallEnded(String number, DateTime start, DateTime end) {
        showPostCallOverlay(number, CallType.OUTGOING, start, end);
    }

    @Override
    public void onIncomingCallStarted(String number, DateTime start) {
        showPreCallOverlay(number, CallType.INCOMING);
    }

    @Override
    public void onIncomingCallAnswered(String number, DateTime start) {
        // Do nothing at the moment
    }

    @Override
    public void onIncomingCallEnded(String number, DateTime start, DateTime end) {
        showPostCallOverlay(number, CallType.INCOMING, start, end);
    }

    @Override
    public void onUnknownCallStateReceived(String number) {
        // Currently we ignore this state
    }

    @Override
    public boolean skipCall() {
        // True only while this SDK owns onboarding and the user has not yet accepted SDK usage. In
        // every other case calls are handled.
        return mPrefManager.isResponsibleForOnboarding() && !mPrefManager.isCdSdkUsageAccepted();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The onboarding check runs only for phone-state-changed intents, but every intent still
        // reaches super.onReceive below.
        if (intent != null && TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
            // Show onboarding notification on received phone state change.
            mOnboardingHelper.showOnboardingNotificationIfNeeded(context);
        }
        super.onReceive(context, intent);
    }

}
