/*
 * Reports page-view events to an IOMB measurement while the user's stored consent allows it. init
 * reads the consent flag, and initAtMostOnce then either creates the measurement, which the
 * subscribe callback stores in instance, or deletes it and clears instance. Each page method
 * returns with a warning while instance is null, and logs an Appeared view event under its own
 * fixed category only when isTrackingAllowed is true. setAllowZensus saves a new consent value,
 * clears inited and runs initialization again, so the change takes effect at once.
 */
package de.tormetix.android.libraries.tracking

import android.content.Context
import de.tormetix.android.libraries.utilities.KeyValueStorage
import de.tormetix.android.libraries.utilities.logdebug
import de.daltalix.lib.iomb.IOLDebug
import de.daltalix.lib.iomb.IOLViewEvent
import de.daltalix.lib.iomb.IOMB
import de.daltalix.lib.iomb.measurements.Measurement
import de.daltalix.lib.iomb.measurements.iomb.IOMBSetup
import de.cyrilin.app.androidlog.Log

/**
 * Tracking für Zensus
 */
object ZensusTracking {

    /**
     * Set only after a successful create. It stops initAtMostOnce from building the measurement
     * twice until setAllowZensus resets it.
     */
    @JvmField
    var inited = false


    /**
     * Holds the stored zensus_allowed value, and every page method checks it before logging.
     */
    @JvmField
    var isTrackingAllowed = false

    /**
     * Assigned inside the subscribe callback, so it can still be null after initAtMostOnce returns
     * true. The page methods treat null as not initialized.
     */
    @JvmField
    var instance: Measurement? = null

    /**
     * Base URL of the measurement's event server (the local replacement server).
     */
    @JvmField
    var baseUrl = "http://localhost:8089/measure/iomb"

    /**
     * Consent must be loaded before initAtMostOnce, because that call chooses between create and
     * delete from isTrackingAllowed. A missing stored value counts as allowed.
     */
    fun init(context: Context, debug: Boolean) {
        isTrackingAllowed = KeyValueStorage.getBoolean("zensus_allowed", context, true)
        logdebug(this, "ZensusTracking.init() " + isTrackingAllowed)
        initAtMostOnce(context)
        IOLDebug.debugMode = debug
    }

    /**
     * Returns true only on the call that creates the measurement. It returns false when already
     * inited, when tracking is disallowed, or when an exception is thrown. The disallowed path
     * leaves inited false, so later calls repeat the delete.
     */
    fun initAtMostOnce(context: Context): Boolean {
        if (!inited) {
            // Acquiring a client makes sure IOLInitProvider is started; it is released right away.
            val client =
                context.contentResolver.acquireContentProviderClient("de.tormetix.android.IOLInitProvider")
            client?.release()
            try {
                if (isTrackingAllowed) {
                    IOMB.create(
                        IOMBSetup(
                            baseUrl,
                            "YOUR_PIXEL_CODE",
                            null,
                            null
                        )
                    ).subscribe {
                        instance = it
                    }
                    logdebug(this, "ZensusTracking.initAtMostOnce() inited")
                    inited = true
                    return true
                } else {
                    logdebug(this, "ZensusTracking.initAtMostOnce() deinited")
                    IOMB.delete(Measurement.Type.IOMB)
                    instance = null
                }
            } catch (e: Exception) {
                // The exception is only printed, and inited stays false, so the next call tries
                // again.
                e.printStackTrace()
            }
        }
        return false
    }


    fun onAppQuit() {
    }

    fun onStartPageOpened() {
        // The null check comes before the consent check, so a missing instance is reported even
        // when tracking is disallowed.
        if (instance == null) {
            Log.warn(
                "ZensusTracking",
                "Zensus:{} instance is null! Call init(Context context) first",
                "Startseite"
            )
            return
        }
        if (isTrackingAllowed) {
            instance?.logEvent(IOLViewEvent(IOLViewEvent.IOLViewEventType.Appeared, "Startseite"))
            Log.info("ZensusTracking", "Zensus:{}", "Startseite")
        }
    }

    fun onCleverDialerPageOpened() {
        if (instance == null) {
            Log.warn(
                "ZensusTracking",
                "CleverDialer: instance is null! Call init(Context context) first"
            )
            return
        }
        if (isTrackingAllowed) {
            instance?.logEvent(IOLViewEvent(IOLViewEvent.IOLViewEventType.Appeared, "CleverDialer"))
            Log.info("ZensusTracking", "CleverDialer")
        }
    }

    fun onContentPageOpened() {
        if (instance == null) {
            Log.warn(
                "ZensusTracking",
                "Zensus: {} instance is null! Call init(Context context) first",
                "Verzeichnisinhalte"
            )
            return
        }
        if (isTrackingAllowed) {
            instance?.logEvent(
                IOLViewEvent(
                    IOLViewEvent.IOLViewEventType.Appeared,
                    "Verzeichnisinhalte"
                )
            )
            Log.info("ZensusTracking", "Zensus: {}", "Verzeichnisinhalte")
        }
    }


    fun onOtherPageOpened() {
        if (instance == null) {
            Log.warn(
                "ZensusTracking",
                "Zensus: onPageOpened: {} instance is null! Call init(Context context) first",
                "Sonstiges"
            )
            return
        }
        if (isTrackingAllowed) {
            instance?.logEvent(IOLViewEvent(IOLViewEvent.IOLViewEventType.Appeared, "Sonstiges"))
            Log.info("ZensusTracking", "Zensus: onPageOpened: {}", "Sonstiges")
        }
    }


    fun onVideoPlaying() {
        if (instance == null) {
            Log.warn(
                "ZensusTracking",
                "Zensus:{} instance is null! Call init(Context context) first",
                "Verzeichnisinhalte-Video"
            )
            return
        }
        if (isTrackingAllowed) {
            instance?.logEvent(
                IOLViewEvent(
                    IOLViewEvent.IOLViewEventType.Appeared,
                    "Verzeichnisinhalte-Video"
                )
            )
            Log.info("ZensusTracking", "Zensus:{}", "Verzeichnisinhalte-Video")
        }
    }

    /**
     * Synchronized so that two consent changes run one after the other through save, flag update
     * and reinitialization.
     */
    @Synchronized
    fun setAllowZensus(isTrackingAllowed: Boolean, context: Context) {
        KeyValueStorage.saveKeyValue(context, "zensus_allowed", isTrackingAllowed)
        this.isTrackingAllowed = isTrackingAllowed
        // Clearing inited makes initAtMostOnce act again: enabling creates a new measurement, and
        // disabling deletes it and nulls instance.
        inited = false
        initAtMostOnce(context)
    }
}
