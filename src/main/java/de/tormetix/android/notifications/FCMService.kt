/*
 * Turns incoming Firebase Cloud Messaging data messages into app notifications and manages the FCM
 * registration token. onMessageReceived wraps onMessageReceivedInternal so that a RuntimeException
 * is logged to EarlyDetection instead of escaping. The internal method records the send time in a
 * shared view model, drops messages whose silent flag is "1", and hands the remaining fields to
 * the companion's processData. processData picks one push kind from the first id with text, fills
 * the tap, group and delete intents, and passes them to NotificationsHelper on a channel chosen by
 * the sound flag. Simulation feeds fixed test strings into the same processData, and
 * checkRegisterToken reports the current or stored token to a TokenListener.
 */
package de.tormetix.android.notifications

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.common.base.Joiner
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import de.tormetix.android.GSMainActivity
import de.tormetix.android.R
import de.tormetix.android.data.viewmodels.LastReceivedNotificationTimeViewModel
import de.tormetix.android.data.viewmodels.ViewModelFactory
import de.tormetix.android.libraries.utilities.KeyValueStorage
import de.tormetix.android.libraries.utilities.StringFormatTool
import de.tormetix.android.localtops.EDDatasource
import de.tormetix.android.localtops.EarlyDetection
import de.tormetix.android.localtops.LocalTopsClient
import de.tormetix.android.ui.GSMyContentsFragment
import de.cyrilin.app.androidlog.Log
import de.cyrilin.localtops.client.model.Conspicuity
import de.cyrilin.localtops.tools.LtCall

