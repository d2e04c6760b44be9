/*
 * Inflates the rating layout into this view, binds the two texts and the star row, and then builds
 * the stars. During construction, this view registers with its own OnViewChangedNotifier. The
 * first onFinishInflate call inflates the layout and notifies, which runs onViewChanged. The build
 * methods run that step themselves for views made in code, and a flag stops the stars from being
 * created twice.
 */
package de.evlavo.cdand.sdk.view.element;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.evlavo.cdand.sdk.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RatingBarView_
    extends RatingBarView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RatingBarView_(Context context) {
        super(context);
        init_();
    }

    public RatingBarView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public RatingBarView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * A view constructed in code gets no onFinishInflate call from an inflater, so build makes it.
     * The returned view already has its five stars.
     */
    public static RatingBarView build(Context context) {
        RatingBarView_ instance = new RatingBarView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static RatingBarView build(Context context, AttributeSet attrs) {
        RatingBarView_ instance = new RatingBarView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static RatingBarView build(Context context, AttributeSet attrs, int defStyleAttr) {
        RatingBarView_ instance = new RatingBarView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * This instance's notifier is current only while this view registers. The previous one is
     * restored, so other views being constructed keep theirs.
     */
    private void init_() {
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
        // Later calls skip inflation, so neither the layout nor the stars are added again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.cd_sdk_rating_bar, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mAvgCount = ((TextView) hasViews.internalFindViewById(R.id.avgCount));
        mTotalCount = ((TextView) hasViews.internalFindViewById(R.id.totalCount));
        mLayStars = ((LinearLayout) hasViews.internalFindViewById(R.id.lay_stars));
        // Runs after the three fields are bound, because onAfterViews adds the star images to
        // mLayStars.
        onAfterViews();
    }
}
