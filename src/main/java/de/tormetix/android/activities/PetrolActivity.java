/*
 * Shows the petrol price screen. onCreate sets a layout with a toolbar and a fragment container,
 * locks phones to portrait and records a page view. It then titles the toolbar with the activity's
 * title and adds PetrolFragment on first creation.
 */
package de.tormetix.android.activities;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.tormetix.android.R;
import de.tormetix.android.fragments.petrol.PetrolFragment;
import de.tormetix.android.utils.Utils;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;

/**
 * Activity for petrol / fuel price information.
 */
public class PetrolActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_fragment_container);
        Utils.onlyAllowPortraitOnPhone(this, this);

        track();
        setupToolbar();
        setToolbarTitle(getTitle());
        setupMainFragment(savedInstanceState);
    }

    private void setupMainFragment(Bundle savedInstanceState) {
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            final FragmentManager fragmentManager = getSupportFragmentManager();
            final String DETAIL_FRAGMENT_TAG = "PetrolFragment";
            // The tag lookup is a second guard against adding another PetrolFragment under the
            // same tag.
            if (fragmentManager.findFragmentByTag(DETAIL_FRAGMENT_TAG) == null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                Fragment fragment = Fragment.instantiate(this, PetrolFragment.class.getName());
                transaction.add(R.id.fragment_container, fragment, DETAIL_FRAGMENT_TAG);
                transaction.commit();
            }
        }
    }

    private void track() {
        TrackerWrapper.trackView("Benzinpreisvergleich");
    }

}
