/*
 * Provides CoreFeatureHelper as one shared instance, created from the application context on the
 * first request. Creation sets the preference manager and then calls onAfterInject, with the
 * view-change notifier cleared during that time and restored afterwards.
 */
package de.evlavo.cdand.sdk.controller;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CoreFeatureHelper_ extends CoreFeatureHelper {

    private Context context_;
    private Object rootFragment_;
    private static CoreFeatureHelper_ instance_;

    private CoreFeatureHelper_(Context context) {
        context_ = context;
    }

    private CoreFeatureHelper_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static CoreFeatureHelper_ getInstance_(Context context) {
        // Later calls return the existing instance and ignore their context argument.
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new CoreFeatureHelper_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        mPrefManager = PreferencesManager_.getInstance_(context_);
        onAfterInject();
    }

}
