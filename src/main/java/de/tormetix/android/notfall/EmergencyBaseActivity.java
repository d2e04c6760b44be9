/*
 * Emergency screen that shows a toolbar with the activity title and hosts one EmergencyFragment.
 * On phones it allows only portrait orientation. The TrackView annotation labels the screen for
 * tracking. When started from a shortcut it also records a tracking action, but only if the intent
 * marks the launch as coming from a shortcut.
 */
package de.tormetix.android.notfall;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.tormetix.android.R;
import de.tormetix.android.activities.BaseActivity;
import de.tormetix.android.utils.Utils;
import de.tormetix.android.utils.annotations.TrackView;
import de.tormetix.android.utils.trackerwrapper.TrackObject;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;

import timber.log.Timber;

@TrackView(value = "Notfall", targets = {TrackObject.Target.WIPE})
public class EmergencyBaseActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_toolbar_fragment_container);
		Utils.onlyAllowPortraitOnPhone(this, this);
		setupToolbar();
		setToolbarTitle(getTitle());
		// The fragment is added only on a first launch; after recreation the FragmentManager
		// restores it, and the tag lookup prevents a duplicate.
		setupMainFragment(savedInstanceState);
		trackShortcutLaunch();
	}

	private void setupMainFragment(final Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			Fragment fragment = fragmentManager.findFragmentByTag("EmergencyFragment");

			if (fragment == null) {
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				fragment = Fragment.instantiate(this, EmergencyFragment.class.getName());
				transaction.add(R.id.fragment_container, fragment, "EmergencyFragment");
				transaction.commit();
			}
		}
	}

	/**
	 * Track favorite shortcut trigger event
	 */
	private void trackShortcutLaunch(){
		// The extra must be present and true; a false value, or no extra at all, records nothing.
		if (getIntent() != null && getIntent().hasExtra("LAUNCHED_FROM_SHORTCUT")) {
			try {
				if (getIntent().getExtras().getBoolean("LAUNCHED_FROM_SHORTCUT")) {
					TrackerWrapper.trackAction("Favoriten Shortcut");
				}
			} catch(NullPointerException e){
				e.getStackTrace();
				Timber.e(e.getMessage());
			}
		}
	}
}
