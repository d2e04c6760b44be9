/*
 * Provides the content view of a navigation drawer: it inflates its layout, shows the app version,
 * and wires each menu entry to notify an item-selected callback and then navigate. Legal pages and
 * contact support go through the main activity, while settings, consent, permissions and the
 * navigation dialog go to a host-supplied NavigationDrawerListener. A burst of three taps on the
 * build label fills WWAToken, LTToken and MapLibVersion and reveals three debug rows. Tapping one
 * of those rows copies its value to the clipboard. The host sets both listeners, calls onOpen when
 * the drawer opens, and calls onClosed to hide the debug rows again.
 */
package de.tormetix.android.ui.views.navigationdrawer

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast

import de.tormetix.android.GSMainActivity
import de.tormetix.android.R
import de.tormetix.android.app.databinding.NavigationDrawerInfoBinding
import de.tormetix.android.config.ConfigurationsIntegration
import de.tormetix.android.libraries.tracking.AgofTracking
import de.tormetix.android.libraries.tracking.WipeBase
import de.tormetix.android.libraries.tracking.ZensusTracking
import de.tormetix.android.libraries.utilities.InternetConnectivityStatus
import de.tormetix.android.libraries.utilities.StringFormatTool
import de.tormetix.android.map.GSMapInit
import de.tormetix.android.tools.AppLinks
import de.tormetix.android.tools.ToastTool
import de.tormetix.android.ui.GSLegalInfoFragment
import de.velravik.android.api.Api
import de.velravik.android.api.enums.SystemAttribute
import de.cyrilin.app.androidlog.Log
import de.cyrilin.app.commons.interfaces.SimpleListener
import de.cyrilin.localtops.tools.LocalTopsStorage

