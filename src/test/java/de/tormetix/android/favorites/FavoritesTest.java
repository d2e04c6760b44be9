package de.tormetix.android.favorites;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.tormetix.android.R;
import de.tormetix.android.history.UserHistoryTest;
import de.tormetix.restview2.dto.teilnehmer.AdresseDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = UserHistoryTest.App.class)
public class FavoritesTest {

    private static FavoritesDTO favorite(String id, String name, String street, String city) {
        AdresseDTO address = new AdresseDTO();
        address.setStrasse(street);
        address.setPlz("50667");
        address.setPostort(city);
        return new FavoritesDTO(id, name, address, null, null, null, null, false);
    }

    @Test
    public void storedFavouritesAreListedAndASelectedOneIsDeleted() {
        Application app = RuntimeEnvironment.getApplication();
        FavoritesDaoXdat2 dao = new FavoritesDaoXdat2(app);
        dao.addFavorite(favorite("1", "Bäckerei Korn", "Hauptstr.", "Köln"));
        dao.addFavorite(favorite("2", "Café Ost", "Ostweg", "Köln"));

        FavoritesActivity activity = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.favorites_recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.noFavoritesText).getVisibility());

        // the newest favourite is on top; a long press selects it in edit mode, delete removes it
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.edit_mode_selected, 1),
                ((TextView) activity.findViewById(R.id.edit_mode_selected_textview)).getText().toString());
        activity.findViewById(R.id.deleteSelection).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<FavoritesDTO> left = dao.getFavorites();
        assertEquals(1, left.size());
        assertEquals("Bäckerei Korn", left.get(0).getAnzeigeName());
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
