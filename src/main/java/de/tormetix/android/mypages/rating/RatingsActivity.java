/*
 * Hosts one list of ratings, either published or local, picked by a boolean extra that is read
 * once in onCreate and then decides both the toolbar title and which fragment class fills the
 * container. Other screens should start it through createIntent, so that the extra key matches.
 * Menu clicks go to the hosted fragment first, and only unhandled clicks reach the base activity.
 */
package de.tormetix.android.mypages.rating;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;

import de.tormetix.android.R;
import de.tormetix.android.activities.BaseActivity;

public class RatingsActivity extends BaseActivity {

	/**
	 * Tag under which the single ratings fragment is added, used to find it again before adding
	 * another one.
	 */
	private static final String RATINGS_FRAGMENT = "RATINGS_FRAGMENT";
	private static final String PUBLISHED = "PUBLISHED";
	private boolean showPublishedRatings;

	/**
	 * Builds the launch intent; true selects the published ratings and false the local ones.
	 */
	public static Intent createIntent(final Context context, final boolean published) {
		Intent intent = new Intent(context, RatingsActivity.class);
		intent.putExtra(PUBLISHED, published);
		return intent;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_ratings);

		setupToolbar();
		// Must run before the title and fragment setup, since both read showPublishedRatings.
		fetchData();
		setToolbarTitle();
		setupMainFragment(savedInstanceState);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Uses the shared edit-mode menu; the hosted fragment handles its items.
		getMenuInflater().inflate(R.menu.menu_edit_mode, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		// Gives the fragment in the container the first chance, so the fragment's own edit-mode
		// actions take priority over the base handling.
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		if (fragment != null && fragment.onOptionsItemSelected(menuItem)) {
			return true;
		}
		return super.onOptionsItemSelected(menuItem);
	}

	private void fetchData() {
		// A missing extra defaults to true, so an intent built without createIntent shows
		// published ratings.
		showPublishedRatings = getIntent().getBooleanExtra(PUBLISHED, true);
	}

	private void setToolbarTitle() {
		setToolbarTitle(showPublishedRatings ? getString(R.string.published_ratings) : getString(R.string.local_ratings));
	}

	private void setupMainFragment(final Bundle savedInstanceState) {
		// On recreation the FragmentManager restores the existing fragment, so a new one is added
		// only on a first launch; the tag check also guards against a second copy.
		if (savedInstanceState == null) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			Fragment fragment = fragmentManager.findFragmentByTag(RATINGS_FRAGMENT);

			if (fragment == null) {
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				fragment = createCorrectFragment();
				transaction.add(R.id.fragment_container, fragment, RATINGS_FRAGMENT);
				transaction.commit();
			}
		}
	}

	private Fragment createCorrectFragment() {
		Fragment fragment;
		if (showPublishedRatings) {
			fragment = Fragment.instantiate(this, PublishedRatingsFragment.class.getName());
		} else {
			fragment = Fragment.instantiate(this, LocalRatingsFragment.class.getName());
		}
		return fragment;
	}
}
