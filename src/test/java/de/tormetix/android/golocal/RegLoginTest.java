/*
 * Runs the login and registration screen against the local review server and checks what the
 * screen leaves in GoLocalPersistence. The await helper runs the main looper while the network
 * calls finish on other threads. The tests then read the saved session key, the saved user id and
 * the latest toast.
 */
package de.tormetix.android.golocal;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import de.cyrilin.localtops.LocalTopsServer;
import de.tormetix.android.R;
import de.tormetix.android.golocal.api.GoLocalAPI;
import de.tormetix.android.golocal.api.GoLocalConfig;
import de.tormetix.android.golocal.api.GoLocalPersistence;
import de.tormetix.android.history.UserHistoryTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Review account: the login form against the review API of the replacement server (data/olddetail.json). */
@RunWith(RobolectricTestRunner.class)
@Config(application = UserHistoryTest.App.class)
public class RegLoginTest {

    static {
        // Retrofit hands answers to the main thread only on Android's VM, as the app expects
        System.setProperty("java.vm.name", "Dalvik");
    }

    /**
     * Runs up to 500 rounds of 20 ms, then idles once more. Main-thread work posted together with
     * the awaited change, such as a toast, has therefore run before the assertions.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anEmptyNameIsRefusedAndTheStoredAccountLogsIn() throws Exception {
        LocalTopsServer.ensureRunning();
        RegLoginActivity activity = Robolectric.buildActivity(RegLoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText name = activity.findViewById(R.id.login_username);
        EditText password = activity.findViewById(R.id.login_password);

        // The name is left empty, so the login must fail with the failure toast and store no
        // session key.
        password.setText("geheim1");
        activity.findViewById(R.id.loginButton).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.review_login_failed), ShadowToast.getTextOfLatestToast());
        assertNull(GoLocalPersistence.loadSessionKey(activity));

        name.setText("erika");
        activity.findViewById(R.id.loginButton).performClick();
        await(() -> GoLocalPersistence.loadSessionKey(activity) != null);
        // "u1" is the user id the server holds for the stored account.
        assertEquals("u1", GoLocalPersistence.loadUserId(activity));
    }

    @Test
    public void aNewAccountIsRegisteredAndCanLogIn() throws Exception {
        LocalTopsServer.ensureRunning();
        RegLoginActivity activity = Robolectric.buildActivity(RegLoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // nanoTime gives a name that no earlier run registered.
        String name = "neu" + System.nanoTime();
        // Switches the screen to the registration form, whose fields are filled in next with
        // matching passwords.
        activity.findViewById(R.id.registerNowButton).performClick();
        ((EditText) activity.findViewById(R.id.registration_username)).setText(name);
        ((EditText) activity.findViewById(R.id.registration_email)).setText(name + "@example.org");
        ((EditText) activity.findViewById(R.id.registration_password)).setText("geheim22");
        ((EditText) activity.findViewById(R.id.registration_password_repeat)).setText("geheim22");
        activity.findViewById(R.id.registerButton).performClick();
        // A saved user id marks the registration as done. The success toast is read after await's
        // final idle.
        await(() -> GoLocalPersistence.loadUserId(activity) != null);
        assertEquals(activity.getString(R.string.reg_login_successful), ShadowToast.getTextOfLatestToast());

        // the server keeps the account: its name and password log in as the same user
        GoLocalAPI api = new GoLocalAPI(GoLocalConfig.fromContext(activity));
        assertEquals(GoLocalPersistence.loadUserId(activity), api.login(name, "geheim22").execute().getResponse().getUserId());
    }

    @Test
    public void decliningToSaveThePasswordStillEndsTheLogin() {
        // No server is started here; the result passed to onActivityResult alone drives the
        // outcome.
        RegLoginActivity activity = Robolectric.buildActivity(RegLoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the user closes the prompt to save the password of the account that logged in
        activity.onActivityResult(2, Activity.RESULT_CANCELED, null);
        assertEquals(activity.getString(R.string.reg_login_successful), ShadowToast.getTextOfLatestToast());
        // The cancelled prompt still shows the success toast and closes the screen.
        assertTrue(activity.isFinishing());
    }
}
