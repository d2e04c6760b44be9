/*
 * Lazily created shared TimeFormatter built on the application context, which is also passed to
 * the superclass, so resources are read through it; init_ has nothing to inject.
 */
package de.evlavo.cdand.sdk.utils;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TimeFormatter_ extends TimeFormatter {


    private Context context_;

    private Object rootFragment_;

    private TimeFormatter_(Context context) {
        super(context);
        context_ = context;
    }

    private TimeFormatter_(Context context, Object rootFragment) {
        super(context);
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static TimeFormatter_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The first call fixes the instance, and contexts passed later are ignored; the
            // notifier is cleared while the instance is built and restored after.
            instance_ = new TimeFormatter_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
    }

    private static TimeFormatter_ instance_;

}
