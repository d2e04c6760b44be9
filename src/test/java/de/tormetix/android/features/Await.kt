package de.tormetix.android.features

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** Runs the main looper until [done] holds: the app's server calls answer on other threads. */
fun await(what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        Thread.sleep(50)
    }
}

/** What the local replacement server holds now. */
fun server(path: String): String = URL("http://127.0.0.1:8089$path").readText()

/** The device online: a validated network, as the app's connectivity callback hears it (Robolectric's isn't validated). */
fun online() {
    val cm = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)
    val caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
    shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    de.tormetix.android.libraries.utilities.InternetConnectivityStatus.onNewCapabilities(cm.activeNetwork, caps)
    shadowOf(Looper.getMainLooper()).idle()
}
