/*
 * Changes the location through the location screen and a medium-width dialog, using the device's
 * position, a typed address or a picked place suggestion, with the map engine's geocoding behind
 * the licence. The @Before method first lets the app start end in FAILED. It then marks the map
 * API as initialized, starts map initialization again and accepts consent until the init status is
 * SUCCESS. locationScreen opens the screen from the home label and homeLabel reads that label,
 * while rowShowing finds a suggestion among the popup's laid-out rows. Each test checks
 * GSLocationService's used location or the home label after the change, and the first one also
 * checks a search run from the new place.
 */
package de.tormetix.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import de.tormetix.android.GSMainActivity;
import de.tormetix.android.R;
import de.tormetix.android.ShownRows;
import de.tormetix.android.data.AppEventBus;
import de.tormetix.android.data.hititems.HitListBase;
import de.tormetix.android.init.InitializeApp;
import de.tormetix.android.location.GSGeoLocationInfo;
import de.tormetix.android.location.GSLocationService;
import de.tormetix.android.ui.views.autocomplete.DynamicAutoCompleteText;
import de.velravik.android.api.ApiHelper;
import de.velravik.android.api.NativeHelper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Changing the location on the compact location screen, with the map engine's geocoding behind its licence. */
@RunWith(RobolectricTestRunner.class)
public class LocationJobsTest {

    private GSMainActivity activity;

    /** Starts the app (device in Berlin), then goes on where a granted map licence goes on, as ConsentTest does. */
    @Before
    public void startBehindTheLicence() throws Exception {
        // Static map state and the init status are put back first, so every test starts the init
        // sequence from IDLE.
        de.tormetix.android.map.MapInitTestKt.resetMapStatics();
        AppEventBus.INSTANCE.getFlowAppInitStatus().setValue(AppEventBus.AppInitStatus.IDLE);
        activity = SearchApp.start();
        // Marking the API and starting map initialization again wait until the first start has
        // ended in FAILED, so the two never overlap.
        SearchApp.until(() -> AppEventBus.INSTANCE.getFlowAppInitStatus().getValue() == AppEventBus.AppInitStatus.FAILED);
        ApiHelper.Instance().setApiInitialized(true);
        NativeHelper.setTrafficAttributeFunction();
        InitializeApp.INSTANCE.mapApiInitialized(activity);
        // The consent fragment and its view must both exist before the click below, which needs a
        // laid-out view.
        SearchApp.until(() -> consent() != null && consent().getView() != null);
        consent().requireView().findViewById(R.id.tv_accept_all).performClick();
        // The tests begin only once init has reached SUCCESS after the consent was accepted.
        SearchApp.until(() -> AppEventBus.INSTANCE.getFlowAppInitStatus().getValue() == AppEventBus.AppInitStatus.SUCCESS);
        SearchApp.idle();
    }

    /**
     * Finds the consent fragment by its tag; this returns null until it has been added.
     */
    private Fragment consent() {
        return activity.getSupportFragmentManager().findFragmentByTag("ConsentChoiceFragment");
    }

    /** Taps the home screen's location label and returns the location screen it opens. */
    private View locationScreen() {
        // The label click opens the location screen; the assertion fails if navigation leads
        // anywhere else.
        activity.findViewById(R.id.location_discover_label).performClick();
        SearchApp.idle();
        assertEquals(R.id.gs_location_select_screen, SearchApp.destination(activity));
        // requireView throws if the shown fragment has no view yet.
        return SearchApp.shown(activity).requireView();
    }

    private List<String> homeLabel() {
        // Returns all texts under the home label, since the place name may be one of several
        // texts.
        return SearchApp.texts(activity.findViewById(R.id.location_discover_label));
    }