class GSNavigationDrawerView(
    context: Context,
    attrs: AttributeSet) : RelativeLayout(context, attrs) {

    /**
     * Assigned once in the initializer, before init() runs, so every click handler can reach the
     * inflated child views.
     */
    lateinit var binding: NavigationDrawerInfoBinding

    /**
     * Receives the menu actions the view does not handle itself; while null, those entries only
     * fire the item-selected callback.
     */
    private var listener: NavigationDrawerListener? = null

    /**
     * Listener which is notified after a drawer item has been selected.
     */
    private var itemSelectedListener: SimpleListener? = null

    /**
     * Counts build-label taps that each came within 2000 ms of the one before; the tap that brings
     * it exactly to 3 reveals the debug rows.
     */
    var counterInfosDebugClicks: Byte = 0

    /**
     * Time of the previous build-label tap in epoch milliseconds; starting at 0 makes the first
     * tap always count as a new series.
     */
    var lastClickTimestamp: Long = 0
    /**
     * These three values are filled only by showSpecialDebugInfos and are read back by
     * NavigationDrawerClickListener when copying.
     */
    var WWAToken: String? = null
    var LTToken: String? = null
    var MapLibVersion: String? = null

    init {
        binding = NavigationDrawerInfoBinding.inflate(LayoutInflater.from(context), this, true)

        init()
    }

    /**
     * Fills the version string resource as a format with one argument, e.g. versionName "5.2" and
     * versionCode 520 give "5.2 (520)". Any failure is logged and yields an empty label.
     */
    fun getBuildString(): String {
        return try {
            val manager = context.packageManager
            val info = manager.getPackageInfo(context.packageName, 0)
            val versionAppName = context.getString(R.string.version)
            String.format(versionAppName, "${info.versionName} (${info.versionCode})")
        } catch (e: Exception) {
            Log.error("version info", "Couldn't find package information in PackageManager", e)
            ""
        }
    }

    fun init() {
        binding.infoImprint.setOnClickListener {
            itemSelectedListener?.onReturnData(null)
            // The !! means the view must sit inside the main activity; the drawer callback runs
            // before the legal page opens.
            GSMainActivity.contextToMainActivityOrNull(context)!!.navigateToLegalInfos(GSLegalInfoFragment.EViewMode.IMPRESSUM)
        }
        binding.infoTermsofuse.setOnClickListener {
            itemSelectedListener?.onReturnData(null)
            GSMainActivity.contextToMainActivityOrNull(context)!!.navigateToLegalInfos(GSLegalInfoFragment.EViewMode.TOU)
        }
        binding.infoPrivacy.setOnClickListener {
            itemSelectedListener?.onReturnData(null)
            GSMainActivity.contextToMainActivityOrNull(context)!!.navigateToLegalInfos(GSLegalInfoFragment.EViewMode.PRIVACY)
        }
        binding.infoRecommend.setOnClickListener {
            itemSelectedListener?.onReturnData(null)

            WipeBase.page("Weiterempfehlen")
            AgofTracking.onOtherPageOpened()
            ZensusTracking.onOtherPageOpened()

            AppLinks.send(context.getString(R.string.recommend_gs), context.getString(R.string.recommend_gs_subject), context.getString(R.string.recommend_gs_msg), null, false,
                context
            )
        }
        binding.contactSupport.setOnClickListener {
            // Does nothing unless the view's context is an Activity, because the toast is built
            // from that activity.
            val activity = context as? Activity ?: return@setOnClickListener

            if (!InternetConnectivityStatus.isInternetConnectivityAvailable()) {
                ToastTool.showToast(activity.getString(R.string.msg_no_internet_title), activity)
                // When offline, this returns before the item-selected callback and the navigation,
                // so only the toast appears.
                return@setOnClickListener
            }

            itemSelectedListener?.onReturnData(null)


            GSMainActivity.contextToMainActivityOrNull(context)!!.navigateToContactUserSupport()
        }
        binding.infoDirectNavi.setOnClickListener {
            WipeBase.action("V-Navi aufrufen (Menü)")
            itemSelectedListener?.onReturnData(null)

            listener?.shouldShowNaviDialog()

        }
        binding.settings.setOnClickListener {
            itemSelectedListener?.onReturnData(null)

            listener?.shouldShowSettings()
        }
        binding.consentManagement.setOnClickListener {
            itemSelectedListener?.onReturnData(null)

            listener?.shouldShowConsentManagement()
        }

        binding.permissions.setOnClickListener {
            itemSelectedListener?.onReturnData(null)
            listener?.shouldShowPermissions()
        }
        binding.infoDebugWwa.setOnClickListener(NavigationDrawerClickListener())
        binding.infoDebugLocaltops.setOnClickListener(NavigationDrawerClickListener())
        binding.infoDebugMaplib.setOnClickListener(NavigationDrawerClickListener())

        // die Buildinfo wird immer angezeigt
        binding.infoBuild.text = getBuildString()
        // Example: taps at 10000, 11000 and 12500 ms give gaps of 10000, 1000 and 1500. The
        // counter goes 1, 2, 3, and the third tap shows the debug info.
        binding.infoBuild.setOnClickListener {
            val now = System.currentTimeMillis()
            val timeBetweenClicks = now - lastClickTimestamp
            lastClickTimestamp = now

            // wenn es länger als 2 Sekunden her ist, beginne neu zu zählen
            if (timeBetweenClicks > 2000) {
                counterInfosDebugClicks  = 1
                return@setOnClickListener
            }

            // Taps that keep coming within 2000 ms push the counter past 3 without showing the
            // info again, until a longer gap resets it.
            if (++counterInfosDebugClicks == 3.toByte()) {
                showSpecialDebugInfos()
            }
        }
    }

    /**
     * Decides what to copy by the clicked view's id. If the clipboard service is unavailable, it
     * returns without copying or showing a toast.
     */
    inner class NavigationDrawerClickListener : OnClickListener {
        override fun onClick(v: View?) {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?

            when {
                v!!.id == R.id.info_debug_wwa -> {
                    clipboard ?: return
                    val clip = ClipData.newPlainText("WWA-Token", WWAToken)
                    clipboard.setPrimaryClip(clip)
                    Toast.makeText(context, "WWA-Token wurde kopiert!", Toast.LENGTH_LONG).show()
                }
                v.id == R.id.info_debug_localtops -> {
                    clipboard ?: return
                    val clip = ClipData.newPlainText("LT-Token", LTToken)
                    clipboard.setPrimaryClip(clip)
                    Toast.makeText(context, "LT-Token wurde kopiert!", Toast.LENGTH_LONG).show()
                }
                v.id == R.id.info_debug_maplib -> {
                    clipboard ?: return
                    val clip = ClipData.newPlainText("MapLib-Version", MapLibVersion)
                    clipboard.setPrimaryClip(clip)
                    Toast.makeText(context, "MapLib-Version wurde kopiert!", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Puts the test-mode configuration display into its container each time the drawer opens, and
     * returns this so calls can be chained.
     */
    fun onOpen(): GSNavigationDrawerView {
        ConfigurationsIntegration.instance(context).display(binding.testmodesContainer)
        return this
    }

    /**
     * Only hides the debug rows; the token fields and the tap counter keep their values.
     */
    fun onClosed() {
        binding.infoDebugWwa.visibility = GONE
        binding.infoDebugLocaltops.visibility = GONE
        binding.infoDebugMaplib.visibility = GONE
    }

    fun setAfterItemSelectedListener(itemSelectedListener: SimpleListener?) {
        this.itemSelectedListener = itemSelectedListener
    }

    fun setListener(listener: NavigationDrawerListener?) {
        this.listener = listener
    }

    /**
     * Reads the tokens fresh on each reveal. When the map library reports no API version, the
     * fallback label is the fixed prefix "7_0_" followed by the build constant.
     */
    fun showSpecialDebugInfos() {
        WWAToken = WipeBase.deviceDebugToken
        LTToken = LocalTopsStorage.getLocalTopsToken(context)
        MapLibVersion = Api.getSystemAttribute(SystemAttribute.API_VERSION)

        if (!StringFormatTool.hasText(MapLibVersion)) {
            MapLibVersion = String.format("7_0_%s", GSMapInit.CURRENT_MSM_BUILD)
        }

        binding.infoDebugWwa.text = String.format("WWA-Token: %s", WWAToken)
        binding.infoDebugLocaltops.text = String.format("LT-Token: %s", LTToken)
        binding.infoDebugMaplib.text =  String.format("MapLib-Version: %s", MapLibVersion)

        binding.infoDebugWwa.setOnClickListener(NavigationDrawerClickListener())
        binding.infoDebugLocaltops.setOnClickListener(NavigationDrawerClickListener())
        binding.infoDebugMaplib.setOnClickListener(NavigationDrawerClickListener())

        binding.infoDebugWwa.visibility = VISIBLE
        binding.infoDebugLocaltops.visibility = VISIBLE
        binding.infoDebugMaplib.visibility = VISIBLE
    }

    /**
     * Implemented by the host, and called only after the item-selected callback has fired for the
     * same tap.
     */
    interface NavigationDrawerListener {
        fun shouldShowNaviDialog()
        fun shouldShowSettings()
        fun shouldShowConsentManagement()
        fun shouldShowPermissions()
    }
}
