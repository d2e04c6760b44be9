package de.tormetix.android.history;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;

import de.tormetix.android.R;
import de.tormetix.android.activities.BaseActivity;
import de.tormetix.android.utils.annotations.TrackView;

@TrackView("Letzte Suchen")
public class UserHistoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_mode);
        setupToolbar();
        setToolbarTitle(getTitle());

        // This runs after setContentView, so R.id.fragment_container already exists when the
        // fragment is added.
        setupMainFragment(savedInstanceState);
    }

    /**
     * Creates the menu for the user history activity.
     *
     * @param menu The menu to create.
     * @return Always true
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_edit_mode, menu);

        // Returning true makes the inflated menu show.
        return true;
    }

    /**
     * Handles the options item for the user history activity. Every selected item is forwarded to the
     * UserHistoryFragment by searching for the fragment with findFragmentById.
     *
     * @param item The selected item
     * @return True if the item is handled else false
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Items go to whatever fragment sits in the container. If none is there, or it returns
        // false, the activity's default handling runs.
        Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_container);

        if (fragment != null) {
            // If the fragment did not handle this option, fall back to the default behaviour.
            if (fragment.onOptionsItemSelected(item)) {
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Creates the main user history fragment (UserHistoryFragment)
     *
     * @param savedInstanceState The saved instance state bundle.
     */
    private void setupMainFragment(Bundle savedInstanceState) {
        // On recreation the fragment manager restores the fragment itself, and adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();

            // The tag lookup also prevents a second add while a fragment with this tag exists.
            Fragment fragment = fragmentManager.findFragmentByTag("UserHistoryFragment");
            if (fragment == null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                fragment = Fragment.instantiate(this, UserHistoryFragment.class.getName());
                transaction.add(R.id.fragment_container, fragment, "UserHistoryFragment");
                transaction.commit();
            }
        }
    }
}
