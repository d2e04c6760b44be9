/*
 * Wraps one shared tracker in the companion object: init replaces it and clears the stored page
 * handles, and every send method checks it and only logs a warning when it is missing. Page views,
 * actions, errors and outlinks are passed through as trackable events, and page handles are kept
 * by name so attributes can be added to a page after it was sent. Session attributes are one-shot
 * flags, each companion instance sending its name plus an on or off text at most once.
 */
package de.tormetix.android.libraries.tracking

import android.content.Context
import de.tormetix.android.R
import de.cyrilin.app.androidlog.Log
import de.melrorex.tracking.mobile.android.ErrorInfo
import de.melrorex.tracking.mobile.android.EventHandle
import de.melrorex.tracking.mobile.android.TrackableEvent
import de.melrorex.tracking.mobile.android.Tracker
import java.util.concurrent.ConcurrentHashMap

abstract class WipeBase {
    /**
     * Plain coordinate holder; toString prints both values, e.g. LocationGeo{latitude=52.5,
     * longitude=13.4}.
     */
    class LocationGeo(val latitude: Double, val longitude: Double) {
        override fun toString(): String {
            return "LocationGeo{" +
                    "latitude=" + latitude +
                    ", longitude=" + longitude +
                    '}'
        }
    }

    /**
     * Turns a Boolean into the attribute text by appending on or off to the name, e.g. "Ortung"
     * with true gives "Ortung an", and "Push" with false gives "Push deaktiviert".
     */
    class SessionAttributeTracker constructor(name: String, private val on: String = " an", private val off: String = " aus") :
        SessionAttributeTrackerBase(name) {

        /**
         * Used only by toString, listing the off text before the on text.
         */
        override fun describe(): String {
            return off + "|" + on
        }

        override fun valueText(value: Any?): String {
            // Values must be Boolean; any other non-null type fails the cast with a
            // ClassCastException.
            return valueText(value as Boolean)
        }

        fun valueText(value: Boolean): String {
            return if (value) on else off
        }
    }

    abstract class SessionAttributeTrackerBase constructor(private val name: String) {

        /**
         * Set after the first successful send and never cleared, not even by init, so each
         * instance sends once per process and later values are ignored.
         */
        private var alreadyTracked = false

        fun set(value: Any?) {

            // A null value, or a missing tracker, returns before the flag is set, so a later call
            // can still send.
            if(value==null){
                Log.warn(TAG, "null value for session a, not settingttribute {}",name)
                return
            }
            if (tracker == null) {
                Log.warn(TAG, "failed to send {}{}, please init first!", name, valueText(value))
                return
            }
            if (!alreadyTracked) {
                val attributeValue = name + valueText(value)
                tracker!!.setSessionAttribute(attributeValue)
                alreadyTracked = true
                Log.info(TAG, "session attribute {} sent.", attributeValue)
            }
        }

        override fun toString(): String {
            // Output example: "[WIPE session attribute Ortung ( aus| an) not sent yet]".
            return String.format(
                "[WIPE session attribute %s (%s) %s",
                name, describe(), if (alreadyTracked) "already sent]" else "not sent yet]"
            )
        }
        abstract fun describe():String
        abstract fun valueText(value:Any?):String

    }

