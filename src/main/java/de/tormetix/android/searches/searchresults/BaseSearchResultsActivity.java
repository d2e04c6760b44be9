package de.tormetix.android.searches.searchresults;

import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import de.tormetix.android.R;
import de.tormetix.android.activities.BaseActivity;
import de.tormetix.android.search.filter.FilterBaseFragment;
import de.tormetix.android.search.filter.FilterChip;
import de.tormetix.android.searches.searchrequests.events.error.SearchErrorCommand;
import de.tormetix.android.utils.ToastMaker;
import de.tormetix.android.utils.Utils;
import de.tormetix.android.utils.eventbus.EventBusUtil;
import de.tormetix.android.utils.eventbus.commands.SubscriberHideDetailCommand;
import de.tormetix.android.utils.location.GSLocationManager;
import de.tormetix.restview2.dto.teilnehmer.FilterDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for phone and tablet search results activities.
 */
public abstract class BaseSearchResultsActivity extends BaseActivity implements FragmentManager.OnBackStackChangedListener, FilterBaseFragment.FilterListener {

    /**
     * Default Filter Id for FilterBarPosition
     */
    public static final int DEFAULT_FILTER = 2;
    public static final int FILTER_BANK_GROUPS = 1;
    public static final int IN_DER_NEAHE_FILTER = 3;
    public static final int EDIT_SEARCH_REQUEST = 0;

    public static final String EXTRA_SEARCH_TERM_WHAT = "EXTRA_SEARCH_TERM_WHAT";
    public static final String EXTRA_SEARCH_TERM_WHERE = "EXTRA_SEARCH_TERM_WHERE";
    public static final String EXTRA_ACTIONBAR_TITLE = "EXTRA_ACTIONBAR_TITLE";

    public static final String DEFAULT_SEARCH_COMMAND = "DEFAULT_SEARCH_COMMAND";
    public static final String IDN_SEARCH_COMMAND = "IDN_SEARCH_COMMAND";

    protected final String FILTER_BAR_IS_OPEN = "Geöffnet";
    protected final String FILTER_BAR_DISTANCE = "Entfernung";
    protected final String FILTER_BAR_RATING = "Bewertung";
    protected final String FILTER_BAR_CASH_RETAIL = "Einzelhandel";
    protected final String FILTER_BAR_CASH_RETAIL_ALT = "Geld abheben";
    protected final String FILTER_BAR_CASH_GROUP = "Cash Group";
    protected final String FILTER_BAR_CASH_POOL = "Cash Pool";
    protected final String FILTER_BAR_SPARKASSEN = "Sparkassen";
    protected final String FILTER_BAR_DIBA = "DiBa";
    protected final String FILTER_BAR_VOLKSBANKEN = "Volksbanken & Raiffeisenbanken";

    protected Menu menu;
    protected boolean showActionbarSearchIcon;
    protected boolean resultsWereFiltered;
    protected int countSearchRequests;

