/*
 * Binds ShowAlternativesButton to the cd_sdk_show_alternatives_button layout through the
 * AndroidAnnotations view-change notifier, then configures it. The constructors register this view
 * on a private notifier. onFinishInflate inflates the layout once and fires the notifier.
 * onViewChanged then looks up the OverlayItem and calls onAfterViews, so the button gets its icon,
 * label and colors as soon as binding is done. Views created in code should come from build().
 */
package de.evlavo.cdand.sdk.view.overlay.postcall.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import de.evlavo.cdand.sdk.R;
import de.evlavo.cdand.sdk.view.element.OverlayItem;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShowAlternativesButton_
        extends ShowAlternativesButton
        implements HasViews, OnViewChangedListener {

    /**
     * Ensures the layout is inflated at most once when both build() and the framework call
     * onFinishInflate.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ShowAlternativesButton_(Context context) {
        super(context);
        init_();
    }

    public ShowAlternativesButton_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ShowAlternativesButton_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * Calls onFinishInflate itself because the framework does so only for views inflated from XML.
     */
    public static ShowAlternativesButton build(Context context) {
        ShowAlternativesButton_ instance = new ShowAlternativesButton_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static ShowAlternativesButton build(Context context, AttributeSet attrs) {
        ShowAlternativesButton_ instance = new ShowAlternativesButton_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static ShowAlternativesButton build(Context context, AttributeSet attrs, int defStyle) {
        ShowAlternativesButton_ instance = new ShowAlternativesButton_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Registers on this view's own notifier, then restores the previous one so outer views are not
     * affected.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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
            inflate(getContext(), R.layout.cd_sdk_show_alternatives_button, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The lookup must come before onAfterViews, which uses mButton. The cast fails if
        // btn_show_alternatives is not an OverlayItem.
        mButton = (OverlayItem) hasViews.internalFindViewById(R.id.btn_show_alternatives);
        onAfterViews();
    }
}
