/*
 * Opens the detail screen for one emergency pharmacy. A caller builds the launch intent with
 * createInstance, which copies one parsed pharmacy entry into string-keyed extras. onCreate sets
 * up the toolbar layout and then hosts an ApothecaryDetailFragment, passing it those extras
 * unchanged as its arguments.
 */
package de.tormetix.android.notfall.notdienstapotheken.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.tormetix.android.R;
import de.tormetix.android.activities.BaseActivity;
import de.tormetix.android.notfall.notdienstapotheken.results.model.xml.parser.ApothecarySuggestionsXmlContent;

public class ApothecaryDetailActivity extends BaseActivity {


    /**
     * The extra keys must match the ones ApothecaryDetailFragment.getBundleArguments reads, which
     * reads every value with getString. getOpenHours() and getCoordinations() are dereferenced
     * here, so an entry that lacks either one fails before the intent is built.
     */
    public static Intent createInstance(
            Context context, ApothecarySuggestionsXmlContent apothecarySuggestionsEntry) {

        Intent intent = new Intent(context, ApothecaryDetailActivity.class);
        intent.putExtra("name", apothecarySuggestionsEntry.getName());
        intent.putExtra("street", apothecarySuggestionsEntry.getStreet());
        intent.putExtra("city", apothecarySuggestionsEntry.getCity());
        intent.putExtra("postCode", apothecarySuggestionsEntry.getPostcode());
        intent.putExtra("phone", apothecarySuggestionsEntry.getPhone());
        intent.putExtra("openHoursStart", apothecarySuggestionsEntry.getOpenHours().getStart());
        intent.putExtra("openHoursEnd", apothecarySuggestionsEntry.getOpenHours().getEnd());
        intent.putExtra("coordX", apothecarySuggestionsEntry.getCoordinations().getX());
        intent.putExtra("coordY", apothecarySuggestionsEntry.getCoordinations().getY());
        intent.putExtra("distance", apothecarySuggestionsEntry.getDistance());
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_fragment_container);
        setupToolbar();
        setToolbarTitle(getResources().getString(R.string.emergency_apothecary_title));
        setupMainFragment(savedInstanceState);
    }

    /**
     * The fragment is added only on a first creation. After a recreation the FragmentManager
     * restores the existing fragment from the saved state, and adding another here would stack a
     * duplicate in the container.
     */
    private void setupMainFragment(Bundle savedInstanceState) {

        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment detailFragment = new ApothecaryDetailFragment();
            // The whole extras bundle becomes the fragment's arguments, so the fragment sees
            // exactly the keys that createInstance set.
            detailFragment.setArguments(getIntent().getExtras());
            transaction.add(R.id.fragment_container, detailFragment);
            transaction.commit();
        }
    }


}
