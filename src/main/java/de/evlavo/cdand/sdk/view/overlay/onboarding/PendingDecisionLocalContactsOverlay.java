package de.evlavo.cdand.sdk.view.overlay.onboarding;

import android.content.Context;
import android.util.AttributeSet;

import de.evlavo.cdand.sdk.R;

/**
 * Shows an Alert Overlay about local contacts with "no" and "yes" buttons.
 * Used to show the Dialogue for contacts should be enabled for app or not
 */
public class PendingDecisionLocalContactsOverlay extends AbstractAlertOverlay {

    public PendingDecisionLocalContactsOverlay(Context context) {
        super(context);
    }

    public PendingDecisionLocalContactsOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PendingDecisionLocalContactsOverlay(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Title and button labels are fixed, passed as no then yes. Only the message id comes from
     * mTextManager, so that must be set before this runs.
     */
    @Override
    public void updateView(IAlertOverlayListener alertOverlayListener) {
        super.updateView(R.string.cd_sdk_pending_decision_local_contacts_overlay_title,
                mTextManager.getPendingDecisionLocalContactsOverlayMessageResId(),
                R.string.cd_sdk_btn_no,
                R.string.cd_sdk_btn_yes,
                alertOverlayListener);
    }
}
