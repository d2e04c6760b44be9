package de.evlavo.cdand.sdk.view.overlay.onboarding;

import android.content.Context;
import android.util.AttributeSet;

import de.evlavo.cdand.sdk.R;

/**
 * Shows an Alert Overlay asking to assign the call screening role, with "skip" and "assign role" buttons.
 * The message is provided by FeatureAwareTextManager.
 */
public class RoleCallScreeningOverlay extends AbstractAlertOverlay {

    public RoleCallScreeningOverlay(Context context) {
        super(context);
    }

    public RoleCallScreeningOverlay(
            Context context,
            AttributeSet attrs) {
        super(context, attrs);
    }

    public RoleCallScreeningOverlay(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Title and labels are fixed, passed as skip then assign role. Only the message id comes from
     * mTextManager, so that must be set first.
     */
    public void updateView(IAlertOverlayListener alertOverlayListener) {
        super.updateView(R.string.cd_sdk_csa_role_overlay_title,
                mTextManager.getRoleCallScreeningOverlayMessageResId(),
                R.string.cd_sdk_btn_skip,
                R.string.cd_sdk_btn_assign_role,
                alertOverlayListener);
    }
}
