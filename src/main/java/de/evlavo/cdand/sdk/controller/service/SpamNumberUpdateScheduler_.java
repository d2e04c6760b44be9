/*
 * Provides one shared scheduler per process, built lazily from the application context. init_
 * fills in the alarm manager and context that the parent's methods rely on.
 */
package de.evlavo.cdand.sdk.controller.service;

import android.app.AlarmManager;
import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SpamNumberUpdateScheduler_
    extends SpamNumberUpdateScheduler
{

    private static SpamNumberUpdateScheduler_ instance_;

    private Context context_;
    private Object rootFragment_;

    private SpamNumberUpdateScheduler_(Context context) {
        context_ = context;
    }

    private SpamNumberUpdateScheduler_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    /**
     * Only the first call constructs the instance, and later calls ignore their context. The
     * notifier is cleared during construction and restored afterward, so the caller's view
     * notifier is left as it was.
     */
    public static SpamNumberUpdateScheduler_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Storing the application context keeps the long-lived instance from holding the
            // caller's activity.
            instance_ = new SpamNumberUpdateScheduler_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        mAlarmManager = ((AlarmManager) context_.getSystemService(Context.ALARM_SERVICE));
        mContext = context_;
    }

}
