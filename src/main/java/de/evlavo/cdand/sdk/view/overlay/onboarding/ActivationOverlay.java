/*
 * Activation alert that takes its title and message resource ids from the text manager, uses the
 * default postpone and positive buttons, and then shows the info link under the message.
 */
package de.evlavo.cdand.sdk.view.overlay.onboarding;

import android.content.Context;
import android.util.AttributeSet;

import de.evlavo.cdand.sdk.R;

public class ActivationOverlay extends AbstractAlertOverlay {

    public ActivationOverlay(Context context) {
        super(context);
    }

    public ActivationOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActivationOverlay(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void updateView(IAlertOverlayListener listener) {
        updateView(mTextManager.getActivationOverlayTitleResId(), mTextManager.getActivationOverlayMessageResId(), listener);
        // Must follow updateView, which builds the content view that showLink writes into.
        showLink(R.string.cd_sdk_dynamic_info_link, listener);
    }
}
