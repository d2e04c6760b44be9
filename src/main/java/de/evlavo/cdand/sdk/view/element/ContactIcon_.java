/*
 * Inflates the contact icon layout into this view and binds its image to the parent's mIconView.
 * During construction, this view registers with its own OnViewChangedNotifier and receives the
 * shared PreferencesManager_ instance. The first onFinishInflate call inflates the layout and
 * notifies, which runs onViewChanged to look up the image by id. The build methods run that step
 * themselves for views made in code, and a flag stops repeated inflation.
 */
package de.evlavo.cdand.sdk.view.element;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import de.evlavo.cdand.sdk.R;
import de.evlavo.cdand.sdk.controller.PreferencesManager_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContactIcon_
    extends ContactIcon
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ContactIcon_(Context context) {
        super(context);
        init_();
    }

    public ContactIcon_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ContactIcon_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * A view constructed in code gets no onFinishInflate call from an inflater, so build makes it.
     * The icon is bound before the view is returned.
     */
    public static ContactIcon build(Context context) {
        ContactIcon_ instance = new ContactIcon_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static ContactIcon build(Context context, AttributeSet attrs) {
        ContactIcon_ instance = new ContactIcon_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static ContactIcon build(Context context, AttributeSet attrs, int defStyleAttr) {
        ContactIcon_ instance = new ContactIcon_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * This instance's notifier is current only while this view registers. The previous notifier is
     * restored afterwards, so other views under construction are not affected.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set during construction, before build or an inflater calls onFinishInflate.
        mPrefManager = PreferencesManager_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast. A child of another class fails with ClassCastException at the
        // assignment.
        return ((T) findViewById(id));
    }

    @Override
    public void onFinishInflate() {
        // Later calls skip inflation, so the layout's children are added only once.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.cd_sdk_contact_icon, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mIconView = ((AppCompatImageView) hasViews.internalFindViewById(R.id.image_contactIcon));
    }
}
