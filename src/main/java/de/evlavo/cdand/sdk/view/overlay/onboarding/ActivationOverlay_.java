/*
 * Concrete ActivationOverlay that inflates the shared bottom-aligned overlay layout into itself
 * and binds its child views through the AndroidAnnotations view-change notifier. Each constructor
 * runs init_, which registers the instance for view-change callbacks and fills mTextManager. build
 * then calls onFinishInflate, which inflates the layout once and triggers onViewChanged to assign
 * the base-class view fields. When creating this view in code, use build: a constructor on its own
 * leaves the layout uninflated and those fields null.
 */
package de.evlavo.cdand.sdk.view.overlay.onboarding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivationOverlay_
    extends ActivationOverlay
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against a second inflation when onFinishInflate is called both by build and again
     * later.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ActivationOverlay_(Context context) {
        super(context);
        init_();
    }

    public ActivationOverlay_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ActivationOverlay_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static ActivationOverlay build(Context context) {
        ActivationOverlay_ instance = new ActivationOverlay_(context);
        // A view created in code does not receive the framework's onFinishInflate call, so build
        // makes it here to inflate and bind.
        instance.onFinishInflate();
        return instance;
    }

    public static ActivationOverlay build(Context context, AttributeSet attrs) {
        ActivationOverlay_ instance = new ActivationOverlay_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static ActivationOverlay build(Context context, AttributeSet attrs, int defStyle) {
        ActivationOverlay_ instance = new ActivationOverlay_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // This notifier is swapped in only while registering, and the previous one is restored
        // afterward. Registration therefore lands on this instance's notifier without changing the
        // one in effect for other views.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs in the constructor, so mTextManager is set before any updateView call can read it.
        mTextManager = de.evlavo.cdand.sdk.controller.FeatureAwareTextManager_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), de.evlavo.cdand.sdk.R.layout.cd_sdk_bottom_aligned_overlay, this);
            // Notifying calls back into onViewChanged, which binds the fields from the layout just
            // inflated.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null if the id is missing from the layout. The cast throws if the view
        // found has a different type.
        mBtnMenu = ((ImageView) hasViews.internalFindViewById(de.evlavo.cdand.sdk.R.id.btn_menu));
        mOverlay = ((LinearLayout) hasViews.internalFindViewById(de.evlavo.cdand.sdk.R.id.overlay));
        mOverlayTop = ((FrameLayout) hasViews.internalFindViewById(de.evlavo.cdand.sdk.R.id.overlay_top));
        mOverlayContent = ((FrameLayout) hasViews.internalFindViewById(de.evlavo.cdand.sdk.R.id.overlay_content));
        mOverlayHeader = ((RelativeLayout) hasViews.internalFindViewById(de.evlavo.cdand.sdk.R.id.overlay_header));
    }

}
