/*
 * Builds the spam variant of the contact tile. It inflates the same cd_sdk_contact_tile layout and
 * binds the same child ids as the regular tile, so the spam tile differs only in its updateView
 * and right-hand button. The constructors look up the preferences and event-broadcaster
 * singletons. Children are inflated and bound in onFinishInflate, which build calls immediately,
 * so updateView is safe to call on a built instance.
 */
package de.evlavo.cdand.sdk.view.overlay.postcall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import de.evlavo.cdand.sdk.R;
import de.evlavo.cdand.sdk.controller.EventBroadcaster_;
import de.evlavo.cdand.sdk.controller.PreferencesManager_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PostCallSpamContactTile_ extends PostCallSpamContactTile
        implements HasViews, OnViewChangedListener {

    /**
     * Without this flag a second onFinishInflate, from build and again from XML inflation, would
     * inflate the tile layout twice into the same view.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PostCallSpamContactTile_(Context context) {
        super(context);
        init_();
    }

    public PostCallSpamContactTile_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public PostCallSpamContactTile_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * build returns the tile with its children already inflated and bound, since onFinishInflate
     * is called here rather than left to the framework.
     */
    public static PostCallSpamContactTile build(Context context) {
        PostCallSpamContactTile_ instance = new PostCallSpamContactTile_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static PostCallSpamContactTile build(Context context, AttributeSet attrs) {
        PostCallSpamContactTile_ instance = new PostCallSpamContactTile_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static PostCallSpamContactTile build(Context context, AttributeSet attrs, int defStyleAttr) {
        PostCallSpamContactTile_ instance = new PostCallSpamContactTile_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // The old current notifier is saved and restored around registration. This view is
        // registered only on its own notifier, and any notifier in use by enclosing code is left
        // as it was.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mPrefManager = PreferencesManager_.getInstance_(getContext());
        mEventBroadcaster = EventBroadcaster_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked. The field type at the call site decides T, a mismatch shows up as
        // a ClassCastException and an unknown id as null.
        return (T) findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.cd_sdk_contact_tile, this);
            // Binds the field references through onViewChanged. This has to follow the inflate
            // call, since the lookups need the children it adds.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These ids match those bound for the regular tile, so inherited helpers such as
        // showDisplayName and addItem work unchanged.
        mContactIcon = hasViews.internalFindViewById(R.id.ic_contactIcon);
        mName = hasViews.internalFindViewById(R.id.txt_displayName);
        mRatingBar = hasViews.internalFindViewById(R.id.rating_bar);
        mInfo = hasViews.internalFindViewById(R.id.txt_info);
        mBtnRate = hasViews.internalFindViewById(R.id.btn_rate);
        mLayRoot = hasViews.internalFindViewById(R.id.contact_tile);
        mLayItemContainer = hasViews.internalFindViewById(R.id.lay_item_container);
        mDivider = hasViews.internalFindViewById(R.id.divider);
    }
}
