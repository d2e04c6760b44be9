/*
 * Lazily built shared ConfigurationValidator: getInstance_ creates it once from the application
 * context, and init_ injects the shared CoreFeatureHelper_ so validate can run. Later calls return
 * that same object whatever context they pass.
 */
package de.evlavo.cdand.sdk.utils;

import android.content.Context;

import de.evlavo.cdand.sdk.controller.CoreFeatureHelper_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConfigurationValidator_ extends ConfigurationValidator {

    private Context context_;

    private Object rootFragment_;

    private ConfigurationValidator_(Context context) {
        context_ = context;
    }

    private ConfigurationValidator_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static ConfigurationValidator_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current OnViewChangedNotifier is swapped for null while the instance is built,
            // and the previous one is put back afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ConfigurationValidator_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        mCoreFeatureHelper = CoreFeatureHelper_.getInstance_(context_);
    }

    private static ConfigurationValidator_ instance_;

}
