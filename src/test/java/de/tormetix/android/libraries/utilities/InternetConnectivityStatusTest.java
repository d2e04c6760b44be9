/*
 * Drives the app's connectivity status through the network callback it registers, and checks the
 * status after each change. After init, the callback is taken from the shadow ConnectivityManager.
 * It is then fed a validated capability set, a loss and an empty capability set. After each change
 * the main looper is idled, so the status's posted value reaches the static LiveData before it is
 * read.
 */
package de.tormetix.android.libraries.utilities;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InternetConnectivityStatusTest {

    @Test
    public void networkCallbacksSwitchTheStatus() throws Exception {
        // The LiveData is static: an earlier test in this JVM may have left a postValue pending
        // whose runnable its main looper dropped, which would block every later postValue.
        Field pending = LiveData.class.getDeclaredField("mPendingData");
        // NOT_SET is LiveData's marker for no pending value. Writing it back into mPendingData
        // makes the next postValue post its runnable again instead of only replacing the stored
        // value.
        Field notSet = LiveData.class.getDeclaredField("NOT_SET");
        pending.setAccessible(true);
        notSet.setAccessible(true);
        pending.set(InternetConnectivityStatus.Companion.getLdInternetAvailable(), notSet.get(null));
        Context ctx = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        InternetConnectivityStatus.Companion.init(ctx);
        // Takes the first registered callback, which init has just added.
        ConnectivityManager.NetworkCallback callback = shadowOf(cm).getNetworkCallbacks().iterator().next();
        // The network handed to the callbacks is Robolectric's active one, paired below with
        // hand-made capability sets.
        Network network = cm.getActiveNetwork();

        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        // With VALIDATED present, the status is expected to become AVAILABLE. The empty set later
        // on is expected to give LOST.
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        callback.onCapabilitiesChanged(network, validated);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(InternetConnectivityStatus.Status.AVAILABLE, InternetConnectivityStatus.Companion.getLdInternetAvailable().getValue());
        assertTrue(InternetConnectivityStatus.Companion.isInternetConnectivityAvailable());

        // After onLost only the boolean accessor is checked, not the LiveData value.
        callback.onLost(network);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(InternetConnectivityStatus.Companion.isInternetConnectivityAvailable());

        // Capabilities without VALIDATED on the same network must switch the LiveData to LOST.
        callback.onCapabilitiesChanged(network, ShadowNetworkCapabilities.newInstance());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(InternetConnectivityStatus.Status.LOST, InternetConnectivityStatus.Companion.getLdInternetAvailable().getValue());
        InternetConnectivityStatus.Companion.deinit(ctx);
    }
}