    companion object {
        private const val TAG = "WIPE_"
        var startTimeStamp = 0L

        private val sessionAttributeLocation = SessionAttributeTracker("Ortung")
        val sessionAttributePermissionLocation = SessionAttributeTracker("Zugriff Ortung")
        val sessionAttributePermissionPhone = SessionAttributeTracker("Zugriff Telefonzugriff")
        val sessionAttributePermissionContacts = SessionAttributeTracker("Zugriff Kontakte")
        val sessionAttributePermissionStorage = SessionAttributeTracker("Zugriff Speicher")
        val sessionAttributeLocalTopsTracking = SessionAttributeTracker("LT_Tracking")
        val sessionAttributePushNotificationsTracking = SessionAttributeTracker("Push"," aktiviert"," deaktiviert")
        private val sessionAttributeUserLoggedIn = SessionAttributeTracker("Angemeldeter Nutzer")

        /**
         * Handles of the sent pages, keyed by page name, used to set custom page attributes later.
         */
        val mapEventHandles = ConcurrentHashMap<String, EventHandle>()

        /**
         * Public and settable, so it can also be replaced or nulled from outside init; all methods
         * below read it on each call.
         */
        @JvmStatic
        var tracker: Tracker? = null

        /**
         * Both getters return an empty string while no tracker exists.
         */
        val deviceDebugToken: String
            get() = if (tracker != null) {
                tracker!!.deviceDebugToken
            } else {
                ""
            }

        val sessionId: String
            get() {
                return if (tracker != null) {
                    tracker!!.get(PRODUCT_QUALIFICATOR_SESSION_ID)
                } else {
                    ""
                }
            }


        /**
         * Synchronized on the companion, so concurrent init calls do not interleave clearing and
         * replacing.
         */
        @Synchronized
        fun init( context: Context?) {
            // Handles from a previous tracker are dropped, so name-based attribute calls cannot
            // reach them.
            mapEventHandles.clear()
            // new instance of tracker
            tracker = Tracker.getTracker("gs-android", context)
            // the tracker's hosts are placeholders: its requests go to the server of this setting
            context?.let { tracker!!.config.server(it.getString(R.string.wipe_tracking_server)) }
        }

        private const val PRODUCT_QUALIFICATOR_SESSION_ID = "sessionid"
        /**
         * Returns the tracker's handle for the action, or null without a tracker; unlike page, the
         * handle is not stored.
         */
        fun action(actionName: String?): EventHandle? {
            if (tracker == null) {
                Log.warn(TAG, "failed to send action={}, please init first!", actionName)
                return null
            }
            Log.info(TAG, "action sent: {}", actionName)
            return tracker!!.track(TrackableEvent(actionName, TrackableEvent.TYPE_ACTION))
        }

        /**
         * Sends a view event with the specified name and keeps its handle,
         * so custom page attributes can be set for this page later.
         */
        fun page(pageName: String): EventHandle? {

            if (tracker == null) {
                Log.warn(TAG, "failed to send page={}, please init first!", pageName)
                return null
            }
            Log.info(TAG, "page sent: {}", pageName)
            val pageHandle = tracker!!.track(TrackableEvent(pageName, TrackableEvent.TYPE_VIEW))
            // A later page with the same name overwrites the stored handle, so name-based
            // attribute calls apply to its most recent view; a null handle from track fails the
            // non-null assertion.
            mapEventHandles[pageName] = pageHandle!!
            return pageHandle
        }

        /**
         * Returns true once the call is handed to the tracker, false only when no tracker exists.
         */
        fun setCustomPageAttribute(handle: EventHandle, attributeName: String): Boolean {
            if (tracker == null) {
                Log.warn(TAG, "failed to set custom page attribute, please init first!")
                return false
            }
            tracker!!.setCustomPageAttribute(attributeName, handle)
            Log.info(TAG, "Custom page attribute:{}", attributeName)
            return true
        }

        fun setCustomPageAttribute(
            handle: EventHandle,
            attributeName: String,
            attributeValue: String
        ): Boolean {
            if (tracker == null) {
                Log.warn(TAG, "failed to set custom page attribute, please init first!")
                return false
            }
            tracker!!.setCustomPageAttribute(attributeName, attributeValue, handle)
            Log.info(TAG, "Custom page attribute:{}={}",attributeName, attributeValue)
            return true
        }

        /**
         * Looks up the handle stored by page; a name never sent, or sent before the last init,
         * returns false without reaching the tracker.
         */
        fun setCustomPageAttribute(pageName: String, attributeName: String): Boolean {
            val h = mapEventHandles[pageName]
            if (h == null) {
                Log.warn(TAG, "failed to set custom page attribute, EventHandle missing:{}", pageName)
                return false
            }
            return setCustomPageAttribute(h, attributeName)
        }

        fun setCustomPageAttribute(
            pageName: String,
            attributeName: String,
            attributeValue: String
        ): Boolean {
            val h = mapEventHandles[pageName]
            if (h == null) {
                Log.warn(TAG, "failed to set custom page attribute, EventHandle missing:{}", pageName)
                return false
            }
            return setCustomPageAttribute(h, attributeName, attributeValue)
        }

        /**
         * Both error overloads return the tracker's handle, or null when no tracker exists.
         */
        fun error(info: ErrorInfo?): EventHandle? {
            if (tracker == null) {
                Log.warn(TAG, "WIPE:failed to send errorInfo, please init first!")
                return null
            }
            return tracker!!.trackError(info)
        }

        fun error(errorInfo: String?): EventHandle? {
            if (tracker == null) {
                Log.warn(TAG, "WIPE:failed to send error, please init first!")
                return null
            }
            Log.info(TAG, "WIPE: error sent",errorInfo)
            return tracker!!.trackError(errorInfo)
        }

        fun setOptOut() {
            if (tracker == null) {
                Log.warn(TAG, "failed to set OptOut, please init first!")
                return
            }
            // _wa_tp_optout = 1 -> Tracking-Punkte werden von WIPE nicht registriert
            tracker!!.setSessionAttribute("_wa_tp_optout", "1")
        }

        /**
         * Sends the specified url to the tracking service.
         *
         */
        fun website(url: String?): EventHandle? {

            if (tracker == null) {
                Log.warn(TAG, "failed to send website, please init first!")
                return null
            }
            Log.info(TAG, "website sent:{}", url)
            // The url is sent as an outlink event, not a view, so no handle is stored.
            return tracker!!.track(TrackableEvent(url, TrackableEvent.TYPE_OUTLINK))
        }
    }
}
