/*
 * Builds the post-call overlay. The constructors fetch the contact service, event broadcaster and
 * preferences singletons. onFinishInflate inflates the shared cd_sdk_bottom_aligned_overlay layout
 * into this view and binds the menu button, the header and the top and content containers from it.
 * PostCallOverlay uses these bound views in updateView and showHintView, so build calls
 * onFinishInflate before returning and callers must go through it first.
 */
package de.evlavo.cdand.sdk.view.overlay.postcall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import de.evlavo.cdand.sdk.R;
import de.evlavo.cdand.sdk.controller.EventBroadcaster_;
import de.evlavo.cdand.sdk.controller.PreferencesManager_;
import de.evlavo.cdand.sdk.model.ContactService_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PostCallOverlay_ extends PostCallOverlay
        implements HasViews, OnViewChangedListener {

    /**
     * Records that the layout is already in place, so a repeated onFinishInflate call skips
     * straight to the superclass instead of adding the layout's children again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PostCallOverlay_(Context context) {
        super(context);
        init_();
    }

    public PostCallOverlay_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public PostCallOverlay_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * build runs onFinishInflate itself because a view made in code gets no such callback. The
     * return type is the base class, so callers use the PostCallOverlay API.
     */
    public static PostCallOverlay build(Context context) {
        PostCallOverlay_ instance = new PostCallOverlay_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static PostCallOverlay build(Context context, AttributeSet attrs) {
        PostCallOverlay_ instance = new PostCallOverlay_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static PostCallOverlay build(Context context, AttributeSet attrs, int defStyleAttr) {
        PostCallOverlay_ instance = new PostCallOverlay_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // The notifier belonging to this overlay is made current only long enough to register this
        // view. The previous one is restored afterwards, so other views built later keep their own
        // notifier.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mContactService = ContactService_.getInstance_(getContext());
        mEventBroadcaster = EventBroadcaster_.getInstance_(getContext());
        mPreferenceManager = PreferencesManager_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The expected type at the call site picks T. A wrong id-type pairing throws
        // ClassCastException, and an id absent from the layout gives null.
        return (T) findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.cd_sdk_bottom_aligned_overlay, this);
            // Triggers onViewChanged now that the inflated children exist, which fills the view
            // fields.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // This call runs on every onFinishInflate, and only after the fields have been bound.
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // mBtnMenu has to be bound here because the menu click listener and the hint anchor in
        // PostCallOverlay both use it.
        mBtnMenu = hasViews.internalFindViewById(R.id.btn_menu);
        mOverlay = hasViews.internalFindViewById(R.id.overlay);
        mOverlayTop = hasViews.internalFindViewById(R.id.overlay_top);
        mOverlayContent = hasViews.internalFindViewById(R.id.overlay_content);
        mOverlayHeader = hasViews.internalFindViewById(R.id.overlay_header);
    }
}
