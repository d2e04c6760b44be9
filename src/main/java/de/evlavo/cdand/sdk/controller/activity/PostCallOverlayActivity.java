/*
 * Shows the post-call overlay in its own activity, driven by intents. The static helpers build an
 * intent tagged with a start or stop action, carrying PostCallInfo as JSON. processIntent decodes
 * it, reports opens from a notification and shows the overlay variant matching the info; any other
 * action finishes the activity. showPostCallOverlay reuses the current overlay's vertical offset,
 * so a second start replaces the view in place. Closing a post-call overlay first lets the
 * onboarding helper or stored preferences show an alert overlay, and onDestroy releases the
 * POSTCALL slot in the overlay manager.
 */
package de.evlavo.cdand.sdk.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import de.evlavo.cdand.sdk.controller.AbstractOverlayManager;
import de.evlavo.cdand.sdk.controller.OverlayManager;
import de.evlavo.cdand.sdk.model.PostCallInfo;
import de.evlavo.cdand.sdk.view.overlay.OverlayView;
import de.evlavo.cdand.sdk.view.overlay.postcall.PostCallAlternativesOverlay_;
import de.evlavo.cdand.sdk.view.overlay.postcall.PostCallOverlay;
import de.evlavo.cdand.sdk.view.overlay.postcall.PostCallOverlay_;
import de.evlavo.cdand.sdk.view.overlay.postcall.PostCallSpamOverlay_;
import de.evlavo.cdand.util.GsonFactory;

// This class should NOT have any AndroidAnnotations annotation!
// This class implements functionality. For the actual wiring please use PostCallOverlayActivity_
public class PostCallOverlayActivity extends AlertOverlayActivity {

    public static final String KEY_EXTRAS_POST_CALL_INFO = "keyExtrasPostCallInfo";

    public static final String KEY_EXTRAS_REPLACE_EXISTING_VIEW = "keyReplaceExistingView";

    protected OverlayManager mOverlayManager;

    @Override
    public boolean showHeader() {
        return true;
    }

    @Override
    public void processIntent(Intent intent) {
        // A null intent or the stop action built by closePostCallOverlay fails this test and
        // finishes the activity.
        if (intent != null && "de.evlavo.cdand.sdk.START_POSTCALL_OVERLAY_GS".equals(intent.getAction())) {
            // The info travels as a JSON string through the extra and is rebuilt with the same
            // GsonFactory instance used when the intent was created.
            PostCallInfo postCallInfo = GsonFactory.get().fromJson(intent
                    .getStringExtra(KEY_EXTRAS_POST_CALL_INFO), PostCallInfo.class);

            if (intent.getBooleanExtra("keyOpenedByNotification", false)) {
                mEventBroadcaster.onNotificationOpened(postCallInfo);
            }
            showPostCallOverlay(postCallInfo, intent.getBooleanExtra(KEY_EXTRAS_REPLACE_EXISTING_VIEW, false));
        } else {
            finish();
        }
    }

    public static void openPostCallOverlay(final Context context, PostCallInfo postCallInfo) {
        openPostCallOverlay(context, postCallInfo, false);
    }

    public static void openPostCallOverlay(final Context context, PostCallInfo postCallInfo, boolean replaceExistingView) {
        context.startActivity(createPostCallOverlayIntent(context, postCallInfo, replaceExistingView));
    }

    public static Intent createPostCallNotificationIntent(final Context context, PostCallInfo postCallInfo) {
        Intent intent = createPostCallOverlayIntent(context, postCallInfo, false);
        // Only this variant carries the flag, so processIntent reports a notification open just
        // for intents built here.
        intent.putExtra("keyOpenedByNotification", true);
        return intent;
    }

    private static Intent createPostCallOverlayIntent(final Context context, PostCallInfo postCallInfo, boolean replaceExistingView) {
        // Both the start and stop helpers go through prepareIntent with their own action, and that
        // action is the only thing processIntent uses to tell them apart.
        Intent intent = AlertOverlayActivity.prepareIntent(PostCallOverlayActivity_
                .intent(context)
                .get(), "de.evlavo.cdand.sdk.START_POSTCALL_OVERLAY_GS");
        intent.putExtra(KEY_EXTRAS_POST_CALL_INFO, GsonFactory.get().toJson(postCallInfo));
        intent.putExtra(KEY_EXTRAS_REPLACE_EXISTING_VIEW, replaceExistingView);
        return intent;
    }

    public static void closePostCallOverlay(final Context context) {
        Intent intent = AlertOverlayActivity.prepareIntent(PostCallOverlayActivity_
                .intent(context)
                .get(), "de.evlavo.cdand.sdk.STOP_POSTCALL_OVERLAY_GS");
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Releases the POSTCALL slot before the parent teardown runs.
        mOverlayManager.dispose(AbstractOverlayManager.Overlay.POSTCALL);
        super.onDestroy();
    }

    private void showPostCallOverlay(PostCallInfo postCallInfo, boolean replaceExisting) {
        boolean isEncore;
        float translationY = 0f;

        // Cleared on every show, so an additional overlay stored during an earlier call cannot
        // appear when this overlay closes.
        mPrefManager.setAdditionalOverlay(null); // Reset additional overlay

        // Dropping the reference makes a replacement behave like a first show: the shown event
        // fires and the new overlay starts invisible at offset 0.
        if (replaceExisting) {
            mOverlayView = null;
        }
        if (mOverlayView == null) {
            isEncore = false;
            mEventBroadcaster.onPostCallOverlayShown(postCallInfo);
        } else {
            // The new overlay takes the old one's offset. An offset of 0f counts as an encore and
            // is shown at once; an offset of 120f, still below its resting place, leaves the new
            // overlay invisible.
            translationY = mOverlayView.getTranslationY();
            isEncore = translationY <= 0f;
        }

        PostCallOverlay overlay;
        // The alternatives type is checked before the spam flag, so info that has both gets the
        // alternatives overlay.
        if (PostCallInfo.PostCallType.ALTERNATIVES.equals(postCallInfo.getPostCallType())) {
            overlay = PostCallAlternativesOverlay_.build(this);
        } else if (postCallInfo.isSpam()){
            overlay = PostCallSpamOverlay_.build(this);
        } else {
            overlay = PostCallOverlay_.build(this);
        }

        overlay.setTranslationY(translationY);
        if (isEncore) {
            overlay.setVisibility(View.VISIBLE);
        } else {
            overlay.setVisibility(View.INVISIBLE);
        }

        overlay.updateView(postCallInfo);
        setOverlayView(overlay);
    }

    @Override
    public void slideInAnimationDone() {
        if (mOverlayView instanceof PostCallOverlay) {
            ((PostCallOverlay) mOverlayView).showHintIfNeeded();
        }
    }

    @Override
    public void closeOverlay(OverlayView overlay) {
        // Only a post-call overlay looks for a pending alert. If an alert overlay is shown, the
        // parent close is skipped.
        if (!(mOverlayView instanceof PostCallOverlay) || !showAlertIfNeeded()) {
            super.closeOverlay(overlay);
        }
    }

    private boolean showAlertIfNeeded() {
        // An alert from the onboarding helper takes priority; the additional overlay stored in
        // preferences is used only when the helper returns null.
        AlertType alertType = mOnboardingHelper.definePostCallAlert(this);

        if (alertType == null) {
            alertType = mPrefManager.getAdditionalOverlay();
        }

        // Short-circuits, so showAlertOverlay is never called with null, and the result is false
        // when no alert type exists.
        return alertType != null && showAlertOverlay(alertType);
    }
}
