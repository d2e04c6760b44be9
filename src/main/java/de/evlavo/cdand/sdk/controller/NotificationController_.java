/*
 * Holds one process-wide NotificationController, built lazily from the application context. The
 * super constructor receives that context for the NotificationManagerCompat. init_ then injects
 * the EventBroadcaster_ and FeatureAwareTextManager_ singletons and sets mContext, with the view
 * notifier set aside during construction.
 */
package de.evlavo.cdand.sdk.controller;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NotificationController_ extends NotificationController {
    private Context context_;
    private Object rootFragment_;

    private static NotificationController_ instance_;

    private NotificationController_(Context context) {
        super(context);
        context_ = context;
    }

    private NotificationController_(Context context, Object rootFragment) {
        super(context);
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static NotificationController_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context goes to both the super constructor and context_, so the
            // manager and the injected beans share it.
            instance_ = new NotificationController_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        mEventBroadcaster = EventBroadcaster_.getInstance_(context_);
        mTextManager = FeatureAwareTextManager_.getInstance_(context_);
        mContext = context_;
    }

}
