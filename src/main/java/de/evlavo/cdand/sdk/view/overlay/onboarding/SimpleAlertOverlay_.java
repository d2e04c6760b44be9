/*
 * Subclass of SimpleAlertOverlay that inflates the bottom-aligned overlay layout and binds the
 * parent's view fields, as the other overlay subclasses in this package do. Each constructor calls
 * init_ to register this view with its own notifier and set mTextManager. The guarded
 * onFinishInflate inflates once and notifies, so onViewChanged fills mBtnMenu, mOverlay,
 * mOverlayTop, mOverlayContent and mOverlayHeader. Because SimpleAlertOverlay's updateView is
 * empty, those fields keep what the layout itself provides.
 */
package de.evlavo.cdand.sdk.view.overlay.onboarding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import de.evlavo.cdand.sdk.R;
import de.evlavo.cdand.sdk.controller.FeatureAwareTextManager_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public  final class SimpleAlertOverlay_
    extends SimpleAlertOverlay
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes onFinishInflate idempotent for inflation: two calls still leave a single copy of the
     * layout.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SimpleAlertOverlay_(Context context) {
        super(context);
        init_();
    }

    public SimpleAlertOverlay_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SimpleAlertOverlay_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Construction alone leaves the view empty; this factory adds the inflation step, so callers
     * get children and bound fields.
     */
    public static SimpleAlertOverlay build(Context context) {
        SimpleAlertOverlay_ instance = new SimpleAlertOverlay_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static SimpleAlertOverlay build(Context context, AttributeSet attrs) {
        SimpleAlertOverlay_ instance = new SimpleAlertOverlay_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static SimpleAlertOverlay build(Context context, AttributeSet attrs, int defStyleAttr) {
        SimpleAlertOverlay_ instance = new SimpleAlertOverlay_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Registration goes to whatever notifier is current, which is why this instance's notifier
        // is swapped in first.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mTextManager = FeatureAwareTextManager_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onFinishInflate() {
        // Checked and set before inflating, so a repeated call only reaches super.onFinishInflate.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.cd_sdk_bottom_aligned_overlay, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Called through the notifier right after inflation; any id absent from the layout leaves its
     * field null.
     */
    public void onViewChanged(HasViews hasViews) {
        mBtnMenu = hasViews.internalFindViewById(de.evlavo.cdand.sdk.R.id.btn_menu);
        mOverlay = hasViews.internalFindViewById(de.evlavo.cdand.sdk.R.id.overlay);
        mOverlayTop = hasViews.internalFindViewById(de.evlavo.cdand.sdk.R.id.overlay_top);
        mOverlayContent = hasViews.internalFindViewById(de.evlavo.cdand.sdk.R.id.overlay_content);
        mOverlayHeader = hasViews.internalFindViewById(de.evlavo.cdand.sdk.R.id.overlay_header);
    }

}
