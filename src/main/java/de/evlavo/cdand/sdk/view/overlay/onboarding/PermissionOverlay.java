package de.evlavo.cdand.sdk.view.overlay.onboarding;

import android.content.Context;
import android.util.AttributeSet;

import de.evlavo.cdand.sdk.R;

/**
 * Shows an Alert Overlay about permissions.
 * The message is provided by FeatureAwareTextManager.
 *
 * Used to show the Dialogue for permissions should be granted for app or not
 */
public class PermissionOverlay extends AbstractAlertOverlay {

    public PermissionOverlay(Context context) {
        super(context);
    }

    public PermissionOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PermissionOverlay(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Uses the shorter superclass overload with no button labels. The title is fixed and the
     * message id comes from mTextManager.
     */
    public void updateView(IAlertOverlayListener alertOverlayListener) {
        super.updateView(R.string.cd_sdk_permission_overlay_title,
                mTextManager.getPermissionOverlayMessageResId(),
                alertOverlayListener);
    }
}
