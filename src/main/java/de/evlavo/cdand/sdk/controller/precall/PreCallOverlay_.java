/*
 * Process-wide single instance of PreCallOverlay. getInstance_ creates it on the first call, bound
 * to the application context, and init_ fills the window manager from the system service and the
 * overlay manager and event broadcaster from their shared instances.
 */
package de.evlavo.cdand.sdk.controller.precall;

import android.content.Context;
import android.view.WindowManager;

import de.evlavo.cdand.sdk.controller.EventBroadcaster_;
import de.evlavo.cdand.sdk.controller.OverlayManager_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PreCallOverlay_
    extends PreCallOverlay {

    private Context context_;
    private Object rootFragment_;

    /**
     * Kept for the life of the process; after the first call, the context argument is ignored.
     */
    private static PreCallOverlay_ instance_;

    private PreCallOverlay_(Context context) {
        context_ = context;

    }

    private PreCallOverlay_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;

    }

    public static PreCallOverlay_ getInstance_(Context context) {
        if (instance_ == null) {
            // No notifier is current during construction, so nothing created here registers with a
            // calling activity.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Uses the application context, so the instance holds no reference to the calling
            // activity.
            instance_ = new PreCallOverlay_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        mWindowManager = ((WindowManager) context_.getSystemService(Context.WINDOW_SERVICE));
        mOverlayManager = OverlayManager_.getInstance_(context_);
        mEventBroadcaster = EventBroadcaster_.getInstance_(context_);
    }

}
