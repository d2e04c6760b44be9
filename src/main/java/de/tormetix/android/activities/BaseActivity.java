package de.tormetix.android.activities;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import de.tormetix.android.R;
import de.tormetix.android.fragments.BaseFragment;
import de.tormetix.android.main.IdnStartActivity;
import de.tormetix.android.search.filter.FilterBaseActivity;
import de.tormetix.android.utils.Utils;
import de.tormetix.android.utils.annotations.AnnotationUtils;
import de.tormetix.android.utils.eventbus.EventBusUtil;
import de.tormetix.android.utils.eventbus.commands.ApplicationCommand;
import de.tormetix.android.utils.eventbus.commands.LocationPermissionGrantedEvent;
import de.tormetix.android.utils.location.GSLocationManager;
import de.tormetix.android.utils.trackerwrapper.TrackObject;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;
import de.velravik.android.api.ApiHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

/**
 * Base for the app's activities. Each is registered on the event bus between onStart and onStop
 * and tracks AGOF start and stop. A back press goes to attached fragments first.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Weak references keep this list from holding destroyed fragments alive. Cleared entries are
     * pruned in onAttachFragment.
     */
    private List<WeakReference<Fragment>> fragList = new ArrayList<>();

    public static final String CHANNEL_ID = "gs_default_channel";

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //to get svg's
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        if (savedInstanceState == null) {
            //track the view only when the activity is created for the first time
            AnnotationUtils.trackViewIfAnnotationPresent(this, Utils.isTablet(this));
        }


        // Runs on every create. The channel is only created when it does not exist yet.
        initChannels();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // track activity start for agof
        TrackerWrapper.track().track(new TrackObject.Builder().setTarget(TrackObject.Target.AGOF).setAgofTrackItem(TrackObject.AgofTrackItem.ACTIVITY_START).build());

        // Guarded so an activity that is already registered, for instance by a subclass, is not
        // registered twice.
        if (!EventBusUtil.getInstance().isRegistered(this)) {
            EventBusUtil.getInstance().registerEventListener(this);
        }
    }

    @Override
    protected void onStop() {
        // track activity stop for agof
        TrackerWrapper.track().track(new TrackObject.Builder().setTarget(TrackObject.Target.AGOF).setAgofTrackItem(TrackObject.AgofTrackItem.ACTIVITY_STOP).build());

        EventBusUtil.getInstance().unregisterEventListener(this);
        super.onStop();
    }


    // --------------------------------------- Toolbar Methods -------------------------------------------------------


    private Toolbar mToolbar;

    /**
     * The layout must contain R.id.toolbar_main. This must be called before setToolbarTitle,
     * showToolbarHomeImage or setTitleProgress, because those use mToolbar. IdnStartActivity gets
     * no up arrow, and FilterBaseActivity shows a clear icon instead of the back arrow.
     */
    public void setupToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar_main);
        setSupportActionBar(mToolbar);
        if (!(this instanceof IdnStartActivity)) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);
        }
        Drawable backarrow;
        if (this instanceof FilterBaseActivity) {
            backarrow = ContextCompat.getDrawable(this, R.drawable.ic_clear);
        } else {
            backarrow = ContextCompat.getDrawable(this, R.drawable.backarrow);
        }
        if (backarrow != null) {
            backarrow.setColorFilter(ContextCompat.getColor(this, R.color.contents_text), PorterDuff.Mode.SRC_ATOP);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setHomeAsUpIndicator(backarrow);
            }
        }
    }

    /**
     * progress is a float between 0 and 1
     * 0 mens nothing visible
     * 1 means everything visitible
     *
     * @param progress fraction of already scrolled
     */
    public void setTitleProgress(float progress) {
        // The gradient runs from x=0 to progress*width. Stops are at progress and progress^0.2 of
        // that length, and CLAMP keeps the text transparent past the end. Example: width 200 and
        // progress 0.5 give black up to x=50, fading to transparent by about x=87 (0.5^0.2 ≈
        // 0.87). At progress 1 the whole title is black.
        TextView toolbarTextView = getToolbarTitleView();
        Shader textShader = new LinearGradient(0, toolbarTextView.getHeight() * 0.5f, progress * toolbarTextView.getWidth(), toolbarTextView.getHeight() * 0.5f,
                new int[]{Color.BLACK, Color.TRANSPARENT},
                new float[]{progress, (float) Math.pow(progress, 0.2f)}, Shader.TileMode.CLAMP);
        toolbarTextView.getPaint().setShader(textShader);
        toolbarTextView.invalidate();
    }

    /**
     * Takes the first TextView child as the title. If there is none, it returns a detached
     * TextView so callers never get null, and changes to it are not visible.
     */
    private TextView getToolbarTitleView() {
        int childCount = mToolbar.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = mToolbar.getChildAt(i);
            if (child instanceof TextView) {
                return (TextView) mToolbar.getChildAt(i);
            }
        }
        return new TextView(this);
    }

    /**
     * Returns an empty string when there is no action bar.
     */
    public String getToolbarTitle() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            return actionBar.getTitle().toString();
        }
        return "";
    }

    /**
     * Hides the home image. This is the opposite of showToolbarHomeImage, which clears the title.
     */
    public void setToolbarTitle(CharSequence title) {
        View headerHomeImage = mToolbar.findViewById(R.id.header_home_image);
        if (headerHomeImage != null) {
            headerHomeImage.setVisibility(View.GONE);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    public void showToolbarHomeImage() {
        View headerHomeImage = mToolbar.findViewById(R.id.header_home_image);
        if (headerHomeImage != null) {
            headerHomeImage.setVisibility(View.VISIBLE);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
        }
    }

    // ---------- Fragement .onBackPressed() handling Methods -----------


    /**
     * Handles onBackPressed events from activity. Ovriden this method for custom desing, but call super.onBackPressed() so that the onBackPressed of the
     * fragments will be called. If any fragment returns true, the original super.onBackPressed implementation isn't called.
     */
    @Override
    public void onBackPressed() {
        // Fragments are asked in attach order, and the first one that returns true consumes the
        // press.
        for (WeakReference<Fragment> weakReference : fragList) {
            Fragment fragment = weakReference.get();
            if (fragment instanceof BaseFragment && fragment != null) {
                if (((BaseFragment) fragment).handleBackPressed()) {
                    return;
                }
            }
        }
        // The activity's own handler runs only after no fragment consumed the press.
        if (!handleBackPressed()) {
            // if the stack is empty you are about to go back to another App aka the launcher -> clean up
            if (this.isTaskRoot()) {
                // The ApiHelper is uninitialized only when leaving the root activity of the task.
                if (ApiHelper.Instance().isApiInitialized()) {
                    ApiHelper.Instance().uninitialize();
                }
            }
            super.onBackPressed();
        }
    }

    /**
     * Handles onEvent() method form controller, override in subclasses
     */
    public void onEvent(final ApplicationCommand event) {}

    /**
     * Custom onBackPressed handling in activity. Will be called after fragments was called
     *
     * @return true if backPress was consumed
     */
    protected boolean handleBackPressed() {
        return false;
    }

    /**
     * Register all fragements in a local List to call onBackPressedMethods later in onBackPressed()
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        // Pruning on each attach keeps the list limited to fragments that are still reachable.
        fragList.add(new WeakReference<>(fragment));
        Iterator itr = fragList.iterator();
        while (itr.hasNext()) {
            WeakReference<Fragment> ref = (WeakReference<Fragment>) itr.next();
            if (ref.get() == null) itr.remove();
        }
    }


    /**
     * User granted location permission
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 0 is treated as the location request. It counts as granted only when
        // exactly one result came back and it was granted.
        if (requestCode == 0) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Post the event to notify that permission was granted
                EventBusUtil.getInstance().postEvent(new LocationPermissionGrantedEvent());
                new GSLocationManager(this).connect();
            }
        }
    }

    /**
     * React onNewIntent if the activity is set to launchmode singleTop
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private void initChannels() {
        // Notification channels exist only from API 26. Older versions need no channel.
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "TormeTix", NotificationManager.IMPORTANCE_DEFAULT);
        // Creating the channel only when it is missing keeps an existing channel's settings
        // unchanged across activity creations.
        if (notificationManager != null && notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            notificationManager.createNotificationChannel(channel);
            Timber.tag("Notification").e("Notification channel eingerichtet");
        }
    }
}
