/*
 * Feeds FCM data messages of several push types into FCMService under Robolectric. It checks the
 * notifications posted, the Intents behind a tap and a button, and that dismissing one reports a
 * tracking event to the local server. push sets up the service for each message and idles the main
 * looper so posted work finishes before the next message. The push token is registered with the
 * server before any message is sent.
 */
package de.tormetix.android.notifications

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    private fun push(vararg data: Pair<String, String>) {
        // RemoteMessage is built from a bundle, so each message carries the from field next to the
        // given data pairs.
        Robolectric.setupService(FCMService::class.java)
            .onMessageReceived(RemoteMessage(androidx.core.os.bundleOf("from" to "app@fcm.localhost", *data)))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun eachPushTypeBecomesItsNotificationAndDismissingSendsItsTrackingAction() {
        val app = RuntimeEnvironment.getApplication()
        de.cyrilin.localtops.LocalTopsServer.register(app, "push-token")   // as the app does at start
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_NETWORK_STATE)
        push("msgtitle" to "Diesel", "msgbody" to "1,59 €", "stationid" to "12")
        push("msgtitle" to "Kino", "msgbody" to "Neu im Programm", "cinemaid" to "7")
        push("headline" to "Stadtfest", "text" to "Programm ansehen", "url" to "http://localhost:8089/fest")
        push("msgtitle" to "Angebot", "msgbody" to "20 % Rabatt", "offerid" to "3", "msgbadge" to "2")
        push("msgtitle" to "Antwort", "msgbody" to "Ihre Nachricht wurde gelesen", "followup_messageid" to "5")
        push("msgtitle" to "Hallo", "msgbody" to "Allgemeine Mitteilung")
        // A message with silent set to 1 must post nothing.
        push("msgtitle" to "Still", "msgbody" to "nicht zeigen", "silent" to "1")

        // Group summary notifications are dropped so that each message counts once; the entries
        // are keyed by title, so two pushes with the same title would collapse into one entry.
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .filter { it.flags and Notification.FLAG_GROUP_SUMMARY == 0 }
            .associateBy { it.extras.getString(Notification.EXTRA_TITLE) }
        assertEquals(setOf("Diesel", "Kino", "Stadtfest", "Angebot", "Antwort", "Hallo"), shown.keys)
        assertNull(shown["Still"])

        // Reads the Intent wrapped in the content PendingIntent without sending it.
        fun tap(title: String) = shadowOf(shown.getValue(title).contentIntent).savedIntent
        // pushtype is a string that differs by kind: 0 for the station push, 1 for the cinema push
        // and 4 for the follow-up push.
        assertEquals("0", tap("Diesel").getStringExtra("pushtype"))
        assertEquals("12", tap("Diesel").getStringExtra("pushid"))
        assertEquals("1", tap("Kino").getStringExtra("pushtype"))
        assertEquals("OpenWeb", tap("Stadtfest").getStringExtra("start_action"))
        assertEquals("http://localhost:8089/fest", tap("Stadtfest").getStringExtra("Url"))
        assertEquals("4", tap("Antwort").getStringExtra("pushtype"))
        // A push with only a title and a body opens with the OpenFavs start action.
        assertEquals("OpenFavs", tap("Hallo").getStringExtra("start_action"))
        // The station push gets two buttons; the first button's Intent names its subaction under
        // the NotificationSubaction class name as the key.
        assertEquals(listOf("Route", "Andere Tankstellen"), shown.getValue("Diesel").actions.map { it.title.toString() })
        assertEquals("FuelRoute", shadowOf(shown.getValue("Diesel").actions[0].actionIntent).savedIntent
            .getStringExtra(NotificationSubaction::class.java.name))

        val dismissed = shadowOf(shown.getValue("Kino").deleteIntent).savedIntent
        // Dismissal is simulated by broadcasting the Intent held in the delete PendingIntent.
        app.sendBroadcast(dismissed)
        shadowOf(Looper.getMainLooper()).idle()
        // The tracking request goes out asynchronously, so await polls the server's request log
        // until the count for this event name is no longer zero.
        de.tormetix.android.features.await("tracked") {
            !de.tormetix.android.features.server("/wipe/requests?param=ev.n&value=Push_Kino_entfernen").startsWith("{\"count\": 0")
        }
    }
}
