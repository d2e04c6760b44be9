/*
 * Inflates the hint layout into this view, binds the title, message and background, and wires the
 * OK button to close the popup. During construction, this view registers with its own
 * OnViewChangedNotifier. The first onFinishInflate call inflates the layout and notifies, which
 * runs onViewChanged to look up the children by id. build runs that step for views made in code,
 * so showHintView finds its fields set. A flag stops repeated inflation.
 */
package de.evlavo.cdand.sdk.view.element;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import de.evlavo.cdand.sdk.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HintView_
    extends HintView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HintView_(Context context) {
        super(context);
        init_();
    }

    public HintView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public HintView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * A view constructed in code gets no onFinishInflate call from an inflater, so build makes it.
     * Fields and the button listener are in place when the view is returned.
     */
    public static HintView build(Context context) {
        HintView_ instance = new HintView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static HintView build(Context context, AttributeSet attrs) {
        HintView_ instance = new HintView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static HintView build(Context context, AttributeSet attrs, int defStyleAttr) {
        HintView_ instance = new HintView_(context, attrs, defStyleAttr);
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
        // Later calls skip inflation, so the children and the click listener are set up only once.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.cd_sdk_hint_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mTvTitle = ((TextView) hasViews.internalFindViewById(R.id.title));
        mTvMessage = ((TextView) hasViews.internalFindViewById(R.id.message));
        mBackground = ((AppCompatImageView) hasViews.internalFindViewById(R.id.background));
        View view_btn_ok = hasViews.internalFindViewById(R.id.btn_ok);
        // The OK button may be absent from the layout. When it is present, its clicks run
        // HintView.onClick, which dismisses the popup.
        if (view_btn_ok != null) {
            view_btn_ok.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    HintView_.this.onClick();
                }
            });
        }
    }
}
