/*
 * Binds PreCallSwipeHint to its layout through the AndroidAnnotations view API. init_ registers
 * the view as a view-change listener; onFinishInflate inflates the swipe hint layout once and
 * fires onViewChanged, which finds the icon and then calls onAfterViews to start the animation.
 * The build factories call onFinishInflate themselves, so a built hint already has its animation
 * started when it is returned.
 */
package de.evlavo.cdand.sdk.view.overlay.precall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import de.evlavo.cdand.sdk.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PreCallSwipeHint_
    extends PreCallSwipeHint
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Limits inflation, binding and the animation start to the first onFinishInflate call; a
     * second pass would inflate another copy of the layout and start another animator.
     */
    private boolean alreadyInflated_ = false;

    public PreCallSwipeHint_(Context context) {
        super(context);
        init_();
    }

    public PreCallSwipeHint_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public PreCallSwipeHint_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    private void init_() {
        // Registers this view on its own notifier, then restores whichever notifier was current
        // before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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
            inflate(getContext(), R.layout.cd_sdk_precall_swipe_hint, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public static PreCallSwipeHint build(Context context) {
        PreCallSwipeHint_ instance = new PreCallSwipeHint_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static PreCallSwipeHint build(Context context, AttributeSet attrs) {
        PreCallSwipeHint_ instance = new PreCallSwipeHint_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static PreCallSwipeHint build(Context context, AttributeSet attrs, int defStyleAttr) {
        PreCallSwipeHint_ instance = new PreCallSwipeHint_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mIconView = ((AppCompatImageView) hasViews.internalFindViewById(R.id.icon));
        // onAfterViews must come after mIconView is assigned, since it sets the icon's image and
        // tint and targets the animation at it.
        onAfterViews();
    }
}
