/*
 * Provides one UsageAcceptedInterceptor per process, bound to the application context. init_
 * injects the shared PreferencesManager before the instance is returned, so intercept can read its
 * flags on every call. The view-change notifier is cleared during construction and restored
 * afterwards.
 */
package de.evlavo.cdand.sdk.model.api;

import android.content.Context;

import de.evlavo.cdand.sdk.controller.PreferencesManager_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UsageAcceptedInterceptor_
		extends UsageAcceptedInterceptor {

	private UsageAcceptedInterceptor_(Context context) {
		context_ = context;
	}

	private UsageAcceptedInterceptor_(Context context, Object rootFragment) {
		context_ = context;
		rootFragment_ = rootFragment;
	}

	private void init_() {
		mPrefManager = PreferencesManager_.getInstance_(context_);
	}

	public static UsageAcceptedInterceptor_ getInstance_(Context context) {
		if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new UsageAcceptedInterceptor_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
		}
		return instance_;
	}

	private static UsageAcceptedInterceptor_ instance_;

	private Context context_;
	private Object rootFragment_;

}
