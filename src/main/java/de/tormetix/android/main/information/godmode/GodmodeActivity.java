/*
 * Hosts a GodmodeFragment in a toolbar screen and closes itself when the fragment reports a
 * configuration change. On first creation it adds a new fragment; after recreation it looks up the
 * fragment the manager restored.
 */
package de.tormetix.android.main.information.godmode;

import android.os.Bundle;

import de.tormetix.android.R;
import de.tormetix.android.activities.BaseActivity;
import de.tormetix.android.utils.Utils;

public class GodmodeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_fragment_container);
        Utils.onlyAllowPortraitOnPhone(this,this);

        setupToolbar();
        setToolbarTitle(getTitle());

        GodmodeFragment fragment;
        if (savedInstanceState == null) {
            fragment = new GodmodeFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        } else {
            fragment = (GodmodeFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        }

        // Runs on both branches so that whichever fragment is shown gets this activity's finish as
        // its listener.
        fragment.setListener(this::finish);
    }
}