    protected GSLocationManager gsLocationManager;
    protected List<FilterChip> mapFilterChips = new ArrayList<>();
    protected List<FilterChip> listFilterChips = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_results);
        Utils.onlyAllowPortraitOnPhone(this, this);
        setupToolbar();

        //Add this to be able to add 'cache' the toolbar icon and show/hide it if the backstack changes
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        gsLocationManager = new GSLocationManager(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared on every stop, so the flag only covers filtering done since the activity last
        // became visible.
        resultsWereFiltered = false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Stored before the icon update below because showActionBarIconsSearch ignores calls while
        // menu is null. The flag remembered from earlier calls is replayed here.
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_results, menu);
        showActionBarIconsSearch(showActionbarSearchIcon);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            //Handle the click on the Up button (in back stack)
            case android.R.id.home:
                FragmentManager fragmentManager = getSupportFragmentManager();
                // Up behaves like back. While the back stack has entries the activity never
                // finishes. If neither the filter nor the detail is visible, nothing happens but
                // the click is still consumed.
                if (fragmentManager.getBackStackEntryCount() > 0) {
                    if (BaseSearchResults.isFilterVisibleOnTablet(fragmentManager)) {
                        //Pop the filter
                        fragmentManager.popBackStack();
                        // Hide the filter toolbar and its background, if the filter was applied
                        hideFilterToolbar();
                    } else if (BaseSearchResults.isDetailViewVisibleOnTablet(fragmentManager)) {
                        // The detail fragment is popped by the search results fragment that
                        // handles this event, not here.
                        EventBusUtil.getInstance().postEvent(new SubscriberHideDetailCommand());
                    }
                } else {
                    finish();
                }
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            if (BaseSearchResults.isFilterVisibleOnTablet(fragmentManager)) {
                //Pop the filter
                fragmentManager.popBackStack();
                // Hide the filter toolbar and its background, if the filter was applied
                hideFilterToolbar();
            } else if (BaseSearchResults.isDetailViewVisibleOnTablet(fragmentManager)) {
                EventBusUtil.getInstance().postEvent(new SubscriberHideDetailCommand());
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBackStackChanged() {
        //By change the backstack change the visibility of the views on a tablet
        View filterBorder = findViewById(R.id.filter_container);
        // Layouts without filter_container return null here and are left unchanged.
        if (filterBorder != null) {
            if (getSupportFragmentManager().findFragmentById(R.id.filter_container) != null) {
                filterBorder.setVisibility(View.VISIBLE);
            } else {
                filterBorder.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides or shows the search icon in the ActionBar. Only shows the search icon if its not in the filter screen
     *
     * @param showActionbarSearchIcon If true, the ActionBar Search Icon will be shown or otherwise hidden.
     */
    public void showActionBarIconsSearch(boolean showActionbarSearchIcon) {

        // Before onCreateOptionsMenu the whole call is dropped, including storing the flag.
        if (menu == null) {
            return;
        }

        this.showActionbarSearchIcon = showActionbarSearchIcon;

        MenuItem searchItem = menu.findItem(R.id.menu_main_item_search);
        if (searchItem != null) {
            searchItem.setVisible(showActionbarSearchIcon);
            searchItem.setEnabled(showActionbarSearchIcon);
        }
    }

    protected void hideFilterToolbar() {
        //Hide just apply filter and the icons in the toolbar
        findViewById(R.id.apply_filter).setVisibility(View.GONE);
        showActionBarIconsSearch(true);

        if (Utils.isTablet(this)) {
            //Hide the right side views on a tablet if the filter
            findViewById(R.id.filter_background).setVisibility(View.GONE);
            findViewById(R.id.filter_background_fragment).setVisibility(View.GONE);
        }
    }

    protected void showFilterToolbar() {
        findViewById(R.id.apply_filter).setVisibility(View.VISIBLE);
        showActionBarIconsSearch(false);

        if (Utils.isTablet(this)) {
            //Need these views on a tablet to hide the right site if clicked
            findViewById(R.id.filter_background).setVisibility(View.VISIBLE);
            // A click listener makes these backgrounds consume taps, so touches do not fall
            // through to the results behind the filter.
            findViewById(R.id.filter_background).setOnClickListener(view -> ignoreClick());
            findViewById(R.id.filter_background_fragment).setVisibility(View.VISIBLE);
            findViewById(R.id.filter_background_fragment).setOnClickListener(view -> ignoreClick());
        }
    }

    protected void ignoreClick() {
    }

    /**
     * The toolbar is reset first because on phones nothing reacts to the pop. On tablets
     * onBackStackChanged also hides filter_container.
     */
    protected void hideFilterAndRemoveFromStack() {
        //reset the view for phones, for tablets it will be reset in onBackStackChange
        hideFilterToolbar();
        //Remove the filter fragment from the backstack
        getSupportFragmentManager().popBackStack();
    }

    protected FilterBaseFragment getFilterFragment() {
        // Null when no fragment sits in filter_container. The cast fails if a fragment of another
        // type is there.
        return (FilterBaseFragment) getSupportFragmentManager().findFragmentById(R.id.filter_container);
    }

    @Override
    public void onShowApplyFilterButton() {
        Button applyFilterButton = getApplyFilterButton();
        applyFilterButton.setText(R.string.filter_toolbar_apply);
        applyFilterButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShowResetFilterButton() {
        // The handler binds to the calling thread's looper, so this runs there 100 ms later. It
        // replaces any earlier click listener on the button with the reset action.
        new Handler().postDelayed(() -> {
            Button applyFilterButton = getApplyFilterButton();
            applyFilterButton.setText(R.string.reset_filter);
            applyFilterButton.setVisibility(View.VISIBLE);
            applyFilterButton.setOnClickListener(view -> getFilterFragment().resetFilter());
        }, 100);
    }

    public Button getApplyFilterButton() {
        // Phones use the button from the activity layout. Tablets use the one inside the filter
        // fragment, which must be attached with a created view.
        if (Utils.isPhone(this)) {
            return findViewById(R.id.apply_filter);
        } else {
            return getFilterFragment().getView().findViewById(R.id.apply_filter);
        }
    }

    public void onEvent(BaseSearchCommand event) {
        ((Toolbar) findViewById(R.id.toolbar_main)).setSubtitle(getString(R.string.result_number,
                Integer.valueOf(event.getTeilnehmerlisteErgebnisDTO().getInfo().getGesamteAnzahlGesamt().intValue())));
    }

    public void onEvent(SearchErrorCommand event) {
        //Show error message if the search did not work and finish the activity
        ToastMaker.showToastAtCenter(this, getString(R.string.search_error));
        // Any search error closes the whole results screen after the toast.
        finish();
    }

    protected void checkForCashRetailFilter(List<FilterDTO> filters, boolean selected, boolean onlyMapFilters) {
        // Each matching call inserts a new chip at index 0. The lists are not cleared here, so
        // repeated calls add duplicate leading chips.
        if (containsCashDrawRetailEntry(filters)) {
            if (onlyMapFilters) {
                //Add Cash retail filter in map view (this filter is not shown in the bankenfilterarray)
                mapFilterChips.add(0, new FilterChip(getString(R.string.cashpoint_dashboard_item), selected));
            } else {
                //Add for filter list and map filter list
                mapFilterChips.add(0, new FilterChip(getString(R.string.cashpoint_dashboard_item), selected));
                listFilterChips.add(0, new FilterChip(getString(R.string.cashpoint_dashboard_item), selected));
            }
        }
    }

    private boolean containsCashDrawRetailEntry(List<FilterDTO> names) {
        // Null and empty lists both count as "no cash retail entry".
        if (names == null || names.isEmpty()) {
            return false;
        }

        for (FilterDTO name : names) {
            // Exact, case-sensitive match against the localized resource string, so server names
            // must match that text.
            if (getString(R.string.cash_draw_retail).equals(name.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Must return a counter for the active filters
     *
     * @return returns number of active filter
     */
    public abstract int getActiveFilterCount();

    public abstract List<FilterChip> getListFilters();

    public abstract List<FilterChip> getMapFilters();
}
