/*
 * Subclass of CallInterceptorActivity that supplies its collaborators and binds its views.
 * onCreate installs a private OnViewChangedNotifier, fills mContactService and mEventBroadcaster
 * in init_, runs the parent onCreate, restores the previous notifier and then inflates the call
 * interceptor layout. Each setContentView override fires that notifier, which calls back
 * onViewChanged to look up the four view fields and then run onAfterViews. The nested
 * IntentBuilder_ builds intents aimed at this subclass and starts it from a fragment, an activity
 * or any other context.
 */
package de.evlavo.cdand.sdk.controller.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import de.evlavo.cdand.sdk.R;
import de.evlavo.cdand.sdk.controller.EventBroadcaster_;
import de.evlavo.cdand.sdk.model.ContactService_;
import de.evlavo.cdand.sdk.view.PostCallOverlayButtons;
import de.evlavo.cdand.sdk.view.overlay.ContactTile;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CallInterceptorActivity_
    extends CallInterceptorActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; it is the notifier that the setContentView overrides fire, so
     * onViewChanged runs once per content change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing store for putBean and getBean, keyed by class: it holds at most one object per
     * class, and a second put for the same class replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    private void init_(Bundle savedInstanceState) {
        // Registers with whatever notifier is installed at this moment, which is
        // onViewChangedNotifier_ because onCreate swaps it in before calling init_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.mContactService = ContactService_.getInstance_(this);
        this.mEventBroadcaster = EventBroadcaster_.getInstance_(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast from the map; returns null when nothing was put for that class.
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
        // Runs after the notifier is restored; the overridden setContentView then triggers
        // onViewChanged, so the view fields stay null until this call.
        setContentView(R.layout.cd_sdk_activity_call_interceptor);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to the type the parent expects; an id missing from the layout yields
        // null rather than an error.
        mIcon = ((ImageView) hasViews.internalFindViewById(R.id.icon));
        mBtnMenu = ((ImageView) hasViews.internalFindViewById(R.id.btn_menu));
        mContactTile = ((ContactTile) hasViews.internalFindViewById(R.id.contact_tile));
        mButtons = ((PostCallOverlayButtons) hasViews.internalFindViewById(R.id.buttons));
        // Called only after all four view fields are assigned, so onAfterViews can use any of
        // them.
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
        extends ActivityIntentBuilder<CallInterceptorActivity_ .IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CallInterceptorActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CallInterceptorActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A builder made from a fragment starts through that fragment, so the result is
            // delivered to the fragment rather than to its activity.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A context that is not an Activity cannot receive a result, so the request
                    // code and lastOptions are dropped and a plain start is used.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
