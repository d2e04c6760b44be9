/*
 * Runs the app's startup as a chain of steps, each calling the next directly or from a permission
 * callback or dialog listener: initApp, initSequenceStart, initLocation, initMap,
 * mapApiInitialized, then afterNotificationsPermissions. Progress goes out as statuses on
 * flowAppInitStatus, from STARTED through LOCATION_DONE, MAP_DONE, PERMISSIONS_DONE and
 * CONSENT_DONE to SUCCESS, or FAILED through initFailed when the map API cannot start. Each step
 * needs only the GSMainActivity passed along. Calling a later step directly skips everything
 * before it.
 */
package de.tormetix.android.init

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ShortcutManager
import android.os.Build
import android.provider.Settings

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.NotificationManagerCompat

import de.tormetix.android.GSMainActivity
import de.tormetix.android.R
import de.tormetix.android.cleverdialer.CdSupport
import de.tormetix.android.data.AppEventBus.AppInitStatus.CONSENT_DONE
import de.tormetix.android.data.AppEventBus.AppInitStatus.FAILED
import de.tormetix.android.data.AppEventBus.AppInitStatus.LOCATION_DONE
import de.tormetix.android.data.AppEventBus.AppInitStatus.MAP_DONE
import de.tormetix.android.data.AppEventBus.AppInitStatus.PERMISSIONS_DONE
import de.tormetix.android.data.AppEventBus.AppInitStatus.STARTED
import de.tormetix.android.data.AppEventBus.AppInitStatus.SUCCESS
import de.tormetix.android.data.AppEventBus.flowAppInitStatus
import de.tormetix.android.data.InitError
import de.tormetix.android.libraries.utilities.CustomDialogFragment
import de.tormetix.android.libraries.utilities.DialogData
import de.tormetix.android.libraries.utilities.InternetConnectivityStatus
import de.tormetix.android.libraries.utilities.KeyValueStorage
import de.tormetix.android.libraries.utilities.SimpleDialogs
import de.tormetix.android.libraries.utilities.logdebug
import de.tormetix.android.localtops.LocalTopsClient
import de.tormetix.android.location.GSLocationService
import de.tormetix.android.map.GSMapInit
import de.tormetix.android.map.GSMapStorage
import de.tormetix.android.notifications.NotificationsHelper
import de.tormetix.android.tools.DeviceInfo
import de.tormetix.android.tools.PermissionRequester
import de.tormetix.android.tools.TopicsHelper
import de.velravik.android.api.ApiHelper
import de.velravik.android.api.Mapviewer
import de.velravik.android.api.enums.ApiError
import de.velravik.android.api.enums.DayNightMode

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object InitializeApp {

    /**
     * Wall-clock milliseconds of the latest initApp call. It stays 0 until initApp first runs.
     */
    var started: Long = 0

    fun initApp(mainActivity: GSMainActivity, coldStart: Boolean) {
        started = System.currentTimeMillis()
        // emit suspends, so a throwaway scope on the main dispatcher lets this plain function send
        // it. The emit runs later on the main thread, not inline.
        CoroutineScope(Dispatchers.Main).launch {
            flowAppInitStatus.emit(STARTED)
        }
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // ShortcutManager exists only from API 25. On those devices every start clears all dynamic
        // shortcuts.
        if (Build.VERSION.SDK_INT >= 25) {
            val shortcutManager = mainActivity.getSystemService<ShortcutManager>(ShortcutManager::class.java)
            shortcutManager?.apply { removeAllDynamicShortcuts() }
        }
        NotificationsHelper.deleteOldNotificationChannels(mainActivity)
        initSequenceStart(mainActivity, coldStart)
    }

    fun initSequenceStart(mainActivity: GSMainActivity, coldStart: Boolean) {
        DeviceInfo.checkFirstLaunch(mainActivity)
        DeviceInfo.updateAndroidSecurityProvider(mainActivity)
        // Only a cold start raises the total launch count. The other two DeviceInfo calls run on
        // every pass.
        if (coldStart) {
            DeviceInfo.incrementAppLaunchCountTotal(mainActivity)
        }

        // With no connectivity, topics and device attributes are skipped and the sequence goes
        // straight to location setup.
        if(InternetConnectivityStatus.isInternetConnectivityAvailable()) {
            TopicsHelper.loadOrReuse(mainActivity)

            val areNotificationsEnabled = NotificationManagerCompat.from(mainActivity).areNotificationsEnabled()
            val locaLocType = mainActivity.getLocationType()
            // True only when the value read for this activity equals AN.
            val isCleverDialer = CdSupport.CDStateSessionAttributeValues[mainActivity] == CdSupport.CDStateSessionAttributeValues.AN
            val isDrawsOverApps = Settings.canDrawOverlays(mainActivity)
            // The three nulls leave those attribute slots unset. Only notification state, location
            // type, the AN flag and overlay permission are reported.
            LocalTopsClient.setDeviceAttribute(areNotificationsEnabled, locaLocType, null, null, null, isCleverDialer, isDrawsOverApps)
        }

        initLocation(mainActivity)
    }

    fun initLocation(mainActivity: GSMainActivity) {
        // Without location permission, coarse and fine are requested together. Every outcome
        // reaches initMap: a grant switches to device location, while missing or blocked falls
        // back to user-entered location.
        if (!PermissionRequester.isLocationPermitted(mainActivity)) {
            val locationPermissionRequest: PermissionRequester.PermissionRequest = object : PermissionRequester.PermissionRequest(
                PermissionRequester.getStringList(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION)){
                override fun onPermissionsAvailable() {
                    GSLocationService.setUseDeviceLoc(mainActivity)
                    initMap(mainActivity)
                }

                override fun onPermissionsMissing() {
                    GSLocationService.initUserInput(mainActivity)
                    initMap(mainActivity)
                }

                override fun onPermissionsBlocked() {
                    GSLocationService.initUserInput(mainActivity)
                    initMap(mainActivity)
                }
            }
            mainActivity.permissionRequester.performPermissionRequiringTask(locationPermissionRequest)
        } else {
            // Permission is held, so the device location is used only if the location service is
            // on. Otherwise the user is asked once to turn it on.
            if (GSLocationService.isLocationEnabled(mainActivity)) {
                GSLocationService.setUseDeviceLoc(mainActivity)
            } else {
                logdebug(this){"AlreadyShown " + GSMainActivity.isDialogForLocationDisabledAlreadyShown}
                if (!GSMainActivity.isDialogForLocationDisabledAlreadyShown) {
                    // The dialog listener continues the init sequence
                    try {
                        // The positive button only opens the system location settings and does not
                        // call initMap itself. The negative button and dismissal both fall back to
                        // user input and continue to initMap.
                        val dialogData = DialogData().positiveButton(mainActivity.getString(R.string.yes)).negativeButton(mainActivity.getString(R.string.no))
                                .title(mainActivity.getString(R.string.msg_loc_disabled_short))
                                .message(mainActivity.getString(R.string.msg_please_activate_locationprovider))
                                .listener(object : CustomDialogFragment.DialogEventListener {
                                    override fun onPositiveClicked() {
                                        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                                        mainActivity.startActivityForResult(intent, 0)
                                    }

                                    override fun onNegativeClicked() {
                                        GSLocationService.initUserInput(mainActivity)
                                        initMap(mainActivity)
                                    }

                                    override fun onDismiss(dialog: DialogInterface) {
                                        GSLocationService.initUserInput(mainActivity)
                                        initMap(mainActivity)
                                    }

                                })
                        SimpleDialogs.showQuestionDialog(mainActivity, dialogData as DialogData)
                        // Set right after showing, so any later pass through here skips the dialog
                        // and takes the user-input branch.
                        GSMainActivity.isDialogForLocationDisabledAlreadyShown = true
                        // Returns so that initMap at the end is not also called while the dialog
                        // is open; continuing is left to the listener.
                        return
                    } catch (e: Exception) {
                        e.printStackTrace()
                        GSLocationService.initUserInput(mainActivity)
                        initMap(mainActivity)
                        return
                    }
                } else {
                    // The dialog was already shown once, so user input is used and execution falls
                    // through to initMap.
                    GSLocationService.initUserInput(mainActivity)
                }
            }
            initMap(mainActivity)
        }
    }

    fun initFailed(initError: InitError, mainActivity: GSMainActivity) {
        // The map resource folder is cleared before FAILED is sent.
        GSMapStorage.cleanResourceFolder(mainActivity)
        CoroutineScope(Dispatchers.Main).launch {
            flowAppInitStatus.emit(FAILED)
        }
    }

    /**
     * Reached from every location outcome. It finishes location setup, sends LOCATION_DONE, then
     * starts the map API only if it is not already initialized; otherwise it goes straight to
     * mapApiInitialized.
     */
    fun initMap(mainActivity: GSMainActivity) {
        GSLocationService.initLocation(mainActivity)

        CoroutineScope(Dispatchers.Main).launch {
            flowAppInitStatus.emit(LOCATION_DONE)
        }

        mainActivity.setWipePermissionAttributes()
        val api = ApiHelper.Instance()

        if (!api.isApiInitialized) {
            // GSMapStorage.init runs in the callback whatever the outcome. A null error counts as
            // success. ApiError.NO_LICENCE maps to MAP_LICENCE_ERROR, and any other error, for
            // example a network failure, maps to UNKNOWN before initFailed.
            GSMapInit.initStatic(mainActivity) { error, details ->
                GSMapStorage.init(mainActivity)
                if (null == error) {
                    mapApiInitialized(mainActivity)
                } else {
                    val what: InitError = if(ApiError.NO_LICENCE == error) {
                        InitError.MAP_LICENCE_ERROR
                    } else {
                        InitError.UNKNOWN
                    }
                    initFailed(what, mainActivity)
                }
            }

        } else {
            mapApiInitialized(mainActivity)
        }
    }

    fun mapApiInitialized(mainActivity: GSMainActivity) {
        CoroutineScope(Dispatchers.Main).launch {
            flowAppInitStatus.emit(MAP_DONE)
        }

        // A missing "dark_mode_activated" key reads as false, giving DAY_MODE.
        val isDarkMode = KeyValueStorage.getBoolean("dark_mode_activated", mainActivity, false)
        Mapviewer.setDayNightMode(
            if(isDarkMode) {
                DayNightMode.NIGHT_MODE
            } else {
                DayNightMode.DAY_MODE
            }
        )

        // POST_NOTIFICATIONS is a runtime permission only from API 33. Older devices skip the
        // request. All three outcomes call the same next step, so the answer never blocks startup.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val postNotificationsPermissionRequest = object: PermissionRequester.PermissionRequest(PermissionRequester.getStringList(Manifest.permission.POST_NOTIFICATIONS)) {
                override fun onPermissionsAvailable() {
                    afterNotificationsPermissions(mainActivity)
                }

                override fun onPermissionsMissing() {
                    afterNotificationsPermissions(mainActivity)
                }

                override fun onPermissionsBlocked() {
                    afterNotificationsPermissions(mainActivity)
                }
            }
            mainActivity.permissionRequester.performPermissionRequiringTask(postNotificationsPermissionRequest)
        } else {
            afterNotificationsPermissions(mainActivity)
        }
    }

    fun afterNotificationsPermissions(mainActivity: GSMainActivity) {
        CoroutineScope(Dispatchers.Main).launch {
            flowAppInitStatus.emit(PERMISSIONS_DONE)
        }
        // The consent callback ignores its argument. CONSENT_DONE and SUCCESS are emitted in that
        // order inside one coroutine. Because launch on Dispatchers.Main is queued, CdSupport
        // configuration below can run before either emit.
        mainActivity.showConsentScreen(false) { _ ->
            CoroutineScope(Dispatchers.Main).launch {
                flowAppInitStatus.emit(CONSENT_DONE)
                flowAppInitStatus.emit(SUCCESS)
            }
            CdSupport.configureCleverDialer(mainActivity)
        }
    }
}
