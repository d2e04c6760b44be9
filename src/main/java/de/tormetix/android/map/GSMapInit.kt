/*
 * Initialises the map API once per process and hands the single outcome to every caller.
 * Construction counts app starts in shared preferences and compares the stored build string with
 * CURRENT_MSM_BUILD to decide whether stored map resources must be replaced. If they need not be
 * replaced, it initialises the API directly; otherwise, or when that throws, it first copies
 * resources from the assets via SdCardUpdater and then initialises. Init success, init error,
 * licence error and copy failure all go through one central listener. That listener forwards the
 * result to the queued listeners, memoizes it and drops the queue, so later registrations get the
 * stored result at once.
 */
package de.tormetix.android.map

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import de.tormetix.android.R
import de.velravik.android.api.Api
import de.velravik.android.api.ApiHelper
import de.velravik.android.api.ApiInitListener
import de.velravik.android.api.ApiLicenseListener
import de.velravik.android.api.ApiListener
import de.velravik.android.api.MapContent
import de.velravik.android.api.enums.ApiError
import de.velravik.android.api.enums.GeneralCallbackType
import de.cyrilin.app.androidlog.Log
import de.cyrilin.app.commons.tools.ToastTool
import java.io.File

internal class GSMapInit(context: Context, listener: MapInitListener) : ApiInitListener,
    ApiLicenseListener {
    // -------------------------------------------------------------------- //
    // --------------------------- member variables ----------------------- //
    // -------------------------------------------------------------------- //
    private val sp: SharedPreferences
    /**
     * Non-null while no outcome has arrived, and listeners are queued here; null after delivery,
     * which switches listen to replaying the memoized values.
     */
    private var deferredListeners: MutableList<MapInitListener>? = null
    /**
     * A null error together with a null description means success, because onApiInitialized
     * reports (null, null).
     */
    private var memoizedApiError: ApiError? = null
    private var memoizedDescription: String? = null
    private val dataDir: String
    /**
     * True when stored resources must be overwritten; set when the build string differs or init
     * with existing resources throws, and cleared after a successful copy.
     */
    private var removePreviousResources: Boolean
    private val centralDeferringAndMemoizingListener: MapInitListener =
        object : MapInitListener {
            override fun onReturnData(error: ApiError?, description: String?) {
                // Locks the outer instance, the same monitor as the @Synchronized listen, so a
                // concurrent listener is either queued before forwarding or sees the memoized
                // values afterwards.
                synchronized(this@GSMapInit) {
                    // Only the first outcome is delivered; any later one, such as a licence error
                    // after success, is just logged.
                    deferredListeners ?: run {
                        Log.error(
                            TAG,
                            "ignoring {} {} after having already received {} {}",
                            error,
                            description,
                            memoizedApiError,
                            memoizedDescription
                        )
                        return
                    }
                    // Forwarding happens while the lock is held, so listeners run on the thread
                    // that reported the outcome.
                    deferredListeners?.forEach { l -> l.onReturnData(error, description) }
                    memoizedApiError = error
                    memoizedDescription = description
                    deferredListeners = null
                }
            }
        }

    // -------------------------------------------------------------------- //
    // ------------------------------ methods ----------------------------- //
    // -------------------------------------------------------------------- //
    private fun apiInit(context: Context) {
        Log.info(TAG, "apiInit")
        // folder where the data + poi files are located
        val dataPath = dataDir + "data"

        // Path to folder "res" (for poi)
        val resPath = dataDir + "res/"
        val servicesPath = dataDir + "/mapservices.xml"

        // Path to temporary files.
        val tempPath = dataDir + "temp"

        // Path to user data.
        val userPath = dataDir + "user"

        // Only the temp and user folders are created here; the data and res folders are expected
        // to come from the resource copy.
        File(tempPath).mkdirs()
        File(userPath).mkdirs()

        ApiHelper.Instance().addLicenseListener(this)

        // set above paths
        ApiHelper.Instance().initPaths(dataDir, dataPath, resPath, userPath, tempPath, servicesPath)

        Api.setServerValue("VNR", VNR)
        Api.setServerValue("PNR", PNR)

        // ready to init the API
        Log.info(TAG, "apiInit initialize")
        // Holds the class monitor while the API listener is registered and initialize is called.
        synchronized(GSMapInit::class.java) {
            ApiHelper.Instance().addApiListener(object : ApiListener {
                override fun mapContent(newVisibleMaps: Iterable<MapContent>?) {
                    Log.debug("GsMap", "mapContent() {}", newVisibleMaps)
                }

                // Returns 0 for every general callback; progress is not used.
                override fun general(
                    action: GeneralCallbackType,
                    key: String,
                    percent: Double
                ) = 0
            })
            // Passes this as the init listener, so the result arrives through onApiInitialized or
            // onApiInitError.
            ApiHelper.Instance().initialize(context, this)
        }
    }

    /**
     * Queues the listener while the outcome is pending; otherwise it calls the listener at once on
     * the caller's thread with the memoized result.
     */
    @Synchronized
    private fun listen(listener: MapInitListener) {
        deferredListeners?.let { it.add(listener) } ?: run {
            listener.onReturnData(memoizedApiError, memoizedDescription)
        }
    }

    override fun onApiInitError(err: ApiError?, str: String?) {
        centralDeferringAndMemoizingListener.onReturnData(err, str)
    }

    override fun onApiInitialized() {
        centralDeferringAndMemoizingListener.onReturnData(null, null)
    }

    override fun onApiLicenseChanged() {
    }

    /**
     * A licence error counts as the final outcome, with a null description.
     */
    override fun onApiLicenseError(error: ApiError?) {
        Log.error(TAG, "onApiLicenseError:{}", error!!.name)
        centralDeferringAndMemoizingListener.onReturnData(error, null)
    }

    override fun onApiLicenseWaiting() {
    }

    override fun onApiUninitialized() {
        Log.info(TAG, "onApiUninitialized")
    }

    // -------------------------------------------------------------------- //
    // ------------------------------ updater ----------------------------- //
    // -------------------------------------------------------------------- //
    private fun startResourceUpdate(context: Context) {
        // Copies asset resources into dataDir and overwrites existing files when
        // removePreviousResources is set; the result callback is posted to the main thread.
        SdCardUpdater.startDataResourceUpdate(
            am = context.assets,
            targetDir = dataDir,
            forceOverwrite = removePreviousResources
        ) { success: Boolean ->
            val handler = Handler(Looper.getMainLooper())
            handler.post {
                if (success) {
                    // Recording the build string makes the next start skip the copy; the API is
                    // uninitialised and initialised again so that it uses the new files.
                    removePreviousResources = false
                    sp.edit().putString("LAST_MSM_VER", CURRENT_MSM_BUILD)?.apply()
                    ApiHelper.Instance().uninitialize()
                    apiInit(context)
                } else {
                    ToastTool.showToast(R.string.msg_map_data_not_initialized, context)
                    centralDeferringAndMemoizingListener.onReturnData(
                        ApiError.GENERAL_ERROR,
                        "SdCardUpdater.startDataResourceUpdate failed"
                    )
                }
            }
        }
    }

    /**
     * A fun interface, so callers can pass a lambda.
     */
    fun interface MapInitListener {
        fun onReturnData(error: ApiError?, description: String?)
    }

    companion object {
        val TAG = GSMapInit::class.java.simpleName
        private val VNR = "0"
        private val PNR = "43"

        // -------------------------------------------------------------------- //
        // ------------------------- static members ------------------------- //
        // -------------------------------------------------------------------- //
        val CURRENT_MSM_BUILD = "8_3_10"

        /**
         * Keeps the first Activity passed to initStatic for as long as the process lives.
         */
        @SuppressLint("StaticFieldLeak")
        private var instance: GSMapInit? = null

        /**
         * The first call constructs the instance, and the constructor registers that listener
         * itself; later calls only add their listener through listen.
         */
        @Synchronized
        fun initStatic(context: Activity, listener: MapInitListener) {
            instance?.listen(listener) ?: run {
                instance = GSMapInit(context, listener)
            }
        }
    }

    init {
        // This must be set before listen runs below, or listen would see null and report a false
        // success of (null, null).
        this.deferredListeners = mutableListOf()
        dataDir = GSMapStorage.getStoragePathForUpdate(context)
        sp = PreferenceManager.getDefaultSharedPreferences(context)
        // APP_START defaults to "0" on the first run; LAST_MSM_VER is then emptied so the build
        // check below forces a copy.
        val appStart = sp.getString("APP_START", "0")
        val lastUsedBuild: String?
        if (appStart == "0") {
            lastUsedBuild = ""
            sp.edit().putString("LAST_MSM_VER", lastUsedBuild)?.apply()
        }
        val appStartCounter = appStart?.toInt() ?: 0
        // Example: a stored "8_3_9" or "" against "8_3_10" gives true, and a stored "8_3_10" gives
        // false.
        removePreviousResources = CURRENT_MSM_BUILD != sp.getString("LAST_MSM_VER", "")
        sp.edit().putString("APP_START", (appStartCounter + 1).toString())?.apply()
        Log.debug("GsMap", "GSMapInit: remove prev res = {}", removePreviousResources)
        // The first caller is queued before any init begins, so it receives whichever outcome
        // comes first.
        listen(listener)

        var apiInit = false
        // Fall back to a resource update if the API cannot be initialized with the existing resources
        if (!removePreviousResources)
            // A RuntimeException from apiInit switches to the overwrite path instead of failing
            // construction.
            try {
                apiInit(context)
                apiInit = true
            } catch (e: RuntimeException) {
                Log.error(TAG, "apiInit with existing resources failed: {}", e)
                removePreviousResources = true
            }
        // The resource copy runs when the build changed or direct init threw.
        if (!apiInit)
            startResourceUpdate(context)
    }
}
