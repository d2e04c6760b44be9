package de.tormetix.android.moduleConsentManagement

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import de.cyrilin.app.androidlog.Log
import de.cyrilin.app.commons.interfaces.SimpleListener
import de.cyrilin.app.commons.tools.StringFormatTool
import de.cyrilin.localtops.client.model.ConsentData
import de.cyrilin.localtops.client.model.ConsentGroup
import de.cyrilin.localtops.client.model.GetConsentData
import de.cyrilin.localtops.tools.LtCall
import java.util.regex.Pattern

class ConsentManagement(val ctx: Application, val appSpecificResultConsumer: ((Context, List<Pair<String, Boolean>>)->Unit)) {

    companion object {
        private const val PREF_KEY_SHOWN = "consent_management_shown"
        private const val PREF_KEY_SELECTED_GROUP_IDS = "consent_management_user_selected_group_ids"
        private const val PREF_KEY_SELECTED_ITEM_IDS = "consent_management_user_selected_item_ids"
        private const val PREF_KEY_SELECTED_WHAT = "consent_management_user_selected_what"
        private const val PREF_KEY_SELECTED_VERSION = "consent_management_selection_version"
        private const val PREF_KEY_REMOTE_SYNC_STATUS = "consent_management_remote_sync_status"

        lateinit var pinstance: ConsentManagement
        val instance: ConsentManagement? get() = if (::pinstance.isInitialized) pinstance else null
        /**
         * Replaces any earlier instance, and constructing it starts a remote resync.
         */
        fun init(ctx: Application, appSpecificResultConsumer: ((Context, List<Pair<String, Boolean>>)->Unit)) {
            pinstance = ConsentManagement(ctx, appSpecificResultConsumer)
        }
    }
    val prefs: SharedPreferences = ctx.getSharedPreferences("consentManagement", Context.MODE_PRIVATE)
    var reqRunning = false
    private val waitingListeners = ArrayList<SimpleListener>()
    var cData: ConsentData? = null// getter: cData?: cDataFallback


    init {
        Log.debug("ConsentManagement", "init()")
        // This runs before cDataFallback below is assigned, so nothing reached from here may read
        // it.
        resyncUserSelectionRemotelyIfNeeded()
    }

    var cDataFallback = ConsentManagementRequests.createFallbackData()

    /**
     * Swaps the flag under the instance lock and returns the previous value, so of several
     * concurrent callers only the one that sees false goes on to start the fetch.
     */
    @Synchronized fun setRequestRunningAndGetOld(newVal: Boolean): Boolean {
        val old = reqRunning
        reqRunning = newVal
        return old
    }
    /**
     * undo everything (so that the consent-screen will pop up again on remote-side version change)
     */
    @Suppress("unused")
    fun clearUserSelectionLocally() {
        prefs.edit()
            .remove(PREF_KEY_SHOWN)
            .remove(PREF_KEY_SELECTED_GROUP_IDS)
            .remove(PREF_KEY_SELECTED_ITEM_IDS)
            .remove(PREF_KEY_SELECTED_WHAT)
            .remove(PREF_KEY_SELECTED_VERSION)
            .apply()
    }
    /**
     * Marks the selection as unsynced, so the next resyncUserSelectionRemotelyIfNeeded sends it
     * again.
     */
    fun clearSyncStatusToPendingLocally() {
        prefs.edit()
            .putInt(PREF_KEY_REMOTE_SYNC_STATUS, -999)
            .apply()
    }

