/*
 * Draw-over permission alert with a fixed title, a message from the text manager, the default
 * postpone and positive buttons, and the info link under the message.
 */
package de.evlavo.cdand.sdk.view.overlay.onboarding;

import android.content.Context;
import android.util.AttributeSet;

import de.evlavo.cdand.sdk.R;

public class DrawOverPermissionOverlay extends AbstractAlertOverlay {

    public DrawOverPermissionOverlay(Context context) {
        super(context);
    }

    public DrawOverPermissionOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public DrawOverPermissionOverlay(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void updateView(final IAlertOverlayListener listener) {
        updateView(R.string.cd_sdk_draw_over_permission_overlay_title,
                mTextManager.getDrawOverPermissionOverlayMessageResId(), listener);
        // Comes after updateView, which creates the content view that showLink writes into.
        showLink(R.string.cd_sdk_dynamic_info_link, listener);
    }
}
