/*
 * Overlay shown before a call: it holds a menu button and a content frame, and setDisplayData
 * replaces the frame's content with a freshly built contact tile for the given CallInfo. The
 * constructors without a listener pass null for it to SwipeableOverlayView.
 */
package de.evlavo.cdand.sdk.view.overlay.precall;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import de.evlavo.cdand.sdk.model.CallInfo;
import de.evlavo.cdand.sdk.view.overlay.OverlayViewListener;
import de.evlavo.cdand.sdk.view.overlay.SwipeableOverlayView;

/**
 * An overlay view to handle the pre call view.
 */
public class PreCallOverlayView extends SwipeableOverlayView {

    /**
     * Both fields are assigned only when the view's layout is bound after inflation, so they are
     * null until then.
     */
    protected ImageView mBtnMenu;
    protected FrameLayout mContent;

    public PreCallOverlayView(Context context) {
        super(null, context);
    }

    public PreCallOverlayView(Context context, AttributeSet attrs) {
        super(null, context, attrs);
    }

    public PreCallOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(null, context, attrs, defStyleAttr);
    }

    public PreCallOverlayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(null, context, attrs, defStyleAttr, defStyleRes);
    }

    public PreCallOverlayView(OverlayViewListener listener, Context context) {
        super(listener, context);
    }

    public PreCallOverlayView(OverlayViewListener listener, Context context, AttributeSet attrs) {
        super(listener, context, attrs);
    }

    public PreCallOverlayView(OverlayViewListener listener, Context context, AttributeSet attrs, int defStyleAttr) {
        super(listener, context, attrs, defStyleAttr);
    }

    public PreCallOverlayView(OverlayViewListener listener, Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(listener, context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Requires mBtnMenu and mContent to be bound; each call hides the menu button, drops the
     * previous tile and adds one new tile built and filled with callInfo, so the frame ends up
     * holding exactly that one tile.
     */
    public void setDisplayData(CallInfo callInfo) {
        mBtnMenu.setVisibility(GONE);

        // clear old content views
        mContent.removeAllViews();

        // add contact tile view
        PreCallContactTile contactTile = PreCallContactTile_.build(getContext());
        contactTile.updateView(callInfo);
        mContent.addView(contactTile);
    }
}
