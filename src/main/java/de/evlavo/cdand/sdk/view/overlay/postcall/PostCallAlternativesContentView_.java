/*
 * Wires the alternatives content view at runtime. Constructors inject the event broadcaster and
 * preferences manager through init_. Each build method creates the view and calls onFinishInflate,
 * which inflates the alternatives content layout into this ScrollView once and fires the
 * notification. onViewChanged then binds the original and alternatives containers to the parent's
 * fields. Only after build, or XML inflation, are the fields set that updateView uses to add the
 * contact tiles and the more button.
 */
package de.evlavo.cdand.sdk.view.overlay.postcall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import de.evlavo.cdand.sdk.R;
import de.evlavo.cdand.sdk.controller.EventBroadcaster_;
import de.evlavo.cdand.sdk.controller.PreferencesManager_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PostCallAlternativesContentView_
    extends PostCallAlternativesContentView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PostCallAlternativesContentView_(Context context) {
        super(context);
        init_();
    }

    public PostCallAlternativesContentView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public PostCallAlternativesContentView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Views built in code get no framework onFinishInflate, so it is called here; otherwise
     * mLayOriginal and mLayAlternatives stay null and updateView fails on addView.
     */
    public static PostCallAlternativesContentView build(Context context) {
        PostCallAlternativesContentView_ instance = new PostCallAlternativesContentView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static PostCallAlternativesContentView build(Context context, AttributeSet attrs) {
        PostCallAlternativesContentView_ instance = new PostCallAlternativesContentView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static PostCallAlternativesContentView build(Context context, AttributeSet attrs, int defStyleAttr) {
        PostCallAlternativesContentView_ instance = new PostCallAlternativesContentView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // The current notifier is static: swapping it in lets registerOnViewChangedListener attach
        // this view to its own notifier, and restoring the previous one afterwards keeps a
        // surrounding view's setup unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Both singletons must be set before updateView runs, which reads the preferences manager
        // to decide on the more button and whose more button uses the broadcaster.
        mEventBroadcaster = EventBroadcaster_.getInstance_(getContext());
        mPreferenceManager = PreferencesManager_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onFinishInflate() {
        // Inflation is guarded so repeated onFinishInflate calls do not add a second copy of the
        // layout.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // A ScrollView accepts only one direct child, so the inflated layout must have one
            // root, which then holds both containers.
            inflate(getContext(), R.layout.cd_sdk_postcall_alternatives_content_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id binds null, and the tile adds in updateView would then fail.
        mLayOriginal = ((FrameLayout) hasViews.internalFindViewById(R.id.original));
        mLayAlternatives = ((LinearLayout) hasViews.internalFindViewById(R.id.alternatives));
    }

}
