/*
 * Concrete subclass of AppReviewOverlay. init_ sets the FeatureAwareTextManager, and
 * onFinishInflate inflates the bottom-aligned overlay layout once. onViewChanged then binds that
 * layout's views to the inherited fields and runs onAfterViews. Because onAfterViews replaces the
 * inflated layout with an AppReviewView, those bound fields refer to views that are no longer
 * children of this overlay. The build factories call onFinishInflate immediately for instances
 * created in code.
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
import de.evlavo.cdand.sdk.controller.FeatureAwareTextManager_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppReviewOverlay_ extends AppReviewOverlay
        implements HasViews, OnViewChangedListener {
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AppReviewOverlay_(Context context) {
        super(context);
        init_();
    }

    public AppReviewOverlay_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public AppReviewOverlay_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static AppReviewOverlay build(Context context) {
        AppReviewOverlay_ instance = new AppReviewOverlay_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static AppReviewOverlay build(Context context, AttributeSet attrs) {
        AppReviewOverlay_ instance = new AppReviewOverlay_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static AppReviewOverlay build(Context context, AttributeSet attrs, int defStyleAttr) {
        AppReviewOverlay_ instance = new AppReviewOverlay_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Installing the instance's notifier for the length of init_ makes the registration attach
        // to it. Restoring the previous notifier keeps any surrounding view construction
        // unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mTextManager = FeatureAwareTextManager_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // The guard means the layout is inflated and the views bound at most once per instance,
        // even if onFinishInflate runs from both build and XML inflation.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.cd_sdk_bottom_aligned_overlay, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mBtnMenu = (ImageView) hasViews.internalFindViewById(R.id.btn_menu);
        mOverlay = (LinearLayout) hasViews.internalFindViewById(R.id.overlay);
        mOverlayTop = (FrameLayout) hasViews.internalFindViewById(R.id.overlay_top);
        mOverlayContent = (FrameLayout) hasViews.internalFindViewById(R.id.overlay_content);
        mOverlayHeader = (RelativeLayout) hasViews.internalFindViewById(R.id.overlay_header);
        // onAfterViews runs last, after every field above has been assigned.
        onAfterViews();
    }
}
