/*
 * Subclass of OnboardingHelper that supplies its collaborators and exposes one process-wide
 * instance. On the first call, getInstance_ builds it with the application context and fills the
 * fields from the other singletons. It then runs afterInject, so the onboarding data is loaded
 * from preferences.
 */
package de.evlavo.cdand.sdk.controller;

import android.content.Context;

import de.evlavo.cdand.sdk.utils.PermissionUtils_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OnboardingHelper_
    extends OnboardingHelper
{

    private Context context_;
    private Object rootFragment_;
    private static OnboardingHelper_ instance_;

    private OnboardingHelper_(Context context) {
        context_ = context;
    }

    private OnboardingHelper_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static OnboardingHelper_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current view-change notifier is detached during construction and restored
            // afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new OnboardingHelper_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        // Every field, mPrefManager included, is assigned before afterInject reads through it.
        mPrefManager = PreferencesManager_.getInstance_(context_);
        mPermissionUtils = PermissionUtils_.getInstance_(context_);
        mFeatureHelper = CoreFeatureHelper_.getInstance_(context_);
        mNotificationController = NotificationController_.getInstance_(context_);
        afterInject();
    }

}
