/*
 * Robolectric tests for the favourites feature. Entries stored through FavoritesDaoXdat2 are
 * listed by FavoritesActivity, where they can be selected and deleted, or tapped to open their
 * detail page. The widget's row factory lists the same stored entries, and the widget provider
 * turns a row's tap into a start-screen intent carrying the entry's id. Each test fills the store
 * before it builds the screen or service, so the order of the addFavorite calls decides which row
 * comes first. Every test runs with UserHistoryTest's application class.
 */
package de.tormetix.android.favorites;

import android.app.Application;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.tormetix.android.R;
import de.tormetix.android.ShownRows;
import de.tormetix.android.detail.NativeSubscriberDetailActivity;
import de.tormetix.android.detail.NativeSubscriberDetailViewPagerTabs;
import de.tormetix.android.main.IdnStartActivity;
import de.tormetix.android.utils.helpers.PreferencesHelper;
import de.tormetix.android.widgets.favoriten.WidgetProviderFavoriten;
import de.tormetix.android.widgets.favoriten.WidgetServiceFavoriten;
import de.tormetix.android.history.UserHistoryTest;
import de.tormetix.restview2.dto.teilnehmer.AdresseDTO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = UserHistoryTest.App.class)
public class FavoritesTest {

    /**
     * Only the name, id and street, postcode and town are set; the postcode is 50667 for every
     * entry, and the remaining constructor arguments are null or false because no test here reads
     * them.
     */
    private static FavoritesDTO favorite(String id, String name, String street, String city) {
        AdresseDTO address = new AdresseDTO();
        address.setStrasse(street);
        address.setPlz("50667");
        address.setPostort(city);
        return new FavoritesDTO(id, name, address, null, null, null, null, false);
    }

    @Test
    public void storedFavouritesAreListedAndASelectedOneIsDeleted() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        FavoritesDaoXdat2 dao = new FavoritesDaoXdat2(app);
        dao.addFavorite(favorite("1", "Bäckerei Korn", "Hauptstr.", "Köln"));
        dao.addFavorite(favorite("2", "Café Ost", "Ostweg", "Köln"));

        // Both favourites are stored before the activity is built, since the test expects setup to
        // list what is already in the store.
        FavoritesActivity activity = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.favorites_recycler_view);
        // both show, the newest favourite on top; a long press selects it in edit mode, delete removes it
        assertTrue(ShownRows.texts(ShownRows.of(list, 2).get(0)).contains("Café Ost"));
        assertEquals(View.GONE, activity.findViewById(R.id.noFavoritesText).getVisibility());
        ShownRows.withText(list, "Café Ost").performLongClick();
        // Idling runs the main-thread work the long press posted, so the edit-mode counter is
        // current when it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The string is formatted with the count 1, for the single row the long press selected.
        assertEquals(activity.getString(R.string.edit_mode_selected, 1),
                ShownRows.text(activity.findViewById(R.id.edit_mode_selected_textview)));
        activity.findViewById(R.id.deleteSelection).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The delete is checked twice, in the store (one entry, Bäckerei Korn) and on screen (one
        // row, showing the same name).
        List<FavoritesDTO> left = dao.getFavorites();
        assertEquals(1, left.size());
        assertEquals("Bäckerei Korn", left.get(0).getAnzeigeName());
        List<View> rows = ShownRows.of(list, 1);
        assertEquals(1, rows.size());
        assertTrue(ShownRows.texts(rows.get(0)).contains("Bäckerei Korn"));
    }

    /** The user allowed the location before: opening an entry asks for no permission. */
    @Before
    public void locationAllowed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void aTappedFavouriteOpensItsDetailPageAndMovesToTheTop() throws InterruptedException {
        FavoritesDaoXdat2 dao = new FavoritesDaoXdat2(RuntimeEnvironment.getApplication());
        dao.addFavorite(favorite("1001", "Bäckerei Sonnenkorn", "Kastanienallee", "Berlin"));
        dao.addFavorite(favorite("2", "Café Ost", "Ostweg", "Köln"));
        FavoritesActivity activity = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        // the second row on the screen
        ShownRows.withText(activity.findViewById(R.id.favorites_recycler_view), "Bäckerei Sonnenkorn").performClick();
        // The reorder is asserted before the looper idles, so the click must update the store
        // synchronously; Sonnenkorn was added first and therefore began below Café Ost.
        assertEquals("1001", dao.getFavorites().get(0).getId());
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NativeSubscriberDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent must also name the tab to open, here the default one.
        assertEquals(NativeSubscriberDetailViewPagerTabs.DEFAULT, detail.getSerializableExtra("GOTO_TAB"));
    }

    @Test
    public void theWidgetListsTheFavouritesAndATapOpensTheStartScreenWithTheEntry() {
        Application app = RuntimeEnvironment.getApplication();
        FavoritesDaoXdat2 dao = new FavoritesDaoXdat2(app);
        dao.addFavorite(favorite("1", "Bäckerei Korn", "Hauptstr.", "Köln"));
        dao.addFavorite(favorite("2", "Café Ost", "Ostweg", "Köln"));
        // The factory comes from the service with an empty intent; onCreate is called first, as a
        // widget host does, before getCount and getViewAt.
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.setupService(WidgetServiceFavoriten.class).onGetViewFactory(new Intent());
        rows.onCreate();
        assertEquals(2, rows.getCount());
        // Row 0's RemoteViews are inflated into a spare FrameLayout only to read the title; Café
        // Ost was added last and comes first, as in the activity.
        TextView title = rows.getViewAt(0).apply(app, new FrameLayout(app)).findViewById(R.id.mypages_favorite_title);
        assertEquals("Café Ost", title.getText().toString());

        // the row's fill-in intent, as the widget host merges it into the provider's template
        Intent tap = new Intent(WidgetProviderFavoriten.ACTION).putExtra(WidgetProviderFavoriten.SUBSCRIBER_ID, "2")
                .putExtra(WidgetProviderFavoriten.SUBSCRIBER_NAME, "Café Ost");
        // onReceive is called directly with the merged intent, and must start IdnStartActivity
        // with the widget search action and the entry's id.
        new WidgetProviderFavoriten().onReceive(app, tap);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(IdnStartActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(WidgetProviderFavoriten.ACTION_FAVORITEN_WIDGET_SEARCH, started.getAction());
        assertEquals("2", started.getStringExtra(WidgetProviderFavoriten.SUBSCRIBER_ID));
        // the start screen asks for the entry and opens its detail page
        PreferencesHelper.saveString(app.getString(R.string.IDN_META_THEMES), "[]", app);
        IdnStartActivity start = Robolectric.buildActivity(IdnStartActivity.class, started).setup().get();
        // During setup, the start screen must start the detail page for the entry named in that
        // intent.
        assertEquals(NativeSubscriberDetailActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }
}
