/*
 * Holds one process-wide FeatureAwareTextManager, built lazily from the application context. It
 * wires only the feature helper singleton, with the view notifier set aside while the instance is
 * built.
 */
package de.evlavo.cdand.sdk.controller;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeatureAwareTextManager_ extends FeatureAwareTextManager {
    private Context context_;
    private Object rootFragment_;

    private static FeatureAwareTextManager_ instance_;

    private FeatureAwareTextManager_(Context context) {
        context_ = context;
    }

    private FeatureAwareTextManager_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    /**
     * The first caller's application context builds the instance; later calls return it whatever
     * context they pass.
     */
    public static FeatureAwareTextManager_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new FeatureAwareTextManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        mFeatureHelper = CoreFeatureHelper_.getInstance_(context_);
    }

}
