/*
 * Concrete launchable form of AlertOverlayActivity that wires in helpers and views. onCreate
 * assigns the preferences, permission, event and onboarding helpers before super.onCreate, then
 * sets the bottom-aligned overlay layout. Every setContentView variant notifies this activity's
 * own notifier, whose onViewChanged binds the frame layout and background click and then calls
 * onAfterViews, which processes the intent. IntentBuilder_ builds intents for this class from a
 * context or a support fragment and starts them for a result.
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
import de.evlavo.cdand.sdk.controller.PreferencesManager_;
import de.evlavo.cdand.sdk.utils.PermissionUtils_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AlertOverlayActivity_ extends AlertOverlayActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier private to this activity; registering on it makes each setContentView call lead to
     * onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Beans keyed by class; getBean returns null for a class that was never put, and the cast to T
     * is unchecked.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * The helpers are assigned here, before super.onCreate, so they are set when onAfterViews and
     * the overlay callbacks use them.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mPrefManager = PreferencesManager_.getInstance_(this);
        mPermissionUtils = PermissionUtils_.getInstance_(this);
        mEventBroadcaster = EventBroadcaster_.getInstance_(this);
        mOnboardingHelper = OnboardingHelper_.getInstance_(this);
    }

    public static AlertOverlayActivity_.IntentBuilder_ intent(Context context) {
        return new AlertOverlayActivity_.IntentBuilder_(context);
    }

    public static AlertOverlayActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new AlertOverlayActivity_.IntentBuilder_(supportFragment);
    }

    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        View _view = (View) findViewById(id);
        return ((T) _view);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current while init_ runs, so the listener registration in
        // init_ goes to it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate triggers onViewChanged, which binds the views
        // and leads to onAfterViews.
        setContentView(R.layout.cd_sdk_activity_bottom_aligned_overlay);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The frame layout is bound before onAfterViews, so an overlay added during processIntent
        // has a parent; a layout without the background view simply gets no click handler.
        mFrameLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_overlay_view));
        View view_background = hasViews.internalFindViewById(R.id.background);
        if (view_background!= null) {
            view_background.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AlertOverlayActivity_.this.onBackgroundClicked();
                }

            }
            );
        }
        // Runs last in view binding, so the screen-on flag and intent processing happen after the
        // views exist.
        onAfterViews();
    }

    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies, so replacing the content rebinds the views and
        // runs onAfterViews and processIntent again.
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
        extends ActivityIntentBuilder<AlertOverlayActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AlertOverlayActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's activity as the context and keeps the fragment so results go
            // back to it.
            super(fragment.getActivity(), AlertOverlayActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Results go to the fragment when one was given, else to the activity; with a
            // non-Activity context the intent starts without a result and the request code is
            // dropped.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
