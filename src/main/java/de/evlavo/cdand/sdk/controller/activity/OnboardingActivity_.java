/*
 * Subclass of OnboardingActivity that fills its collaborators and binds its views. onCreate swaps
 * in a private OnViewChangedNotifier and assigns preferences, permission utilities, event
 * broadcaster, onboarding helper and text manager in init_. It then runs the parent onCreate,
 * restores the previous notifier and inflates the bottom-aligned overlay layout. That inflation
 * triggers onViewChanged, which binds the overlay container, routes background clicks to
 * onBackgroundClicked and calls onAfterViews. IntentBuilder_ starts this subclass and routes a
 * result to a fragment or activity when one is available.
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
import de.evlavo.cdand.sdk.controller.FeatureAwareTextManager_;
import de.evlavo.cdand.sdk.controller.OnboardingHelper_;
import de.evlavo.cdand.sdk.controller.PreferencesManager_;
import de.evlavo.cdand.sdk.utils.PermissionUtils_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OnboardingActivity_
    extends OnboardingActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-class store for putBean and getBean; a later put for the same class overwrites the
     * earlier object.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    private void init_(Bundle savedInstanceState) {
        // Attaches to the notifier installed at this point, which onCreate has just set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Every collaborator is assigned here, before the parent onCreate runs, so parent code and
        // the later onStart find them set.
        this.mPrefManager = PreferencesManager_.getInstance_(this);
        this.mPermissionUtils = PermissionUtils_.getInstance_(this);
        this.mEventBroadcaster = EventBroadcaster_.getInstance_(this);
        this.mOnboardingHelper = OnboardingHelper_.getInstance_(this);
        this.mTextManager = FeatureAwareTextManager_.getInstance_(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast; yields null for a class that was never put.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating through the overridden setContentView fires onViewChanged, so mFrameLayout is
        // null until this line.
        setContentView(R.layout.cd_sdk_activity_bottom_aligned_overlay);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Cast to FrameLayout; it yields null if the layout lacks this id.
        mFrameLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_overlay_view));
        View cd_sdk_background = hasViews.internalFindViewById(R.id.background);
        // A layout without a background view simply gets no click handler, so this lookup
        // tolerates its absence.
        if (cd_sdk_background!= null) {
            cd_sdk_background.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Goes through the outer instance, so OnboardingActivity's override applies
                    // and ignores the tap while closing is impeded.
                    OnboardingActivity_.this.onBackgroundClicked();
                }

            });
        }
        // Runs after the container is bound and the click handler is attached.
        onAfterViews();
    }

    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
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

    public static class IntentBuilder_
        extends ActivityIntentBuilder<OnboardingActivity_ .IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, OnboardingActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), OnboardingActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment-built builder starts through the fragment, so the fragment receives the
            // result.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A non-Activity context cannot receive results, so the request code and
                    // lastOptions are not used here.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
