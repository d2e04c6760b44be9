/*
 * Runs permission-gated tasks and reports back through a PermissionRequest's three callbacks:
 * available, blocked or missing. performPermissionRequiringTask checks the current grants and
 * either calls back at once, shows a rationale dialog, or asks the system after registering the
 * request under a pooled request code. The activity must pass its onRequestPermissionsResult calls
 * to this class, which looks the request up by code, sorts each answer and removes the entry. The
 * synchronized mapListeners map is the only state shared between asking and answering, and request
 * codes 254 and 255 are handled separately from the pool.
 */
package de.tormetix.android.tools

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Handler
import android.preference.PreferenceManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import de.tormetix.android.R
import de.tormetix.android.interfaces.CDTermListener
import de.tormetix.android.libraries.utilities.CustomDialogFragment.DialogEventListener
import de.tormetix.android.libraries.utilities.DialogData
import de.tormetix.android.libraries.utilities.SimpleDialogs
import de.cyrilin.app.commons.tools.ToastTool
import java.util.Collections

class PermissionRequester(private val activity: FragmentActivity?) {

    /**
     * A caller subclasses this to supply the Android permissions to ask for, the string resources
     * that name them in the rationale dialog, and an optional toast resource shown after the
     * dialog.
     */
    abstract class PermissionRequest(
        failureToastText: Int?,
        val androidPermissions: List<String?>?,
        vararg permissionNames: Int
    ) {

        /**
         * Null is stored as 0, and 0 means no toast, so showRationale can unwrap this value
         * without a null check.
         */
        val failureToastText: Int? = failureToastText ?: 0

        val permissionNames: IntArray = permissionNames

        constructor(
            androidPermissions: List<String?>?,
            vararg permissionNames: Int
        ) : this(null, androidPermissions, *permissionNames)


        abstract fun onPermissionsAvailable()

        abstract fun onPermissionsBlocked()

        abstract fun onPermissionsMissing()

        fun requestIfMissing() = true

        /**
         * performPermissionRequiringTaskForcedRequestPermissionDialog reads the permission list
         * through this method, while onRequestPermissionsResult reads the androidPermissions field
         * directly.
         */
        fun requestedPermissions(): List<String?>? {
            return androidPermissions
        }
    }

    companion object {

        fun getStringList(vararg s: String): List<String> {
            return ArrayList(listOf(*s))
        }

        /**
         * Only coarse location is checked, so a fine-location grant alone does not count here.
         */
        fun isLocationPermitted(context: Context?): Boolean {
            return ContextCompat.checkSelfPermission(
                context!!,
                ACCESS_COARSE_LOCATION
            ) == PERMISSION_GRANTED
        }

        /**
         * Joins strings, given as R string resources, with the middle and last list joiners
         *
         * @param permissionNames permission list
         */
        fun joinNames(context: Context?, vararg permissionNames: Int): String {
            // Two names give "a" + last joiner + "b", because the loop over 1 until 1 is empty.
            // Three names give "a" + middle + "b" + last + "c".
            var result = ""
            if (permissionNames.isEmpty()) {
                return result
            }
            if (permissionNames.size == 1) {
                result = context!!.getString(permissionNames[0])
            } else {
                val sb = StringBuilder()
                sb.append(context!!.getString(permissionNames[0]))
                val n = permissionNames.size - 1
                for (i in 1 until n) {
                    sb.append(context.getString(R.string.list_joiner_middle))
                    sb.append(context.getString(permissionNames[i]))
                }
                sb.append(context.getString(R.string.list_joiner_last))
                sb.append(context.getString(permissionNames[n]))
                result = sb.toString()
            }
            return result
        }

        /**
         * Shows a dialog naming the missing permissions, or else a toast for permission fail
         *
         * @param failureToastText string resource for the toast, or 0 - show nothing
         */
        fun showRationale(
            permissionNames: IntArray?,
            failureToastText: Int,
            activity: FragmentActivity?,
            listener: CDTermListener?
        ) {
            // An empty or null name list skips the dialog entirely, and at most the toast is
            // shown.
            if (permissionNames != null && permissionNames.size > 0) {
                val joinedList = joinNames(activity, *permissionNames)
                SimpleDialogs.showQuestionDialog(
                    activity,
                    DialogData()
                        .positiveButton(activity!!.getString(R.string.ok))
                        .message(
                            activity.resources.getQuantityString(
                                R.plurals.msg_permission_needed_body,
                                permissionNames.size,
                                joinedList
                            )
                        )
                        .title(
                            activity.resources.getQuantityString(
                                R.plurals.msg_permission_needed_title,
                                permissionNames.size,
                                joinedList
                            )
                        ).also { dialogData ->
                            if (failureToastText != 0 || listener != null) {
                                // The handler is attached only when there is a toast to show or
                                // listener is non-null. The listener argument is never called and
                                // only decides whether the handler is attached.
                                dialogData.listener(object : DialogEventListener {
                                    override fun onPositiveClicked() {
                                        if (failureToastText != 0) {
                                            de.cyrilin.app.commons.tools.ToastTool.showToast(
                                                failureToastText,
                                                activity
                                            )
                                        }
                                    }

                                    override fun onNegativeClicked() {

                                    }

                                    override fun onDismiss(dialog: DialogInterface) {

                                    }
                                })
                            }
                        } as DialogData)
            } else {
                if (failureToastText != 0) {
                    de.cyrilin.app.commons.tools.ToastTool.showToast(failureToastText, activity)
                }
            }
        }

        /**
         * Codes 0 to 253 form the pool handed out by putWithNextRequestCode, so
         * requestMaxCodeExclusive is 254. Codes 254 and 255 are fixed and bypass the map.
         */
        private val TAG = PermissionRequester::class.java.name
        val REQUEST_DETAILS_SETTINGS = 1
        private val PERMISSION_REQUEST_CODES_UPPER_LIMIT = 253
        private val PERMISSION_REQUEST_PHONE = 254
        private val PERMISSION_REQUEST_PHONE_STATE_SETTINGS = 255

        private val requestMaxCodeExclusive = PERMISSION_REQUEST_CODES_UPPER_LIMIT + 1
    }

