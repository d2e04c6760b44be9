/*
 * Binds PreCallOverlayView to the pre-call overlay layout through the AndroidAnnotations view API.
 * The constructors mirror those of the parent, with and without an OverlayViewListener, and each
 * one ends in init_, which registers the view as a view-change listener and sets mPrefManager.
 * onFinishInflate inflates the layout into the view once and triggers onViewChanged, which looks
 * up the menu button and the content frame. Callers outside XML inflation should use a build
 * factory, because it calls onFinishInflate and so leaves the fields set before setDisplayData.
 */
package de.evlavo.cdand.sdk.view.overlay.precall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import de.evlavo.cdand.sdk.R;
import de.evlavo.cdand.sdk.controller.PreferencesManager_;
import de.evlavo.cdand.sdk.view.overlay.OverlayViewListener;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PreCallOverlayView_
    extends PreCallOverlayView
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Becomes true on the first onFinishInflate; later calls skip inflation and binding and only
     * run the superclass hook.
     */
    private boolean alreadyInflated_ = false;

    public PreCallOverlayView_(Context context) {
        super(context);
        init_();
    }

    public PreCallOverlayView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public PreCallOverlayView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public PreCallOverlayView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    public PreCallOverlayView_(OverlayViewListener callback, Context context) {
        super(callback, context);
        init_();
    }

    public PreCallOverlayView_(OverlayViewListener callback, Context context, AttributeSet attrs) {
        super(callback, context, attrs);
        init_();
    }

    public PreCallOverlayView_(OverlayViewListener callback, Context context, AttributeSet attrs, int defStyleAttr) {
        super(callback, context, attrs, defStyleAttr);
        init_();
    }

    public PreCallOverlayView_(OverlayViewListener callback, Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(callback, context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    private void init_() {
        // The static notifier slot is swapped to this view's own notifier for the registration and
        // then put back, so the listener lands on this instance's notifier only.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Sets the inherited preference manager at construction, before the layout is inflated.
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
            // The layout is inflated with this view as its parent, so its root joins this view's
            // children and findViewById can reach the ids used in onViewChanged.
            inflate(getContext(), R.layout.cd_sdk_precall_overlay, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Builds without a listener and without XML attributes; the explicit onFinishInflate call
     * stands in for the one the framework makes after XML inflation.
     */
    public static PreCallOverlayView build(Context context) {
        PreCallOverlayView_ instance = new PreCallOverlayView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static PreCallOverlayView build(Context context, AttributeSet attrs) {
        PreCallOverlayView_ instance = new PreCallOverlayView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static PreCallOverlayView build(Context context, AttributeSet attrs, int defStyle) {
        PreCallOverlayView_ instance = new PreCallOverlayView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    public static PreCallOverlayView build(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        PreCallOverlayView_ instance = new PreCallOverlayView_(context, attrs, defStyle, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Same as the listener-free factories, but passes callback on to the parent constructor.
     */
    public static PreCallOverlayView build(OverlayViewListener callback, Context context) {
        PreCallOverlayView_ instance = new PreCallOverlayView_(callback, context);
        instance.onFinishInflate();
        return instance;
    }

    public static PreCallOverlayView build(OverlayViewListener callback, Context context, AttributeSet attrs) {
        PreCallOverlayView_ instance = new PreCallOverlayView_(callback, context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static PreCallOverlayView build(OverlayViewListener callback, Context context, AttributeSet attrs, int defStyle) {
        PreCallOverlayView_ instance = new PreCallOverlayView_(callback, context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    public static PreCallOverlayView build(OverlayViewListener callback, Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        PreCallOverlayView_ instance = new PreCallOverlayView_(callback, context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The content frame is looked up by the contact tile id; setDisplayData relies on it being
        // a FrameLayout, and a missing id leaves the field null.
        mBtnMenu = ((ImageView) hasViews.internalFindViewById(R.id.btn_menu));
        mContent = ((FrameLayout) hasViews.internalFindViewById(R.id.cd_sdk_contact_tile));
    }
}