    @Test
    public void currentLocationTakesTheNearestPlaceAndASearchRunsThere() throws Exception {
        System.setProperty("gms.fused.location", "53.5445,9.9385"); // the device at the Elbe in Hamburg
        View screen = locationScreen();
        // the app keeps its location client weakly: once it is collected, a tap starts it anew
        Field field = GSLocationService.class.getDeclaredField("fusedLocationClient");
        field.setAccessible(true);
        // The field is static, so get takes null; the loop below only waits until the referent is
        // gone.
        WeakReference<?> client = (WeakReference<?>) field.get(null);
        // At most 100 rounds of gc and a 10 ms sleep, about a second. The loop does not fail if
        // the client survives, but then the toast assertion below will.
        for (int i = 0; i < 100 && client.get() != null; i++) {
            System.gc();
            Thread.sleep(10);
        }
        screen.findViewById(R.id.iv_current_loc).performClick();
        // With no client, the first tap only starts the client again and toasts that the location
        // is starting.
        assertEquals("Standort wird initialisiert", ShadowToast.getTextOfLatestToast());
        // The second tap, with the client running, requests the position that is geocoded below.
        screen.findViewById(R.id.iv_current_loc).performClick();

        TextView address = screen.findViewById(R.id.address_text);
        SearchApp.until(() -> address.getText().toString().equals("Große Elbstraße 40, 22767 Hamburg"));
        // Back goes through the dispatcher, as the system back button does.
        activity.getOnBackPressedDispatcher().onBackPressed();
        SearchApp.idle();
        assertEquals(R.id.gs_home_screen, SearchApp.destination(activity));
        // The label shows the district name, not the street address shown on the location screen.
        assertTrue(homeLabel().toString(), homeLabel().contains("Hamburg - Altona"));

        View list = activity.findViewById(R.id.fragment_phone_location_discover_topicpromoview).findViewById(R.id.view_topic_list);
        // The topics are reloaded for the new place, so the wait is repeated before a tile is
        // read.
        SearchApp.until(() -> SearchApp.withText(list, "Essen gehen") != null);
        View tile = SearchApp.withText(list, "Essen gehen");
        while (tile.getParent() != list) tile = (View) tile.getParent();
        tile.performClick();
        HitListBase hits = SearchApp.awaitResults(activity, "Essen gehen");
        // A single hit shows that the search now runs around Hamburg and not Berlin.
        assertEquals(1, hits.getTotalHitCount()); // the one in Hamburg; Berlin and Munich are too far
        assertEquals("Fischrestaurant Elbblick", hits.getByIndex(0).name());
    }

    @Test
    public void typedAddressIsFoundOrRefusedAndTheLocationStays() throws Exception {
        // The location is held before anything is typed, so it can be compared after the refused
        // address.
        GSGeoLocationInfo before = GSLocationService.INSTANCE.getCurrentlyUsedLocation();
        View screen = locationScreen();
        AutoCompleteTextView input = ((DynamicAutoCompleteText) screen.findViewById(R.id.enter_address)).getInputText();
        input.setText("Hauptstraße 5, Berlin");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // the start's own location request may still toast that the location is starting
        SearchApp.until(() -> ShadowToast.getTextOfLatestToast() != null
                && !ShadowToast.getTextOfLatestToast().equals("Standort wird initialisiert"));
        // After the wait, the latest toast is the not-found message, and the used location must be
        // unchanged.
        assertEquals("Diese Adresse wurde nicht gefunden.", ShadowToast.getTextOfLatestToast());
        assertEquals(before, GSLocationService.INSTANCE.getCurrentlyUsedLocation());

        input.setText("Große Elbstraße 40, Hamburg"); // Back geocodes the typed text, applies it and closes
        activity.getOnBackPressedDispatcher().onBackPressed();
        // The comparison is by reference, so the wait ends once a new location object has been
        // set.
        SearchApp.until(() -> GSLocationService.INSTANCE.getCurrentlyUsedLocation() != before);
        SearchApp.idle();
        assertEquals(R.id.gs_home_screen, SearchApp.destination(activity));
        assertTrue(homeLabel().toString(), homeLabel().contains("Hamburg"));
        GSGeoLocationInfo now = GSLocationService.INSTANCE.getCurrentlyUsedLocation();
        // USER_INPUT marks the location as typed rather than taken from the device.
        assertEquals(GSLocationService.LocationType.USER_INPUT, GSLocationService.INSTANCE.getCurrentLocationType());
        // Both coordinates are checked to 1e-6 against the geocoded result for the typed address.
        assertEquals(53.544, now.getLat(), 1e-6);
        assertEquals(9.939, now.getLon(), 1e-6);
    }

