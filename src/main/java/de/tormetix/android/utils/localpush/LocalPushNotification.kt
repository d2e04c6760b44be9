/*
 * Builds and posts two kinds of notification on the shared channel "gs_default_channel": a locally
 * triggered rating prompt for a subscriber, and one built from a Firebase Cloud Messaging message.
 * Each path builds a NotificationCompat builder with its own tap intent and calls createChannel
 * before posting. Both post with id 0, so a new notification from either path replaces one of them
 * still on screen. The rating path opens LocalPushRatingActivity for the subscriber. The messaging
 * path opens a deep link through SplashScreenActivity, or else IdnStartActivity, and may download
 * a big picture from the message data's "image" URL.
 */
package de.tormetix.android.utils.localpush

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import de.tormetix.android.R
import de.tormetix.android.activities.SplashScreenActivity
import de.tormetix.android.main.IdnStartActivity
import java.io.IOException
import java.net.URL

class LocalPushNotification {

    // ************************************************************************************************** RATING LOCAL PUSH

    fun showRatingLocalPush(context: Context, subscriberId: String, subscriberName: String) {
        val title = context.getString(R.string.rating_local_push_title)
        // The subscriber name is substituted into the format arguments of the content string
        // resource.
        val content = context.getString(R.string.rating_local_push_content, subscriberName)
        loadLocalPush(context, title, content, subscriberId)
    }

    private fun loadLocalPush(context: Context, title: String, content: String, subscriberId: String) {
        val notification = createNotificationBuilder(context, title, content, subscriberId).build()
        // These flags are set on the built Notification rather than the builder. Tapping then
        // dismisses the notification, and the default sound is added to whatever defaults are
        // already set.
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
        notification.defaults = notification.defaults or Notification.DEFAULT_SOUND
        val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        createChannel(context, mNotificationManager)
        // Id 0 is shared with showFirebaseCloudMessagingPush, so this replaces a notification
        // posted there.
        mNotificationManager.notify(0, notification)
    }

    private fun createNotificationBuilder(
        context: Context,
        title: String,
        content: String,
        subscriberId: String
    ): NotificationCompat.Builder {
        // The request code is always 0 and the intents differ only in extras. With
        // FLAG_UPDATE_CURRENT, an existing PendingIntent is therefore reused with the latest
        // subscriberId's extras.
        val pendingIntent =
            PendingIntent.getActivity(context, 0, LocalPushRatingActivity.createIntent(context, subscriberId), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val largeIcon = BitmapFactory.decodeResource(context.resources, R.drawable.ic_launcher)
        val notificationBuilder = NotificationCompat.Builder(context, "gs_default_channel")
        notificationBuilder.setSmallIcon(R.drawable.ic_notification_icon)
        notificationBuilder.setLargeIcon(largeIcon)
        notificationBuilder.setContentTitle(title)
        notificationBuilder.setContentText(content)
        notificationBuilder.setContentIntent(pendingIntent)
        // BigTextStyle lets the full content show when expanded instead of being cut to one line.
        notificationBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(content))
        return notificationBuilder
    }

    // ************************************************************************************************** Firebase CLOUD MESSAGING PUSH

    fun showFirebaseCloudMessagingPush(
        context: Context,
        notification: RemoteMessage.Notification,
        data: Map<String, String>
    ) {
        val mBuilder = NotificationCompat.Builder(context, "gs_default_channel")
            .setSmallIcon(R.drawable.ic_notification_icon)
            .setContentTitle(notification.title)
            .setContentText(notification.body)
            .setDefaults(Notification.DEFAULT_ALL)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setContentIntent(createPendingIntent(context, data))
            .setStyle(NotificationCompat.BigTextStyle().bigText(notification.body))

        // The image is downloaded synchronously on the calling thread before the notification is
        // posted.
        if (data.isNotEmpty() && data.containsKey("image")) {
            var bitmap: Bitmap? = null
            try {
                // MalformedURLException is an IOException, so a bad URL string is caught by the
                // same handler as a failed download.
                val url = URL(data["image"])
                // FirebasePerfUrlConnection opens the stream so the request goes through Firebase
                // Performance, and use closes the stream afterwards. decodeStream returns null for
                // data it cannot decode.
                bitmap = FirebasePerfUrlConnection.openStream(url).use { BitmapFactory.decodeStream(it) }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // This replaces the BigTextStyle set above, so with an "image" key the expanded view
            // shows the picture with the body as summary text.
            mBuilder.setStyle(
                NotificationCompat.BigPictureStyle(mBuilder)
                    .bigPicture(bitmap)
                    .setBigContentTitle(notification.title)
                    .setSummaryText(notification.body)
            )
        }

        val mNotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        createChannel(context, mNotificationManager)
        mNotificationManager.notify(0, mBuilder.build())
    }

    private fun createPendingIntent(context: Context, data: Map<String, String>): PendingIntent {
        // The deep link becomes the intent's data URI with ACTION_VIEW, leaving
        // SplashScreenActivity to route it.
        val intent: Intent = if (data.isNotEmpty() && data.containsKey("deeplink")) {
            Intent(context, SplashScreenActivity::class.java).apply {
                this.data = Uri.parse(data["deeplink"])
                action = Intent.ACTION_VIEW
            }
        } else {
            Intent(context, IdnStartActivity::class.java)
        }
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * The channel "gs_default_channel" that both notifications are posted to; from Android 8 on a
     * notification on a channel that was never created is not shown.
     */
    private fun createChannel(context: Context, notificationManager: NotificationManager) {
        // On API levels below 26 there are no channels, so nothing is created. On later levels the
        // channel is created on the first call only, and its name and importance are fixed from
        // then on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.getNotificationChannel("gs_default_channel") == null) {
            notificationManager.createNotificationChannel(NotificationChannel("gs_default_channel",
                context.getString(R.string.oldmore_notification_channel), NotificationManager.IMPORTANCE_DEFAULT))
        }
    }

}
