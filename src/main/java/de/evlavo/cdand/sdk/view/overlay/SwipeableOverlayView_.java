/*
 * Concrete SwipeableOverlayView with the preferences manager filled in; it inflates no layout of
 * its own. Each constructor sets mPrefManager while this instance's OnViewChangedNotifier is
 * briefly current. The build methods then call onFinishInflate, which fires that notifier once.
 * This class registers no listener and declares no view fields, so the notification binds nothing
 * here.
 */
package de.evlavo.cdand.sdk.view.overlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import de.evlavo.cdand.sdk.controller.PreferencesManager_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SwipeableOverlayView_
    extends SwipeableOverlayView
    implements HasViews
{

    /**
     * Makes the notification in onFinishInflate happen at most once per instance.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SwipeableOverlayView_(OverlayViewListener listener, Context context) {
        super(listener, context);
        init_();
    }

    public SwipeableOverlayView_(OverlayViewListener listener, Context context, AttributeSet attrs) {
        super(listener, context, attrs);
        init_();
    }

    public SwipeableOverlayView_(OverlayViewListener listener, Context context, AttributeSet attrs, int defStyleAttr) {
        super(listener, context, attrs, defStyleAttr);
        init_();
    }

    public SwipeableOverlayView_(OverlayViewListener listener, Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(listener, context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    public static SwipeableOverlayView build(OverlayViewListener listener, Context context) {
        SwipeableOverlayView_ instance = new SwipeableOverlayView_(listener, context);
        instance.onFinishInflate();
        return instance;
    }

    public static SwipeableOverlayView build(OverlayViewListener listener, Context context, AttributeSet attrs) {
        SwipeableOverlayView_ instance = new SwipeableOverlayView_(listener, context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static SwipeableOverlayView build(OverlayViewListener listener, Context context, AttributeSet attrs, int defStyleAttr) {
        SwipeableOverlayView_ instance = new SwipeableOverlayView_(listener, context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public static SwipeableOverlayView build(OverlayViewListener listener, Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        SwipeableOverlayView_ instance = new SwipeableOverlayView_(listener, context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // The previous notifier is put back right after, so construction leaves the library's
        // current notifier as it found it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        // mPrefManager is set only after the superclass constructors have already run
        // initOverlayView and attached the swipe listener.
        mPrefManager = PreferencesManager_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected type must match the view found, or the caller's
        // assignment throws ClassCastException.
        return ((T) findViewById(id));
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

}
