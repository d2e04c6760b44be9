/*
 * Inflates the two-part item layout into this view and binds its children to the parent's fields.
 * Construction registers this view with its own OnViewChangedNotifier. The first onFinishInflate
 * call inflates the layout and notifies, which runs onViewChanged to look up both children by id.
 * The build methods run that step themselves for views made in code, and a flag keeps any later
 * call from inflating again.
 */
package de.evlavo.cdand.sdk.view.element;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import de.evlavo.cdand.sdk.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BifunctionalOverlayItem_
    extends BifunctionalOverlayItem
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public BifunctionalOverlayItem_(Context context) {
        super(context);
        init_();
    }

    public BifunctionalOverlayItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public BifunctionalOverlayItem_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * A view constructed in code gets no onFinishInflate call from an inflater, so build makes it.
     * The returned view has its children bound and can be updated at once.
     */
    public static BifunctionalOverlayItem build(Context context) {
        BifunctionalOverlayItem_ instance = new BifunctionalOverlayItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static BifunctionalOverlayItem build(Context context, AttributeSet attrs) {
        BifunctionalOverlayItem_ instance = new BifunctionalOverlayItem_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static BifunctionalOverlayItem build(Context context, AttributeSet attrs, int defStyleAttr) {
        BifunctionalOverlayItem_ instance = new BifunctionalOverlayItem_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Makes this instance's notifier current only long enough to register this view, then restores
     * the previous one. Other views being built at the same time keep their own notifier.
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
        // A second call, for example from an inflater after build already ran it, skips inflation,
        // so the children are not added twice.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.cd_sdk_bifunctional_overlay_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mItemOne = ((OverlayItem) hasViews.internalFindViewById(R.id.item_one));
        mItemTwo = ((AppCompatImageView) hasViews.internalFindViewById(R.id.item_two));
    }
}
