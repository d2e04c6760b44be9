/*
 * Hosts the app's single navigation graph and routes every screen change in the app through one
 * NavController. In onCreate it measures the window, inflates one of three layouts for compact,
 * medium or expanded widths and wires the drawer, the connectivity banner, the progress bar and
 * the location label from shared observable state. The companion's windowMetricsFlow holds the
 * current width class for the whole process, and other members read it to choose between in-graph
 * screens and dialogs. The navigate*, show* and start* methods pack Bundles for the destination
 * fragments or start external apps. Start-up intents, consent and tracking hooks run at fixed
 * points in the lifecycle.
 */
package de.tormetix.android

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.database.ContentObserver
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.viewbinding.ViewBinding
import androidx.window.core.layout.WindowSizeClass
import androidx.window.core.layout.WindowWidthSizeClass
import androidx.window.layout.WindowMetricsCalculator

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.material.progressindicator.LinearProgressIndicator

import de.tormetix.android.app.databinding.ActivityGsMainBinding
import de.tormetix.android.app.databinding.ActivityGsMainExpandedBinding
import de.tormetix.android.app.databinding.ActivityGsMainMediumBinding
import de.tormetix.android.app.databinding.LayoutGsActionbarLocationBinding
import de.tormetix.android.cleverdialer.CdSupport
import de.tormetix.android.cleverdialer.GSCdSdkBroadcastReceiver
import de.tormetix.android.client.model.MediaItem
import de.tormetix.android.client.model.Ratings
import de.tormetix.android.client.model.Subscriber
import de.tormetix.android.data.AppEventBus
import de.tormetix.android.data.BundleHelper
import de.tormetix.android.data.DataLoadingStatus
import de.tormetix.android.data.DataStartAction
import de.tormetix.android.data.GlobalConstants
import de.tormetix.android.data.HitlistRepository
import de.tormetix.android.data.MediaCollection
import de.tormetix.android.data.Query
import de.tormetix.android.data.QueryClientInfo
import de.tormetix.android.data.hititems.CinemaItem
import de.tormetix.android.data.hititems.HitItemBase
import de.tormetix.android.data.hititems.HitListBase
import de.tormetix.android.data.hititems.LocalMessageItem
import de.tormetix.android.data.hitlists.SubscriberHitList
import de.tormetix.android.init.InitializeApp
import de.tormetix.android.libraries.tracking.AgofTracking
import de.tormetix.android.libraries.tracking.GsAdjust
import de.tormetix.android.libraries.tracking.WipeBase
import de.tormetix.android.libraries.tracking.ZensusTracking
import de.tormetix.android.libraries.utilities.CustomDialogFragment
import de.tormetix.android.libraries.utilities.InternetConnectivityStatus
import de.tormetix.android.libraries.utilities.KeyValueStorage
import de.tormetix.android.libraries.utilities.SimpleDialogs
import de.tormetix.android.libraries.utilities.StringFormatTool
import de.tormetix.android.libraries.utilities.logdebug
import de.tormetix.android.localtops.EDDatasource
import de.tormetix.android.localtops.EarlyDetection
import de.tormetix.android.localtops.LocalTopsClient
import de.tormetix.android.location.GSGeoLocationInfo
import de.tormetix.android.location.GSLocationService
import de.tormetix.android.location.GSLocationViewModel
import de.tormetix.android.moduleConsentManagement.ConsentChoiceFragment
import de.tormetix.android.moduleConsentManagement.ConsentManagement
import de.tormetix.android.moduleConsentManagement.EConsentColorScheme
import de.tormetix.android.moduleConsentManagement.EConsentStatus
import de.tormetix.android.search.GSSearchCollectionLocalTops
import de.tormetix.android.tools.AppLinks
import de.tormetix.android.tools.DeviceInfo
import de.tormetix.android.tools.IntentTool
import de.tormetix.android.tools.PermissionRequester
import de.tormetix.android.tools.ToastTool
import de.tormetix.android.tools.TopicsHelper
import de.tormetix.android.tracking.Wipe
import de.tormetix.android.ui.GSGridGalleryFragment
import de.tormetix.android.ui.GSImageFragment
import de.tormetix.android.ui.GSLegalInfoFragment
import de.tormetix.android.ui.GSMyContentsFragment
import de.tormetix.android.ui.GSVideoFragment
import de.tormetix.android.ui.LocationEditDialog
import de.tormetix.android.ui.SingleChoiceListDialogFragment
import de.tormetix.android.ui.views.SplashView
import de.tormetix.android.ui.views.navigationdrawer.GSNavigationDrawerView
import de.cyrilin.app.androidlog.Log
import de.cyrilin.app.commons.interfaces.SimpleListener
import de.cyrilin.localtops.client.model.ActionEnum
import de.cyrilin.localtops.client.model.Conspicuity
import de.cyrilin.localtops.client.model.FunnelStep
import de.cyrilin.localtops.tools.LtCall

import io.github.inflationx.viewpump.ViewPump
import io.github.inflationx.viewpump.ViewPumpContextWrapper

import java.io.Serializable
import java.util.Collections

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The activity stays alive across rotations: onConfigurationChanged only logs, so views and fields
 * built in onCreate are kept.
 */
class GSMainActivity : AppCompatActivity() {
    /**
     * Holds one of three generated binding types; code that needs a layout-specific view casts it
     * to the type chosen by updateWindowMetricsAndLayout.
     */
    lateinit var binding: ViewBinding

