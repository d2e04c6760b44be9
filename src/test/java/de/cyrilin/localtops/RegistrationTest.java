/*
 * Checks that registration stores the token both in LocalTopsConfig and in LocalTopsStorage. It
 * then makes a call that needs the token to confirm the server accepts it.
 */
package de.cyrilin.localtops;

import android.app.Application;

import de.cyrilin.localtops.client.api.LtApiAsync;
import de.cyrilin.localtops.client.model.GetAllFavourites;
import de.cyrilin.localtops.tools.LocalTopsConfig;
import de.cyrilin.localtops.tools.LocalTopsStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RegistrationTest {

    @Test
    public void registersWithTheMessagingTokenAndKeepsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalTopsServer.register(app, "fcm-token-registration");

        // Both the in-memory setting and the persisted copy hold the token that was passed in.
        assertEquals("fcm-token-registration", LocalTopsConfig.getLocalTopsToken());
        assertEquals("fcm-token-registration", LocalTopsStorage.getLocalTopsToken(app));
        // Calls that need the token now pass the server's token check.
        LocalTopsServer.Result<GetAllFavourites> favourites = new LocalTopsServer.Result<>();
        new LtApiAsync().favouritesGetAsync(favourites);
        favourites.await();
        // No failure and non-null data mean the server accepted the stored token.
        assertNull(favourites.failure);
        assertNotNull(favourites.model.getData());
    }
}
