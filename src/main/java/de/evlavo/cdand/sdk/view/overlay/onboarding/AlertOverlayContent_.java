/*
 * Concrete AlertOverlayContent that inflates the alert content layout into itself and binds the
 * headline, message, sub-message and icon views. The constructors register the instance with its
 * own view-change notifier. build then calls onFinishInflate, which inflates the layout once and
 * calls onViewChanged to fill the fields. Until that has happened, updateView and updateIcon meet
 * null views.
 */
package de.evlavo.cdand.sdk.view.overlay.onboarding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AlertOverlayContent_
    extends AlertOverlayContent
    implements HasViews, OnViewChangedListener
{

    /**
     * Becomes true after the first inflation, so a repeated onFinishInflate does not add the
     * layout's children a second time.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AlertOverlayContent_(Context context) {
        super(context);
        init_();
    }

    public AlertOverlayContent_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public AlertOverlayContent_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static AlertOverlayContent build(Context context) {
        AlertOverlayContent_ instance = new AlertOverlayContent_(context);
        // A view built in code gets no framework onFinishInflate call, so this call is what
        // inflates the layout and binds the fields.
        instance.onFinishInflate();
        return instance;
    }

    public static AlertOverlayContent build(Context context, AttributeSet attrs) {
        AlertOverlayContent_ instance = new AlertOverlayContent_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static AlertOverlayContent build(Context context, AttributeSet attrs, int defStyle) {
        AlertOverlayContent_ instance = new AlertOverlayContent_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Swapping in this instance's notifier makes registration target it, and restoring the
        // previous notifier leaves other views' setup undisturbed.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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
            inflate(getContext(), de.evlavo.cdand.sdk.R.layout.cd_sdk_alert_overlay_content, this);
            // Triggers onViewChanged on this instance to bind the four views.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids are looked up in the alert content layout. A missing id leaves the field null, and a
        // view of another type makes the cast throw.
        mTvHeadline = ((TextView) hasViews.internalFindViewById(de.evlavo.cdand.sdk.R.id.headline));
        mTvMessage = ((TextView) hasViews.internalFindViewById(de.evlavo.cdand.sdk.R.id.message));
        mTvSubMessage = ((TextView) hasViews.internalFindViewById(de.evlavo.cdand.sdk.R.id.submessage));
        mIvIcon = ((AppCompatImageView) hasViews.internalFindViewById(de.evlavo.cdand.sdk.R.id.info_icon));
    }

}
