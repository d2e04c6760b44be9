/*
 * Wires the alternatives overlay at runtime. Constructors inject the contact service, event
 * broadcaster and preferences manager singletons into inherited fields through init_. Each build
 * method creates the overlay and calls onFinishInflate, which inflates the bottom-aligned overlay
 * layout once and notifies the listener. onViewChanged then binds the menu button, overlay root,
 * top area, content frame and header to the parent's fields. The parent's methods, such as adding
 * content or showing the one-time hint, depend on these injected and bound fields, so instances
 * should come from build.
 */
package de.evlavo.cdand.sdk.view.overlay.postcall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import de.evlavo.cdand.sdk.R;
import de.evlavo.cdand.sdk.controller.EventBroadcaster_;
import de.evlavo.cdand.sdk.controller.PreferencesManager_;
import de.evlavo.cdand.sdk.model.ContactService_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PostCallAlternativesOverlay_
    extends PostCallAlternativesOverlay
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PostCallAlternativesOverlay_(Context context) {
        super(context);
        init_();
    }

    public PostCallAlternativesOverlay_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public PostCallAlternativesOverlay_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * onFinishInflate is called by hand because the framework calls it only for XML inflation;
     * skipping it leaves the overlay without its layout and view fields.
     */
    public static PostCallAlternativesOverlay build(Context context) {
        PostCallAlternativesOverlay_ instance = new PostCallAlternativesOverlay_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static PostCallAlternativesOverlay build(Context context, AttributeSet attrs) {
        PostCallAlternativesOverlay_ instance = new PostCallAlternativesOverlay_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static PostCallAlternativesOverlay build(Context context, AttributeSet attrs, int defStyleAttr) {
        PostCallAlternativesOverlay_ instance = new PostCallAlternativesOverlay_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // The static notifier is swapped so that registration targets this overlay's own notifier,
        // and it is restored right after so that other views being built keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mContactService = ContactService_.getInstance_(getContext());
        mEventBroadcaster = EventBroadcaster_.getInstance_(getContext());
        // showHintIfNeeded reads and writes the hint flag through this preferences manager, so it
        // has to be injected before that method runs.
        mPreferenceManager = PreferencesManager_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onFinishInflate() {
        // The guard keeps the layout from being inflated and bound twice when onFinishInflate runs
        // more than once.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.cd_sdk_bottom_aligned_overlay, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every id must be present in the bottom-aligned overlay layout with the cast type, or the
        // field is null or the cast throws.
        mBtnMenu = ((ImageView) hasViews.internalFindViewById(R.id.btn_menu));
        mOverlay = ((LinearLayout) hasViews.internalFindViewById(R.id.overlay));
        mOverlayTop = ((FrameLayout) hasViews.internalFindViewById(R.id.overlay_top));
        mOverlayContent = ((FrameLayout) hasViews.internalFindViewById(R.id.overlay_content));
        mOverlayHeader = ((RelativeLayout) hasViews.internalFindViewById(R.id.overlay_header));
    }

}
