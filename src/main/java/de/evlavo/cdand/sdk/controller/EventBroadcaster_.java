/*
 * Holds one process-wide EventBroadcaster, built on the first getInstance_ call from the
 * application context. Its init_ fills the parent's injected fields from the matching singletons
 * of the other classes.
 */
package de.evlavo.cdand.sdk.controller;

import android.content.Context;

import de.evlavo.cdand.sdk.model.ContactService_;
import de.evlavo.cdand.sdk.model.api.ObservableApiClient_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EventBroadcaster_ extends EventBroadcaster {
    private Context context_;
    private Object rootFragment_;

    private static EventBroadcaster_ instance_;

    private EventBroadcaster_(Context context) {
        context_ = context;
    }

    private EventBroadcaster_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static EventBroadcaster_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current view notifier is set to null while the instance is built, then the
            // previous one is put back.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is stored instead of the caller's context, so the long-lived
            // instance does not keep an Activity.
            instance_ = new EventBroadcaster_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        mContactService = ContactService_.getInstance_(context_);
        mApiClient = ObservableApiClient_.getInstance_(context_);
        mContext = context_;
    }

}
