/*
 * Concrete post-call button bar that inflates its layout and binds the left and right buttons into
 * the inherited mBtnLeft and mBtnRight fields. Each constructor calls init_, which registers the
 * bar with its own notifier and then restores the earlier notifier. onFinishInflate inflates the
 * layout once and fires the notifier, and the notifier in turn calls onViewChanged to look up both
 * buttons. The build factories construct an instance and call onFinishInflate, so the buttons are
 * bound before any update method runs.
 */
package de.evlavo.cdand.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import de.evlavo.cdand.sdk.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PostCallOverlayButtons_ extends PostCallOverlayButtons implements HasViews, OnViewChangedListener {
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PostCallOverlayButtons_(Context context) {
        super(context);
        init_();
    }

    public PostCallOverlayButtons_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public PostCallOverlayButtons_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static PostCallOverlayButtons build(Context context) {
        PostCallOverlayButtons_ instance = new PostCallOverlayButtons_(context);
        // Without this call the button fields stay null for a bar made in code.
        instance.onFinishInflate();
        return instance;
    }

    public static PostCallOverlayButtons build(Context context, AttributeSet attrs) {
        PostCallOverlayButtons_ instance = new PostCallOverlayButtons_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static PostCallOverlayButtons build(Context context, AttributeSet attrs, int defStyleAttr) {
        PostCallOverlayButtons_ instance = new PostCallOverlayButtons_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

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
        // The guard keeps the layout from being added twice when onFinishInflate runs again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.cd_sdk_postcall_overlay_buttons, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both lookups give null if the layout lacks the id, and nothing here checks for that.
        mBtnLeft = hasViews.internalFindViewById(R.id.btn_left);
        mBtnRight = hasViews.internalFindViewById(R.id.btn_right);
    }
}
