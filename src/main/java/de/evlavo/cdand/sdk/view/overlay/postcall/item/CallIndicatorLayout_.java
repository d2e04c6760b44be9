/*
 * Binds the view fields of CallIndicatorLayout to the cd_sdk_postcall_call_indicator layout
 * through the AndroidAnnotations view-change notifier, and supplies its TimeFormatter. The
 * constructors register this view on a private notifier and fetch the formatter. onFinishInflate
 * inflates the layout once and fires the notifier, which calls onViewChanged to look up the icon
 * and the text view. Views created in code should come from build() so that binding is done before
 * updateView is called.
 */
package de.evlavo.cdand.sdk.view.overlay.postcall.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import de.evlavo.cdand.sdk.R;
import de.evlavo.cdand.sdk.utils.TimeFormatter_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CallIndicatorLayout_
        extends CallIndicatorLayout
        implements HasViews, OnViewChangedListener {

    /**
     * Ensures the layout is inflated at most once when both build() and the framework call
     * onFinishInflate.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CallIndicatorLayout_(Context context) {
        super(context);
        init_();
    }

    public CallIndicatorLayout_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public CallIndicatorLayout_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * Code-created views get no onFinishInflate callback from the framework, so build() makes the
     * call.
     */
    public static CallIndicatorLayout build(Context context) {
        CallIndicatorLayout_ instance = new CallIndicatorLayout_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static CallIndicatorLayout build(Context context, AttributeSet attrs) {
        CallIndicatorLayout_ instance = new CallIndicatorLayout_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static CallIndicatorLayout build(Context context, AttributeSet attrs, int defStyle) {
        CallIndicatorLayout_ instance = new CallIndicatorLayout_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Swaps in this view's notifier only while registering, so outer notifiers are left as they
     * were.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The formatter is set in the constructor, before any updateView call can read it.
        mTimeFormatter = TimeFormatter_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.cd_sdk_postcall_call_indicator, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mIconCallType = (AppCompatImageView) hasViews.internalFindViewById(R.id.ic_call_type);
        mTvDuration = (TextView) hasViews.internalFindViewById(R.id.duration);
    }
}
