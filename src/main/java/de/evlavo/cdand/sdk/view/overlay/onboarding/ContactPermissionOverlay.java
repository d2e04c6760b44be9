/*
 * Contact-permission alert with a fixed title, a message from the text manager and deny/allow
 * labels. It builds its own button bar in which both buttons use the NORMAL color scheme.
 */
package de.evlavo.cdand.sdk.view.overlay.onboarding;

import android.content.Context;
import android.util.AttributeSet;

import de.evlavo.cdand.sdk.R;
import de.evlavo.cdand.sdk.view.PostCallOverlayButtons_;
import de.evlavo.cdand.sdk.view.overlay.postcall.item.BasePostCallOverlayButtons;

public class ContactPermissionOverlay extends AbstractAlertOverlay {

    public ContactPermissionOverlay(Context context) {
        super(context);
    }

    public ContactPermissionOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContactPermissionOverlay(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void addButtons(int negative, int positive, final IAlertOverlayListener listener) {
        BasePostCallOverlayButtons buttons = PostCallOverlayButtons_.build(getContext());
        buttons.updateButtonLeft(negative, -1, onNegativeClicked -> listener.onNegativeBtnClicked(), BasePostCallOverlayButtons.ColorScheme.NORMAL);
        buttons.updateButtonRight(positive, -1, onPositiveClicked -> listener.onPositiveBtnClicked(), BasePostCallOverlayButtons.ColorScheme.NORMAL);
        addBottomView(buttons);
    }

    @Override
    public void updateView(final IAlertOverlayListener listener) {
        // Uses the five-argument overload, so the message resource is still formatted with the
        // partner name. Within that chain, addButtons resolves to the override above.
        updateView(R.string.cd_sdk_contact_permission_overlay_title,
                mTextManager.getContactPermissionOverlayMessageResId(),
                R.string.cd_sdk_btn_deny,
                R.string.cd_sdk_btn_allow,
                listener);
    }
}
