/*
 * Runs a favourite through its full server round trip: save record "1002", list it, remove it by
 * the id the server assigned, and list again. After the removal it checks both the locally saved
 * registrations and a fresh server listing.
 */
package de.cyrilin.localtops;

import android.app.Application;

import de.cyrilin.localtops.client.model.DirectoryFavourite;
import de.cyrilin.localtops.client.model.GetDirectoryFavourite;
import de.cyrilin.localtops.tools.LocalTopsStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FavouritesTest {

    @Test
    public void followListAndRemoveAnEntry() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalTopsServer.register(app, "fcm-token-favourites");

        LocalTopsServer.Result<GetDirectoryFavourite> saved = new LocalTopsServer.Result<>();
        LocalTopsStorage.saveRecordRegistration(app, new DirectoryFavourite.Modifiable().record("1002"), saved);
        saved.await();
        assertNull(saved.failure);
        // The id comes from the save response and is the only key the removal uses.
        int favId = saved.model.getData().getId();

        LocalTopsServer.Result<LocalTopsStorage.RegistrationList> listed = new LocalTopsServer.Result<>();
        LocalTopsStorage.loadRegistrations(app, true, listed);
        listed.await();
        assertEquals(1, listed.model.getDirectory().size());
        assertEquals("1002", listed.model.getDirectory().get(0).getRecord());
        // The publisher is not sent when saving, so 502 is filled in from the server's record
        // data.
        assertEquals(Integer.valueOf(502), listed.model.getDirectory().get(0).getPublisher());

        LocalTopsServer.Result<Void> removed = new LocalTopsServer.Result<>();
        LocalTopsStorage.removeRecordRegistrationByFavId(app, favId, removed);
        removed.await();
        assertNull(removed.failure);
        // The local copy is already empty once the removal callback has run, before any reload.
        assertTrue(LocalTopsStorage.getSavedRegistrations(app).getDirectory().isEmpty());

        LocalTopsServer.Result<LocalTopsStorage.RegistrationList> relisted = new LocalTopsServer.Result<>();
        // A second load confirms that the server dropped the entry as well.
        LocalTopsStorage.loadRegistrations(app, true, relisted);
        relisted.await();
        assertTrue(relisted.model.getDirectory().isEmpty());
    }
}
