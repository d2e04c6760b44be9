/*
 * Subclass of PostCallOverlayActivity that fills in its collaborators and binds its views through
 * the AndroidAnnotations view notifier. onCreate makes this activity's notifier current, fills the
 * manager fields from their shared instances, runs the superclass onCreate, restores the previous
 * notifier, and then sets the bottom-aligned overlay layout. Setting the layout fires
 * onViewChanged, which looks up the overlay frame, wires the background click and finally calls
 * onAfterViews. IntentBuilder_ starts the activity from either a context or a support fragment.
 */
package de.evlavo.cdand.sdk.controller.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import de.evlavo.cdand.sdk.R;
import de.evlavo.cdand.sdk.controller.EventBroadcaster_;
import de.evlavo.cdand.sdk.controller.OnboardingHelper_;
import de.evlavo.cdand.sdk.controller.OverlayManager_;
import de.evlavo.cdand.sdk.controller.PreferencesManager_;
import de.evlavo.cdand.sdk.utils.PermissionUtils_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PostCallOverlayActivity_
    extends PostCallOverlayActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; every setContentView overload fires it, so views are looked up again
     * after any change of content.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-activity store keyed by class: getBean returns null for a class never put, and putBean
     * replaces any earlier entry for the same class.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is current, anything created during init_ and super.onCreate
        // registers with it; restoring the previous one afterwards keeps an outer notifier intact.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate, so the fields set in init_ are already there when
        // onViewChanged fires; the instance notifier is used directly, so restoring the global one
        // first does not matter.
        setContentView(R.layout.cd_sdk_activity_bottom_aligned_overlay);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers on whichever notifier is current, which is onViewChangedNotifier_ because
        // onCreate swapped it in before calling init_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mPrefManager = PreferencesManager_.getInstance_(this);
        mPermissionUtils = PermissionUtils_.getInstance_(this);
        mEventBroadcaster = EventBroadcaster_.getInstance_(this);
        mOnboardingHelper = OnboardingHelper_.getInstance_(this);
        mOverlayManager = OverlayManager_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PostCallOverlayActivity_.IntentBuilder_ intent(Context context) {
        return new PostCallOverlayActivity_.IntentBuilder_(context);
    }

    public static PostCallOverlayActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new PostCallOverlayActivity_.IntentBuilder_(supportFragment);
    }

    @SuppressWarnings("unchecked")
    public <T >T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    public <T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Null if the layout has no view with this id.
        mFrameLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_overlay_view));
        View view_background = hasViews.internalFindViewById(R.id.background);
        // A layout without a background view simply gets no click handler; onAfterViews still
        // runs.
        if (view_background!= null) {
            view_background.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PostCallOverlayActivity_.this.onBackgroundClicked();
                }

            }
            );
        }
        // Called last, so mFrameLayout and the background listener are already set when it runs.
        onAfterViews();
    }

    @Override
    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: asking for the wrong view type fails with ClassCastException at the
        // caller, not here.
        return ((T) findViewById(id));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder
    {

        /**
         * Set only by the fragment constructor and null for the context constructor, which decides
         * the branch in startForResult.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PostCallOverlayActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as the context for the intent.
            super(fragment.getActivity(), PostCallOverlayActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment takes priority so the result reaches the fragment; otherwise an Activity
            // context gets a result call with lastOptions, and any other context gets a plain
            // start in which requestCode has no effect.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context),intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            // Wraps the same context so the caller can chain a follow-up call after the start.
            return new PostActivityStarter(context);
        }

    }

}
