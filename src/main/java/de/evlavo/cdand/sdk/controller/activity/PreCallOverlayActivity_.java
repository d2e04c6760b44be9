/*
 * Subclass of PreCallOverlayActivity that fills the overlay manager and pre-call overlay fields
 * from their shared instances before the superclass onCreate runs, so the base onStart finds them
 * set. It sets no layout and registers no view listener, so the notifier only fires if some caller
 * sets content. The bean map and IntentBuilder_ work as in the post-call activity: beans are
 * stored per class, and the builder starts the activity from a context or a support fragment.
 */
package de.evlavo.cdand.sdk.controller.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import de.evlavo.cdand.sdk.controller.OverlayManager_;
import de.evlavo.cdand.sdk.controller.precall.PreCallOverlay_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PreCallOverlayActivity_
    extends PreCallOverlayActivity
    implements HasViews
{

    /**
     * Fired by each setContentView overload; unlike the post-call activity, this class registers
     * no listener on it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-activity store keyed by class; an absent class returns null and a second put replaces
     * the first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current while init_ and super.onCreate run, then restores the
        // previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        // Both lookups return shared instances; PreCallOverlay_ creates its single instance on the
        // first call, using the application context.
        mOverlayManager = OverlayManager_.getInstance_(this);
        mPreCallOverlay = PreCallOverlay_.getInstance_(this);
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

    public static PreCallOverlayActivity_.IntentBuilder_ intent(Context context) {
        return new PreCallOverlayActivity_.IntentBuilder_(context);
    }

    public static PreCallOverlayActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new PreCallOverlayActivity_.IntentBuilder_(supportFragment);
    }

    @SuppressWarnings("unchecked")
    public <T >T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    public <T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a mismatched type fails at the caller.
        return ((T) findViewById(id));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder
    {

        /**
         * Null unless the fragment constructor was used.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PreCallOverlayActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PreCallOverlayActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Fragment first, then an Activity context with lastOptions, else a plain start that
            // ignores requestCode.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context),intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
