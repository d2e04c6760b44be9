/*
 * Subclass of DrawOverPermissionOverlay that fills in its text manager and child-view fields. Each
 * constructor runs init_, which registers this object on its own OnViewChangedNotifier and assigns
 * mTextManager from FeatureAwareTextManager_. onFinishInflate then inflates the bottom-aligned
 * overlay layout into this view once and fires the notifier, which calls onViewChanged to look up
 * the child views. The build factories construct the view and call onFinishInflate themselves, so
 * code creating it outside XML gets a populated overlay.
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

public  final class DrawOverPermissionOverlay_
    extends DrawOverPermissionOverlay
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards onFinishInflate so the layout is added only once, whether the call comes from build
     * or from XML inflation.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DrawOverPermissionOverlay_(Context context) {
        super(context);
        init_();
    }

    public DrawOverPermissionOverlay_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public DrawOverPermissionOverlay_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Calls onFinishInflate itself because a view made with new is not inflated from XML and would
     * otherwise have no children or bound fields.
     */
    public static DrawOverPermissionOverlay build(Context context) {
        DrawOverPermissionOverlay_ instance = new DrawOverPermissionOverlay_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static DrawOverPermissionOverlay build(Context context, AttributeSet attrs) {
        DrawOverPermissionOverlay_ instance = new DrawOverPermissionOverlay_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static DrawOverPermissionOverlay build(Context context, AttributeSet attrs, int defStyleAttr) {
        DrawOverPermissionOverlay_ instance = new DrawOverPermissionOverlay_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // The static notifier is swapped in so the registration below lands on this instance's
        // notifier, then put back so an outer view being set up at the same time keeps its own.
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
            inflate(getContext(), R.layout.cd_sdk_bottom_aligned_overlay, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public void onViewChanged(HasViews hasViews) {
        mBtnMenu = hasViews.internalFindViewById(de.evlavo.cdand.sdk.R.id.btn_menu);
        mOverlay = hasViews.internalFindViewById(de.evlavo.cdand.sdk.R.id.overlay);
        mOverlayTop = hasViews.internalFindViewById(de.evlavo.cdand.sdk.R.id.overlay_top);
        mOverlayContent = hasViews.internalFindViewById(de.evlavo.cdand.sdk.R.id.overlay_content);
        mOverlayHeader = hasViews.internalFindViewById(de.evlavo.cdand.sdk.R.id.overlay_header);
    }

}