    /**
     * extracts the leading version number (up to three parts) of the app's version name; "7.0" if none is found
     */
    fun extractVersion(context: Context): String {
        try {
            val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
            val matcher = Pattern.compile("\\D*(\\d+(?:\\.\\d+){0,2}).*").matcher(versionName ?: "")
            if (matcher.matches()) {
                val version = matcher.group(1)
                if (version != null) return version
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        return "7.0"
    }

    fun getConsentDataOrFallback() = if (cData != null) cData!! else cDataFallback

    fun resyncUserSelectionRemotelyIfNeeded() {
        // A negative status (-999 from clearSyncStatusToPendingLocally, -1 after a failed send)
        // means the last selection has not reached the server. The default 0 and the success value
        // 1 skip the resend.
        if (prefs.getInt(PREF_KEY_REMOTE_SYNC_STATUS,0) < 0) {
            val lastStoredItemIds =  prefs.getString(PREF_KEY_SELECTED_ITEM_IDS, null)
            if (lastStoredItemIds != null) {
                var tracking=false
                var agof=false
                var adjust=false
                // Splits the comma-joined item ids written by storeUserSelectionLocally. Empty
                // tokens and unknown ids match no branch, so their flags stay false.
                lastStoredItemIds.split(",").forEach {
                    when(it) {
                        "localtops_tracking" -> tracking = true
                        "agof" -> agof = true
                        "adjust" -> adjust = true
                    }
                }
                ConsentManagementRequests.setConsentSelection(tracking, agof, adjust, LtCall.inAnyCaseNullable { resData ->
                    if (resData.isFailure()) {
                        val exception = resData.exception
                        exception?.printStackTrace()
                        Log.error("ConsentManagement", "storing user selection to LT failed: $exception")
                        prefs.edit().putInt(PREF_KEY_REMOTE_SYNC_STATUS, -1).apply()
                    } else {
                        prefs.edit().putInt(PREF_KEY_REMOTE_SYNC_STATUS, 1).apply()
                    }
                })
            }
        }
    }

    fun storeUserSelectionRemotely(selection: List<ConsentGroup>, handler: LtCall.OnAnyHandler<Void>?) {
        var tracking=false
        var agof=false
        var adjust=false
        // The essential group never sets any of the three remote flags.
        selection.filter { "essential" != it.consentGroupId }
            .forEach {
                it.items?.forEach { when(it.consentId) {
                    "localtops_tracking" -> tracking = true
                    "agof" -> agof = true
                    "adjust" -> adjust = true
                }}
            }

        ConsentManagementRequests.setConsentSelection(tracking, agof, adjust, LtCall.inAnyCaseNullable {resData ->
            if (resData.isFailure()) {
                val exception = resData.exception
                exception?.printStackTrace()
                Log.error("ConsentManagement", "storing user selection to LT failed: $exception")
                prefs.edit().putInt(PREF_KEY_REMOTE_SYNC_STATUS, -1).apply()
            } else {
                prefs.edit().putInt(PREF_KEY_REMOTE_SYNC_STATUS, 1).apply()
            }

            // The consumer always receives all three flags, whether or not the server accepted
            // them.
            val out = ArrayList<Pair<String,Boolean>>()
            out.add(Pair<String,Boolean>("localtops_tracking", tracking))
            out.add(Pair<String,Boolean>("agof", agof))
            out.add(Pair<String,Boolean>("adjust", adjust))

            appSpecificResultConsumer(ctx, out)
            handler?.inAnyCase(resData)
        })
    }

    /**
     * queries the consent status; the consent data is fetched from LocalTops once and cached.
     * the app specific callback function has to be given via the object-construction (in/for each respective application)
     */
    fun queryConsentStatus(listener: SimpleListener) {
        if (cData != null) {
            queryConsentStatusInternal(listener)
            // use already existing data, ConsentData is more or less static ...
        } else {
            // get consent data from server, cache it locally
            if (synchronized(this@ConsentManagement) { setRequestRunningAndGetOld(true).also { if (it) waitingListeners.add(listener) } }) return // fetching data & request running? -> then wait for its result.

            ConsentManagementRequests.getConsentData(extractVersion(ctx), LtCall.inAnyCaseNullable { cmDataFetchResult ->
                if (cmDataFetchResult.isFailure() || cmDataFetchResult.model?.data == null)
                    Log.error("ConsentManagement", "getting data from server failed. $cmDataFetchResult") // only log, use fallback. this is best since it will always open the selection-screen, so that the user will get informed

                // The fallback is cached as well, so cData is never null after the first callback
                // and later queries never refetch from the server.
                cData = cmDataFetchResult.model?.data?: (cDataFallback)

                queryConsentStatusInternal(listener)
                // Cleared only after the listener has run, so a query arriving meanwhile is queued
                // instead of starting a second fetch, and is answered here.
                synchronized(this@ConsentManagement) {
                    setRequestRunningAndGetOld(false)
                    ArrayList(waitingListeners).also { waitingListeners.clear() }
                }.forEach { queryConsentStatusInternal(it) }
            })
        }
    }
    /**
     * internal status-query after hopefully needed data fetching
     */
    fun queryConsentStatusInternal(listener: SimpleListener) {
        val isShown = prefs.getBoolean(PREF_KEY_SHOWN, false)
        val what = prefs.getString(PREF_KEY_SELECTED_WHAT,null)

        var consentStatus =
            EConsentStatus.PENDING // mark as PENDING by default, - will be overridden below if the user has already acted upon the consent screen
        // Stays PENDING unless the screen was shown and the stored status is CONSENT_ACTED_UPON.
        if (isShown && StringFormatTool.hasText(what) && EConsentStatus.getForString(what) == EConsentStatus.CONSENT_ACTED_UPON) {
            // check version
            val lastSelectionVersion = prefs.getString(PREF_KEY_SELECTED_VERSION,null)

            // check if opened before ... if so, check if an *update* screen would be needed
            if (StringFormatTool.hasText(cData?.version?:"") && (cData?.version?:"") != lastSelectionVersion) {
                consentStatus = EConsentStatus.PENDING_NEW_VERSION
            } else {
                consentStatus = EConsentStatus.CONSENT_ACTED_UPON
            }
        } // end opened_before_if
        listener.onReturnData(consentStatus)
    }

    /**
     * returns the locally stored ids of the groups the user has selected
     */
    fun readLocalUserSelectedIds() = prefs.getString(PREF_KEY_SELECTED_GROUP_IDS,"") ?: ""

    /**
     * marks the consent screen as shown
     */
    fun setScreenShown() {
        prefs.edit()
            .putBoolean(PREF_KEY_SHOWN, true)
            .apply()
    }
    /**
     * call this after ok/otherwise the user has selected sth -
     * note: only saves locally. last step has to be to call @ConsentManagementRequests.setConsentSelection(..)
     */
    fun setUserHasSelected() {
        prefs.edit()
            .putString(PREF_KEY_SELECTED_WHAT, EConsentStatus.CONSENT_ACTED_UPON.toString())
            .putString(PREF_KEY_SELECTED_VERSION, cData?.version)
            .apply()
    }

    /**
     * stores the user selection locally and remotely
     */
    fun storeSelection(selectedGroups: List<ConsentGroup>, handler: LtCall.OnAnyHandler<Void>?) {
        // Saved locally first, so the item ids are already stored for
        // resyncUserSelectionRemotelyIfNeeded if the remote call fails.
        storeUserSelectionLocally(selectedGroups)
        storeUserSelectionRemotely(selectedGroups, handler)
    }

    /**
     * stores the ids of the selected groups and of their items locally
     */
    fun storeUserSelectionLocally(selectedGroups: List<ConsentGroup>) {
        val ids = selectedGroups.filter {StringFormatTool.hasText(it.consentGroupId)}.joinToString(",") { it.consentGroupId?:""}
        // For example, group a with items x and y plus group b with item z gives "a,b" and
        // "x,y,z". A group with no usable item ids adds an empty entry, as in "x,y,,z".
        val ids_whole = selectedGroups.filter {StringFormatTool.hasText(it.consentGroupId)}.joinToString(",") {it.items?.filter { StringFormatTool.hasText(it.consentId) }?.joinToString(",") { it.consentId?:"" } ?: "" }

        prefs.edit()
            .putString(PREF_KEY_SELECTED_GROUP_IDS, ids)
            .putString(PREF_KEY_SELECTED_ITEM_IDS, ids_whole)
            .apply()
    }

}
