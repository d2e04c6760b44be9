/*
 * Lazily creates one process-wide mock API client from the application context and injects the
 * shared mock data manager. The view-change notifier is cleared during construction and restored
 * afterward. Only the first call constructs the instance.
 */
package de.evlavo.cdand.sdk.model.api;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MockApiClient_
    extends MockApiClient
{

    private Context context_;
    private Object rootFragment_;
    private static MockApiClient_ instance_;

    private MockApiClient_(Context context) {
        super(context);
        context_ = context;
    }

    private MockApiClient_(Context context, Object rootFragment) {
        super(context);
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static MockApiClient_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new MockApiClient_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        // This must be set before any lookup, because every overridden method dereferences it.
        mMockDataManager = MockDataManager_.getInstance_(context_);
    }

}
