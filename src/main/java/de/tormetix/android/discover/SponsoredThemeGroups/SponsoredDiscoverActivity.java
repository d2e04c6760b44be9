/*
 * Shows a sponsored theme-group page. The group name comes from the intent and is used as the
 * toolbar title, ThemeAdapter fills a horizontal list with that group's themes, a petrol-price
 * teaser appears only for the cars group, and two fragments show results and offers. In onCreate,
 * the intent extra is read first because the toolbar, the adapter and the teaser all depend on
 * themeGroup. The views are found before the teaser uses teaserContainer. Fragments are added only
 * on a fresh start, and onStart attaches this activity to the shared IdnSearchResults instance and
 * starts its event listener.
 */
package de.tormetix.android.discover.SponsoredThemeGroups;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.tormetix.android.R;
import de.tormetix.android.activities.BaseActivity;
import de.tormetix.android.activities.PetrolActivity;
import de.tormetix.android.offers.HorizontalOfferListFragment;
import de.tormetix.android.searches.searchresults.horizontallist.HorizontalResultListFragment;
import de.tormetix.android.searches.searchresults.idn.IdnSearchResults;
import de.tormetix.android.utils.Utils;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;

import java.util.ArrayList;

public class SponsoredDiscoverActivity extends BaseActivity {
    private RecyclerView themeRecyclerView;
    private LinearLayout teaserContainer;
    private String themeGroup;

    /**
     * Intent extra key for the group name, which becomes the title and is compared with a string
     * resource.
     */
    public static final String THEME_GROUP = "THEME_GROUP";

    /**
     * Argument key set to true on the result list fragment this screen creates.
     */
    public static final String SPONSORED_RESULT_LIST = "SPONSORED_RESULT_LIST";
    /**
     * Fragment tags let the fragment manager find a fragment that was already added, so it is not
     * added twice.
     */
    private static final String SPONSORED_OFFERS_FRAGMENT = "SPONSORED_OFFERS_FRAGMENT";
    private static final String SPONSORED_RESULT_LIST_FRAGMENT = "SPONSORED_RESULT_LIST_FRAGMENT";

    /**
     * themeName should not be null, because initTeaser calls equals on it and would throw a
     * NullPointerException.
     */
    public static Intent createIntent(Context context, String themeName) {
        Intent intent = new Intent(context, SponsoredDiscoverActivity.class);
        intent.putExtra(THEME_GROUP, themeName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sponsored_discover);
        Utils.onlyAllowPortraitOnPhone(this, this);

        // Fetch params from intent
        fetchContent();

        // Set up all views
        initToolbar();
        initLayout();
        setupRecyclerView();

        // Set up teaser - only for petrol price info
        initTeaser();

        // Set up bottom result list and offer list fragments
        setupHorizontalResultListFragment(savedInstanceState);
        setupHorizontalOfferListFragment(savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start binds the shared search results instance to this activity before its event
        // listener is started.
        IdnSearchResults.getInstance().setActivity(this);
        IdnSearchResults.getInstance().startEventListener();
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        // After a multi-window change, the shared instance is asked to post its latest search
        // command again.
        IdnSearchResults.getInstance().repostLatestSearchCommand();
    }

    // Fetch params from intent for fetching content dynamically in the further process
    private void fetchContent() {
        themeGroup = getIntent().getStringExtra(THEME_GROUP);
    }

    // Set up toolbar with the theme group as title
    private void initToolbar() {
        setupToolbar();
        setToolbarTitle(themeGroup);
    }

    // Find views displayed on the topic-specific-page
    private void initLayout() {
        themeRecyclerView = findViewById(R.id.themeRecyclerView);
        teaserContainer = findViewById(R.id.teaserContainer);
    }

    // Set up recycler view for displaying all themes of this group
    private void setupRecyclerView() {
        // Themes scroll sideways in normal order, not reversed.
        LinearLayoutManager linearLayoutManager =  new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        themeRecyclerView.setLayoutManager(linearLayoutManager);

        // The adapter starts with an empty list, and fetchThemesFromFirebase is called before the
        // adapter is attached to the list.
        ThemeAdapter themeAdapter = new ThemeAdapter(this, new ArrayList<>(), themeGroup);
        themeAdapter.fetchThemesFromFirebase();

        themeRecyclerView.setAdapter(themeAdapter);
    }

    // Cars--> Petrol Price Info
    private void initTeaser() {
        // Only an exact match with the localized cars label shows the teaser; for other groups the
        // container keeps its layout visibility.
        if (themeGroup.equals(getString(R.string.idn_start_cars))) {
            teaserContainer.setVisibility(View.VISIBLE);

            ImageView imageView = findViewById(R.id.teaserImage);
            imageView.setImageResource(R.drawable.ic_idn_topic_petrol);

            TextView teaserText = findViewById(R.id.teaserText);
            teaserText.setText(R.string.petrol_guide_link);

            teaserContainer.setOnClickListener(v -> {
                handlePetrolTeaserClick();
            });
        }
    }

    private void handlePetrolTeaserClick() {
        // The action is tracked before the petrol screen is started.
        TrackerWrapper.trackAction("IDN-Themengruppe: Benzinpreis Teaser");
        startActivity(new Intent(this, PetrolActivity.class));
    }


    private void setupHorizontalResultListFragment(Bundle bundle) {
        // A non-null saved state means the activity is being recreated and the fragment manager
        // restores earlier fragments, so adding another would make a duplicate.
        if (bundle != null) {
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The tag lookup is a second guard against adding the fragment twice.
        if (fragmentManager.findFragmentByTag(SPONSORED_RESULT_LIST_FRAGMENT) == null) {

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(
                        R.id.resultListFragmentContainer,
                        createResultListFragment(),
                        SPONSORED_RESULT_LIST_FRAGMENT);

            fragmentTransaction.commit();
        }
    }

    private Fragment createResultListFragment() {
        HorizontalResultListFragment horizontalResultListFragment = new HorizontalResultListFragment();
        Bundle bundle = new Bundle();
        // Marks the fragment's arguments with SPONSORED_RESULT_LIST set to true.
        bundle.putBoolean(SPONSORED_RESULT_LIST, true);
        horizontalResultListFragment.setArguments(bundle);
        return horizontalResultListFragment;
    }


    private void setupHorizontalOfferListFragment(Bundle bundle) {
        if (bundle != null) {
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag(SPONSORED_OFFERS_FRAGMENT) == null) {

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                int targetContainer = R.id.currentOffersFragmentContainer;
                fragmentTransaction.add(
                    targetContainer,
                    createHorizontalOfferListFragment(),
                    SPONSORED_OFFERS_FRAGMENT);

            fragmentTransaction.commit();
        }
    }

    private Fragment createHorizontalOfferListFragment() {
        // Fragment.instantiate creates the fragment by class name through its no-argument
        // constructor, with no arguments bundle.
        return Fragment.instantiate(this, HorizontalOfferListFragment.class.getName());
    }

}
