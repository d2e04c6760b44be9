/*
 * Alert overlay whose updateView ignores its listener and changes nothing, leaving the view as its
 * parent sets it up.
 */
package de.evlavo.cdand.sdk.view.overlay.onboarding;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Overlay without any content
 */
public class SimpleAlertOverlay extends AbstractAlertOverlay {

    public SimpleAlertOverlay(Context context) {
        super(context);
    }

    public SimpleAlertOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleAlertOverlay(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * No title, message or buttons are set and this override keeps no reference to the listener.
     */
    @Override
    public void updateView(IAlertOverlayListener alertOverlayListener) {}
}
