/*
 * Content area of an alert overlay, holding a headline, a message, an optional sub-message and an
 * icon. AlertOverlayContent_ binds these views after inflation, and AbstractAlertOverlay fills
 * them.
 */
package de.evlavo.cdand.sdk.view.overlay.onboarding;

import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

public class AlertOverlayContent extends FrameLayout {

    protected TextView mTvHeadline;
    protected TextView mTvMessage;
    /**
     * Not set by this class. AbstractAlertOverlay.showLink reads it directly to show an
     * underlined, clickable link.
     */
    protected TextView mTvSubMessage;
    protected AppCompatImageView mIvIcon;

    public AlertOverlayContent(Context context) {
        super(context);
    }

    public AlertOverlayContent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlertOverlayContent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void updateView(String title, Spanned message) {
        mTvHeadline.setText(title);
        // Takes a Spanned value, so the HTML styling parsed by AbstractAlertOverlay stays on the
        // text.
        mTvMessage.setText(message);
    }

    public void updateIcon(int icon) {
        mIvIcon.setImageResource(icon);
    }
}