    /**
     * The view fields below are filled by updateWindowMetricsAndLayout and stay null when the
     * compact layout has no such view, so every use goes through a safe call.
     */
    private var mainTitleBar: View? = null
    var mainMenuToggle: ImageView? = null
        private set
    var drawerContents: GSNavigationDrawerView? = null
        private set
    private var drawerParent: DrawerLayout? = null
    private var tvNoConnection: TextView? = null
    private var mainProgress: LinearProgressIndicator? = null
    private var splashView: SplashView? = null
    /**
     * Set only for medium and expanded layouts; null on compact windows, which makes
     * onLocationChanged a no-op there.
     */
    private var actionBarLocation: LayoutGsActionbarLocationBinding? = null
    private var locationViewModel: GSLocationViewModel? = null
    var mainNC: NavController? = null
        private set
    /**
     * Built at construction so it is ready before onCreate; onRequestPermissionsResult forwards
     * results to it.
     */
    val permissionRequester: PermissionRequester = PermissionRequester(this)
    /**
     * Settings URI of the auto-rotate switch, for use with contentObserverForRotationSetting.
     */
    val uriForRotationSetting: Uri =
        Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION)
    /**
     * Runs on the main looper, so onChange can set requestedOrientation directly; each change of
     * the switch re-applies the orientation rule.
     */
    val contentObserverForRotationSetting =
        object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean) {
                super.onChange(selfChange)
                setOrientationAccordingToSystemSetting()
            }
        }
    /**
     * True only when onCreate ran without saved state, which separates a real start from
     * recreation after process death.
     */
    private var isNewAppStart = false
    private var destinationListener: NavController.OnDestinationChangedListener? = null
    /**
     * Kept so onResume can cancel the previous collector before starting a new one.
     */
    private var initStatusResumeJob: Job? = null

    /**
     * Wrapping the base context makes every inflation in this activity pass through the
     * interceptors of GSApplication.viewPump.
     */
    override fun attachBaseContext(newBase: Context) {
        // viewpump 2.0.3 wraps with the ViewPump set by init
        ViewPump.init(GSApplication.viewPump)
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    /**
     * Synchronized set backed by a LinkedHashSet: insertion order is kept and an equal
     * DataStartAction is stored only once, and concurrent adds are serialized.
     */
    val listStartParams: MutableSet<DataStartAction> =
        Collections.synchronizedSet<DataStartAction>(LinkedHashSet<DataStartAction>())

    /**
     * Only logs; the view hierarchy is not rebuilt here, so a width-class change while running
     * does not re-run updateWindowMetricsAndLayout.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        logdebug(this) { "onConfigurationChanged: handled by android for orientations, window rotations are not allowed" }
    }

    /**
     * Order matters: the layout must be inflated before setupNavigationDrawer and the setup*
     * observers, because they use the view fields it assigns; in the other order they would find
     * nulls and skip wiring silently.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Theme is applied before super.onCreate so the views inflated afterwards use it.
        this.setTheme(R.style.AppBaseTheme) // switch to the app's base theme
        super.onCreate(savedInstanceState)

        // subscribe to app init status bus
        lifecycleScope.launch {
            // The collector runs in lifecycleScope, so it stops automatically when the activity is
            // destroyed.
            AppEventBus.flowAppInitStatus.collect(AppInitStatusCollector(this, this@GSMainActivity))
        }

        // Computes the width class, inflates the matching layout and calls setContentView.
        updateWindowMetricsAndLayout()

        setupNavigationDrawer()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Example: on a cold launch savedInstanceState is null, so isNewAppStart is true; after
        // process death with saved state it is false and the splash and init below are skipped.
        isNewAppStart = (savedInstanceState == null)

        logdebug(this) { "isNewAppStart = " + isNewAppStart }
        // One-time start work: the splash, device info, app initialization and the advertising id
        // lookup happen only on a new start.
        if (isNewAppStart) {
            splashView?.show()
            DeviceInfo.initDeviceInfo(this)
            DeviceInfo.updateAndroidSecurityProvider(this)
            InitializeApp.initApp(this, isNewAppStart)
            getAdvertisingIdInBackground() // takes some time -> do it in the beginning and in the background
        }
        setupWindowFeatures()
        setupNoConnectionUI()
        setupLoadingIndicator()
        // The ViewModel survives recreation; each new location value refreshes the action-bar
        // label through onLocationChanged.
        locationViewModel = ViewModelProvider(this).get(GSLocationViewModel::class.java)
        locationViewModel?.locationData?.observe(this) { locationModel ->
            logdebug(this) { "locationModel: $locationModel" }
            onLocationChanged()
        }
    }

    /**
     * Runs on every start, not only the first, so the listener is swapped rather than added again.
     */
    override fun onStart() {
        super.onStart()
        TopicsHelper.loadOrReuse(this)
        // The previous listener is removed first; without that each onStart would stack another
        // listener on the same controller.
        mainNC = Navigation.findNavController(this, R.id.nav_host_fragment).also { controller ->
            destinationListener?.let { controller.removeOnDestinationChangedListener(it) }
            // Drawer rule per destination. Example: on a compact window, moving to any screen
            // other than gs_home_screen locks the drawer closed; on medium or expanded it stays
            // unlocked everywhere.
            val listener = NavController.OnDestinationChangedListener { _, navDestination, _ ->
                Log.debug(TAG, "destination changed: $navDestination")
                if (isCurrentWindowWidthCompact()) {
                    // on compact windows the drawer is only available on the home screen
                    setDrawerEnabled(navDestination.id == R.id.gs_home_screen)
                } else {
                    // Compact-only map destinations are only logged here; no redirect happens.
                    setDrawerEnabled(true)
                    if (navDestination.id == R.id.gs_compact_hitlist_map_screen
                        || navDestination.id == R.id.gs_compact_map_screen
                    ) {
                        Log.debug(TAG, "destination incompatible with current window size")
                    }
                }
            }
            destinationListener = listener
            controller.addOnDestinationChangedListener(listener)
        }
    }

    /**
     * Lets the window paint the status bar itself and colors it with gs_yellow; clearing the
     * translucent flag is needed for statusBarColor to take effect.
     */
    fun setupWindowFeatures() {
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window?.statusBarColor = resources.getColor(R.color.gs_yellow, null)
    }

    /**
     * Shows the banner only for status LOST; any other status, including null, hides it.
     */
    fun setupNoConnectionUI() {
        InternetConnectivityStatus.ldInternetAvailable.observe(this) { status: InternetConnectivityStatus.Status? ->
            tvNoConnection?.visibility =
                if (status == InternetConnectivityStatus.Status.LOST) View.VISIBLE else View.GONE
        }
    }

    /**
     * DataLoadingStatus is set and cleared by showProgressUI and dismissProgressUI; only true
     * shows the bar, false or null hides it.
     */
    fun setupLoadingIndicator() {
        DataLoadingStatus.ldLoading.observe(this) { loading: Boolean? ->
            if (loading == true) {
                mainProgress?.show()
            } else {
                mainProgress?.hide()
            }
        }
    }

    /**
     * Wires the drawer to the views chosen by updateWindowMetricsAndLayout; on compact layouts
     * mainMenuToggle is null, so the toggle click is not wired there.
     */
    fun setupNavigationDrawer() {
        mainMenuToggle?.setOnClickListener { this.showAppMenu() }

        // After any drawer item is picked the drawer is closed and the action is reported.
        drawerContents?.let { drawer ->
            drawer.setAfterItemSelectedListener {
                WipeBase.action("Menü")
                drawerParent?.closeDrawers()
            }

            drawer.setListener(object :
                GSNavigationDrawerView.NavigationDrawerListener {
                override fun shouldShowConsentManagement() {
                    showConsentScreen(true, null)
                }

                override fun shouldShowNaviDialog() {
                    startNaviInternal()
                }

                // Opens this package's system app-details page; if no activity can handle it, a
                // toast is shown instead of crashing.
                override fun shouldShowPermissions() {
                    try {
                        startActivityForResult(
                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(
                                Uri.parse("package:de.tormetix.android")
                            ), PermissionRequester.REQUEST_DETAILS_SETTINGS
                        )
                    } catch (e: Exception) {
                        ToastTool.showToast(R.string.settings_could_not_open, this@GSMainActivity)
                    }
                }

                override fun shouldShowSettings() {
                    navigateToSettings()
                }
            })
        }

        // Dims the content behind an open drawer with semi_trans_grey.
        drawerParent?.setScrimColor(this.resources.getColor(R.color.semi_trans_grey))

        // Open and close keep the toggle's selected state in sync with the drawer, so the toggle
        // can show its pressed look.
        drawerParent?.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(arg0: View, f: Float) {
            }

            // An open drawer counts as a separate page for the page-tracking calls.
            override fun onDrawerOpened(arg0: View) {
                mainMenuToggle?.isSelected = true

                WipeBase.page("Info")
                AgofTracking.onOtherPageOpened()
                ZensusTracking.onOtherPageOpened()
            }

            // onClosed lets the drawer view reset itself after closing.
            override fun onDrawerClosed(arg0: View) {
                mainMenuToggle?.isSelected = false
                drawerContents?.onClosed()
            }

            override fun onDrawerStateChanged(i: Int) {
            }
        })

        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        this.onBackPressedDispatcher.addCallback(this, this.backPressedCallback)
    }

    /**
     * Several checks run on every resume, not only on the first start.
     */
    override fun onResume() {
        super.onResume()
        // Called on every resume; the stored flag inside keeps the dialog to a single showing.
        showDialog7thStart(DeviceInfo.getAppLaunchCountTotal(this))

        // lifecycleScope lives until onDestroy, so without this cancel every resume would add
        // another collector to the same flow.
        initStatusResumeJob?.cancel()
        initStatusResumeJob = lifecycleScope.launch {
            AppEventBus.flowAppInitStatus.collect(InitStatusResumeCollector(this@GSMainActivity))
        }

        // One-shot request: the flag is reset before the UI opens, so the change-location UI opens
        // once per stored request.
        if (KeyValueStorage.getBoolean(
                "change_location_ui_showing",
                this,
                false
            )
        ) {
            KeyValueStorage.saveKeyValue(
                this,
                "change_location_ui_showing",
                false
            )
            showChangeLocationUI()
        }
    }

    /**
     * Only names that are not null are passed on to the PermissionRequester.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // PermissionRequester handles the result for its own pending requests.
        permissionRequester.onRequestPermissionsResult(
            requestCode,
            permissions.filterNotNull().toTypedArray(),
            grantResults
        )
    }

    /**
     * Reads the auto-rotate switch, with 0 when it is missing. Example: switch on gives 1 and the
     * sensor orientation; 0 or missing locks the current orientation.
     */
    fun setOrientationAccordingToSystemSetting() {
        val rotationSettings: Int = Settings.System.getInt(
            this.contentResolver,
            Settings.System.ACCELEROMETER_ROTATION, 0
        )
        val decision =
            if (rotationSettings == 1) ActivityInfo.SCREEN_ORIENTATION_SENSOR else ActivityInfo.SCREEN_ORIENTATION_LOCKED
        this.requestedOrientation = decision
    }

    /**
     * The rotation observer is unregistered on every destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.contentResolver.unregisterContentObserver(this.contentObserverForRotationSetting)
        // isFinishing is true only when the activity is really leaving, not when it is recreated,
        // so tracking shutdown and the Topics reset run once per exit.
        if (isFinishing) {
            cleanStaticFields()
            TopicsHelper.reset()
        }
    }

    /**
     * Returns 1 when fine location is granted, 2 when only coarse is granted, and 0 when neither
     * is; fine wins when both are granted.
     */
    fun getLocationType(): Int {
        var retUsedLocation = 0
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            retUsedLocation = 1
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            retUsedLocation = 2
        }
        return retUsedLocation
    }

    /**
     * Reports app exit to tracking and LocalTopsClient.
     */
    fun cleanStaticFields() {
        WipeBase.page("AppQuit")
        LocalTopsClient.onAppExit()
        AgofTracking.onAppQuit(this)
        ZensusTracking.onAppQuit()
        Log.info("app", "uninit app")
    }

    /**
     * Copies the current permission and notification state into session attributes for tracking;
     * each value is read live at call time.
     */
    fun setWipePermissionAttributes() {
        WipeBase.sessionAttributePermissionLocation.set(PermissionRequester.isLocationPermitted(this))
        WipeBase.sessionAttributePermissionPhone.set(
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.PROCESS_OUTGOING_CALLS
            ) == PackageManager.PERMISSION_GRANTED
        )
        WipeBase.sessionAttributePermissionContacts.set(
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_CONTACTS
            ) == PackageManager.PERMISSION_GRANTED
        )
        // The storage permission is checked by its plain string name.
        WipeBase.sessionAttributePermissionStorage.set(
            ContextCompat.checkSelfPermission(
                this,
                "android.permission.WRITE_EXTERNAL_STORAGE"
            ) == PackageManager.PERMISSION_GRANTED
        )
        // Tracking counts as enabled unless the stored "tracking" flag was saved as false.
        WipeBase.sessionAttributeLocalTopsTracking.set(
            KeyValueStorage.getBoolean(
                "tracking",
                this,
                true
            )
        )
        WipeBase.sessionAttributePushNotificationsTracking.set(
            NotificationManagerCompat.from(
                this
            ).areNotificationsEnabled()
        )
    }

    /**
     * Asks once whether the user wants to recommend the app. Example: launch count 7 with no
     * stored flag shows the dialog; 6, 8 or an already stored flag shows nothing.
     */
    fun showDialog7thStart(currentAppLaunchCount: Int) {
        val isDialogShown = KeyValueStorage.getBoolean(
            "dialog7thstart",
            this,
            false
        )

        // Equality, not >=, so a user who first reaches this code after launch 7 is never asked.
        if (currentAppLaunchCount == 7 && !isDialogShown) {
            try {
                SimpleDialogs.showQuestionDialog(
                    this,
                    R.string.msg_started_seven_times,
                    object : CustomDialogFragment.DialogEventListener {
                        override fun onPositiveClicked() {
                            AppLinks.send(
                                getString(R.string.recommend_gs),
                                getString(R.string.recommend_gs_subject),
                                getString(R.string.recommend_gs_msg),
                                null,
                                true,
                                this@GSMainActivity
                            )
                        }

                        override fun onNegativeClicked() {}

                        override fun onDismiss(dialog: DialogInterface) {}
                    })
                // Saved only after the dialog call returns; if showing throws BadTokenException
                // because the window is gone, the flag stays false and a later resume with count 7
                // tries again.
                KeyValueStorage.saveKeyValue(
                    this,
                    "dialog7thstart",
                    true
                )
            } catch (e: WindowManager.BadTokenException) {
                // ignored
            }
        }
    }

    fun onNextSearchFailed() {}

    /**
     * Can be called from any thread; the label update is posted to the UI thread.
     */
    fun onLocationChanged() {
        // Skipped on compact layouts, where actionBarLocation is null.
        runOnUiThread {
            actionBarLocation?.let {
                GSLocationService.getCurrentlyUsedLocation()
                    .writeToTextViews(
                        it.locationDiscoverLabelTitle,
                        it.locationDiscoverLabelLocation
                    )
            }
        }
    }

    /**
     * The label is refreshed even when geoLocationInfo is null; the search position changes only
     * for a non-null value.
     */
    fun onNewAddressInput(geoLocationInfo: GSGeoLocationInfo?) {
        this.onLocationChanged()
        if (geoLocationInfo != null) {
            LocalTopsClient.setSearchPosition(geoLocationInfo.lat, geoLocationInfo.lon)
        }
    }

    /**
     * Runs the action named by the "start_action" extra once. A missing or unknown name matches
     * nothing, and the extra is removed in every case.
     */
    fun handleStartedWithParams() {
        this.intent?.let { intent ->
            val stringExtra: String = intent.getStringExtra("start_action") ?: ""
            logdebug(this) { "handleStartedWithParams action $stringExtra" }

            // Names are matched exactly and case-sensitively by GSStartAction.getValueOrNull.
            val decAction: GSStartAction? = GSStartAction.getValueOrNull(stringExtra)
            if (decAction != null) {
                when (decAction) {
                    GSStartAction.OpenWeb -> {
                        val url: String? = intent.extras?.getString("Url")
                        val showToolbar: Boolean? = intent.extras?.getBoolean("showToolbar")
                        // Navigates only when the Url extra has text; showToolbar is forced
                        // non-null at that point.
                        if (StringFormatTool.hasText(url)) navigateToWebView(
                            url!!,
                            showToolbar!!
                        )
                    }

                    // These four actions take the same path and differ only in the DataStartAction
                    // stored.
                    GSStartAction.ItemDetails, GSStartAction.ItemSaveContact, GSStartAction.ItemShowMap, GSStartAction.ItemJumpToRatings -> {
                        // item-based starts -> extract JSON for item from intent, parse to subscriber, navigate to details screen
                        val jsonFromIntent: String? =
                            intent.getStringExtra(GlobalConstants.CleverDialerConstants.CD_RAW_JSON) /* get JSON from intent extras */

                        if (jsonFromIntent != null) {
                            // The action is stored with the raw JSON before parsing, so it stays
                            // in listStartParams even if parsing fails.
                            listStartParams.add(DataStartAction(decAction, jsonFromIntent, false))
                            val subscriber: Subscriber? =
                                GSCdSdkBroadcastReceiver.parseItemWithRawContact(jsonFromIntent) /* try to parse raw JSON to Subscriber object */

                            // If parsing yields no Subscriber, nothing is navigated; otherwise a
                            // one-item list is built and item 0 is opened in details-only mode.
                            subscriber?.let {
                                // ok, navigate directly to details page
                                navigateToDetails(
                                    SubscriberHitList(
                                        0,
                                        listOf(subscriber),
                                        Query.LocalQuery.localQuery(),
                                        0,
                                        true
                                    ), 0, null, true
                                )
                            }
                        }
                    }

                    GSStartAction.OpenSearch -> {
                        navigateToSearchParams(false, false)
                    }

                    GSStartAction.OpenReverse -> {
                        navigateToSearchParams(true, false)
                    }

                    GSStartAction.OpenFavs -> {
                        navigateToMyContents()
                    }
                }
            }
            intent.removeExtra("start_action") /* remove recent action to prevent it to be executed again if app gets rotated etc */
        }
    }

    /**
     * The two keys are read by the web view destination.
     */
    fun navigateToWebView(url: String, showToolbar: Boolean) {
        mainNC?.navigate(R.id.action_global_to_web_view, bundleOf("Url" to url, "showToolbar" to showToolbar))
    }

    /**
     * Both media values are stored as Serializable; the hit item goes in through BundleHelper so
     * the receiving fragment can read it back with the same helper.
     */
    fun navigateToImageView(
        currentImage: MediaItem?,
        mediaCollection: MediaCollection?,
        queryHititem: HitItemBase?
    ) {
        val bundle = Bundle()
        bundle.putSerializable(GSImageFragment.KEY_IMAGE, currentImage)
        bundle.putSerializable(GSImageFragment.KEY_MEDIA_COLLECTION, mediaCollection)
        BundleHelper.putHitItemQuery(bundle, queryHititem)
        mainNC?.navigate(R.id.action_global_to_image, bundle)
    }

    /**
     * index selects the first item shown in the grid through FIRST_INDEX.
     */
    fun navigateToGridGallery(
        queryHititem: HitItemBase?,
        index: Int,
        mediaCollection: MediaCollection?
    ) {
        val bundle = Bundle()
        bundle.putSerializable(GSGridGalleryFragment.MEDIA, mediaCollection)

        BundleHelper.putHitItemQuery(bundle, queryHititem)
        bundle.putInt(GSGridGalleryFragment.FIRST_INDEX, index)
        mainNC?.navigate(R.id.action_global_to_grid_gallery, bundle)
    }

    /**
     * Opens the YouTube app only when the URL contains "youtube" and that app has a launch intent;
     * any other URL, including null, goes to the in-app video screen.
     */
    fun navigateToVideoView(url: String?) {
        // getLaunchIntentForPackage returns null when the package is not installed, which sends
        // the URL to the fallback branch.
        if (url?.contains("youtube") == true && packageManager?.getLaunchIntentForPackage("com.google.android.youtube") != null) {
            val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            webIntent.setPackage("com.google.android.youtube")
            startActivity(webIntent)
        } else {
            // With no NavController yet, nothing happens.
            mainNC?.let { navController ->
                val bundle = Bundle()
                bundle.putString(GSVideoFragment.VIDEO_URL, url)
                navController.navigate(R.id.action_global_to_video, bundle)
            }
        }
    }

    fun navigateToMyContents() {
        mainNC?.navigate(
            R.id.action_global_to_my_contents,
            GSMyContentsFragment.makeFavoritesTabExtras()
        )
    }

    fun navigateToContactUserSupport() {
        mainNC?.navigate(R.id.action_global_contact_user_support)
    }

    /**
     * Starts a local-messages search instead of navigating directly; the search code decides which
     * screen shows the results.
     */
    fun navigateToLocalMessages() {
        GSSearchCollectionLocalTops.startLocalMessagesSearch(
            true,
            this,
            QueryClientInfo.builder()
        )
    }

    /**
     * Builds the same bundle as createAppointmentViewerBundle and opens the appointment screen
     * with it.
     */
    fun navigateToAppointmentScreen(
        companyId: String?,
        providerId: String?,
        publisherId: String?,
        fallbackUrl: String?,
        buttonText: String?,
        drawableId: Int,
        funnelStartStep: FunnelStep?
    ) {
        val bundle = createAppointmentViewerBundle(companyId,
            providerId,
            publisherId,
            fallbackUrl,
            buttonText,
            drawableId,
            funnelStartStep)
        mainNC?.navigate(R.id.action_global_to_appointment_screen, bundle)
    }

    /**
     * Maps each argument to a fixed key; null strings are stored as null entries and
     * funnelStartStep is stored as Serializable.
     */
    fun createAppointmentViewerBundle(
        companyId: String?,
        providerId: String?,
        publisherId: String?,
        fallbackUrl: String?,
        buttonText: String?,
        drawableId: Int,
        funnelStartStep: FunnelStep?
    ): Bundle {
        val bundle = Bundle()
        bundle.putString("companyId", companyId)
        bundle.putString("provider", providerId)
        bundle.putString("publisher", publisherId)
        bundle.putString("fallbackUrl", fallbackUrl)
        bundle.putString("buttonText", buttonText)
        bundle.putInt("drawableId", drawableId)
        bundle.putSerializable("funnelStartStep", funnelStartStep)
        return bundle
    }

    /**
     * A null argument leaves its key out of the bundle entirely instead of storing false. Example:
     * (true, null) stores only openreverse=true.
     */
    fun navigateToSearchParams(reverseSearch: Boolean?, localSearch: Boolean?) {
        val bundle = Bundle()
        if (reverseSearch != null) {
            bundle.putBoolean("openreverse", reverseSearch)
        }
        if (localSearch != null) {
            bundle.putBoolean("radius", localSearch)
        }

        mainNC?.navigate(R.id.action_global_to_search_params, bundle)
    }

    /**
     * hl must not be null; it is forced with !!. When bundleExp is given it is changed in place.
     */
    fun navigateToDetails(
        hl: HitListBase?,
        index: Int,
        bundleExp: Bundle?,
        addToShortlistOnly: Boolean
    ) {
        val item = hl!!.getByIndex(index)
        // A local message with no record details but with a URL opens its website outside the app
        // instead of the details screen.
        if (item is LocalMessageItem && !item.hasRecordDetails() && StringFormatTool.hasText(item.getUrl())) {
            val trackitem = Wipe.DetailTrackItem.createFromHititem(item)
            Wipe.detailAction("Push: Aktuelles Angebot URL-Klick", trackitem, "dsoffers")
            IntentTool.showWebsite(
                this,
                item.getUrl(),
                Conspicuity.ContextEnum.TREFFERLISTE,
                EDDatasource.from(item))
        } else {
            // A caller-supplied bundle wins; otherwise BundleHelper builds one from the list and
            // index. Both paths then get the index and the details-only flag.
            val bundle = bundleExp ?: BundleHelper.getDetailBundle(hl, index, null)
            bundle.putInt("openItemAtIndex", index)
            bundle.putBoolean("detailsModeOnly", addToShortlistOnly)
            mainNC?.navigate(R.id.action_global_to_search_results, bundle)
        }
    }

    /**
     * Each mode maps to a title string, a URL constant and a mode name; the when blocks have no
     * else, so a new mode would not compile until all three are extended.
     */
    fun navigateToLegalInfos(mode: GSLegalInfoFragment.EViewMode) {
        val title = getString(
            when (mode) {
                GSLegalInfoFragment.EViewMode.IMPRESSUM -> R.string.info_imprint
                GSLegalInfoFragment.EViewMode.PRIVACY -> R.string.info_privacy
                GSLegalInfoFragment.EViewMode.TOU -> R.string.info_termsofuse
            }
        )

        val url = when (mode) {
            GSLegalInfoFragment.EViewMode.TOU -> GlobalConstants.TOUs_URL
            GSLegalInfoFragment.EViewMode.IMPRESSUM -> GlobalConstants.IMPRESSUM_URL
            GSLegalInfoFragment.EViewMode.PRIVACY -> GlobalConstants.PRIVACY_URL
        }

        val modeString = when (mode) {
            GSLegalInfoFragment.EViewMode.TOU -> "TOU"
            GSLegalInfoFragment.EViewMode.IMPRESSUM -> "IMPRESSUM"
            GSLegalInfoFragment.EViewMode.PRIVACY -> "PRIVACY"
        }

        val bundle = Bundle()
        bundle.putString("url", url)
        bundle.putString("title", title)
        bundle.putString("mode", modeString)

        mainNC?.navigate(R.id.action_global_to_legal_infos, bundle)
    }

    fun navigateToSettings() {
        mainNC?.navigate(R.id.action_global_to_settings)
    }

    /**
     * Initialized at construction, before onCreate, so setupNavigationDrawer can register it.
     */
    private val backPressedCallback = TBMainBackPressedCallback()

    /**
     * Measures the current window in dp and picks the layout from the width class. Example: 1080
     * px wide at density 2.625 is about 411 dp, which is compact.
     */
    fun updateWindowMetricsAndLayout() {
        val wmc = WindowMetricsCalculator.getOrCreate()
        val windowMetrics = wmc.computeCurrentWindowMetrics(this)
        // Pixels are divided by density, because WindowSizeClass.compute takes dp values.
        val widthDp = windowMetrics.bounds.width() / resources.displayMetrics.density
        val heightDp = windowMetrics.bounds.height() / resources.displayMetrics.density
        // The companion flow is shared by the whole process, so the isCurrentWindowWidth* checks
        // anywhere see this result.
        windowMetricsFlow.value = WindowSizeClass.compute(widthDp, heightDp)

        logdebug(this) { "updateWindowMetricsAndLayout() ${windowMetricsFlow.value}" }

        // ViewBinding setup
        when (windowMetricsFlow.value?.windowWidthSizeClass) {
            // Expanded and medium take the same steps on their own binding types: show the title
            // bar, take the drawer views and make both parts of the location label open the
            // change-location UI.
            WindowWidthSizeClass.EXPANDED -> {
                binding = ActivityGsMainExpandedBinding.inflate(LayoutInflater.from(this), null, false)
                mainTitleBar = (binding as ActivityGsMainExpandedBinding).mainTitleBar
                mainTitleBar?.visibility = View.VISIBLE
                mainMenuToggle = (binding as ActivityGsMainExpandedBinding).mainMenuToggle
                drawerContents = (binding as ActivityGsMainExpandedBinding).navDrawer
                drawerParent = (binding as ActivityGsMainExpandedBinding).drawerLayout
                tvNoConnection = (binding as ActivityGsMainExpandedBinding).tvNoConnection
                mainProgress = (binding as ActivityGsMainExpandedBinding).mainProgress
                splashView = (binding as ActivityGsMainExpandedBinding).splashView
                (binding as ActivityGsMainExpandedBinding).locationDiscoverLabel.locationDiscoverLabelEdit.setOnClickListener { showChangeLocationUI() }
                (binding as ActivityGsMainExpandedBinding).locationDiscoverLabel.locationDiscoverLabelLocation.setOnClickListener { showChangeLocationUI() }
                actionBarLocation = (binding as ActivityGsMainExpandedBinding).locationDiscoverLabel
            }
            WindowWidthSizeClass.MEDIUM -> {
                binding = ActivityGsMainMediumBinding.inflate(LayoutInflater.from(this), null, false)
                mainTitleBar = (binding as ActivityGsMainMediumBinding).mainTitleBar
                mainTitleBar?.visibility = View.VISIBLE
                mainMenuToggle = (binding as ActivityGsMainMediumBinding).mainMenuToggle
                drawerContents = (binding as ActivityGsMainMediumBinding).navDrawer
                drawerParent = (binding as ActivityGsMainMediumBinding).drawerLayout
                tvNoConnection = (binding as ActivityGsMainMediumBinding).tvNoConnection
                mainProgress = (binding as ActivityGsMainMediumBinding).mainProgress
                splashView = (binding as ActivityGsMainMediumBinding).splashView
                (binding as ActivityGsMainMediumBinding).locationDiscoverLabel.locationDiscoverLabelEdit.setOnClickListener { showChangeLocationUI() }
                (binding as ActivityGsMainMediumBinding).locationDiscoverLabel.locationDiscoverLabelLocation.setOnClickListener { showChangeLocationUI() }
                actionBarLocation = (binding as ActivityGsMainMediumBinding).locationDiscoverLabel
            }
            // Compact has no title bar, menu toggle or location label, so those fields are nulled
            // and the method returns right after setContentView, skipping the label write below.
            WindowWidthSizeClass.COMPACT -> {
                binding = ActivityGsMainBinding.inflate(LayoutInflater.from(this), null, false)
                mainTitleBar = null
                mainMenuToggle = null
                drawerContents = (binding as ActivityGsMainBinding).navDrawer
                drawerParent = (binding as ActivityGsMainBinding).drawerLayout
                tvNoConnection = (binding as ActivityGsMainBinding).tvNoConnection
                mainProgress = (binding as ActivityGsMainBinding).mainProgress
                actionBarLocation = null
                splashView = (binding as ActivityGsMainBinding).splashView
                // Early setContentView, because the return skips the shared call at the end.
                setContentView(binding.root)
                return
            }
            else -> {
                return
            }
        }
        // Fills the label once right away; later updates come through onLocationChanged.
        actionBarLocation?.let {
            GSLocationService.getCurrentlyUsedLocation().writeToTextViews(it.locationDiscoverLabelTitle, it.locationDiscoverLabelLocation)
        }
        // The inflated layout is attached only here for medium and expanded, after all fields are
        // set.
        setContentView(binding.root)
    }

    /**
     * LOCK_MODE_LOCKED_CLOSED closes an open drawer and blocks opening it by swipe; unlocked
     * allows both.
     */
    fun setDrawerEnabled(enabled: Boolean) {
        drawerParent?.let {
            it.setDrawerLockMode(if (enabled) DrawerLayout.LOCK_MODE_UNLOCKED else DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }
    }

    /**
     * Toggles the drawer: closes it if open, otherwise opens it. bringToFront keeps the drawer
     * drawn above its siblings.
     */
    fun showAppMenu() {
        drawerContents?.let { it ->
            it.bringToFront()
            drawerParent?.let { dl ->
                if (dl.isDrawerOpen(it)) {
                    dl.closeDrawer(it)
                } else {
                    // The view returned by onOpen is the one passed to openDrawer.
                    dl.openDrawer(it.onOpen())
                }
            }
        }
    }

    /**
     * Affects only medium and expanded layouts; compact has no location label, so nothing happens
     * there.
     */
    fun showHideLocationDiscoverUI(showTitle: Boolean) {
        // Guards against calls before updateWindowMetricsAndLayout has assigned binding; reading
        // an unassigned lateinit would throw.
        if (::binding.isInitialized) {
            if (isCurrentWindowWidthMedium()) {
                // INVISIBLE keeps the label's space in the layout, so the title bar does not shift
                // when it hides.
                val visibility = if (showTitle) View.VISIBLE else View.INVISIBLE
                (binding as? ActivityGsMainMediumBinding)?.locationDiscoverLabel?.rlActionbarLocation?.setVisibility(
                    visibility
                )
            } else if (isCurrentWindowWidthExpanded()) {
                val visibility = if (showTitle) View.VISIBLE else View.INVISIBLE
                (binding as? ActivityGsMainExpandedBinding)?.locationDiscoverLabel?.rlActionbarLocation?.setVisibility(
                    visibility
                )
            }
        }
    }

    fun startNaviInternal() {
        startNavi(null, null) { }
    }

    /**
     * Shows a one-entry chooser; picking entry 0 starts navigation. hititem and item may be null,
     * in which case interest and detail tracking are skipped.
     */
    fun startNavi(
        hititem: HitItemBase?,
        item: Wipe.DetailTrackItem?,
        dismissListener: SimpleListener
    ) {
        // The list holds only 0, which NaviChoiceConverter turns into the shown text.
        val radioValues: MutableList<Int> = ArrayList()
        radioValues.add(0)

        val dialog = SingleChoiceListDialogFragment<Int>()
        dialog.title(this.getString(R.string.navi_services))
        dialog.list(radioValues)
            .converter(NaviChoiceConverter()).listener { selectedItem: Any? ->
                dialog.dismissAllowingStateLoss()
                // The dialog is already dismissed here, so the intent below starts after it
                // closes.
                if (selectedItem == 0) {//navi start
                    val trackActionString: String = if (hititem is CinemaItem) {
                        "Kino Google Maps aufrufen (Detailseite)"
                    } else {
                        "Google Maps aufrufen (Detailseite)"
                    }
                    if (hititem != null) {
                        LocalTopsClient.setInterest(ActionEnum.NAVIGATIONSTART, hititem)
                        Wipe.detailAction(
                            trackActionString,
                            item,
                            if (hititem is LocalMessageItem) "dsoffers" else "details"
                        )
                    }
                    GsAdjust.CONTACT_DIRECTORY_BUSINESS.track()
                    // installed is true only when the maps package exists and is enabled; a
                    // missing package keeps it false.
                    var installed = false
                    try {
                        val info = packageManager.getApplicationInfo(
                            "com.google.android.apps.maps",
                            0
                        )
                        installed = info.enabled
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                    }
                    val intent: Intent
                    // Both checks must pass for direct navigation. Example:
                    // "google.navigation:q=Hauptstr 5, 12345 Berlin" comes from street, house
                    // number, zip and city; with no hititem the query is empty.
                    if (DeviceInfo.isGoogleMapsInstalled(this) && installed) {
                        intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                "google.navigation:q=" + (if (hititem != null) hititem.getStr() + " " + hititem.getHouseNr() + ", " + hititem.getZip() + " " + hititem.getCity() else "")
                            )
                        )
                        intent.setPackage("com.google.android.apps.maps")
                    } else {
                        // Without a usable maps app, the store page for it is opened instead.
                        intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.google.android.apps.maps")
                        )
                    }
                    startActivity(intent)
                }
            }.dismissListener(
                dismissListener
            ).show(supportFragmentManager, SingleChoiceListDialogFragment.TAG)
    }

    /**
     * Compact windows get the full-screen location screen; wider windows get LocationEditDialog.
     */
    fun showChangeLocationUI() {
        logdebug(this) {"GSMainActivity.showChangeLocationUI()"}

        if (GSMainActivity.isCurrentWindowWidthCompact()) {
            navigateToLocationDiscover()
        } else {
            LocationEditDialog().show(supportFragmentManager, LocationEditDialog.TAG)
        }
    }

    /**
     * Reading currentDestination first means repeated calls while the select screen is shown add
     * nothing to the back stack.
     */
    fun navigateToLocationDiscover() {
        val isAlreadySelectLocation =
            mainNC?.currentDestination?.id == R.id.gs_location_select_screen

        // prevent opening location select twice
        if (!isAlreadySelectLocation) {
            mainNC?.navigate(
                R.id.action_global_to_location_select)
        }
    }

    /**
     * Clears DataLoadingStatus, which the observer from setupLoadingIndicator turns into hiding
     * the progress bar.
     */
    fun dismissProgressUI() {
        DataLoadingStatus.clear()
    }

    /**
     * Sets DataLoadingStatus, which the observer from setupLoadingIndicator turns into showing the
     * progress bar.
     */
    fun showProgressUI() {
        DataLoadingStatus.set()
    }

    /**
     * Hands the list on to showValidHitList.
     */
    fun showSearchResults(base: HitListBase?) {
        (base as? SubscriberHitList)?.let { list ->
            list.subsetSize()
        }
        showValidHitList(base)
    }

    /**
     * Reuses the open results screen when possible: if it is current, the list is put into
     * HitlistRepository; otherwise a new results destination is pushed with the list in its
     * bundle.
     */
    fun showValidHitList(hitList: HitListBase?) {
        // Launched on a new scope on the Main dispatcher, so it is not tied to this activity's
        // lifecycle.
        CoroutineScope(Dispatchers.Main).launch {
            HitListModeEmitter().emitHitlistMode()
        }

        Log.debug(TAG, "showValidHitList ${hitList.hashCode()}")

        // Only the navigate branch reports a content page to the tracking classes.
        val screenId = mainNC?.currentDestination?.id
        if (screenId == R.id.gs_search_results_screen) {
            HitlistRepository.getInstance().put(hitList)
        } else {
            val bundle = Bundle()
            BundleHelper.putHitlistQuery(bundle, hitList)
            mainNC?.navigate(R.id.action_global_to_search_results, bundle)

            AgofTracking.onContentPageOpened()
            ZensusTracking.onContentPageOpened()
        }
    }

    /**
     * Like showValidHitList, but also stores the selected index when the results screen is
     * current; otherwise it opens the details in details-only mode.
     */
    fun showDetailItem(hitList: HitListBase?, index: Int) {
        val isHitlistScreenCurrent = mainNC?.currentDestination?.id == R.id.gs_search_results_screen
        if (isHitlistScreenCurrent) {
            val repository = HitlistRepository.getInstance()
            repository.put(hitList)
            repository.selectedItemIndex = index
        } else {
            navigateToDetails(hitList, index, null, true)
        }
    }


    /**
     * BundleHelper builds the bundle for the reviews list screen from both values.
     */
    fun showRatingList(ratings: Ratings?, hititem: HitItemBase?) {
        val bundle = BundleHelper.getRatingsListBundle(ratings, hititem)
        mainNC?.navigate(R.id.action_global_to_reviews_list_screen, bundle)
    }

    /**
     * The action is tracked before the range check, so it is recorded even when nothing opens.
     */
    fun showRatingDetail(ratings: Ratings?, index: Int, queryHititem: HitItemBase?) {
        WipeBase.action("Bewertung_Einzeln anzeigen")
        // Opens only for 0 <= index < bewertungAnzahl. Example: with 3 ratings, index 3 or -1 does
        // nothing; null ratings count as 0, so no index opens.
        if (index >= 0 && (ratings?.bewertungAnzahl ?: 0) > index) {
            val bundle: Bundle = BundleHelper.getRatingsListBundle(queryHititem, index)
            mainNC?.navigate(R.id.action_global_to_reviews_detail_screen, bundle)
        }
    }

    /**
     * Main back handler: navigates up in the graph, or finishes the activity when nothing is left
     * to pop.
     */
    inner class TBMainBackPressedCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            Log.debug(TAG, "main back pressed handler")
            // With no NavController yet, back presses do nothing while this callback is enabled.
            this@GSMainActivity.mainNC?.let { navController ->
                val didNavigateUp = navController.navigateUp()
                // navigateUp returns false at the start destination, which ends the activity.
                if (!didNavigateUp) {
                    this@GSMainActivity.finish()
                } else {
                    // After a pop, the callback disables itself on the listed screens; while
                    // disabled the dispatcher passes back presses to other callbacks or to default
                    // handling.
                    navController.currentDestination?.let {
                        // the callback is disabled while one of these screens is shown
                        this@GSMainActivity.backPressedCallback.isEnabled =
                            it.id != R.id.gs_search_results_screen
                            && it.id != R.id.gs_search_from_here_screen
                            && it.id != R.id.gs_my_contents_screen
                            && it.id != R.id.gs_grid_gallery_screen
                    }
                }
            }
        }
    }

    /**
     * Values for the "start_action" intent extra read in handleStartedWithParams; Serializable so
     * they can travel in a Bundle inside a DataStartAction.
     */
    enum class GSStartAction : Serializable {
        OpenWeb, ItemDetails, ItemSaveContact, ItemShowMap, ItemJumpToRatings, OpenSearch, OpenReverse, OpenFavs;

        companion object {
            /**
             * Linear scan by exact name. Example: "OpenFavs" gives OpenFavs, while "openfavs", an
             * empty string or unknown text give null.
             */
            fun getValueOrNull(name: String): GSStartAction? {
                var retEnum: GSStartAction? = null
                if (StringFormatTool.hasText(name)) {
                    for (enumEntry in values()) {
                        if (enumEntry.name == name) {
                            retEnum = enumEntry
                            break // break the foreach
                        }
                    }
                }
                return retEnum
            }
        }
    }

    /**
     * Looks up the advertising id off the main thread and stores it in the companion's advertId.
     */
    fun getAdvertisingIdInBackground() {
        lifecycleScope.launch {
            try {
                // The lookup blocks, so it runs on Dispatchers.IO while the coroutine waits
                // without blocking the UI.
                val advertisingId: AdvertisingIdClient.Info? = withContext(Dispatchers.IO) {
                    // must not be requested on the main thread
                    AdvertisingIdClient.getAdvertisingIdInfo(this@GSMainActivity)
                }

                // Stored only when a result came back and the scope is still active; otherwise
                // advertId keeps its previous value, "" at first.
                if (advertisingId != null && isActive) {
                    advertId = advertisingId.id
                }
            } catch (e: Exception) {
                // in case of failure, avoid app startup getting terminated.
            }
        }
    }

    /**
     * Shows the consent choice when forced, or when not forced only while the status is PENDING or
     * PENDING_NEW_VERSION. listener receives false when no dialog is shown and true after the
     * dialog closes.
     */
    fun showConsentScreen(dialogForced: Boolean, listener: SimpleListener?) {
        if (supportFragmentManager.findFragmentByTag(ConsentChoiceFragment.TAG) != null) {
            return  // Prevent multiple fragments from being shown
        }

        // ConsentManagement is created lazily with the companion's consentHandler, so replacing
        // consentHandler only affects an instance created afterwards.
        if (ConsentManagement.instance == null) {
            ConsentManagement.init(this.application, consentHandler)
        }
        val consentManagement: ConsentManagement? = ConsentManagement.instance

        // Example: not forced with a status other than the two pending ones reports false and
        // shows nothing; a null status reports false even when forced.
        consentManagement?.queryConsentStatus { status ->
            val consentStatus = status as EConsentStatus?
            if (consentStatus == null ||
                (!dialogForced && !listOf(EConsentStatus.PENDING, EConsentStatus.PENDING_NEW_VERSION).contains(consentStatus))) {
                listener?.onReturnData(false)
                return@queryConsentStatus
            }

            // Each dialog gets the yellow color scheme and a close handler that runs after the
            // user decides.
            val consentChoiceFragment = ConsentChoiceFragment()
            consentChoiceFragment.themeResId = EConsentColorScheme.YELLOW.theme
            // The close handler logs a failed consent request, when the outcome carries an
            // exception, before any follow-up work.
            consentChoiceFragment.doOnClose = LtCall.OnAnyHandler { outcome: LtCall.Outcome.Any<Void>? ->
                // report a failed consent request
                outcome?.let {
                    it.exception?.let { exception -> EarlyDetection.log(
                        exception,
                        it.httpStatus,
                        Conspicuity.LevelEnum.ERROR,
                        Conspicuity.ContextEnum.STARTSEITE,
                        Conspicuity.CategoryEnum.CONTENT,
                        EDDatasource.of("/api/clients/consent", Conspicuity.InterfaceEnum.LOCAL_TOPS),
                        null,
                        "get consent data failed {}",
                        exception) }
                }

                // Follow-up start work runs only for the automatic, non-forced dialog, not when
                // the user opens consent from the drawer.
                if (!dialogForced) {
                    // initialize CleverDialer once the consent dialog is closed
                    Handler(Looper.getMainLooper()).postDelayed({ CdSupport.initCleverDialer(this@GSMainActivity) }, 50)

                    val isLocationPermitted = PermissionRequester.isLocationPermitted(this@GSMainActivity)
                    if (!isLocationPermitted) { // show update location dialog only on the first app launch
                        val appLaunchCount = DeviceInfo.getAppLaunchCountTotal(this)
                        // Example: first launch with no location permission shows
                        // LocationEditDialog; from launch 2 on it is not shown.
                        if (appLaunchCount <= 1) {
                            LocationEditDialog().show(supportFragmentManager, LocationEditDialog.TAG)
                        }
                    }
                }

                // Reports true after any close, forced or not, including after a logged failure.
                listener?.onReturnData(true)
            }

            consentChoiceFragment.showConsentChoice(supportFragmentManager, DeviceInfo.isTablet(this))
        }
    }

    /**
     * def must not be null; it is forced with !!. The fallback address embeds def with every
     * "limit" removed, and the button text is def itself when it starts with "limit", else a fixed
     * label.
     */
    fun showNewDummyAppointmentInstance(
        def: String?,
        branchId: String?,
        bookNo: String?,
        context: Context?
    ) {
        var internalContext: Context? = context
        // unwrap the context until GSMainActivity is reached
        while (internalContext is ContextWrapper && internalContext !is GSMainActivity) {
            internalContext = internalContext.baseContext
        }

        // create bundle for navigation
        val bundle = createAppointmentViewerBundle(
            def!!,
            branchId,
            bookNo,
            "https://app.agendize.com/book/iframe/${def.replace("limit", "")}?css=https%3A%2F%2Fstyles.example%2Fstyle.css?bookNo=${bookNo}",
            if (def.startsWith("limit")) def else "Test buchen/reservieren",
            R.drawable.ic_tsg_icon_geschenke_new,
            null
        )

        // Opens the appointment screen through the same route as navigateToAppointmentScreen.
        mainNC?.navigate(R.id.action_global_to_appointment_screen, bundle)
    }



    /**
     * Process-wide state shared by every instance and readable without an activity reference.
     */
    companion object {
        /**
         * Null until the first updateWindowMetricsAndLayout; while null all three width checks
         * below return false.
         */
        val windowMetricsFlow: MutableStateFlow<WindowSizeClass?> = MutableStateFlow(null)
        /**
         * Each check compares only the width class; height is ignored.
         */
        fun isCurrentWindowWidthCompact() = windowMetricsFlow.value?.windowWidthSizeClass == WindowWidthSizeClass.COMPACT
        fun isCurrentWindowWidthMedium() = windowMetricsFlow.value?.windowWidthSizeClass == WindowWidthSizeClass.MEDIUM
        fun isCurrentWindowWidthExpanded() = windowMetricsFlow.value?.windowWidthSizeClass == WindowWidthSizeClass.EXPANDED

        /**
         * Walks down wrapper contexts until it finds this activity. It stops at the Application,
         * so an application context, or any context not wrapping this activity, gives null.
         */
        fun contextToMainActivityOrNull(context: Context?): GSMainActivity? {
            var internalContext: Context? = context
            // unwrap the context until GSMainActivity or the application is reached
            while (internalContext is ContextWrapper && internalContext !is GSMainActivity && internalContext !is Application) {
                internalContext = internalContext.baseContext
            }
            return internalContext as? GSMainActivity
        }

        val TAG: String = GSMainActivity::class.java.getName()

        /**
         * Filled by getAdvertisingIdInBackground; stays "" until a lookup succeeds.
         */
        var advertId: String? = ""
        var isDialogForLocationDisabledAlreadyShown = false
        /**
         * Callback handed to ConsentManagement.init in showConsentScreen; it is var, so it can be
         * replaced before the first consent screen creates the instance.
         */
        var consentHandler: (Context, List<Pair<String, Boolean>>) -> Unit = ConsentHandler
    }
}
