/*
 * Hosts the subscriber detail fragment on a screen with a toolbar and records back navigation with
 * TrackerWrapper. In onCreate the order matters: the layout is set, setupToolbar finds mToolbar,
 * setupActionBar installs it, and only then is the fragment set up. createIntent stores the tab to
 * open under "GOTO_TAB", and setupMainFragment hands the intent extras to the fragment as its
 * arguments.
 */
package de.tormetix.android.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import de.tormetix.android.R;
import de.tormetix.android.activities.BaseActivity;
import de.tormetix.android.utils.Utils;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;

import timber.log.Timber;

public class NativeSubscriberDetailActivity extends BaseActivity {
    private NativeSubscriberDetailFragment subscriberDetailFragment;
    private Toolbar mToolbar;

    public static Intent createIntent(final NativeSubscriberDetailViewPagerTabs NativeSubscriberDetailViewPagerTabs, final Context context) {
        Intent intent = new Intent(context, NativeSubscriberDetailActivity.class);
        intent.putExtra("GOTO_TAB", NativeSubscriberDetailViewPagerTabs);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation is locked before the layout is inflated.
        Utils.onlyAllowPortraitOnPhone(this, this);
        setContentView(R.layout.activity_native_subscriber_detail);
        setupToolbar();
        setupActionBar();
        setupMainFragment(savedInstanceState);
        Timber.tag("Detail").e("Activity onCreate");
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_results, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The home item ends the activity with finish(), which does not pass through
        // onBackPressed, so no tracking event is sent on this path.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        mToolbar = findViewById(R.id.toolbar_main);
    }

    private void setupActionBar() {
        final NativeSubscriberDetailActivity activity = this;
        // mToolbar must already be set by setupToolbar, or no toolbar is installed.
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // One navigation tap records two events: one with the subscriber id here, and one
            // without it in onBackPressed.
            mToolbar.setNavigationOnClickListener(view -> {
                // subscriberDetailFragment is assigned on a fresh start and looked up again after
                // recreation. If it is null the id event is skipped.
                if (subscriberDetailFragment != null && subscriberDetailFragment.getSubscriber() != null) {
                    TrackerWrapper.trackActionWithSubscriberId("Detailseite zur Ergebnisliste", subscriberDetailFragment.getSubscriber().getId());
                }
                activity.onBackPressed();
            });
        }
    }


    private void setupMainFragment(final Bundle savedInstanceState) {
        // A null state means a fresh start, so the fragment is created and added. After recreation
        // the fragment manager restores it, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            subscriberDetailFragment = new NativeSubscriberDetailFragment();
            subscriberDetailFragment.setArguments(getIntent().getExtras());
            transaction.add(R.id.fragment_container, subscriberDetailFragment);
            transaction.commit();
        } else {
            // The fragment is looked up by its container id; the result is null if the container
            // holds nothing.
            subscriberDetailFragment = (NativeSubscriberDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        }
    }

    @Override
    public void onBackPressed() {
        // Every back press is tracked, including the system back key and the toolbar path.
        TrackerWrapper.trackAction("Detailseite zur Ergebnisliste");
        super.onBackPressed();
    }
}
