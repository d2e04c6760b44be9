/*
 * Wires the alternatives contact tile at runtime. Each constructor runs init_, which injects the
 * preferences manager and event broadcaster singletons into inherited fields. Each build method
 * constructs the view and calls onFinishInflate itself. That call inflates the contact tile layout
 * into the view and fires the view-changed notification, and onViewChanged then binds the child
 * views to the parent's fields. Callers must go through build, or the framework's XML inflation,
 * before calling updateView, because the parent's display code dereferences these bound fields.
 */
package de.evlavo.cdand.sdk.view.overlay.postcall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.evlavo.cdand.sdk.R;
import de.evlavo.cdand.sdk.controller.EventBroadcaster_;
import de.evlavo.cdand.sdk.controller.PreferencesManager_;
import de.evlavo.cdand.sdk.view.element.ContactIcon;
import de.evlavo.cdand.sdk.view.element.RatingBarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PostCallAlternativesContactTile_
    extends PostCallAlternativesContactTile
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PostCallAlternativesContactTile_(Context context) {
        super(context);
        init_();
    }

    public PostCallAlternativesContactTile_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public PostCallAlternativesContactTile_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * A view created in code does not get onFinishInflate from the framework, so build calls it
     * explicitly; without it the layout would not be inflated and the view fields would stay null.
     */
    public static PostCallAlternativesContactTile build(Context context) {
        PostCallAlternativesContactTile_ instance = new PostCallAlternativesContactTile_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static PostCallAlternativesContactTile build(Context context, AttributeSet attrs) {
        PostCallAlternativesContactTile_ instance = new PostCallAlternativesContactTile_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static PostCallAlternativesContactTile build(Context context, AttributeSet attrs, int defStyleAttr) {
        PostCallAlternativesContactTile_ instance = new PostCallAlternativesContactTile_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // The notifier is held in static state: swapping in this instance's notifier makes the
        // registration below land on it, and restoring the previous one afterwards keeps an
        // enclosing view that is being set up at the same time on its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mPrefManager = PreferencesManager_.getInstance_(getContext());
        mEventBroadcaster = EventBroadcaster_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation and binding happen once, even if onFinishInflate runs both from
        // build and again later.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.cd_sdk_contact_tile, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The superclass call runs on every invocation, including repeats where the guard skips
        // inflation.
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each id must exist in the inflated layout with the cast type; a missing id binds null,
        // and a different view type throws ClassCastException here.
        mContactIcon = ((ContactIcon) hasViews.internalFindViewById(R.id.ic_contactIcon));
        mName = ((TextView) hasViews.internalFindViewById(R.id.txt_displayName));
        mRatingBar = ((RatingBarView) hasViews.internalFindViewById(R.id.rating_bar));
        mInfo = ((TextView) hasViews.internalFindViewById(R.id.txt_info));
        mBtnRate = ((ImageButton) hasViews.internalFindViewById(R.id.btn_rate));
        mLayRoot = ((LinearLayout) hasViews.internalFindViewById(R.id.contact_tile));
        mLayItemContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.lay_item_container));
        mDivider = hasViews.internalFindViewById(R.id.divider);
    }

}
