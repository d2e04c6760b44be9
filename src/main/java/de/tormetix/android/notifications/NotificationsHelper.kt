package de.tormetix.android.notifications

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.service.notification.StatusBarNotification

import androidx.core.app.NotificationCompat

import de.tormetix.android.R
import de.tormetix.android.libraries.utilities.KeyValueStorage
import de.cyrilin.app.androidlog.Log

import java.util.Random

object NotificationsHelper {
  val KEY_LAST_ONGOING_NOTIFICATION_ID = "last_ongoing_notification_id"

  fun clearAllNotifications(context: Context) {
    try {
      val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
      notificationManager.cancelAll()
    } catch (exception: Exception) {
      exception.printStackTrace()
    }
  }

  /**
   * create new notification channel if necessary
   *
   * @param context         The ApplicationContext which is required to resolve string resources,
   * @param channelId       String type id identifier for the notification channel,
   * @param channelNameId   ID of name resource string,
   * @param channelDescrId  ID of description resource string,
   * @param channelAudible  boolean indicating whether sounds for the channel are desired,
   * @param channelBadge    boolean indicating whether channel should be available for badging,
   * @param notificationManager   the NotificationManager
   */
  @TargetApi(Build.VERSION_CODES.O)
  fun createNotificationChannelIfNecessary(context: Context,
                                           notificationManager: NotificationManager?,
                                           channelId: String?,
                                           channelNameId: Int,
                                           channelDescrId: Int,
                                           channelAudible: Boolean?,
                                           channelBadge: Boolean?): String? {
    // Before Android O there are no channels, so the id is handed back unchanged.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      return channelId
    }

