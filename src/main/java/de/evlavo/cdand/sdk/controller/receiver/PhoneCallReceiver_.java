/*
 * Subclass that resolves the call receiver's dependencies from the Context of each broadcast
 * before the receiver logic runs.
 */
package de.evlavo.cdand.sdk.controller.receiver;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import de.evlavo.cdand.sdk.controller.OnboardingHelper_;
import de.evlavo.cdand.sdk.controller.OverlayManager_;
import de.evlavo.cdand.sdk.controller.PreferencesManager_;

public final class PhoneCallReceiver_
    extends PhoneCallReceiver {

private void init_(Context context) {
// mTelephonyManager belongs to the base call receiver and is filled here together with this
// class's beans.
mTelephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
mOverlayManager = OverlayManager_.getInstance_(context);
mPrefManager = PreferencesManager_.getInstance_(context);
mOnboardingHelper = OnboardingHelper_.getInstance_(context);
}

@Override
public void onReceive(Context context, Intent intent) {
// Fields must be set before super.onReceive, because the onboarding check and the call handling
// use them.
init_(context);
super.onReceive(context, intent);
}

}
