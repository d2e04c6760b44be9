/*
 * Binds the two buttons of BasePostCallOverlayButtons to the cd_sdk_postcall_overlay_buttons
 * layout through the AndroidAnnotations view-change notifier. Each constructor registers this view
 * as a listener on its own notifier. onFinishInflate then inflates the layout into this view and
 * fires the notifier, which calls onViewChanged to look up the buttons. Views created in code
 * should come from build(), which calls onFinishInflate at once, so the buttons are bound before
 * any update call.
 */
package de.evlavo.cdand.sdk.view.overlay.postcall.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import de.evlavo.cdand.sdk.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BasePostCallOverlayButtons_
        extends BasePostCallOverlayButtons
        implements HasViews, OnViewChangedListener {

    /**
     * Ensures the layout is inflated at most once, even when build() and the framework both call
     * onFinishInflate.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public BasePostCallOverlayButtons_(Context context) {
        super(context);
        init_();
    }

    public BasePostCallOverlayButtons_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public BasePostCallOverlayButtons_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * The framework calls onFinishInflate only for views inflated from XML, so build() calls it
     * itself to inflate and bind.
     */
    public static BasePostCallOverlayButtons build(Context context) {
        BasePostCallOverlayButtons_ instance = new BasePostCallOverlayButtons_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static BasePostCallOverlayButtons build(Context context, AttributeSet attrs) {
        BasePostCallOverlayButtons_ instance = new BasePostCallOverlayButtons_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static BasePostCallOverlayButtons build(Context context, AttributeSet attrs, int defStyle) {
        BasePostCallOverlayButtons_ instance = new BasePostCallOverlayButtons_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Installs this view's own notifier for the moment of registration, then restores the previous
     * one. As a result the listener is added here and not to a notifier that some outer view is
     * using.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Unchecked cast: the caller must ask for the type the view really has.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.cd_sdk_postcall_overlay_buttons, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Throws ClassCastException if btn_left or btn_right is not a Button.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mBtnLeft = (Button) hasViews.internalFindViewById(R.id.btn_left);
        mBtnRight = (Button) hasViews.internalFindViewById(R.id.btn_right);
    }
}