    // A null flag counts as false. This gives a silent channel without sound.
    val audible = true == channelAudible
    var notificationChannel = notificationManager?.getNotificationChannel(channelId)
    if (null == notificationChannel) {
      // The suffix differs between audible and silent channels, so the two can be told apart in
      // system settings.
      notificationChannel = NotificationChannel(channelId,
          context.getString(channelNameId) + if (audible) " \uD83D\uDCE2" else " lautlos",
          NotificationManager.IMPORTANCE_HIGH)
      notificationChannel.description = context.getString(channelDescrId)
      if (!audible) {
        notificationChannel.setSound(null, null)
      }
      notificationChannel.enableLights(false) // LED aus
      notificationChannel.enableVibration(false)
      notificationChannel.setShowBadge(true == channelBadge)
    } else {
      notificationChannel.setShowBadge(true == channelBadge)
    }
    notificationManager?.createNotificationChannel(notificationChannel)
    return channelId
  }

  fun createNotificationId(prevalue: String, stringId: String): Int {
    var itemId: Int
    try {
      // For example, prevalue "3" and stringId "42" give 3 + 420 = 423. Input that is not numeric
      // falls back to a random id.
      itemId = prevalue.toInt() + stringId.toInt() * 10
    } catch (ignore: NumberFormatException) {
      Log.error("PushNotification", "failed to convert: {} , {} to integers", stringId, prevalue)
      itemId = createRandomNotificationId()
    }
    return itemId
  }

  // random id, e.g. as fallback when the ids cannot be parsed
  fun createRandomNotificationId(): Int {
    // Returns a value from 0 to 2139999999, so it is never negative.
    return Random().nextInt(2140000000)
  }

  fun deleteOldNotificationChannels(context: Context?) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val notificationManager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
      notificationManager.deleteNotificationChannel(FCMService.NOTIFICATION_CHANNEL_ID_LEGACY)
      notificationManager.deleteNotificationChannel("${FCMService.NOTIFICATION_CHANNEL_ID_LEGACY}.fuel")
    }
  }

  fun flagImmutable(): Int {
    return PendingIntent.FLAG_IMMUTABLE
  }

  fun generateNotification(context: Context?,
                           notificationManager: NotificationManager?,
                           channelId: String?,
                           title: String?,
                           text: String?,
                           audible: Boolean,
                           notBadgeNumber: Int,
                           notGroupIdRandom: Int,
                           tapIntent: Intent?,
                           deleteIntent: PendingIntent?,
                           actions: MutableList<NotificationSubaction>?
  ) {
    // Nothing is posted when both title and text are null.
    if (null == title && null == text) {
      return
    }

    val tickertext = "$title: $text"
    // every notification reserves request codes for its content intent and its actions
    val notificationId = notGroupIdRandom * 3
    var rc = notificationId
    val contentIntent = PendingIntent.getActivity(context, rc++, tapIntent, flagImmutable() or PendingIntent.FLAG_CANCEL_CURRENT)

    val builder = NotificationCompat.Builder(context!!, channelId!!)
    if (null != actions) {
      for (action in actions) {
        // Each action gets its own copy, so its extras stay out of tapIntent and the other
        // actions.
        val actionTapIntent = tapIntent?.clone() as Intent?
        action.writeTo(actionTapIntent)
        // Holds the same id passed to notify below, so whoever handles the action intent can refer
        // to this notification.
        actionTapIntent?.putExtra(NotificationSubaction.NOTIFICATION_ID_TO_CANCEL, notificationId)
        val pending = PendingIntent.getActivity(context, rc++, actionTapIntent, flagImmutable() or PendingIntent.FLAG_CANCEL_CURRENT)
        val actionText = context.getString(action.text)
        val newAction = NotificationCompat.Action.Builder(0, actionText, pending).build()
        builder.addAction(newAction)
      }
    }

    val resources = context.resources
    builder.setContentIntent(contentIntent)
        .setSmallIcon(R.drawable.notification_gs_logo_transparent)
        .setLargeIcon(
            if (!actions.isNullOrEmpty()) BitmapFactory.decodeResource(resources, getNotificationImage(actions[0])) else null)
        .setTicker(tickertext)
        .setOnlyAlertOnce(true)
        .setWhen(System.currentTimeMillis())
        .setContentTitle(title)
        .setContentText(text)
        .setDeleteIntent(deleteIntent)
        .setColor(resources.getColor(R.color.gs_alpha))
        .setGroup(channelId)
        .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_CHILDREN)
        .setSilent(!audible)
        .setStyle(NotificationCompat.BigTextStyle().bigText(text))
    Log.debug("badge_update ", notBadgeNumber)

    // mark the current notification not as being "ongoing".
    builder.setOngoing(false).setAutoCancel(true)
    // -1 clears the stored id, so getOngoingNotification returns null until another id is saved.
    KeyValueStorage.saveKeyValue(context, KEY_LAST_ONGOING_NOTIFICATION_ID, -1)

    builder.setDefaults(Notification.DEFAULT_VIBRATE)
    val nn = builder.build()
    notificationManager?.notify(notificationId, nn) // id is unique per message
  }

  fun generateNotificationGroup(context: Context?,
                                notificationManager: NotificationManager?,
                                channelId: String?,
                                audible: Boolean,
                                summaryTitleId: Int,
                                summaryTextId: Int,
                                tapIntent: Intent?,
                                deleteIntent: PendingIntent?
  ) {
    // A random request code keeps FLAG_CANCEL_CURRENT from replacing the per-notification content
    // intents, unless the codes happen to collide.
    val contentIntent = PendingIntent.getActivity(context, createRandomNotificationId(), tapIntent, PendingIntent.FLAG_CANCEL_CURRENT or flagImmutable())
    // the title resource id also serves as id of the summary notification
    val summaryNotification = NotificationCompat.Builder(context!!, channelId!!)
        .setGroup(channelId)
        .setContentTitle(context.getString(summaryTitleId))
        .setContentText(context.getString(summaryTextId))
        .setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE)
        .setGroupSummary(true)
        .setSmallIcon(R.drawable.notification_gs_logo_transparent)
        .setDeleteIntent(deleteIntent)
        .setAutoCancel(true)
        .setSilent(!audible)
        .setPriority(NotificationCompat.PRIORITY_MAX)
        .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_CHILDREN)
        .setContentIntent(contentIntent)
        .build()
    notificationManager?.notify(summaryTitleId, summaryNotification)
  }

  fun getNotificationImage(details: NotificationSubaction): Int {
    return R.drawable.ic_hinweise_yellow
  }

  /**
   * API 23+ only! Retrieves the notification instance (if it is still there and not yet discarded)
   * that was last added by our app. It is assumed that this is the notification to be updated next.
   *
   * @param context Context instance to be used
   * @param notificationManager Instance of the {@link NotificationManager}
   * @return Matching notification instance, or null if not found
   */
  fun getOngoingNotification(context: Context?, notificationManager: NotificationManager?): StatusBarNotification? {
    // -1 is the default when no id is stored. Any negative value means no lookup.
    val lastId = KeyValueStorage.getInt(KEY_LAST_ONGOING_NOTIFICATION_ID, context, -1)
    return if ((lastId > -1) && (null != notificationManager)) {
      // If several active notifications share the id, the last one in the list is taken.
      notificationManager.activeNotifications?.findLast { notification -> notification.id == lastId }
    } else {
      null
    }
  }

  /**
   * Updates the count on the {@link Notification#number} property, for the most recently posted notification.
   * If the given number is 0 or lower, all remaining active notifications will be discarded.
   * For details about {@link Notification#number}, see {@link #getOngoingNotification}.
   *
   * @param context           Context instance for the application
   * @param remainingElements Number of remaining elements, which should be indicated in the notification display
   */
  fun updateOngoingNotificationCount(context: Context, remainingElements: Int) {
    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // Zero or a negative count cancels every notification of the app, not only the ongoing one.
    if (remainingElements <= 0) {
      notificationManager.cancelAll()
    } else {
      val notificationToUpdate = getOngoingNotification(context, notificationManager)
      if (null != notificationToUpdate) {
        val notification = notificationToUpdate.notification!!
        // Changes the retrieved Notification in place and posts it again under the same id, which
        // replaces the displayed one.
        notification.number = remainingElements
        notificationManager.notify(notificationToUpdate.id, notification)
      }
    }
  }

}
