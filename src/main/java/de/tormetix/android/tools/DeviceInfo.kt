package de.tormetix.android.tools

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.util.TypedValue

import com.google.android.gms.security.ProviderInstaller

import de.tormetix.android.libraries.utilities.KeyValueStorage
import de.cyrilin.app.androidlog.Log

/**
 * Facts about the device and the app's launch counters. The screen values come from
 * de.cyrilin.app.commons.tools.DeviceInfo, which initDeviceInfo sets up.
 */
object DeviceInfo {
    private const val KEY_LAUNCH_COUNT_TOTAL = "app_launch_count_total"
    private const val KEY_LAUNCH_COUNT_VERSION = "app_launch_count_installed_version"
    private const val KEY_INSTALLED_VERSION = "app_installed_version_code"

    /** The app's version name, set by initDeviceInfo. */
    var versionName: String? = null
        private set

    val displayDensity: Float
        get() = de.cyrilin.app.commons.tools.DeviceInfo.density

    val height: Int
        get() = de.cyrilin.app.commons.tools.DeviceInfo.height

    /** The screen's density bucket, e.g. "xhdpi". */
    val densityLevel: String
        get() = de.cyrilin.app.commons.tools.DeviceInfo.screenDPI.name

    val densityDpiInteger: Int
        get() = de.cyrilin.app.commons.tools.DeviceInfo.dm?.densityDpi ?: DisplayMetrics.DENSITY_DEFAULT

    fun initDeviceInfo(activity: Activity) {
        de.cyrilin.app.commons.tools.DeviceInfo.init(activity)
        versionName = de.cyrilin.app.commons.tools.DeviceInfo.appVersionName
    }

    fun dpToPx(dp: Int): Int = de.cyrilin.app.commons.tools.DeviceInfo.dpToPx(dp)

    fun dpToPx(context: Context, dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

    /** Width and height of the display in pixels. */
    fun getDisplaySize(context: Context): IntArray {
        val metrics = context.resources.displayMetrics
        return intArrayOf(metrics.widthPixels, metrics.heightPixels)
    }

    fun isTablet(context: Context?): Boolean {
        val layout = context?.resources?.configuration?.screenLayout ?: return false
        return (layout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    /** Whether the device can place calls. */
    fun hasPhone(context: Context?): Boolean =
        context?.packageManager?.hasSystemFeature(PackageManager.FEATURE_TELEPHONY) == true

    /** Whether a SIM card is in the device. */
    fun hasSimSlot(context: Context?): Boolean {
        val telephony = context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return false
        return telephony.simState != TelephonyManager.SIM_STATE_ABSENT && telephony.simState != TelephonyManager.SIM_STATE_UNKNOWN
    }

    /** Wi-Fi, Ethernet or a mobile network of 4G or faster counts as fast. */
    fun isConnectedFast(context: Context?): Boolean {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
            caps.linkDownstreamBandwidthKbps >= 5000
    }

    fun isGoogleMapsInstalled(context: Context): Boolean =
        Intent(Intent.ACTION_VIEW).setPackage("com.google.android.apps.maps").resolveActivity(context.packageManager) != null

    /**
     * Keeps the security provider up to date, so TLS connections use current ciphers.
     */
    fun updateAndroidSecurityProvider(context: Context) {
        ProviderInstaller.installIfNeededAsync(context, object : ProviderInstaller.ProviderInstallListener {
            override fun onProviderInstalled() {
                Log.debug("DeviceInfo", "security provider up to date")
            }

            override fun onProviderInstallFailed(errorCode: Int, recoveryIntent: Intent?) {
                Log.debug("DeviceInfo", "security provider update failed: {}", errorCode)
            }
        })
    }

    /**
     * On the first launch of a newly installed version the launch count of that version starts
     * again at 0.
     */
    fun checkFirstLaunch(context: Context) {
        val versionCode = try {
            context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode.toInt()
        } catch (e: PackageManager.NameNotFoundException) {
            0
        }
        if (KeyValueStorage.getInt(KEY_INSTALLED_VERSION, context, -1) != versionCode) {
            KeyValueStorage.saveKeyValue(context, KEY_INSTALLED_VERSION, versionCode)
            KeyValueStorage.saveKeyValue(context, KEY_LAUNCH_COUNT_VERSION, 0)
        }
    }

    /** Counts a cold start, in total and for the installed version. */
    fun incrementAppLaunchCountTotal(context: Context) {
        KeyValueStorage.saveKeyValue(context, KEY_LAUNCH_COUNT_TOTAL, getAppLaunchCountTotal(context) + 1)
        KeyValueStorage.saveKeyValue(context, KEY_LAUNCH_COUNT_VERSION, getAppLaunchCountInstalledVersion(context) + 1)
    }

    fun getAppLaunchCountTotal(context: Context): Int = KeyValueStorage.getInt(KEY_LAUNCH_COUNT_TOTAL, context, 0)

    fun getAppLaunchCountInstalledVersion(context: Context): Int = KeyValueStorage.getInt(KEY_LAUNCH_COUNT_VERSION, context, 0)
}
