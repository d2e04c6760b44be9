/*
 * Keeps one process-wide instance that drives the SZM measurement session of the IOLSession
 * library, created by init and discarded by onAppQuit. The user's consent is stored under the key
 * "agof", read back when an instance is built and rewritten by setAllowAgof, which starts or stops
 * the session when the value flips. Each page method logs an Appeared view event with a fixed
 * category, but only while an instance exists and tracking is allowed.
 */
package de.tormetix.android.libraries.tracking

import android.content.Context
import android.os.Handler
import android.os.Looper
import de.tormetix.android.libraries.utilities.KeyValueStorage
import de.daltalix.lib.IOLSession
import de.daltalix.lib.iomb.IOLSessionPrivacySetting
import de.daltalix.lib.IOLSessionType
import de.daltalix.lib.IOLViewEvent
import de.cyrilin.app.androidlog.Log

class AgofTracking private constructor(context: Context, private val appId: String, private val isDebug: Boolean) {

    companion object {
        /**
         * Null before init and after onAppQuit; every static entry point checks it first.
         */
        private var instance: AgofTracking? = null
        /**
         * Filled by the constructor so that setAllowAgof can build a new instance with the last
         * app id without being handed one.
         */
        private var SZM_ID = ""

        @Synchronized
        fun init(context: Context, appId: String, isDebugMode: Boolean) {
            // Repeated calls keep the first instance, so a later appId or debug flag is ignored
            // until onAppQuit clears it.
            if (instance == null) {
                instance = AgofTracking(context, appId, isDebugMode)
            }
        }

        @Synchronized
        fun onAppQuit(context: Context) {
            if (instance == null) {
                Log.warn("AGOF", "onActivityStop: instance is null! Call init(Context context) first")
                return
            }
            // Queued events are sent first, then the session is terminated and the local logs
            // cleared; with tracking disallowed the session is left as is.
            try {
                if (instance!!.isTrackingAllowed) {
                    val session = IOLSession.getSessionForType(IOLSessionType.SZM)
                    session.sendLoggedEvents()
                    session.terminateSession()
                    IOLSession.clearLogs()
                    Log.info("AGOF", "onActivityStop")
                }
            } catch (e: NullPointerException) {
                // ignored
            }

            // Cleared even when the calls above threw, so the next init builds a fresh instance.
            instance = null
        }

        fun onCleverDialerPageOpened() {
            if (instance == null) {
                Log.warn("AGOF", "{}: instance is null! Call init(Context context) first", "CleverDialer")
                return
            }
            if (instance!!.isTrackingAllowed) {
                val event = IOLViewEvent(IOLViewEvent.IOLViewEventType.Appeared, "CleverDialer", null)
                IOLSession.getSessionForType(IOLSessionType.SZM).logEvent(event)
                Log.info("AGOF", "CleverDialer")
            }
        }

        fun onContentPageOpened() {
            if (instance == null) {
                Log.warn("AGOF", "{}: instance is null! Call init(Context context) first", "Verzeichnisinhalte")
                return
            }
            if (instance!!.isTrackingAllowed) {
                val event = IOLViewEvent(IOLViewEvent.IOLViewEventType.Appeared, "Verzeichnisinhalte", null)
                IOLSession.getSessionForType(IOLSessionType.SZM).logEvent(event)
                Log.info("AGOF", "Verzeichnisinhalte")
            }
        }

        fun onOtherPageOpened() {
            if (instance == null) {
                Log.warn("AGOF", "{}: instance is null! Call init(Context context) first", "Sonstiges")
                return
            }
            if (instance!!.isTrackingAllowed) {
                val event = IOLViewEvent(IOLViewEvent.IOLViewEventType.Appeared, "Sonstiges", null)
                IOLSession.getSessionForType(IOLSessionType.SZM).logEvent(event)
                Log.info("AGOF", "Sonstiges")
            }
        }

        fun onStartPageOpened() {
            if (instance == null) {
                Log.warn("AGOF", "{}: instance is null! Call init(Context context) first", "Startseite")
                return
            }
            if (instance!!.isTrackingAllowed) {
                val event = IOLViewEvent(IOLViewEvent.IOLViewEventType.Appeared, "Startseite", null)
                IOLSession.getSessionForType(IOLSessionType.SZM).logEvent(event)
                Log.info("AGOF", "Startseite")
            }
        }

        fun onVideoPlaying() {
            if (instance == null) {
                Log.warn("AGOF", "{}: instance is null! Call init(Context context) first", "Verzeichnisinhalte-Video")
                return
            }
            if (instance!!.isTrackingAllowed) {
                val event = IOLViewEvent(IOLViewEvent.IOLViewEventType.Appeared, "Verzeichnisinhalte-Video", null)
                IOLSession.getSessionForType(IOLSessionType.SZM).logEvent(event)
                Log.info("AGOF", "Verzeichnisinhalte-Video")
            }
        }


        fun setAllowAgof(allow: Boolean, activity: Context) {
            // Stored before the instance check so that a constructor called below reads the new
            // choice back from storage.
            KeyValueStorage.saveKeyValue(activity, "agof", allow)
            if (instance == null) {
                // A new instance picks up the stored flag and initialises itself, so no session
                // toggling is needed here; debug mode is off.
                instance = AgofTracking(activity, SZM_ID, false)
                return
            }
            // Only a real change of the flag restarts or stops the session; setting the same value
            // again just stores it.
            val changed = allow != instance!!.isTrackingAllowed
            instance!!.isTrackingAllowed = allow
            if (changed) {
                // Reset so that initAtMostOnce runs again, on this call when allowing, or on the
                // next allow after a disallow.
                instance!!.inited = false
                if (allow) {
                    // initAtMostOnce returns true when it initialised with tracking allowed; only
                    // when it reports false, as after an exception, is the session started
                    // directly.
                    if (!instance!!.initAtMostOnce(activity)) {
                        IOLSession.getSessionForType(IOLSessionType.SZM).startSession()
                    }
                } else {
                    IOLSession.getSessionForType(IOLSessionType.SZM).terminateSession()
                }
            }

        }


    }


