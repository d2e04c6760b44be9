/*
 * Concrete ContactPermissionOverlay that inflates the shared bottom-aligned overlay layout into
 * itself and binds the base-class views through the AndroidAnnotations view-change notifier. Each
 * constructor runs init_, which registers the instance and assigns mTextManager, so the message
 * lookup in updateView can succeed. build then calls onFinishInflate, which inflates the layout
 * once and triggers onViewChanged. When creating this view in code, go through build: a bare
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

public final class ContactPermissionOverlay_
    extends ContactPermissionOverlay
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps onFinishInflate from inflating the layout again if it is called more than once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ContactPermissionOverlay_(Context context) {
        super(context);
        init_();
    }

    public ContactPermissionOverlay_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ContactPermissionOverlay_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static ContactPermissionOverlay build(Context context) {
        ContactPermissionOverlay_ instance = new ContactPermissionOverlay_(context);
        // Code-created views get no onFinishInflate call from the framework, so build supplies it.
        instance.onFinishInflate();
        return instance;
    }

    public static ContactPermissionOverlay build(Context context, AttributeSet attrs) {
        ContactPermissionOverlay_ instance = new ContactPermissionOverlay_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static ContactPermissionOverlay build(Context context, AttributeSet attrs, int defStyle) {
        ContactPermissionOverlay_ instance = new ContactPermissionOverlay_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Registration goes to this instance's notifier while it is swapped in. The previous
        // notifier is restored afterward.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned in the constructor, before any updateView call reads it.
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
            // Calls onViewChanged with this instance to bind the fields from the new layout.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null when the id is absent from the layout. A view of another type
        // makes the cast throw.
        mBtnMenu = ((ImageView) hasViews.internalFindViewById(de.evlavo.cdand.sdk.R.id.btn_menu));
        mOverlay = ((LinearLayout) hasViews.internalFindViewById(de.evlavo.cdand.sdk.R.id.overlay));
        mOverlayTop = ((FrameLayout) hasViews.internalFindViewById(de.evlavo.cdand.sdk.R.id.overlay_top));
        mOverlayContent = ((FrameLayout) hasViews.internalFindViewById(de.evlavo.cdand.sdk.R.id.overlay_content));
        mOverlayHeader = ((RelativeLayout) hasViews.internalFindViewById(de.evlavo.cdand.sdk.R.id.overlay_header));
    }

}
