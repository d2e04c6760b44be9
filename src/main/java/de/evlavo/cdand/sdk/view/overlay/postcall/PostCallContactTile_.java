/*
 * Builds the contact tile for the post-call screen, whether created in code or from XML. Each
 * constructor looks up the preferences and event-broadcaster singletons for the view's context.
 * onFinishInflate then inflates the cd_sdk_contact_tile layout into this view and copies the child
 * views into the inherited fields through onViewChanged. Those fields stay unset until
 * onFinishInflate has run, so code should create tiles through build, which runs it at once, and
 * call updateView only afterwards.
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

public final class PostCallContactTile_ extends PostCallContactTile
        implements HasViews, OnViewChangedListener {

    /**
     * Makes inflation one-shot. onFinishInflate can be reached twice, once from build and once
     * more if the framework finishes an XML inflation, and without this flag the layout's children
     * would be added a second time.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PostCallContactTile_(Context context) {
        super(context);
        init_();
    }

    public PostCallContactTile_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public PostCallContactTile_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Views made with new never get onFinishInflate from the framework, so each build overload
     * calls it itself before returning the ready tile.
     */
    public static PostCallContactTile build(Context context) {
        PostCallContactTile_ instance = new PostCallContactTile_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static PostCallContactTile build(Context context, AttributeSet attrs) {
        PostCallContactTile_ instance = new PostCallContactTile_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static PostCallContactTile build(Context context, AttributeSet attrs, int defStyleAttr) {
        PostCallContactTile_ instance = new PostCallContactTile_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Swaps the static current notifier for this view's own notifier while registering, so
        // this view listens only to its own notifications. The previous notifier is put back
        // afterwards, so views under construction around this one keep theirs.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mPrefManager = PreferencesManager_.getInstance_(getContext());
        mEventBroadcaster = EventBroadcaster_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: T is whatever the assignment expects. A mismatched id and field type
        // fails with ClassCastException at the assignment, and an id missing from the layout
        // yields null.
        return (T) findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.cd_sdk_contact_tile, this);
            // Calls onViewChanged on this view. The children inflated just above exist by now, so
            // every lookup there can find them.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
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
