/*
 * Subclass of OverlayManager that wires the collaborators from other singletons and moves two
 * callbacks onto specific threads. getInstance_ creates one instance with the application context,
 * and init_ sets the fields and then calls onAfterInject. requestIsSpam runs on a background
 * executor and onOfflineSpamListChecked on the UI thread, and each delegates to the inherited
 * implementation.
 */
package de.evlavo.cdand.sdk.controller;

import android.content.Context;

import de.evlavo.cdand.sdk.controller.precall.PreCallOverlay_;
import de.evlavo.cdand.sdk.model.CallInfo;
import de.evlavo.cdand.sdk.model.ContactService_;
import de.evlavo.cdand.sdk.utils.PermissionUtils_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OverlayManager_
    extends OverlayManager
{

    private Context context_;
    private Object rootFragment_;
    private static OverlayManager_ instance_;

    private OverlayManager_(Context context) {
        context_ = context;
    }

    private OverlayManager_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static OverlayManager_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is kept rather than the caller's, so the instance can
            // outlive any activity.
            instance_ = new OverlayManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        mPreCallOverlay = PreCallOverlay_.getInstance_(context_);
        mContactService = ContactService_.getInstance_(context_);
        mPrefManager = PreferencesManager_.getInstance_(context_);
        mFeatureHelper = CoreFeatureHelper_.getInstance_(context_);
        mPermissionUtils = PermissionUtils_.getInstance_(context_);
        mEventBroadcaster = EventBroadcaster_.getInstance_(context_);
        mNotificationController = NotificationController_.getInstance_(context_);
        // Every field is assigned before onAfterInject is called.
        mContext = context_;
        onAfterInject();
    }

    @Override
    public void requestIsSpam(final CallInfo callInfo) {
        // Returns at once, and the spam lookup runs off the calling thread with an empty id, no
        // delay and an empty serial.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    OverlayManager_.super.requestIsSpam(callInfo);
                } catch (final Throwable e) {
                    // Failures go to the default uncaught-exception handler, because an exception
                    // thrown inside the background task would otherwise not reach any caller.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onOfflineSpamListChecked(final CallInfo callInfo) {
        // The handler is queued on the main thread with no delay, so the superclass handler runs
        // where UI work is allowed.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                OverlayManager_.super.onOfflineSpamListChecked(callInfo);
            }
        }, 0L);
    }

}
