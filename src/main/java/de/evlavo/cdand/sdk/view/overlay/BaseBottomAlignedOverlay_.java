/*
 * Inflates the bottom-aligned overlay layout into a BaseBottomAlignedOverlay and fills the base
 * class's view fields from it. Each constructor registers the instance as a listener on its own
 * OnViewChangedNotifier. The static build methods construct the instance and then call
 * onFinishInflate. That call inflates the layout once and fires the notifier, so onViewChanged
 * binds the menu button, overlay container, top, content and header views before build returns.
 */
package de.evlavo.cdand.sdk.view.overlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import de.evlavo.cdand.sdk.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseBottomAlignedOverlay_
    extends BaseBottomAlignedOverlay
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate, so the layout is inflated and the views are bound at most
     * once per instance.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public BaseBottomAlignedOverlay_(OverlayViewListener listener, Context context) {
        super(listener, context);
        init_();
    }

    public BaseBottomAlignedOverlay_(OverlayViewListener listener, Context context, AttributeSet attrs) {
        super(listener, context, attrs);
        init_();
    }

    public BaseBottomAlignedOverlay_(OverlayViewListener listener, Context context, AttributeSet attrs, int defStyleAttr) {
        super(listener, context, attrs, defStyleAttr);
        init_();
    }

    public static BaseBottomAlignedOverlay build(OverlayViewListener listener, Context context) {
        BaseBottomAlignedOverlay_ instance = new BaseBottomAlignedOverlay_(listener, context);
        instance.onFinishInflate();
        return instance;
    }

    public static BaseBottomAlignedOverlay build(OverlayViewListener listener, Context context, AttributeSet attrs) {
        BaseBottomAlignedOverlay_ instance = new BaseBottomAlignedOverlay_(listener, context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static BaseBottomAlignedOverlay build(OverlayViewListener listener, Context context, AttributeSet attrs, int defStyleAttr) {
        BaseBottomAlignedOverlay_ instance = new BaseBottomAlignedOverlay_(listener, context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Makes this instance's notifier the library's current one only long enough to register
        // this view with it. The previous notifier is then restored, so outer registrations are
        // left alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected type must match the view found, or the caller's
        // assignment throws ClassCastException.
        return ((T) findViewById(id));
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Attaches the layout's views under this overlay. The notification that follows relies
            // on this, since onViewChanged can only find views that are already children.
            inflate(getContext(), R.layout.cd_sdk_bottom_aligned_overlay, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These are the fields the base class reads. An id that is absent from the layout leaves
        // its field null.
        mBtnMenu = ((ImageView) hasViews.internalFindViewById(R.id.btn_menu));
        mOverlay = ((LinearLayout) hasViews.internalFindViewById(R.id.overlay));
        mOverlayTop = ((FrameLayout) hasViews.internalFindViewById(R.id.overlay_top));
        mOverlayContent = ((FrameLayout) hasViews.internalFindViewById(R.id.overlay_content));
        mOverlayHeader = ((RelativeLayout) hasViews.internalFindViewById(R.id.overlay_header));
    }

}
