/*
 * Builds the spam overlay. It inflates the same cd_sdk_bottom_aligned_overlay layout and binds the
 * same menu button and containers as the regular overlay, so it differs only in its tile and hint.
 * The constructors fetch the contact service, event broadcaster and preferences singletons.
 * onFinishInflate adds the layout and binds the views. build calls it before returning, so
 * updateView and showHintIfNeeded find mBtnMenu and the containers already set.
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

public final class PostCallSpamOverlay_ extends PostCallSpamOverlay
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps inflation to the first onFinishInflate call. Later calls, such as one from the
     * framework after XML inflation, only reach the superclass.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PostCallSpamOverlay_(Context context) {
        super(context);
        init_();
    }

    public PostCallSpamOverlay_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public PostCallSpamOverlay_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * A view created with new receives no onFinishInflate from the framework, so build invokes it.
     * The result is typed as PostCallSpamOverlay.
     */
    public static PostCallSpamOverlay build(Context context) {
        PostCallSpamOverlay_ instance = new PostCallSpamOverlay_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static PostCallSpamOverlay build(Context context, AttributeSet attrs) {
        PostCallSpamOverlay_ instance = new PostCallSpamOverlay_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static PostCallSpamOverlay build(Context context, AttributeSet attrs, int defStyleAttr) {
        PostCallSpamOverlay_ instance = new PostCallSpamOverlay_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // This overlay's notifier is current only while registering. The earlier notifier is
        // restored right after, so this view hears only its own inflation.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mContactService = ContactService_.getInstance_(getContext());
        mEventBroadcaster = EventBroadcaster_.getInstance_(getContext());
        mPreferenceManager = PreferencesManager_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // T follows the assignment's expected type. An id bound to the wrong type throws
        // ClassCastException, and an id not in the layout returns null.
        return (T) findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.cd_sdk_bottom_aligned_overlay, this);
            // Calls onViewChanged on this overlay, which binds the fields from the children that
            // inflate just attached.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The menu button bound here serves both as the settings click target and as the anchor
        // for the spam hint.
        mBtnMenu = hasViews.internalFindViewById(R.id.btn_menu);
        mOverlay = hasViews.internalFindViewById(R.id.overlay);
        mOverlayTop = hasViews.internalFindViewById(R.id.overlay_top);
        mOverlayContent = hasViews.internalFindViewById(R.id.overlay_content);
        mOverlayHeader = hasViews.internalFindViewById(R.id.overlay_header);
    }
}