class FCMService : FirebaseMessagingService() {
    /**
     * FirebaseMessagingService calls this for each message, on a background thread. Runtime
     * failures anywhere in the handling chain are caught here and reported once with the message
     * data joined as key=value pairs separated by commas, so {a=1, b=2} becomes a=1,b=2. Such
     * failures include a NumberFormatException from a non-numeric follow-up id and a failed cast
     * of the application.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        try {
            onMessageReceivedInternal(remoteMessage)
        } catch (e: RuntimeException) {
            EarlyDetection.log(
                e,
                null,
                Conspicuity.LevelEnum.ERROR,
                Conspicuity.ContextEnum.ALLGEMEIN,
                Conspicuity.CategoryEnum.SYSTEM,
                EDDatasource.of(null, Conspicuity.InterfaceEnum.LOCAL_TOPS),
                null,
                "push receive failure",
                Log.string { "remoteMessage.data=" + Joiner.on(",").withKeyValueSeparator("=").join(remoteMessage.data) }
            )
        }
    }

    fun onMessageReceivedInternal(remoteMessage: RemoteMessage) {
        Log.debug(TAG, "push message received: {}", remoteMessage)
        // Check if data actually contains a message
        val data = remoteMessage.data
        // The view model is fetched from the application's store, so every call returns the same
        // instance, shared with whatever else reads it there. If the application doesn't implement
        // ViewModelStoreOwner, the cast throws a ClassCastException, which onMessageReceived
        // catches.
        val lastReceivedNotificationTime = ViewModelProvider(application as ViewModelStoreOwner, ViewModelFactory())
            .get(LastReceivedNotificationTimeViewModel::class.java)
        // postValue is used because this runs off the main thread. The send time is posted before
        // the data check, so even an empty or silent message updates it.
        lastReceivedNotificationTime.lastReceivedNotification.postValue(remoteMessage.sentTime)
        // A message without data pairs ends here, and no notification is shown.
        if (!data.isEmpty()) {
            // Extract individual entries
            val entryMsgSilent = data[EXTRA_MESSAGE_SILENT]
            val entryMsgTitle = data[EXTRA_MESSAGE_TITLE]
            val entryMsgBody = data[EXTRA_MESSAGE_BODY]
            val entryMsgHeadline = data[EXTRA_MESSAGE_HEADLINE]
            val entryMsgText = data[EXTRA_MESSAGE_TEXT]
            val entryMsgSound = data[EXTRA_SOUND]
            val entryMsgBadge = data[EXTRA_MESSAGE_BADGE]
            val entryStationId = data[EXTRA_STATION_ID]
            val entryCinemaId = data[EXTRA_CINEMA_ID]
            val entryOffersId = data[EXTRA_OFFERS_ID]
            val entryFollowupId = data[EXTRA_FOLLOWUP_ID]
            // actionkey has no named constant but is read and passed on like the other fields.
            val entryActionKey = data["actionkey"]
            val entryUrl = data[EXTRA_URL]

            // Only the exact value "1" stops the notification: a missing silent key (null) and "0"
            // both go on to processData. The sound channel is decided later, from entryMsgSound,
            // not from this flag.
            if (entryMsgSilent != DEFAULT_SOUND /* if silent != 1 | -> 0 or null */) {
                // Arguments are positional: entryMsgSound fills the sound parameter and
                // entryMsgBadge the badge string, so reordering either list shifts every later
                // field.
                processData(
                    applicationContext, entryMsgTitle, entryMsgBody, entryMsgHeadline,
                    entryMsgText, entryMsgSound, entryMsgBadge,
                    entryStationId, entryCinemaId, entryOffersId, entryFollowupId,
                    entryActionKey, entryUrl)
            }
        }
    }

    /**
     * Test helpers that drive the companion's processData with made-up content, so notifications
     * can be shown without a server push. simulatedCounter is shared by both simulate methods and
     * grows on every call, so consecutive test notifications get distinct text.
     */
    internal object Simulation {
        private var simulatedCounter = 0

        fun simulateGeneric(context: Context?, silent: Boolean) {
            // Post-increment: the first call yields a suffix ending in _0, the next one _1, across
            // both simulate methods.
            val suffix = " " + (if (silent) "sound" else "silent") + "_" + (simulatedCounter++)
            // Every id and the url are null, so this lands in the generic branch.
            FCMService.processData(
                context,
                "Test Title Gen" + suffix,
                "Test Body Gen" + suffix,
                "Test Headline Gen" + suffix,
                "Test Text Gen" + suffix,
                if (silent) "1" else null,
                null,
                null,
                null, null, null, null, null
            )
        }

        fun simulateWeb(context: Context?, silent: Boolean) {
            val suffix = " " + (if (silent) "sound" else "silent") + "_" + (simulatedCounter++)
            // Only url is set, so processData takes the url branch and shows the headline and text
            // strings. The "3" badge string is not parsed on that branch, so the badge stays -1.
            FCMService.processData(
                context,
                "Test Title Web" + suffix,
                "Test Body Web" + suffix,
                "Test Headline Web" + suffix,
                "Test Text Web" + suffix,
                if (silent) "1" else null,
                "3",
                null, null, null, null, null,
                "https://www.sample-site.example/"
            )
        }

        /**
         * Same fields as the companion's processData but without a badge argument. It always
         * passes the badge string "23", which becomes 23 only when the ids select the offer or
         * follow-up branch.
         */
        fun processData(
            context: Context?,
            entryMsgTitle: String?, entryMsgBody: String?, entryMsgHeadline: String?, entryMsgText: String?, entryMsgSound: String?,
            entryStationId: String?, entryCinemaId: String?, entryOffersId: String?, entryFollowupId: String?, entryActionKey: String?, entryUrl: String?
        ) {
            FCMService.processData(
                context, entryMsgTitle, entryMsgBody, entryMsgHeadline, entryMsgText, entryMsgSound,
                "23",
                entryStationId, entryCinemaId, entryOffersId, entryFollowupId, entryActionKey, entryUrl
            )
        }
    }

    companion object {
        private val TAG = "FCMService"

        const val SENDER_ID: String = "YOUR_FCM_SENDER_ID"

        val NOTIFICATION_CHANNEL_ID_LEGACY = "de.tormetix.android.gs_channel_default"
        /**
         * Two channels are used because on Android 8 and later a channel's sound is fixed once the
         * channel is created. processData picks either this id or the silent one from the sound
         * flag.
         */
        val NOTIFICATION_CHANNEL_ID_WITH_SOUND =
            "de.tormetix.android.gs_channel_default_with_sound"
        val NOTIFICATION_CHANNEL_ID_SILENT =
            "de.tormetix.android.gs_channel_default_silent"

        // extra data indicating that local tops handling needs to be done
        val LOCALTOPS_EXTRA_KEY: String = "localtops_extra_key"

        // reference values (values of extra keys)
        val DEFAULT_SOUND: String = "1"

        // extra keys for entry message
        const val EXTRA_MESSAGE_SILENT: String = "silent"
        const val EXTRA_MESSAGE_TITLE: String = "msgtitle"
        const val EXTRA_MESSAGE_BODY: String = "msgbody"
        const val EXTRA_MESSAGE_BADGE: String = "msgbadge"

        const val EXTRA_MESSAGE_HEADLINE: String = "headline"
        const val EXTRA_MESSAGE_TEXT: String = "text"

        // extra keys for push type detection
        private const val EXTRA_SOUND = "msgsound"
        private const val EXTRA_STATION_ID = "stationid"
        /**
         * The type codes "0" to "5" are written as EXTRA_PUSH_TYPE on the tap intent and, except
         * for the url type, passed as the type to NotificationsHelper.createNotificationId.
         */
        val EXTRA_STATION_ID_TYPE = "0"
        private const val EXTRA_CINEMA_ID = "cinemaid"
        val EXTRA_CINEMA_ID_TYPE = "1"
        private const val EXTRA_OFFERS_ID = "offerid"
        val EXTRA_OFFERS_ID_TYPE = "2"
        val EXTRA_URL = "url"
        val EXTRA_URL_TYPE = "3"

        // extra keys for push ID
        val EXTRA_PUSH_ID: String = "pushid"

        // extra keys for push motivation
        val EXTRA_PUSH_TYPE: String = "pushtype"

        // extra keys for follow up type message
        private const val EXTRA_FOLLOWUP_ID = "followup_messageid"
        val EXTRA_FOLLOWUP_TYPE = "4"

        val EXTRA_GENERIC_TYPE = "5"

        /**
         * @return the stored FCM registration token.
         */
        fun getRegistrationId(context: Context?): String? {
            // Get registration ID
            val storedValue = KeyValueStorage.getString("registration_id", context)
            // Reads the same "registration_id" key that storeRegistrationId writes.
            Log.debug(TAG, "Reading token: {}", storedValue)
            return storedValue
        }

        /**
         * Stores the registration ID.
         *
         * @param context
         * application's context.
         * @param regId
         * registration ID
         */
        fun storeRegistrationId(context: Context?, regId: String?) {
            Log.debug(TAG, "Saving token: {}", regId)
            // Overwrites any earlier token. checkRegisterToken calls this only with a token that
            // has text.
            KeyValueStorage.saveKeyValue(context, "registration_id", regId)
        }

        /**
         * On every path that doesn't throw, tokenListener is called exactly once. The call is
         * synchronous when Play Services are missing or app initialization returns null or throws.
         * Otherwise it comes later, from the FCM token task. The stored token is the fallback on
         * every failure, so callers can receive an old token together with a non-null exception.
         */
        fun checkRegisterToken(context: Context?, tokenListener: TokenListener) {
            // Before a token has been stored (a fresh install) this reads the empty string.
            val oldToken = getRegistrationId(context)
            // Both paths that reach the trailing call assign this: the catch block and the missing
            // Play Services branch.
            var ex: Exception? = null
            // checkPlayServices dereferences context outside the try, so a null context throws to
            // the caller here and the listener is never called.
            if (checkPlayServices(context)) {
                try {
                    val app = FirebaseApp.initializeApp(context!!)
                    if (app != null) {
                        FirebaseMessaging
                                .getInstance()
                                .token
                                .addOnCompleteListener { newToken ->
                                    var token: String? = null
                                    if (newToken != null && newToken.isSuccessful) {
                                        token = newToken.result
                                    } else {
                                        Log.warn(TAG, "FirebaseInstanceId. getInstanceId failed", newToken?.exception)
                                    }
                                    // A successful task whose token has no text falls through to
                                    // the old-token report. Because a successful task carries no
                                    // exception, that report has a null exception.
                                    if (StringFormatTool.hasText(token)) {
                                        storeRegistrationId(context, token)
                                        tokenListener.onFCMTokenOrException(token, null)
                                        return@addOnCompleteListener
                                    }
                                    tokenListener.onFCMTokenOrException(oldToken, newToken?.exception)
                                }
                        // Returning here skips the trailing synchronous report, which leaves the
                        // completion listener as the only caller of tokenListener on this path.
                        return
                    } else {
                        tokenListener.onFCMTokenOrException(oldToken, RuntimeException("firebase app failed to initialize"))
                        return
                    }
                } catch (e: Exception) {
                    Log.warn(TAG, "FirebaseApp initialization failed")
                    e.printStackTrace()
                    ex = e
                }
            } else {
                ex = RuntimeException("no GCM for firebase")
            }
            tokenListener.onFCMTokenOrException(oldToken, ex)
        }

        /**
         * Checks whether Google Play Services are available on the device.
         */
        fun checkPlayServices(context: Context?): Boolean {
            val apiAvailability = GoogleApiAvailability.getInstance()
            val resultCode = apiAvailability
                    .isGooglePlayServicesAvailable(context!!)
            if (resultCode != ConnectionResult.SUCCESS) {
                Log.info(TAG, "PlayServices are not available on this device.")
                return false
            }

            Log.debug(TAG, "PlayServices are available on this device")
            return true
        }

        // Lazily quotes and escapes a value for the simulation log line
        fun String?.escaped(): Log.LazyString = Log.string {
            this?.let { "\"" + it.replace("\\", "\\\\").replace("\"", "\\\"") + "\"" }
        }

        /**
         * Builds and posts one notification from the raw push fields. The first of stationId,
         * cinemaId, url, offerId and followupId that has text picks the branch; if none has text,
         * the push is generic. For example, a message carrying both url and offerId is shown as a
         * url push. Each branch sets the title, text, notification id, type extras and delete
         * action. After the branches come the start action, the delete PendingIntent, the channel,
         * the group and the notification, in that order.
         */
        fun processData(
            context: Context?, name: String?, text: String?, headline: String?, shortText: String?,
            sound: String?, badgeString: String?, stationId: String?, cinemaId: String?,
            offerId: String?, followupId: String?,
            actionKey: String?, url: String?
        ) {
            // Each argument is passed through escaped, so strings appear quoted with their quotes
            // and backslashes escaped in the debug line.
            Log.debug(
                TAG, "test with FCMService.Simulation.processStrings" +
                    "(ctx, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {});",
                name.escaped(), text.escaped(),
                headline.escaped(), shortText.escaped(), sound.escaped(), badgeString.escaped(),
                stationId.escaped(), cinemaId.escaped(),
                offerId.escaped(), followupId.escaped(), actionKey.escaped(), url.escaped()
            )

            // All intents and system services below use the application context. A null context
            // leaves appContext null, and the non-null cast to NotificationManager then throws.
            val appContext = context?.applicationContext

            // Setup an Intent being launched upon clicking this notification
            val notificationIntent = Intent(appContext, GSMainActivity::class.java)
            // NEW_TASK is required to start an activity from a non-activity context. CLEAR_TOP
            // together with SINGLE_TOP brings an existing GSMainActivity forward instead of
            // stacking a new one.
            notificationIntent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            notificationIntent.putExtra(
                LOCALTOPS_EXTRA_KEY, true
            )

            val notificationTitle: String?
            val notificationText: String?
            var notificationId: Int
            // Stays -1 unless the offer or follow-up branch parses the badge string: "5" gives 5,
            // while null or "abc" leaves -1.
            var badge = -1
            val notificationSubactions = ArrayList<NotificationSubaction>()
            // intent to a receiver, which can do something on removal of the notification
            val notificationDeletedIntent = Intent(appContext, NotificationDeletedReceiver::class.java)

            // start intention is opening my content
            val myContentsIntent: Intent

            // Decide between all possibilities to receive push notifications
            if (StringFormatTool.hasText(stationId)) {
                // Only the station branch sets a tab index, 1, on the group's my-contents intent.
                myContentsIntent = Intent(appContext, GSMainActivity::class.java).apply {
                    putExtra(GSMyContentsFragment.SHOWING_TAB_IDX, 1)
                }
                // The !! relies on the hasText check that just passed for stationId. The cinema,
                // offer and follow-up branches do the same with their ids.
                notificationId = NotificationsHelper.createNotificationId(EXTRA_STATION_ID_TYPE, stationId!!)
                notificationTitle = name
                notificationText = text
                notificationIntent.putExtra(EXTRA_PUSH_TYPE, EXTRA_STATION_ID_TYPE)
                notificationIntent.putExtra(EXTRA_PUSH_ID, stationId)
                notificationDeletedIntent.putExtra(NotificationDeletedReceiver.EXTRA_WIPE_ACTION, "Push_Benzin_entfernen")
                notificationSubactions.add(NotificationSubaction.FuelRoute)
                notificationSubactions.add(NotificationSubaction.FuelOthers)
                Log.debug(TAG, "onDataReceived: ID={} | TYPE={} | TITLE={} | BODY = {} ", notificationId, "fuel", name, text)
            } else if (StringFormatTool.hasText(cinemaId)) {
                myContentsIntent = Intent(appContext, GSMainActivity::class.java)
                notificationId = NotificationsHelper.createNotificationId(EXTRA_CINEMA_ID_TYPE, cinemaId!!)
                notificationTitle = name
                notificationText = text
                notificationIntent.putExtra(EXTRA_PUSH_TYPE, EXTRA_CINEMA_ID_TYPE)
                notificationIntent.putExtra(EXTRA_PUSH_ID, cinemaId)
                notificationDeletedIntent.putExtra(NotificationDeletedReceiver.EXTRA_WIPE_ACTION, "Push_Kino_entfernen")
                notificationSubactions.add(NotificationSubaction.CinemaDetails)
                notificationSubactions.add(NotificationSubaction.CinemaMovies)
                Log.debug(TAG, "onDataReceived: ID={} | TYPE={} | TITLE={} | BODY = {} ", notificationId, "cinema", name, text)
            } else if (StringFormatTool.hasText(url)) {
                myContentsIntent = Intent(appContext, GSMainActivity::class.java)
                // This is the only branch that doesn't build its id from a type code and a payload
                // id. It also shows headline and shortText instead of name and text.
                notificationId = NotificationsHelper.createRandomNotificationId()
                notificationTitle = headline
                notificationText = shortText
                notificationIntent.putExtra(EXTRA_PUSH_TYPE, EXTRA_URL_TYPE)
                notificationIntent.putExtra(EXTRA_URL, url)
                Log.debug(TAG, "onDataReceived: ID={} | TYPE={} | TITLE={} | BODY = {} ", notificationId, "url", headline, shortText)
            } else if (StringFormatTool.hasText(offerId)) {
                myContentsIntent = Intent(appContext, GSMainActivity::class.java)
                notificationId = NotificationsHelper.createNotificationId(EXTRA_OFFERS_ID_TYPE, offerId!!)
                notificationTitle = name
                notificationText = text
                notificationIntent.putExtra(EXTRA_PUSH_TYPE, EXTRA_OFFERS_ID_TYPE)
                notificationIntent.putExtra(EXTRA_PUSH_ID, offerId)
                notificationIntent.putExtra(NotificationDeletedReceiver.EXTRA_WIPE_ACTION, "Push_Angebot_entfernen")
                badgeString?.let {
                    try {
                        badge = Integer.parseInt(it)
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    }
                }
                notificationDeletedIntent.putExtra(NotificationDeletedReceiver.EXTRA_WIPE_ACTION, "Push_Angebot_entfernen")
                notificationSubactions.add(NotificationSubaction.OffsersCompanyDetails)
                notificationSubactions.add(NotificationSubaction.OffersOtherOffers)

                Log.debug(TAG, "onDataReceived: ID={} | TYPE={} | TITLE={} | BODY = {} ", notificationId, "offer", name, text)
            } else if (StringFormatTool.hasText(followupId)) {
                myContentsIntent = Intent(appContext, GSMainActivity::class.java)
                notificationId = NotificationsHelper.createNotificationId(EXTRA_FOLLOWUP_TYPE, followupId!!)
                notificationTitle = name
                notificationText = text
                notificationIntent.putExtra(EXTRA_PUSH_TYPE, EXTRA_FOLLOWUP_TYPE)
                notificationIntent.putExtra(EXTRA_PUSH_ID, followupId)
                notificationDeletedIntent.putExtra(NotificationDeletedReceiver.EXTRA_WIPE_ACTION, "Push_Inhalte_entfernen")
                badgeString?.let {
                    try {
                        badge = Integer.parseInt(it)
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    }
                }
                Log.debug(TAG, "localtops init success for followup ID", followupId)
                // Reports the follow-up as received and ignores the outcome through an empty
                // callback. followupId.toInt() throws a NumberFormatException for a non-numeric
                // id, so no notification is posted. On the push path, onMessageReceived catches
                // that exception.
                LocalTopsClient.setMessageReceived(
                    followupId.toInt(),
                    LtCall.inAnyCaseNullable<String?> { _: LtCall.Outcome.Any<String?>? -> }
                )
            } else {
                // Not URL or any other. So it is a generic message
                myContentsIntent = Intent(appContext, GSMainActivity::class.java)
                // Every generic push passes the same type and id pair, "5" and "0", to
                // createNotificationId.
                notificationId = NotificationsHelper.createNotificationId(EXTRA_GENERIC_TYPE, "0")
                notificationTitle = name
                notificationText = text
                notificationIntent.putExtra(EXTRA_PUSH_TYPE, EXTRA_GENERIC_TYPE)
                notificationIntent.putExtra(EXTRA_PUSH_ID, "0")
                Log.debug(TAG, "onDataReceived: ID={} | TYPE={} | TITLE={} | BODY = {} ", notificationId, "generic", name, text)
            }

            // GSMainActivity.handleStartedWithParams reads what a tap opens from start_action: a url
            // push opens its page in the web view, the other pushes and the group open my contents.
            if (notificationIntent.getStringExtra(EXTRA_PUSH_TYPE) == EXTRA_URL_TYPE) {
                // Besides the start action, the url and a toolbar flag travel as extras for the
                // web view.
                notificationIntent.putExtra("start_action", GSMainActivity.GSStartAction.OpenWeb.name)
                    .putExtra("Url", url).putExtra("showToolbar", true)
            } else {
                notificationIntent.putExtra("start_action", GSMainActivity.GSStartAction.OpenFavs.name)
            }
            myContentsIntent.putExtra("start_action", GSMainActivity.GSStartAction.OpenFavs.name)

            // Create a PendingIntent to track the moment the notification display has been removed from a system tray.
            val notificationDeletedPendingIntent = PendingIntent.getBroadcast(appContext, notificationId, notificationDeletedIntent,
                PendingIntent.FLAG_ONE_SHOT or NotificationsHelper.flagImmutable())

            // Only the exact string "1" selects the sound channel. null, "0" or any other value
            // gives the silent one.
            val useSound = DEFAULT_SOUND == sound

            // Issues the notification
            val notificationManager = appContext?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Create a new Notification Channel.
            val notificationChannelId = NotificationsHelper.createNotificationChannelIfNecessary(appContext, notificationManager,
                if (useSound) NOTIFICATION_CHANNEL_ID_WITH_SOUND else NOTIFICATION_CHANNEL_ID_SILENT,
                R.string.notification_group_gs_generic,
                R.string.notification_group_description_gs_generic,
                useSound, true
            )

            // The group receives myContentsIntent and the notification receives
            // notificationIntent. Both get the same channel id and the same delete PendingIntent.
            NotificationsHelper.generateNotificationGroup(appContext, notificationManager, notificationChannelId, useSound, R.string.notification_group_gs_generic, R.string.notification_group_description_gs_generic,
                myContentsIntent, notificationDeletedPendingIntent)

            // badge is -1 wherever no badge was parsed. The subactions list is empty for url,
            // follow-up and generic pushes.
            NotificationsHelper.generateNotification(appContext, notificationManager, notificationChannelId, notificationTitle, notificationText,
                useSound,
                badge, notificationId, notificationIntent, notificationDeletedPendingIntent, notificationSubactions)
        }
    }
}
