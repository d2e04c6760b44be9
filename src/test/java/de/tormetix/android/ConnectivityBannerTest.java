/*
 * Starts the app's main activity through StartedApp and drives its no-connection banner by calling
 * the registered network callback directly instead of changing the real network. A report of
 * validated capabilities hides the banner, and a lost network shows it again. StartedApp.idle runs
 * after each call, so the views reflect the report before the assertion.
 */
package de.tormetix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The home screen's "no connection" banner follows the system's connectivity reports. */
@RunWith(RobolectricTestRunner.class)
public class ConnectivityBannerTest {

    @Test
    public void bannerShowsWhenOfflineAndGoesWhenTheConnectionIsBack() throws Exception {
        GSMainActivity activity = StartedApp.start();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The first callback the ConnectivityManager shadow holds is taken as the app's.
        ConnectivityManager.NetworkCallback system = shadowOf(cm).getNetworkCallbacks().iterator().next();
        Network network = cm.getActiveNetwork();
        // Capabilities carrying only NET_CAPABILITY_VALIDATED, the report that counts as a working
        // connection here.
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        TextView banner = activity.findViewById(R.id.tv_no_connection);
        // Before any report, the banner shows the no-connection text.
        assertEquals("Keine Internetverbindung", ShownRows.text(banner));

        system.onCapabilitiesChanged(network, validated);
        StartedApp.idle();
        assertEquals(View.GONE, banner.getVisibility());

        system.onLost(network);
        StartedApp.idle();
        // Shown and laid out with a height, not just VISIBLE.
        assertTrue(banner.isShown() && banner.getHeight() > 0);

        // A second validated report after the loss has to hide the banner again.
        system.onCapabilitiesChanged(network, validated);
        StartedApp.idle();
        assertEquals(View.GONE, banner.getVisibility());
    }
}
