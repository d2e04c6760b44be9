/*
 * Drives InformationActivity and GodmodeActivity under Robolectric with a plain Application. The
 * first test stores a value under the preference key found at index 1 of the phone URL array, taps
 * the matching row, and checks that the WebViewActivity intent carries that stored value and the
 * row title. It then opens the password dialog twice from the version container, once with a wrong
 * entry and once with the godmode_password string. The second test builds GodmodeActivity three
 * times and checks that the staging switch state carries over from one instance to the next.
 */
package de.tormetix.android.main.information;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import de.tormetix.android.R;
import de.tormetix.android.ShownRows;
import de.tormetix.android.main.information.godmode.GodmodeActivity;
import de.tormetix.android.utils.helpers.PreferencesHelper;
import de.tormetix.android.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Information pages open in the browser with their stored addresses; seven taps on the version ask for the godmode password. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InformationAndGodmodeTest {

    @Test
    public void pagesOpenAndTheRightPasswordOpensGodmode() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Only the key comes from the string array. The test relies on index 1 being the key the
        // imprint row looks up, so the value saved under it is what the row should pass to the
        // browser screen.
        String imprintKey = app.getResources().getStringArray(R.array.information_webview_urls_phone)[1];
        PreferencesHelper.saveString(imprintKey, "http://localhost:8089/impressum", app);
        InformationActivity info = Robolectric.buildActivity(InformationActivity.class).setup().get();
        RecyclerView list = info.findViewById(R.id.information_recycler_view);
        ShownRows.withText(list, "Impressum").performClick();
        // getNextStartedActivity takes the oldest unread intent off the shadow's queue, so each
        // later check sees only what was started after this one.
        Intent page = shadowOf(info).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://localhost:8089/impressum", page.getStringExtra(WebViewActivity.INTENT_KEY_URL));
        assertEquals("Impressum", page.getStringExtra(WebViewActivity.HEADER_TITLE));

        View version = info.findViewById(R.id.appVersionContainer);
        // Seven taps in a row raise the password dialog. getLatestDialog returns it, and it is
        // cast to the AppCompat AlertDialog because that is the type the screen shows.
        for (int i = 0; i < 7; i++) version.performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_input)).setText("falsch");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the button handler posted before the toast and any
        // started activity are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast());
        // The browser intent was already read at the start, so anything returned here would have
        // come from the wrong password.
        assertNull(shadowOf(info).getNextStartedActivity());

        for (int i = 0; i < 7; i++) version.performClick();
        // A second round of seven taps shows a new dialog, and getLatestDialog now returns that
        // newer one.
        dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_input)).setText(app.getString(R.string.godmode_password));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GodmodeActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void godmodeLeftUntouchedKeepsTheStagingSwitchOn() {
        ActivityController<GodmodeActivity> godmode = Robolectric.buildActivity(GodmodeActivity.class).setup();
        godmode.get().findViewById(R.id.creemedia_switch).performClick(); // staging on
        // Pausing, stopping and destroying ends this instance, so the next build reads the switch
        // state afresh instead of from this view.
        godmode.pause().stop().destroy();

        godmode = Robolectric.buildActivity(GodmodeActivity.class).setup();
        assertTrue(((Switch) godmode.get().findViewById(R.id.creemedia_switch)).isChecked());
        // This instance closes without a click, so the third instance checks that just opening and
        // leaving the screen does not change the stored state.
        godmode.pause().stop().destroy(); // left without touching the switch

        godmode = Robolectric.buildActivity(GodmodeActivity.class).setup();
        assertTrue(((Switch) godmode.get().findViewById(R.id.creemedia_switch)).isChecked());
        godmode.get().findViewById(R.id.creemedia_switch).performClick(); // staging off again
        godmode.pause().stop().destroy();
    }
}
