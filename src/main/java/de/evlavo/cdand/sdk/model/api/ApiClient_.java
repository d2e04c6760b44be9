/*
 * Lazily creates one process-wide API client from the application context. The view-change
 * notifier is cleared during construction and restored afterward. Only the first call constructs
 * the instance.
 */
package de.evlavo.cdand.sdk.model.api;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ApiClient_
    extends ApiClient
{

    private Context context_;
    private Object rootFragment_;
    private static ApiClient_ instance_;

    private ApiClient_(Context context) {
        // The parent constructor uses this context to read the base URL resource and to fetch the
        // shared rest template.
        super(context);
        context_ = context;
    }

    private ApiClient_(Context context, Object rootFragment) {
        super(context);
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static ApiClient_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ApiClient_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * No fields need injecting here, since the parent constructor has already received what it
     * needs.
     */
    private void init_() {
    }

}
