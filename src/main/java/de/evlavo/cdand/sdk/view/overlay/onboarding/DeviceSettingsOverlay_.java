/*
 * Concrete DeviceSettingsOverlay that inflates the shared bottom-aligned overlay layout into
 * itself and binds the base-class views through the AndroidAnnotations view-change notifier. Each
 * constructor runs init_, which registers the instance and assigns mTextManager, so updateView can
 * look up the message resource. build then calls onFinishInflate, which inflates the layout once
 * and triggers onViewChanged. When creating this view in code, use build, because a bare
 * constructor leaves the layout uninflated and the view fields null.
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

public final class DeviceSettingsOverlay_
    extends DeviceSettingsOverlay
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first inflation so that later onFinishInflate calls skip adding the layout again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DeviceSettingsOverlay_(Context context) {
        super(context);
        init_();
    }

    public DeviceSettingsOverlay_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public DeviceSettingsOverlay_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static DeviceSettingsOverlay build(Context context) {
        DeviceSettingsOverlay_ instance = new DeviceSettingsOverlay_(context);
        // The framework does not call onFinishInflate on a view created in code, so build calls it
        // to inflate and bind.
        instance.onFinishInflate();
        return instance;
    }

    public static DeviceSettingsOverlay build(Context context, AttributeSet attrs) {
        DeviceSettingsOverlay_ instance = new DeviceSettingsOverlay_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static DeviceSettingsOverlay build(Context context, AttributeSet attrs, int defStyle) {
        DeviceSettingsOverlay_ instance = new DeviceSettingsOverlay_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Swaps in this instance's notifier only while registering, then puts the previous one
        // back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned during construction, before updateView can read it.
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
            // Runs onViewChanged on this instance, binding the fields from the layout just
            // inflated.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id yields null, and a view of an unexpected type makes the cast throw.
        mBtnMenu = ((ImageView) hasViews.internalFindViewById(de.evlavo.cdand.sdk.R.id.btn_menu));
        mOverlay = ((LinearLayout) hasViews.internalFindViewById(de.evlavo.cdand.sdk.R.id.overlay));
        mOverlayTop = ((FrameLayout) hasViews.internalFindViewById(de.evlavo.cdand.sdk.R.id.overlay_top));
        mOverlayContent = ((FrameLayout) hasViews.internalFindViewById(de.evlavo.cdand.sdk.R.id.overlay_content));
        mOverlayHeader = ((RelativeLayout) hasViews.internalFindViewById(de.evlavo.cdand.sdk.R.id.overlay_header));
    }

}
