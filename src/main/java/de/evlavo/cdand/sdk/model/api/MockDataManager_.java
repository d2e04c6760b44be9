/*
 * Provides one process-wide MockDataManager bound to the application context. init_ injects the
 * PreferencesManager and then calls onAfterInject, so a stored mock set is restored before the
 * instance is first returned.
 */
package de.evlavo.cdand.sdk.model.api;

import android.content.Context;

import de.evlavo.cdand.sdk.controller.PreferencesManager_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MockDataManager_
		extends de.evlavo.cdand.sdk.model.api.MockDataManager {

	private MockDataManager_(Context context) {
		context_ = context;
	}

	private MockDataManager_(Context context, Object rootFragment) {
		context_ = context;
		rootFragment_ = rootFragment;
	}

	private void init_() {
		mPrefManager = PreferencesManager_.getInstance_(context_);
		onAfterInject();
	}

	public static MockDataManager_ getInstance_(Context context) {
		if (instance_ == null) {
            // The view-change notifier is cleared during construction and the previous one is
            // restored afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new MockDataManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
		}
		return instance_;
	}

	private static MockDataManager_ instance_;

	private Context context_;
	private Object rootFragment_;

}
