/*
 * Lazily creates the one shared rest template from the application context. It injects the
 * pending-request manager, the usage interceptor and the context, then runs the parent's
 * configuration. Only the first call constructs the instance, and the notifier is cleared during
 * construction and restored afterward.
 */
package de.evlavo.cdand.sdk.model.api;

import android.content.Context;

import de.evlavo.cdand.model.api.PendingRequestManager_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CdwsRestTemplate_
    extends CdwsRestTemplate
{

    private Context context_;
    private Object rootFragment_;
    private static CdwsRestTemplate_ instance_;

    private CdwsRestTemplate_(Context context) {
        context_ = context;
    }

    private CdwsRestTemplate_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static CdwsRestTemplate_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new CdwsRestTemplate_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        mPendingRequestManager = PendingRequestManager_.getInstance_(context_);
        mUsageAcceptedInterceptor = UsageAcceptedInterceptor_.getInstance_(context_);
        mContext = context_;
        // Runs last because afterInject dereferences mContext and registers the two injected
        // objects. Called earlier, it would find mContext still null.
        afterInject();
    }

}
