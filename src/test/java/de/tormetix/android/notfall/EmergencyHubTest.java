/*
 * Checks the emergency hub and the screens it opens, under Robolectric. Most tests start from an
 * Intent that fromHub gets by tapping a hub entry and build the target screen with it, so each
 * screen is reached with the Intent the hub sends. They then tap rows and read the next started
 * Intent. Searches fill the place field and press start through the search helper. Pharmacy
 * results come from a local server, and hospital answers arrive as events on the app's event bus,
 * which the Answers listener collects. await polls the main looper until a condition holds and
 * fails otherwise.
 */
package de.tormetix.android.notfall;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import de.cyrilin.localtops.LocalTopsServer;
import de.tormetix.android.R;
import de.tormetix.android.ShownRows;
import de.tormetix.android.notfall.first.aid.category.FirstAidCategoryActivity;
import de.tormetix.android.notfall.notdienstapotheken.detail.ApothecaryDetailActivity;
import de.tormetix.android.notfall.notdienstapotheken.results.ApothecaryActivity;
import de.tormetix.android.notfall.notdienstapotheken.search.ApothecarySearchActivity;
import de.tormetix.android.notfall.poison.PoisonActivity;
import de.tormetix.android.searches.searchresults.defaultsearch.DefaultSearchResultsActivity;
import de.tormetix.android.utils.eventbus.EventBusUtil;
import de.tormetix.android.searches.searchrequests.Xdat2;
import de.tormetix.android.searches.searchrequests.events.rubriken.RubrikenSucheCommand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The emergency hub dials its numbers and opens poison centres, pharmacies, hospitals and first aid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EmergencyHubTest {

    @Test
    public void numbersAreDialledAndEachSearchOpens() {
        // One hub serves all taps; ShadowActivity queues each started Intent and
        // getNextStartedActivity takes them in order, so each assertion must read exactly the
        // Intent its own click started.
        EmergencyBaseActivity hub = Robolectric.buildActivity(EmergencyBaseActivity.class).setup().get();
        ShadowActivity started = shadowOf(hub);
        LinearLayout calls = hub.findViewById(R.id.firstCallsContainer);
        // Child indexes follow the container's layout, so reordering or inserting views there
        // changes which entry a test taps.
        calls.getChildAt(2).performClick();
        Intent dial = started.getNextStartedActivity();
        // ACTION_DIAL only fills in the dialler and does not place the call, so it needs no call
        // permission.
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

    /**
     * The application used below for location services and permission grants.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The Intent the hub builds when its entry at index of the container is tapped. */
    private static Intent fromHub(int container, int index) {
        // A fresh hub for each call, so the returned Intent is the one from this click and not one
        // queued by earlier taps.
        EmergencyBaseActivity hub = Robolectric.buildActivity(EmergencyBaseActivity.class).setup().get();
        ((LinearLayout) hub.findViewById(container)).getChildAt(index).performClick();
        return shadowOf(hub).getNextStartedActivity();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of idling the main looper and sleeping 50 ms, about 15 s in all,
        // followed by an assert that fails the test if the condition never held.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Places a search screen asks for, with the Intent it opens. */
    private static Intent search(EmergencyBaseSearchActivity screen, String place) {
        ((EditText) screen.findViewById(R.id.edit_search_location_edit_text)).setText(place);
        screen.findViewById(R.id.start_search_btn).performClick();
        // Pressing start must launch an activity at once; the returned Intent is null if the click
        // started nothing.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void poisonCentresOfEveryStateAreListedAndDialled() throws InterruptedException {
        // Index 6 of the first calls container is the entry that the first test shows opening
        // PoisonActivity.
        PoisonActivity poison = Robolectric.buildActivity(PoisonActivity.class, fromHub(R.id.firstCallsContainer, 6)).setup().get();
        RecyclerView states = poison.findViewById(R.id.poisonStateRecyclerView);
        assertTrue(ShownRows.texts(ShownRows.of(states, 3).get(0)).contains("Baden-Württemberg"));
        // scrolled down to the state of Bonn's centre
        states.scrollToPosition(9);
        ShownRows.withText(states, "Nordrhein-Westfalen").performClick();
        Intent dial = shadowOf(poison).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The centre's number travels in the tel: data exactly as written, space included.
        assertEquals("tel:0228 19240", dial.getDataString());
    }

    @Test
    public void locationAllowedAfterTheDeviceTurnedKeepsThePoisonCentresShown() throws InterruptedException {
        // GPS is switched on before the screen is built, so the screen goes on to request the
        // location permission.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ActivityController<PoisonActivity> screen = Robolectric.buildActivity(PoisonActivity.class, fromHub(R.id.firstCallsContainer, 6)).setup();
        // the screen asks for the location; the device is turned before the user allows it
        await(() -> shadowOf(screen.get()).getLastRequestedPermission() != null);
        // The code of the pending request is kept and handed to the recreated instance, just as
        // Android delivers a permission result to the new activity after a configuration change.
        int asked = shadowOf(screen.get()).getLastRequestedPermission().requestCode;
        PoisonActivity turned = screen.recreate().get();
        // The grant is set in the shadow before the callback, so any permission check inside the
        // callback succeeds.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        turned.onRequestPermissionsResult(asked, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        RecyclerView states = turned.findViewById(R.id.poisonStateRecyclerView);
        // After recreation and the permission result, the first row must still be listed.
        assertTrue(ShownRows.texts(ShownRows.of(states, 3).get(0)).contains("Baden-Württemberg"));
    }

    @Test
    public void pharmaciesOnDutyOfAPlaceOpenTheirPageAndAPlaceWithNoneSaysSo() throws Exception {
        LocalTopsServer.ensureRunning();
        // Xdat2.init runs before the search screen is built, just as in the hospital test.
        Xdat2.init();
        ApothecarySearchActivity search = Robolectric.buildActivity(ApothecarySearchActivity.class,
                fromHub(R.id.emergencySearchesContainer, 0)).setup().get();
        // The subject field holds the pharmacy title string.
        assertEquals(app.getString(R.string.emergency_apothecary_title), search.mSubjectTextEdit.getText().toString());
        ApothecaryActivity results = Robolectric.buildActivity(ApothecaryActivity.class, search(search, "Köln")).setup().get();
        RecyclerView rows = results.findViewById(R.id.pharmacy_recycler_view);
        // For Köln, ShownRows.of with 2 must find exactly two rows.
        assertEquals(2, ShownRows.of(rows, 2).size());
        ShownRows.withText(rows, "Dom-Apotheke").performClick();
        // The Intent the results screen started on the click is fed straight into the detail
        // activity.
        ApothecaryDetailActivity detail = Robolectric.buildActivity(ApothecaryDetailActivity.class,
                shadowOf(results).getNextStartedActivity()).setup().get();
        assertEquals("Dom-Apotheke", ShownRows.text(detail.findViewById(R.id.name)));

        // A place with no pharmacies on duty makes the results screen show an AlertDialog that
        // appears later, hence the await.
        ApothecaryActivity none = Robolectric.buildActivity(ApothecaryActivity.class, search(search, "Hamburg")).setup().get();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog told = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.no_subscribers_found), ShownRows.text(told.findViewById(R.id.dialog_content)));
        // Confirming the dialog and idling the looper must finish the results screen.
        told.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(none.isFinishing());
    }

    /** Receives the answers of the older search API. */
    public static class Answers {
        /**
         * Each answer the bus hands to onEvent is added here; the test reads the list only after
         * await has seen an entry.
         */
        public final List<RubrikenSucheCommand> received = new ArrayList<>();

        public void onEvent(RubrikenSucheCommand answer) {
            received.add(answer);
        }
    }

    @Test
    public void hospitalSearchAsksForHospitalsInThePlaceAndOpensTheResults() throws Exception {
        Xdat2.init(); // what TormeTixApplication sets up for the older search API
        HospitalSearchActivity search = Robolectric.buildActivity(HospitalSearchActivity.class,
                fromHub(R.id.emergencySearchesContainer, 2)).setup().get();
        assertEquals(app.getString(R.string.emergency_hospital), search.mSubjectTextEdit.getText().toString());
        // The subject is fixed to the hospital term and the field is disabled, so only the place
        // can change.
        assertFalse(search.mSubjectTextEdit.isEnabled());
        Answers answers = new Answers();
        // Registered before the search starts, so an answer cannot be posted before a listener
        // exists; it is unregistered at the end so later tests do not collect into this instance.
        EventBusUtil.getInstance().registerEventListener(answers);
        Intent results = search(search, "Köln");
        assertEquals(DefaultSearchResultsActivity.class.getName(), results.getComponent().getClassName());
        // The results screen gets the two search terms as plain string extras under these keys.
        assertEquals(app.getString(R.string.emergency_hospital), results.getStringExtra("EXTRA_SEARCH_TERM_WHAT"));
        assertEquals("Köln", results.getStringExtra("EXTRA_SEARCH_TERM_WHERE"));
        await(() -> !answers.received.isEmpty());
        RubrikenSucheCommand answer = answers.received.get(0);
        // The answer carries the request's first category id and place next to the participant
        // list found, whose first entry must be the server's hospital.
        assertEquals("1057260", answer.getRubrikensuche().getRubriken().get(0).getId());
        assertEquals("Köln", answer.getRubrikensuche().getWo());
        assertEquals("4001", answer.getTeilnehmerlisteErgebnisDTO().getDaten().getTeilnehmerListe().get(0).getId()); // the hospital in Köln
        EventBusUtil.getInstance().unregisterEventListener(answers);
    }
}
