/*
 * Launches the emergency-pharmacy results list for either a city name or a geographic position.
 * Each factory sets only its own extras, "SEARCH_CITY" or "SEARCH_LAT"/"SEARCH_LNG". onCreate
 * hosts an ApothecaryFragment that receives those extras as its arguments.
 */
package de.tormetix.android.notfall.notdienstapotheken.results;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.tormetix.android.R;
import de.tormetix.android.activities.BaseActivity;

public class ApothecaryActivity extends BaseActivity {


    public static Intent createInstance(Context context, String city) {
        return new Intent(context, ApothecaryActivity.class)
                .putExtra("SEARCH_CITY", city);
    }

    /**
     * Latitude and longitude are stored as two separate double extras.
     */
    public static Intent createInstanceWithGeoLocation(Context context, Location location) {
        Intent intent = new Intent(context, ApothecaryActivity.class);
        intent.putExtra("SEARCH_LAT", location.getLatitude());
        intent.putExtra("SEARCH_LNG", location.getLongitude());
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_fragment_container);
        setupToolbar();
        // The toolbar shows the activity's own title.
        setToolbarTitle(getTitle());
        setupMainFragment(savedInstanceState);
    }

    /**
     * The fragment is added only when there is no saved state. On recreation the FragmentManager
     * brings back the existing instance.
     */
    private void setupMainFragment(Bundle savedInstanceState) {

        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment emergencyFragment = new ApothecaryFragment();
            emergencyFragment.setArguments(getIntent().getExtras());
            transaction.add(R.id.fragment_container, emergencyFragment);
            transaction.commit();
        }
    }


}
