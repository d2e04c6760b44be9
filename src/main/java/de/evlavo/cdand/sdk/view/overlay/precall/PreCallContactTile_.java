/*
 * Binds PreCallContactTile to its layout using the AndroidAnnotations view API. Each constructor
 * calls init_, which registers the instance as a view-change listener and sets mPrefManager.
 * onFinishInflate then inflates the contact tile layout into the view once and notifies the
 * listener, whose onViewChanged looks up the tile's child views into the inherited fields. The
 * build factories create an instance and call onFinishInflate directly, so its fields are set
 * before updateView is used.
 */
package de.evlavo.cdand.sdk.view.overlay.precall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.evlavo.cdand.sdk.R;
import de.evlavo.cdand.sdk.controller.PreferencesManager_;
import de.evlavo.cdand.sdk.view.element.ContactIcon;
import de.evlavo.cdand.sdk.view.element.RatingBarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PreCallContactTile_
    extends PreCallContactTile
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Set on the first onFinishInflate so the layout is inflated and the fields are bound only
     * once, even if the method is called again.
     */
    private boolean alreadyInflated_ = false;

    public PreCallContactTile_(Context context) {
        super(context);
        init_();
    }

    public PreCallContactTile_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public PreCallContactTile_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    private void init_() {
        // Swaps this instance's notifier in as the current one so that the registration below
        // attaches to it, then restores the previous notifier so other views under construction
        // keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mPrefManager = PreferencesManager_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.cd_sdk_contact_tile, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The superclass hook runs on every call, after the fields have been bound on the first
        // call.
        super.onFinishInflate();
    }

    public static PreCallContactTile build(Context context) {
        PreCallContactTile_ instance = new PreCallContactTile_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static PreCallContactTile build(Context context, AttributeSet attrs) {
        PreCallContactTile_ instance = new PreCallContactTile_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static PreCallContactTile build(Context context, AttributeSet attrs, int defStyleAttr) {
        PreCallContactTile_ instance = new PreCallContactTile_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast assumes the inflated layout holds a view of that type under that id; if an id
        // is missing, findViewById returns null and the field stays null.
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
