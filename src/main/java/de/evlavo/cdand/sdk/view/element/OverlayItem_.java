/*
 * Inflates the overlay item layout into this view and binds its icon and text to the parent's
 * fields. During construction, this view registers with its own OnViewChangedNotifier. The first
 * onFinishInflate call inflates the layout and notifies, which runs onViewChanged to look up both
 * children by id. The build methods run that step themselves for views made in code, and a flag
 * prevents inflating twice.
 */
package de.evlavo.cdand.sdk.view.element;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import de.evlavo.cdand.sdk.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OverlayItem_
    extends OverlayItem
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public OverlayItem_(Context context) {
        super(context);
        init_();
    }

    public OverlayItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public OverlayItem_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * A view constructed in code gets no onFinishInflate call from an inflater, so build makes it.
     * Icon and text are bound before the view is returned.
     */
    public static OverlayItem build(Context context) {
        OverlayItem_ instance = new OverlayItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static OverlayItem build(Context context, AttributeSet attrs) {
        OverlayItem_ instance = new OverlayItem_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static OverlayItem build(Context context, AttributeSet attrs, int defStyleAttr) {
        OverlayItem_ instance = new OverlayItem_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * This instance's notifier is current only while this view registers. The previous one is
     * restored, so views under construction elsewhere are unaffected.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onFinishInflate() {
        // Later calls skip inflation, so the icon and text are added only once.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.cd_sdk_overlay_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mIconView = ((AppCompatImageView) hasViews.internalFindViewById(R.id.icon));
        mTextView = ((TextView) hasViews.internalFindViewById(R.id.text));
    }
}
