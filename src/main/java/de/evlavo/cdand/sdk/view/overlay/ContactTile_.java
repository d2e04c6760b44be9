/*
 * Inflates the contact tile layout into a ContactTile, binds its view fields and supplies its
 * PreferencesManager. Construction registers the tile with a private OnViewChangedNotifier and
 * sets mPrefManager. The build methods then call onFinishInflate, which inflates the layout once
 * and fires the notifier. onViewChanged then looks up the icon, name, rating bar, info text, rate
 * button, root, item container and divider before the superclass call runs.
 */
package de.evlavo.cdand.sdk.view.overlay;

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

public final class ContactTile_
    extends ContactTile
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate, so later calls skip inflating and rebinding.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ContactTile_(Context context) {
        super(context);
        init_();
    }

    public ContactTile_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ContactTile_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static ContactTile build(Context context) {
        ContactTile_ instance = new ContactTile_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static ContactTile build(Context context, AttributeSet attrs) {
        ContactTile_ instance = new ContactTile_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static ContactTile build(Context context, AttributeSet attrs, int defStyle) {
        ContactTile_ instance = new ContactTile_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // The notifier swap brackets both the listener registration and the preferences lookup.
        // Restoring the previous notifier afterwards leaves any enclosing registration untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // mPrefManager is available from construction onward, before any view field is bound.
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
            // Attaches the layout's views under this tile. The notification right after depends on
            // them being present.
            inflate(getContext(), R.layout.cd_sdk_contact_tile, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast assumes the view under that id has this type, and a mismatch throws
        // ClassCastException during build. A missing id leaves the field null.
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
