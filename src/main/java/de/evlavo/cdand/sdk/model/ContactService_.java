/*
 * Lazily creates one process-wide contact service from the application context and wires in the
 * shared API client and local contact DAO singletons. Only the first call constructs the instance,
 * and later contexts are ignored. The view-change notifier is cleared while building and restored
 * afterward.
 */
package de.evlavo.cdand.sdk.model;

import android.content.Context;

import de.evlavo.cdand.model.db.LocalContactDao_;
import de.evlavo.cdand.sdk.model.api.ObservableApiClient_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContactService_
    extends ContactService
{

    private Context context_;
    private Object rootFragment_;
    private static ContactService_ instance_;

    private ContactService_(Context context) {
        context_ = context;
    }

    private ContactService_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static ContactService_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ContactService_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        // Both dependencies are obtained with the same application context, so every user of this
        // service shares them.
        mApiClient = ObservableApiClient_.getInstance_(context_);
        mLocalContactDao = LocalContactDao_.getInstance_(context_);
    }

}
