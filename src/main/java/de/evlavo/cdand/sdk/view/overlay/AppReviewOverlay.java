/*
 * Alert overlay whose only content is an AppReviewView. Once the views are bound, onAfterViews
 * clears the inflated children and adds a freshly built AppReviewView. When the overlay is
 * attached to a window, it passes the listener and header flag to that view, which builds its
 * pages. showHeader only records the flag, so it takes effect only if called before attachment,
 * and back presses are forwarded to the content view.
 */
package de.evlavo.cdand.sdk.view.overlay;

import android.content.Context;
import android.util.AttributeSet;

import de.evlavo.cdand.sdk.view.overlay.onboarding.AbstractAlertOverlay;
import de.evlavo.cdand.sdk.view.overlay.onboarding.IAlertOverlayListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;

@EViewGroup
public class AppReviewOverlay extends AbstractAlertOverlay {
    private AppReviewView mContentView;
    private boolean mShowHeader;

    public AppReviewOverlay(Context context) {
        super(context);
    }

    public AppReviewOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppReviewOverlay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @AfterViews
    public void onAfterViews() {
        // Removing all children discards the bottom-aligned layout inflated earlier, leaving the
        // review view as the only child.
        removeAllViews();

        mContentView = AppReviewView_.build(getContext());
        addView(mContentView);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        mContentView.updateView(mListener, mShowHeader);
    }

    public boolean onBackPressed() {
        return mContentView.onBackPressed();
    }

    @Override
    public void showHeader(boolean showHeader) {
        mShowHeader = showHeader;
    }

    /**
     * Left empty because the content is built in onAttachedToWindow from mListener.
     */
    @Override
    public void updateView(final IAlertOverlayListener listener) {
    }
}