    private var isTrackingAllowed: Boolean
    private var inited = false

    init {
        SZM_ID = appId
        this.isTrackingAllowed = KeyValueStorage.getBoolean("agof", context, false)

        initAtMostOnce(context)
    }

    /**
     * Returns true only when it initialised the session just now with tracking allowed; returns
     * false when already initialised, when tracking is disallowed, or when initialisation threw,
     * which leaves inited false so a later call tries again.
     */
    private fun initAtMostOnce(context: Context): Boolean {
        if (!inited) {
            Log.info("AGOF", "initializing " + isTrackingAllowed)

            IOLSession.init(context.applicationContext)

            try {
                IOLSession.getSessionForType(IOLSessionType.SZM).initIOLSession(SZM_ID, isDebug, IOLSessionPrivacySetting.LIN)
                // The consent is set one second later on the main looper, choosing the string from
                // isTrackingAllowed at that moment; if that throws, one more attempt follows 500
                // ms later and a second failure is only printed.
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        try {
                            IOLSession.getSessionForType(IOLSessionType.SZM).setCustomConsent(if (isTrackingAllowed) "0000810141" else "0000000000")
                        } catch (e: Exception) {
                            e.printStackTrace()
                            val mainHandler = Handler(Looper.getMainLooper())
                            val myRunnable = Runnable {
                                try {
                                    IOLSession.getSessionForType(IOLSessionType.SZM).setCustomConsent(if (isTrackingAllowed) "0000810141" else "0000000000")
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            mainHandler.postDelayed(myRunnable, 500)
                        }
                    },
                    1000
                )

                inited = true
                return isTrackingAllowed
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }

        }
        return false
    }

}
