/*
 * Lazily created shared PermissionUtils bound to the application context; init_ injects nothing,
 * so the instance is usable straight after construction. The first caller's context decides the
 * instance, and later calls return it unchanged.
 */
package de.evlavo.cdand.sdk.utils;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PermissionUtils_
        extends PermissionUtils {


    private Context context_;

    private Object rootFragment_;

    private PermissionUtils_(Context context) {
        context_ = context;
    }

    private PermissionUtils_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static PermissionUtils_ getInstance_(Context context) {
        if (instance_ == null) {
            // Construction runs with the OnViewChangedNotifier cleared, and the previous notifier
            // is restored afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new PermissionUtils_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
    }

    private static PermissionUtils_ instance_;

}
