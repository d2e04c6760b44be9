/*
 * Shows the custom dialog fragment in a bare AppCompatActivity and checks what it renders and
 * reports. The first test builds DialogData with a title, a message, two buttons and a listener.
 * It then reads the texts back from the dialog view and clicks the negative button. It expects
 * exactly one listener call and no fragment left under the tag dialog. The second test runs under
 * a landscape tablet configuration and expects the view to take the width and height set on the
 * data.
 */
package de.tormetix.android.libraries.utilities;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import de.tormetix.android.ShownRows;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomDialogFragmentTest {

    @Test
    public void dialogShowsItsDataAndReportsTheClickedButton() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> events = new ArrayList<>();
        CustomDialogFragment.DialogEventListener listener = new CustomDialogFragment.DialogEventListener() {
            @Override public void onDismiss(DialogInterface dialog) { events.add("dismiss"); }
            @Override public void onPositiveClicked() { events.add("ja"); }
            @Override public void onNegativeClicked() { events.add("nein"); }
        };

        CustomDialogFragment<?> fragment = CustomDialogFragment.Companion.show(activity, new DialogData()
                .title("Favorit entfernen?").message("Der Eintrag wird gelöscht.")
                .positiveButton("Ja").negativeButton("Nein").listener(listener));
        // Runs the main-thread work queued by show, so the fragment and its view exist before
        // getCustomDialogView is called.
        shadowOf(Looper.getMainLooper()).idle();

        CustomDialogView view = fragment.getCustomDialogView();
        assertEquals("Favorit entfernen?", ShownRows.text(view.findViewById(R.id.textViewTitle)));
        assertEquals("Der Eintrag wird gelöscht.", ShownRows.text(view.findViewById(R.id.textViewMessage)));
        view.findViewById(R.id.buttonDialogNegative).performClick();
        // Runs what the click queued before the listener calls and the fragment manager are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        // The list must be exactly the negative click. A dismiss entry or a positive click in it
        // would fail the assertion.
        assertEquals(List.of("nein"), events);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void tabletDialogTakesItsTabletSize() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DialogData data = new DialogData();
        data.widthTabletLandscape = 400;
        data.heightTabletLandscape = 300;

        CustomDialogFragment<?> fragment = CustomDialogFragment.Companion.show(activity, data.title("Favorit entfernen?"));
        shadowOf(Looper.getMainLooper()).idle();

        CustomDialogView view = fragment.getCustomDialogView();
        // The laid-out width and height must equal the two values put on the data.
        assertEquals(400, view.getWidth());
        assertEquals(300, view.getHeight());
    }
}