    @Test
    public void pickedPlaceSuggestionSetsTheLocation() throws Exception {
        View screen = locationScreen();
        AutoCompleteTextView input = ((DynamicAutoCompleteText) screen.findViewById(R.id.enter_address)).getInputText();
        input.setText("Hambu"); // as typed: the server's place suggestions drop down under the field
        // mPopup is AutoCompleteTextView's private dropdown, read by reflection because it has no
        // public getter.
        Field popupField = AutoCompleteTextView.class.getDeclaredField("mPopup");
        popupField.setAccessible(true);
        ListPopupWindow popup = (ListPopupWindow) popupField.get(input);
        // The wait lasts until the popup is showing, has a list and has laid out a row with
        // "Hamburg".
        SearchApp.until(() -> popup.isShowing() && popup.getListView() != null && rowShowing(popup.getListView(), "Hamburg") >= 0);
        ListView rows = popup.getListView();
        int row = rowShowing(rows, "Hamburg");
        View child = rows.getChildAt(row);
        // The row must have a height and end within the list, so it is wholly visible and
        // tappable.
        assertTrue(child.getHeight() > 0 && child.getBottom() <= rows.getHeight());
        // rowShowing gives a child index, so the adapter position is that index plus the first
        // visible position, and the item id is looked up at that same position.
        rows.performItemClick(child, rows.getFirstVisiblePosition() + row, rows.getItemIdAtPosition(rows.getFirstVisiblePosition() + row));

        // Berlin lies near latitude 52.5, so a latitude above 53.5 shows that the location has
        // moved to Hamburg.
        SearchApp.until(() -> GSLocationService.INSTANCE.getCurrentlyUsedLocation().getLat() > 53.5);
        GSGeoLocationInfo now = GSLocationService.INSTANCE.getCurrentlyUsedLocation();
        // The picked suggestion sets the place name as the address, with its coordinates checked
        // to 1e-6.
        assertEquals("Hamburg", now.getAddress());
        assertEquals(53.5511, now.getLat(), 1e-6);
        assertEquals(9.9937, now.getLon(), 1e-6);
    }

    @Test
    @Config(qualifiers = "w700dp-h1000dp")
    public void typedAddressInTheLocationDialogAtAMediumWidth() throws Exception {
        View label = activity.findViewById(R.id.location_discover_label);
        label.findViewById(R.id.location_discover_label_edit).performClick();
        SearchApp.idle();
        // The dialog is found through its TAG; the cast fails if another fragment holds that tag.
        LocationEditDialog dialog = (LocationEditDialog) activity.getSupportFragmentManager().findFragmentByTag(LocationEditDialog.Companion.getTAG());
        dialog.where.getInputText().setText("Große Elbstraße 40, Hamburg");
        // The Enter key goes to the dialog window's decor view, so the dialog's own key handling
        // submits the address.
        dialog.requireDialog().getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));

        SearchApp.until(() -> GSLocationService.INSTANCE.getCurrentlyUsedLocation().getLat() > 53.5);
        SearchApp.idle();
        // A null lookup shows that the dialog closed once the address was applied.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(LocationEditDialog.Companion.getTAG()));
        assertEquals("Hamburg", ShownRows.text(label.findViewById(R.id.location_discover_label_location)));
        assertEquals(9.939, GSLocationService.INSTANCE.getCurrentlyUsedLocation().getLon(), 1e-6);
    }

    /** The index of the laid-out row of [list] that shows [text], or -1. */
    private static int rowShowing(ListView list, String text) {
        // Only the rows now laid out are searched, so the result is a child index and not an
        // adapter position.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (SearchApp.texts(list.getChildAt(i)).contains(text)) return i;
        }
        // -1 is returned when no laid-out row shows the text; the wait in the suggestion test goes
        // on until one does.
        return -1;
    }
}
