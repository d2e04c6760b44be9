package de.tormetix.android.services

import android.content.Context

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import de.tormetix.android.utils.localpush.LocalPushNotification

import timber.log.Timber

/**
 * Checks [RemoteMessage.Notification] properties at once and create
 * and show local push notification.
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {

    private val TAG = "MyFirebaseMsgService"

    /**
     *
     * Called when message is received.
     *
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
            // The !! makes a message without a sender throw here, before any payload is handled.
            Timber.tag("Firebase").e("From: ${remoteMessage.from!!}")

            // Check if message contains a data payload.
            if (remoteMessage.data.isNotEmpty()) {
                Timber.tag("Firebase").e("Message data payload: " + remoteMessage.data)

                // A data payload only logs here; nothing is queued or run.
                scheduleJob()

            }

            // Check if message contains a notification payload.
            if (remoteMessage.notification != null) {
                // A notification without a body is logged with a null body and still shown.
                Timber.tag("Firebase").e(
                    "Message Notification Body: ${remoteMessage.notification!!.body}")
                // The data map goes along even when empty, since a notification payload can arrive
                // without data.
                val notification = LocalPushNotification()
                notification.showFirebaseCloudMessagingPush(this,
                    remoteMessage.notification!!,
                    remoteMessage.data)
            }
    }

    /**
     *
     * Called when the FCM registration token is updated.
     */
    override fun onNewToken(token: String) {
        Timber.tag("Firebase").e("Refreshed token: $token")

        sendRegistrationToServer(token)
    }

    /**
     * Intended to send the token to the app server; currently does nothing.
     *
     * @param token The new token.
     */
    private fun sendRegistrationToServer(token: String?) {
    }

    /**
     * Logs that a long lived task should be started.
     */
    private fun scheduleJob() {
        Timber.tag("Firebase").e("Long lived task should be started.")
    }

    /**
     * Logs that a short lived task is done.
     */
    private fun handleNow() {
        Timber.tag("Firebase").e("Short lived task is done.")
    }

}
