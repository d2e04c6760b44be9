/*
 * Concrete subclass of AppReviewView that sets the EventBroadcaster singleton in init_ during
 * construction. It inflates no layout, because the view builds its pages in code. onFinishInflate
 * notifies the view-change notifier once, and the build factories call it immediately so that
 * instances created in code follow the same setup as ones inflated from XML.
 */
package de.evlavo.cdand.sdk.view.overlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import de.evlavo.cdand.sdk.controller.EventBroadcaster_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppReviewView_ extends AppReviewView
        implements HasViews {
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AppReviewView_(Context context) {
        super(context);
        init_();
    }

    public AppReviewView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public AppReviewView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static AppReviewView build(Context context) {
        AppReviewView_ instance = new AppReviewView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static AppReviewView build(Context context, AttributeSet attrs) {
        AppReviewView_ instance = new AppReviewView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static AppReviewView build(Context context, AttributeSet attrs, int defStyleAttr) {
        AppReviewView_ instance = new AppReviewView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // The instance notifier is swapped in only while the bean is set, and then the previous
        // one is restored. Nothing registers on it, so the later notification triggers no
        // onViewChanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        mEventBroadcaster = EventBroadcaster_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the notification to a single run per instance.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