    /**
     * The map is synchronized per call, and the compound read-modify-write steps also lock on it
     * so that picking a code and storing a request happen together.
     */
    private val mapListeners = Collections.synchronizedMap(HashMap<Int, PermissionRequest?>())
    private var lastRequestCode = -1

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {

        // Pooled codes only act on requests that were registered. A code with no entry is ignored,
        // so a repeated result for the same code does nothing after the first one.
        if (requestCode <= PERMISSION_REQUEST_CODES_UPPER_LIMIT) {
            synchronized(mapListeners) {
                val missingPermissionsNoInform = ArrayList<String?>()
                val request = mapListeners[requestCode]
                if (request != null) {
                    //all permissions from condition on first called
                    val allowedMap = HashSet(request.androidPermissions)

                    // Permissions in the result that the request never asked for fail the contains
                    // test and are ignored.
                    permissions.forEachIndexed { index, current ->
                        if (grantResults[index] == PERMISSION_GRANTED && allowedMap.contains(
                                current
                            )
                        ) {
                            allowedMap.remove(current)
                        } else if (grantResults[index] == PERMISSION_DENIED && allowedMap.contains(
                                current
                            )
                        ) {
                            // A denial with no rationale to show is treated as final: it counts as
                            // resolved but is recorded as blocked. For example, asking for [A, B]
                            // with A granted and B denied this way leads to onPermissionsBlocked.
                            if (!activity!!.shouldShowRequestPermissionRationale(current)) {
                                allowedMap.remove(current)
                                missingPermissionsNoInform.add(current)
                            }

                        }
                    }
                    // If every permission is granted, the request is available. If every
                    // permission is resolved but some were blocked, the request is blocked. If any
                    // denial can still be asked about again, the request is missing. The last two
                    // cases also show the rationale.
                    if (allowedMap.isEmpty()) {
                        if (missingPermissionsNoInform.size == 0) {
                            request.onPermissionsAvailable()
                        } else {
                            request.onPermissionsBlocked()
                            showRationale(request)
                        }
                    } else {
                        request.onPermissionsMissing()
                        showRationale(request)
                    }
                    // Removing the entry frees the code for putWithNextRequestCode to hand out
                    // again.
                    mapListeners.remove(requestCode)
                }

            }
        } else if (requestCode == PERMISSION_REQUEST_PHONE) {
            var answer = false

            // Both of the first two results must be granted before the flag is set to true. Any
            // other outcome stores false.
            if (grantResults.size > 0 && grantResults[0] == PERMISSION_GRANTED && grantResults[1] == PERMISSION_GRANTED) {
                answer = true
            }

            val p = PreferenceManager.getDefaultSharedPreferences(activity!!.applicationContext)
            // commit writes both preference keys synchronously before this method returns.
            p!!.edit()
                .putBoolean(activity.getString(R.string.setting_react_failed_call_key), answer)
                .putBoolean(activity.getString(R.string.setting_rOC_key), answer)
                .commit()

        } else if (requestCode == PERMISSION_REQUEST_PHONE_STATE_SETTINGS) {
            if (grantResults.size > 0 && grantResults[0] == PERMISSION_GRANTED) {
                Handler().postDelayed({
                }, 200)
            }
        }
    }

    fun performPermissionRequiringTask(request: PermissionRequest?) {
        performPermissionRequiringTaskForcedRequestPermissionDialog(request, false)
    }

