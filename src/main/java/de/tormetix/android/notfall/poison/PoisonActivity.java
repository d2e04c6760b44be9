/*
 * Hosts the poison-emergency screen: it sets up the toolbar layout and adds a single
 * PoisonFragment to the container on a first start. On re-creation, or when a fragment with that
 * tag is already attached, nothing is added, so copies never stack. A permission result with
 * request code 0 and one granted entry is forwarded to the fragment, which then starts location
 * lookup.
 */
package de.tormetix.android.notfall.poison;

import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.tormetix.android.R;
import de.tormetix.android.activities.BaseActivity;
import de.tormetix.android.utils.annotations.TrackView;

@TrackView("Giftnotruf")
public class PoisonActivity extends BaseActivity {

    public static final String TAG = "TAG_POISON";
    private PoisonFragment poisonFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_fragment_container);
        setupToolbar();
        setToolbarTitle(getTitle());
        setupMainFragment(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case 0: {
                // Only a single granted permission counts; a denied or empty result does nothing.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // After re-creation, this field is null because setupMainFragment returned
                    // early, so the fragment that the manager restored is looked up by its tag.
                    if (poisonFragment == null) {
                        poisonFragment = (PoisonFragment) getSupportFragmentManager().findFragmentByTag(PoisonFragment.TAG);
                    }
                    poisonFragment.permissionGranted();
                }
                break;
            }
        }
    }

    private void setupMainFragment(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();

        if( fragmentManager.findFragmentByTag( PoisonFragment.TAG ) != null ) {
            return;
        }

        createFragment();

        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fragment_container, poisonFragment, PoisonFragment.TAG);
        fragmentTransaction.commit();
    }

    private void createFragment() {
        // Fragment.instantiate uses the public no-argument constructor, the same way the system
        // re-creates fragments.
        poisonFragment = (PoisonFragment) Fragment.instantiate(this, PoisonFragment.class.getName());
    }

}
