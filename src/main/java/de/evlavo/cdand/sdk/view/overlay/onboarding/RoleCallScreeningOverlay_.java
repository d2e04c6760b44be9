/*
 * Subclass of RoleCallScreeningOverlay that wires up its text manager and child views. init_ runs
 * at the end of each constructor: it installs this instance's notifier as the current one,
 * registers this view, assigns mTextManager, and restores the previous notifier. onFinishInflate
 * inflates the shared bottom-aligned layout once and notifies; onViewChanged looks up the menu
 * button and overlay parts into the inherited fields. The build methods combine construction with
 * that first inflation.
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

public  final class RoleCallScreeningOverlay_
    extends RoleCallScreeningOverlay
    implements HasViews, OnViewChangedListener
{

    /**
     * Starts false, so the first onFinishInflate inflates, whichever path, build or XML, calls it
     * first.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RoleCallScreeningOverlay_(Context context) {
        super(context);
        init_();
    }

    public RoleCallScreeningOverlay_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public RoleCallScreeningOverlay_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static RoleCallScreeningOverlay build(Context context) {
        RoleCallScreeningOverlay_ instance = new RoleCallScreeningOverlay_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static RoleCallScreeningOverlay build(Context context, AttributeSet attrs) {
        RoleCallScreeningOverlay_ instance = new RoleCallScreeningOverlay_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static RoleCallScreeningOverlay build(Context context, AttributeSet attrs, int defStyleAttr) {
        RoleCallScreeningOverlay_ instance = new RoleCallScreeningOverlay_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Restoring the previous notifier keeps the static current notifier unchanged for any
        // other view whose setup surrounds this constructor.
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
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Passing this as root attaches the layout's views as children of this overlay, which
            // is what lets internalFindViewById find them.
            inflate(getContext(), R.layout.cd_sdk_bottom_aligned_overlay, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Only the five ids listed are bound; other views in the layout stay reachable through
     * findViewById alone.
     */
    public void onViewChanged(HasViews hasViews) {
        mBtnMenu = hasViews.internalFindViewById(de.evlavo.cdand.sdk.R.id.btn_menu);
        mOverlay = hasViews.internalFindViewById(de.evlavo.cdand.sdk.R.id.overlay);
        mOverlayTop = hasViews.internalFindViewById(de.evlavo.cdand.sdk.R.id.overlay_top);
        mOverlayContent = hasViews.internalFindViewById(de.evlavo.cdand.sdk.R.id.overlay_content);
        mOverlayHeader = hasViews.internalFindViewById(de.evlavo.cdand.sdk.R.id.overlay_header);
    }

}