    fun performPermissionRequiringTaskForcedRequestPermissionDialog(
        request: PermissionRequest?,
        forced: Boolean
    ) {
        if (request == null) {
            return
        }
        // A null or empty permission list returns without calling any callback.
        val permissions = request.requestedPermissions()
        if (permissions == null || permissions.isEmpty()) {
            return
        }

        // The loop does not stop early, so every permission is checked for its current grant.
        var allGranted = true
        permissions.forEach { current ->
            allGranted = allGranted and (ContextCompat.checkSelfPermission(
                activity!!,
                current!!
            ) == PERMISSION_GRANTED)
        }

        // When coarse location is in the list and granted, the request is reported available even
        // if other permissions in the list are not granted.
        if (permissions.contains(ACCESS_COARSE_LOCATION)) {
            if (ContextCompat.checkSelfPermission(
                    activity!!,
                    ACCESS_COARSE_LOCATION
                ) == PERMISSION_GRANTED
            ) {
                request.onPermissionsAvailable()
                return
            }
        }

        if (allGranted) {
            request.onPermissionsAvailable()
        } else {
            var withoutRationale = false
            // This flag ends up true if the system would show a rationale for any permission in
            // the list.
            permissions.forEach { current ->
                withoutRationale =
                    withoutRationale or ActivityCompat.shouldShowRequestPermissionRationale(
                        activity!!,
                        current!!
                    )
            }
            // If a rationale is due and the caller did not force the system dialog, the rationale
            // dialog is shown and the request is reported missing without asking the system.
            // Otherwise the system is asked.
            if (withoutRationale && !forced) {
                showRationale(request)
                request.onPermissionsMissing()
            } else {
                if (!request.requestIfMissing()) {
                    return
                }

                val requestCode = putWithNextRequestCode(request)
                // A code of -1 means no slot was found, so the system is not asked and no callback
                // follows.
                if (requestCode > -1) {
                    ActivityCompat.requestPermissions(activity!!, permissions.toTypedArray(), requestCode)
                }
            }
        }
    }

    /**
     * Installs the request into the request map and returns its request code. When the map is
     * full, the code of a request with the same permissions is reused; if there is none, -1 is
     * returned.
     */
    fun putWithNextRequestCode(request: PermissionRequest?) : Int {
        // Codes advance round-robin from the last one handed out. Starting from -1 the first code
        // is 0, and after 253 the next code wraps back to 0.
        var requestCode = lastRequestCode
        requestCode = (requestCode + 1) % requestMaxCodeExclusive
        synchronized(mapListeners) {
            // The map is full only when all 254 pool codes are in use. In that case up to 253
            // slots are probed, and the code of a request with an equal permission list is taken
            // over, replacing that request.
            if (mapListeners.size > PERMISSION_REQUEST_CODES_UPPER_LIMIT) {
                val sanity = PERMISSION_REQUEST_CODES_UPPER_LIMIT
                var attempt = 0
                while (true) {
                    if (attempt >= sanity) {
                        requestCode = -1 // hit the ceiling
                        break
                    }
                    // A free slot found while probing ends the search and is used.
                    val oldRequest = mapListeners[requestCode] ?: break
                    if (oldRequest.androidPermissions ==
                        request!!.androidPermissions) {
                        break
                    }
                    requestCode = (requestCode + 1) % requestMaxCodeExclusive
                    attempt++
                }
            } else {
                // When the map is not full, a free code must exist, so this loop always ends on
                // the first unused code at or after the starting point.
                while (mapListeners.containsKey(requestCode)) {
                    requestCode = (requestCode + 1) %
                            requestMaxCodeExclusive
                }
            }
            mapListeners[requestCode] = request
            lastRequestCode = requestCode
        }
        return requestCode
    }

    fun showRationale(request: PermissionRequest?) {
        // This instance version uses the toast resource stored on the request and always attaches
        // the click handler.
        val permissionNames: IntArray? = request!!.permissionNames
        val failureToastText: Int = request.failureToastText!!
        if (permissionNames != null && permissionNames.size > 0) {
            val joinedList = joinNames(activity, *permissionNames)
            SimpleDialogs.showQuestionDialog(
                activity,
                DialogData()
                    .positiveButton(activity!!.getString(R.string.ok))
                    .title(
                        activity.resources.getQuantityString(
                            R.plurals.msg_permission_needed_title,
                            permissionNames.size,
                            joinedList
                        )
                    )
                    .message(
                        activity.resources.getQuantityString(
                            R.plurals.msg_permission_needed_body,
                            permissionNames.size,
                            joinedList
                        )
                    )
                    .also { dialogData ->
                        dialogData.listener(object : DialogEventListener {
                            override fun onDismiss(dialog: DialogInterface) {
                            }

                            override fun onPositiveClicked() {
                                if (failureToastText != 0) {
                                    ToastTool.showToast(failureToastText, activity)
                                }
                            }

                            override fun onNegativeClicked() {
                                // unused
                            }
                        })
                    } as DialogData
            )
        } else {
            if (failureToastText != 0) {
                ToastTool.showToast(failureToastText, activity)
            }
        }
    }

}
