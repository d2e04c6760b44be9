/*
 * Lazily builds one process-wide PendingRequestManager and wires in its pending-request DAO. On
 * the first getInstance_ call, the current OnViewChangedNotifier is swapped out while the instance
 * is built and init_ runs, then put back. Later calls return the same object and ignore their
 * context argument.
 */
package de.evlavo.cdand.model.api;

import android.content.Context;

import de.evlavo.cdand.model.db.PendingRequestDao_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PendingRequestManager_
    extends PendingRequestManager
{

    private Context context_;
    private Object rootFragment_;
    private static PendingRequestManager_ instance_;

    private PendingRequestManager_(Context context) {
        context_ = context;
    }

    private PendingRequestManager_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static PendingRequestManager_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is stored, so the shared instance outlives whichever
            // component first asked for it.
            instance_ = new PendingRequestManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        mPendingRequestDao = PendingRequestDao_.getInstance_(context_);
    }

}
