/*
 * Base for bottom-aligned alert overlays. A subclass's updateView(listener) picks the title,
 * message and button labels. The overloads here resolve string resources, parse the message as
 * HTML, place an AlertOverlayContent in the content area and add a two-button bar at the bottom.
 * Clicks on the buttons and on the link go to one IAlertOverlayListener. updateView must run
 * before showLink, updateIcon or updateButtonColorScheme, because those work on the content view
 * and buttons it creates. mTextManager is not assigned here; the shown subclasses fill it during
 * their own setup.
 */
package de.evlavo.cdand.sdk.view.overlay.onboarding;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import de.evlavo.cdand.sdk.R;
import de.evlavo.cdand.sdk.controller.FeatureAwareTextManager;
import de.evlavo.cdand.sdk.view.PostCallOverlayButtons;
import de.evlavo.cdand.sdk.view.PostCallOverlayButtons_;
import de.evlavo.cdand.sdk.view.overlay.BaseBottomAlignedOverlay;
import de.evlavo.cdand.sdk.view.overlay.postcall.item.BasePostCallOverlayButtons;

public abstract class AbstractAlertOverlay extends BaseBottomAlignedOverlay {

    /**
     * Assigned only by this class's addButtons. updateButtonColorScheme reads it, so it stays null
     * until buttons have been added.
     */
    private PostCallOverlayButtons mButtons;
    private AlertOverlayContent mContentView;
    protected FeatureAwareTextManager mTextManager;

    public AbstractAlertOverlay(Context context) {
        super(null, context);
    }

    public AbstractAlertOverlay(Context context, AttributeSet attrs) {
        super(null, context, attrs);
    }

    public AbstractAlertOverlay(Context context, AttributeSet attrs, int defStyle) {
        super(null, context, attrs, defStyle);
    }

    public abstract void updateView(IAlertOverlayListener listener);

    public void updateView(int title, int message, IAlertOverlayListener listener) {
        // Default buttons: postpone on the left, and on the right a label chosen by the text
        // manager. ActivationOverlay and DrawOverPermissionOverlay take this path.
        updateView(title, message, R.string.cd_sdk_btn_postpone, mTextManager.getOnboardingOverlayButtonPositiveResId(), listener);
    }

    public void updateView(int title, int message, int negative, int positive, IAlertOverlayListener listener) {
        // The message resource is formatted with the partner name as its single argument. A
        // message with no placeholder simply ignores that argument.
        updateView(getResources().getString(title), getResources().getString(message, getResources().getString(R.string.cd_sdk_partner_name)), negative, positive, listener);
    }

    public void updateView(String title, String message, int negative, int positive, IAlertOverlayListener listener) {
        mBtnMenu.setVisibility(View.GONE);
        // Each call builds a new content view and overwrites the reference in mContentView. Later
        // calls to showLink and updateIcon act on this newest one.
        mContentView = AlertOverlayContent_.build(getContext());
        mContentView.updateView(title, getSpannedText(message));
        addContentView(mContentView);
        addButtons(negative, positive, listener);
    }

    public void addButtons(int negative, int positive, final IAlertOverlayListener listener) {
        mButtons = PostCallOverlayButtons_.build(getContext());
        // The listener is captured by both lambdas. The left button calls onNegativeBtnClicked and
        // the right one calls onPositiveBtnClicked.
        mButtons.updateButtonLeft(negative, onNegativeClicked -> listener.onNegativeBtnClicked());
        mButtons.updateButtonRight(positive, onPositiveClicked -> listener.onPositiveBtnClicked());
        addBottomView(mButtons);
    }

    public void showLink(int link, final IAlertOverlayListener listener) {
        final SpannableString content = new SpannableString(getResources().getString(link));
        // The underline spans the whole text, from index 0 to its length, with no span flags.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);

        // Reaches the sub-message view through package access. This throws if updateView has not
        // yet set mContentView.
        TextView tvSubMessage = mContentView.mTvSubMessage;
        tvSubMessage.setText(content);
        tvSubMessage.setOnClickListener(onSubmessageClicked -> listener.onLinkClicked());
        tvSubMessage.setVisibility(View.VISIBLE);
    }

    public void updateButtonColorScheme(BasePostCallOverlayButtons.ColorScheme leftColorScheme, BasePostCallOverlayButtons.ColorScheme rightColorScheme) {
        mButtons.updateButtonLeft(leftColorScheme);
        mButtons.updateButtonRight(rightColorScheme);
    }

    public void updateIcon(int iconRes) {
        mContentView.updateIcon(iconRes);
    }

    private Spanned getSpannedText(String text) {
        // Compact mode separates block elements with single line breaks, so simple HTML tags in
        // message resources render as styled text rather than as literal markup.
        return Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT);
    }
}
