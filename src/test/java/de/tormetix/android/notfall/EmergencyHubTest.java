package de.tormetix.android.notfall;

import android.app.Application;
import android.content.Intent;
import android.widget.LinearLayout;

import de.tormetix.android.R;
import de.tormetix.android.notfall.first.aid.category.FirstAidCategoryActivity;
import de.tormetix.android.notfall.notdienstapotheken.search.ApothecarySearchActivity;
import de.tormetix.android.notfall.poison.PoisonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The emergency hub dials its numbers and opens poison centres, pharmacies, hospitals and first aid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EmergencyHubTest {

    @Test
    public void numbersAreDialledAndEachSearchOpens() {
        EmergencyBaseActivity hub = Robolectric.buildActivity(EmergencyBaseActivity.class).setup().get();
        ShadowActivity started = shadowOf(hub);
        LinearLayout calls = hub.findViewById(R.id.firstCallsContainer);
        calls.getChildAt(2).performClick();
        Intent dial = started.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:110", dial.getDataString());
        ((LinearLayout) hub.findViewById(R.id.secondCallsContainer)).getChildAt(4).performClick();
        assertEquals("tel:116116", started.getNextStartedActivity().getDataString());

        calls.getChildAt(6).performClick();
        assertEquals(PoisonActivity.class.getName(), started.getNextStartedActivity().getComponent().getClassName());
        LinearLayout searches = hub.findViewById(R.id.emergencySearchesContainer);
        searches.getChildAt(0).performClick();
        assertEquals(ApothecarySearchActivity.class.getName(), started.getNextStartedActivity().getComponent().getClassName());
        searches.getChildAt(2).performClick();
        assertEquals(HospitalSearchActivity.class.getName(), started.getNextStartedActivity().getComponent().getClassName());
        ((LinearLayout) hub.findViewById(R.id.firstAidContainer)).getChildAt(0).performClick();
        assertEquals(FirstAidCategoryActivity.class.getName(), started.getNextStartedActivity().getComponent().getClassName());
    }
}
