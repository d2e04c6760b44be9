/*
 * Concrete subclass of AppRecommendationOverlay that performs the wiring its annotations describe.
 * init_ sets the FeatureAwareTextManager and EventBroadcaster singletons during construction.
 * onFinishInflate inflates the bottom-aligned overlay layout into this view once, and
 * onViewChanged then binds the layout's views to the inherited fields. The build factories
 * construct an instance and call onFinishInflate immediately, so views created in code end up in
 * the same state as ones inflated from XML.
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
import de.evlavo.cdand.sdk.controller.EventBroadcaster_;
import de.evlavo.cdand.sdk.controller.FeatureAwareTextManager_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppRecommendationOverlay_ extends AppRecommendationOverlay
        implements HasViews, OnViewChangedListener {
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AppRecommendationOverlay_(Context context) {
        super(context);
        init_();
    }

    public AppRecommendationOverlay_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public AppRecommendationOverlay_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static AppRecommendationOverlay build(Context context) {
        AppRecommendationOverlay_ instance = new AppRecommendationOverlay_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static AppRecommendationOverlay build(Context context, AttributeSet attrs) {
        AppRecommendationOverlay_ instance = new AppRecommendationOverlay_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static AppRecommendationOverlay build(Context context, AttributeSet attrs, int defStyleAttr) {
        AppRecommendationOverlay_ instance = new AppRecommendationOverlay_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // The instance's own notifier is installed temporarily so that the registration below
        // attaches this view to it. The previous notifier is restored at the end, leaving the
        // shared notifier state as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mTextManager = FeatureAwareTextManager_.getInstance_(getContext());
        mEventBroadcaster = EventBroadcaster_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Lets onViewChanged look up children through the HasViews interface. The cast is unchecked,
     * so a mismatched view type shows up as a ClassCastException at the caller's cast.
     */
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // The flag limits inflation to one run, whether onFinishInflate is reached through build
        // or after XML inflation. A second inflate would add another copy of the layout to this
        // view.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.cd_sdk_bottom_aligned_overlay, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup expects the inflated layout to contain these ids with these view types; an
        // id that is absent leaves its field null.
        mBtnMenu = (ImageView) hasViews.internalFindViewById(R.id.btn_menu);
        mOverlay = (LinearLayout) hasViews.internalFindViewById(R.id.overlay);
        mOverlayTop = (FrameLayout) hasViews.internalFindViewById(R.id.overlay_top);
        mOverlayContent = (FrameLayout) hasViews.internalFindViewById(R.id.overlay_content);
        mOverlayHeader = (RelativeLayout) hasViews.internalFindViewById(R.id.overlay_header);
    }
}
