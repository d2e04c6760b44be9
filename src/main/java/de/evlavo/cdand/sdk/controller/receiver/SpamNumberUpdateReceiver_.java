/*
 * Subclass that resolves all six dependencies from the broadcast's Context and runs doInBackground
 * through BackgroundExecutor. Because init_ runs at the start of every onReceive, the fields are
 * set before the onboarding check and before the background task begins.
 */
package de.evlavo.cdand.sdk.controller.receiver;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import de.evlavo.cdand.sdk.controller.CoreFeatureHelper_;
import de.evlavo.cdand.sdk.controller.OnboardingHelper_;
import de.evlavo.cdand.sdk.controller.PreferencesManager_;
import de.evlavo.cdand.sdk.controller.service.SpamNumberUpdateScheduler_;
import de.evlavo.cdand.sdk.model.api.ApiClient_;

import org.androidannotations.api.BackgroundExecutor;

public final class SpamNumberUpdateReceiver_
    extends SpamNumberUpdateReceiver {

private void init_(Context context) {
mConnectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
mApi = ApiClient_.getInstance_(context);
mPrefManager = PreferencesManager_.getInstance_(context);
mFeatureHelper = CoreFeatureHelper_.getInstance_(context);
mOnboardingHelper = OnboardingHelper_.getInstance_(context);
mUpdateScheduler = SpamNumberUpdateScheduler_.getInstance_(context);
}

@Override
public void doInBackground(final Context context) {
// Queued with zero delay and an empty serial, so onReceive returns without waiting for the
// database and network work.
BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
@Override
public void execute() {
try {
SpamNumberUpdateReceiver_.super.doInBackground(context);
} catch (Throwable e) {
// Any exception from the update, including unchecked ones not handled by the base method, goes to
// the default uncaught-exception handler.
Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
}
}
});
}

@Override
public void onReceive(Context context, Intent intent) {
// Runs before super.onReceive so that the onboarding helper and doInBackground see fields bound to
// this context.
init_(context);
super.onReceive(context, intent);
}

}
