package de.tormetix.android.discover.SponsoredThemeGroups;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import de.tormetix.android.R;
import de.tormetix.android.ShownRows;
import de.tormetix.android.async.SaveIdnDataAsyncTask;
import de.tormetix.android.searches.searchrequests.Xdat2;
import de.tormetix.android.searches.searchresults.idn.IdnSearchResultsActivity;
import de.tormetix.android.activities.PetrolActivity;
import de.tormetix.android.offers.HorizontalOfferListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A theme group's page lists the group's themes that the start stored (a tapped one is searched nearby), holds the offers strip and, for cars, the petrol teaser. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SponsoredDiscoverTest {

    @Test
    public void groupPageShowsItsThemesOffersAndPetrolTeaser() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        System.setProperty("gms.fused.location", "50.9385,6.9590");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        new SaveIdnDataAsyncTask().executeOnExecutor(Runnable::run, app); // the start-up job that stores the IDN themes (idn_v4.json)
        SponsoredDiscoverActivity page = Robolectric.buildActivity(SponsoredDiscoverActivity.class,
                SponsoredDiscoverActivity.createIntent(app, "Essen und Trinken")).setup().get();
        RecyclerView themes = page.findViewById(R.id.themeRecyclerView);
        assertEquals(2, ShownRows.of(themes, 2).size());
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.currentOffersFragmentContainer) instanceof HorizontalOfferListFragment);

        // a tapped theme searches it around the device's position
        Xdat2.init(); // what TormeTixApplication sets up for the older search API
        ShownRows.withText(themes, "Frühstück").performClick();
        Intent results = null;
        for (int i = 0; i < 300 && results == null; i++, Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            results = shadowOf(page).getNextStartedActivity();
        }
        assertEquals(IdnSearchResultsActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("Frühstück", results.getStringExtra("EXTRA_SEARCH_TERM_WHAT"));

        // the cars group's page holds the petrol teaser
        SponsoredDiscoverActivity cars = Robolectric.buildActivity(SponsoredDiscoverActivity.class,
                SponsoredDiscoverActivity.createIntent(app, "Auto")).setup().get();
        View teaser = cars.findViewById(R.id.teaserContainer);
        assertTrue(teaser.isShown() && teaser.getHeight() > 0);
        teaser.performClick();
        assertEquals(PetrolActivity.class.getName(), shadowOf(cars).getNextStartedActivity().getComponent().getClassName());
    }
}
