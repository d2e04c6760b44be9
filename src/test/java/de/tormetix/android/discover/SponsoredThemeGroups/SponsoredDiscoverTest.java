package de.tormetix.android.discover.SponsoredThemeGroups;

import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import de.tormetix.android.R;
import de.tormetix.android.activities.PetrolActivity;
import de.tormetix.android.offers.HorizontalOfferListFragment;
import de.tormetix.android.utils.helpers.PreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A theme group's page lists the group's stored themes, holds the offers strip and, for cars, the petrol teaser. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SponsoredDiscoverTest {

    @Test
    public void groupPageShowsItsThemesOffersAndPetrolTeaser() {
        Application app = RuntimeEnvironment.getApplication();
        PreferencesHelper.saveString(app.getString(R.string.IDN_THEMES),
                "[{\"id\":\"1\",\"name\":\"Tankstellen\",\"icon\":\"ic_idn_topic_petrol\",\"metathema\":\"Auto\"},"
                        + "{\"id\":\"2\",\"name\":\"Werkstätten\",\"icon\":\"ic_idn_topic_petrol\",\"metathema\":\"Auto\"},"
                        + "{\"id\":\"3\",\"name\":\"Ärzte\",\"icon\":\"ic_idn_topic_doctor\",\"metathema\":\"Gesundheit\"}]", app);
        SponsoredDiscoverActivity page = Robolectric.buildActivity(SponsoredDiscoverActivity.class,
                SponsoredDiscoverActivity.createIntent(app, "Auto")).setup().get();
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.themeRecyclerView)).getAdapter().getItemCount());
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.currentOffersFragmentContainer) instanceof HorizontalOfferListFragment);
        View teaser = page.findViewById(R.id.teaserContainer);
        assertEquals(View.VISIBLE, teaser.getVisibility());
        teaser.performClick();
        assertEquals(PetrolActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
