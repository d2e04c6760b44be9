/*
 * Shows the bottom-aligned overlay after a call. updateView wires the menu button to report a
 * settings click with the call info, adds a call indicator in the top area and then a contact tile
 * in the content area. showHintIfNeeded anchors a hint at the menu button while a preference flag
 * is unset. onDetachedFromWindow stops the indicator's handler and dismisses the hint. The service
 * fields and mBtnMenu are filled in by PostCallOverlay_, so instances come from its build.
 */
package de.evlavo.cdand.sdk.view.overlay.postcall;

import android.content.Context;
import android.util.AttributeSet;

import de.evlavo.cdand.sdk.R;
import de.evlavo.cdand.sdk.controller.EventBroadcaster;
import de.evlavo.cdand.sdk.controller.PreferencesManager;
import de.evlavo.cdand.sdk.model.ContactService;
import de.evlavo.cdand.sdk.model.PostCallInfo;
import de.evlavo.cdand.sdk.view.element.HintView;
import de.evlavo.cdand.sdk.view.element.HintView_;
import de.evlavo.cdand.sdk.view.overlay.BaseBottomAlignedOverlay;
import de.evlavo.cdand.sdk.view.overlay.postcall.item.CallIndicatorLayout;
import de.evlavo.cdand.sdk.view.overlay.postcall.item.CallIndicatorLayout_;

@SuppressWarnings({"UnusedDeclaration", "unused"})
public class PostCallOverlay extends BaseBottomAlignedOverlay {

    protected ContactService mContactService;

    protected EventBroadcaster mEventBroadcaster;

    protected PreferencesManager mPreferenceManager;

    private CallIndicatorLayout mCallIndicator;

    private HintView mHintView;

    public PostCallOverlay(Context context) {
        super(null, context);
    }

    public PostCallOverlay(Context context, AttributeSet attrs) {
        super(null, context, attrs);
    }

    public PostCallOverlay(Context context, AttributeSet attrs, int defStyle) {
        super(null, context, attrs, defStyle);
    }

    private void addCallIndicator(PostCallInfo info) {
        mCallIndicator = CallIndicatorLayout_.build(getContext());
        mCallIndicator.updateView(info);
        addTopView(mCallIndicator);
    }

    private void updateBtnMenu(PostCallInfo info) {
        // The lambda captures this info. If updateView runs again, the listener is replaced and
        // reports the newer call.
        mBtnMenu.setOnClickListener(v -> mEventBroadcaster.onOpenSettingsClicked(info));
    }

    // This is public and overridable so the spam overlay can put a different tile type here.
    // updateView reaches the override through this call, then hands the tile to the base class's
    // view overload.
    public void addContentView(PostCallInfo info) {
        PostCallContactTile contactTile = PostCallContactTile_.build(getContext());
        contactTile.updateView(info);
        addContentView(contactTile);
    }

    @Override
    public void onDetachedFromWindow() {
        // These null checks cover a detach before updateView ran or before any hint was shown.
        if (mCallIndicator != null) {
            mCallIndicator.removeHandler();
        }
        if (mHintView != null) {
            mHintView.dismiss();
        }
        super.onDetachedFromWindow();
    }

    public void showHintIfNeeded() {
        if (!mPreferenceManager.isPostCallHintCallerIdShown()) {
            // The flag is written before the hint is shown, so any later call skips this branch.
            mPreferenceManager.setPostCallHintCallerIdShown();
            showHintView(R.string.cd_sdk_postcall_overlay_hint_caller_id_title,
                    R.string.cd_sdk_postcall_overlay_hint_caller_id_message, HintView.Background.BOTTOM_RIGHT);
            mEventBroadcaster.onPostCallCallerIdHintShown();
        }
    }

    public void showHintView(int titleResId, int textResId, HintView.Background background) {
        // Each call replaces the held hint. Only the latest one is dismissed on detach.
        mHintView = HintView_.build(getContext());
        mHintView.showHintView(titleResId, textResId, background, mBtnMenu);
    }

    public void updateView(PostCallInfo info) {
        updateBtnMenu(info);
        addCallIndicator(info);
        addContentView(info);
    }

}
