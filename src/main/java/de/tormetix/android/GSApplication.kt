/*
 * Sets up app-wide state when the process starts: consent management, the night mode choice and
 * the Adjust SDK, in that order, before any activity is created. A nested lifecycle callback then
 * forwards every activity pause and resume to Adjust, re-reads the wipe opt-out, and counts
 * started activities to report when the app comes to the foreground or goes to the background. The
 * companion object holds the Adjust credentials and a shared ViewPump that sets a default font.
 */
package de.tormetix.android

import android.app.Activity
import android.app.Application
import android.content.res.Configuration
import android.os.Bundle

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel

import de.tormetix.android.libraries.tracking.WipeBase
import de.tormetix.android.libraries.utilities.InternetConnectivityStatus
import de.tormetix.android.libraries.utilities.KeyValueStorage
import de.tormetix.android.moduleConsentManagement.ConsentManagement
import de.cyrilin.app.androidlog.Log

import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump

class GSApplication : Application(), ViewModelStoreOwner {

    /**
     * One store that lives as long as the process, so ViewModels kept here outlive any single
     * activity.
     */
    override val viewModelStore = ViewModelStore()

    /**
     * Erkennt anhand der Nutzereinstellung beim Systemdesign , ob beim ersten App-Start der Darkmode
     * in der App aktiviert werden soll.
     * Sollte bereits ein Wert fuer den Darkmode innerhalb der GS vorhanden sein (auch von einem alten App-Start), wird dieser belassen.
     *
     */
    fun handleDarkModeForAppStart() {
        // Masks the night bits out of uiMode, so other mode flags in the same field do not affect
        // the comparison.
        val isDeviceDarkModelActive = resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        // The device setting is only the default when the key is missing. Once a value is stored,
        // it wins over the system theme on every later start.
        if (KeyValueStorage.getBoolean("dark_mode_activated", this, isDeviceDarkModelActive)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            // Writing the value back stores the first-start choice, so later changes to the system
            // theme no longer change the app.
            KeyValueStorage.saveKeyValue(this, "dark_mode_activated", true)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            KeyValueStorage.saveKeyValue(this, "dark_mode_activated", false)
        }
    }

    override fun onCreate() {
        ConsentManagement.init(this, GSMainActivity.consentHandler)
        super.onCreate()

        Log.setLogLevel(6)

        // Runs before any activity exists, so the first activity already inflates with the chosen
        // night mode.
        this.handleDarkModeForAppStart()

        //Initializing Adjust SDK
        val config = AdjustConfig(
            this,
            appToken,
            AdjustConfig.ENVIRONMENT_PRODUCTION
        )
        config.setLogLevel(LogLevel.ERROR)
        config.setAppSecret(AS_1, AS_2, AS_3, AS_4, AS_5)

        //achtung lifecycle callbacks wichtig für adjust in foreground
        Adjust.onCreate(config)
        // Tracking stays on unless the "adjust" key was stored as false.
        Adjust.setEnabled(KeyValueStorage.getBoolean("adjust", this, true))

        val adjustLifecycle = AdjustLifecycleCallbacks()
        // Without this, Adjust would get no onResume or onPause calls and could not tell when the
        // app is in the foreground.
        registerActivityLifecycleCallbacks(adjustLifecycle)
    }

    /**
     * foreground adjust works with lifecycle callbacks
     */

    class AdjustLifecycleCallbacks : ActivityLifecycleCallbacks {
        /**
         * Counts activities that are started but not yet stopped; zero means no activity is
         * visible.
         */
        var numStarted = 0

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            Log.debug("TormeTix", "{} onActivityCreated: {} ", numStarted, activity::class.java.simpleName)
        }

        override fun onActivityDestroyed(activity: Activity) {
            Log.debug("TormeTix", "{} onActivityDestroyed: {} ", numStarted, activity::class.java.simpleName)
        }

        override fun onActivityPaused(activity: Activity) {
            Adjust.onPause()
        }

        override fun onActivityResumed(activity: Activity) {
            Log.debug("TormeTix", "{} onActivityResumed: {} ", numStarted, activity::class.java.simpleName)
            Adjust.onResume()

            val preferenceKey = "wipe_allowed"
            // Missing key means wiping is allowed. This path only opts out and never opts back in.
            var wiping = KeyValueStorage.getBoolean(preferenceKey, activity, true)
            Log.debug("TormeTix", "wipe enabled = {}", wiping)

            if (!wiping) {
                WipeBase.setOptOut()
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
            Log.debug("TormeTix", "{} onActivitySaveInstanceState: {} ", numStarted, activity::class.java.simpleName)
        }

        override fun onActivityStarted(activity: Activity) {
            Log.debug("TormeTix", "{} onActivityStarted: {} ", numStarted, activity::class.java.simpleName)
            // Fires only on the step from 0 to 1. When switching from A to B, B starts before A
            // stops, so the count goes 1, 2, 1 with no event.
            if (numStarted == 0) {
                WipeBase.action("AppActivated")
            }
            ++numStarted
        }

        override fun onActivityStopped(activity: Activity) {
            --numStarted
            // Reached only when the last started activity stops, which marks the app going to the
            // background.
            if (numStarted == 0) {
                WipeBase.action("AppDeactivated")
                InternetConnectivityStatus.deinit(activity)
            }
            Log.debug("TormeTix", "{} onActivityStopped: {} ", numStarted, activity::class.java.simpleName)
        }
    }

    override fun onTerminate() {
        // Android documents that this is only called in emulated processes, not on production
        // devices.
        super.onTerminate()
        Log.debug("TormeTix", "Application terminated")
    }

    companion object {
        const val appToken = "YOUR_ADJUST_APP_TOKEN"

        const val AS_1 = 1L
        const val AS_2 = 0L
        const val AS_3 = 0L
        const val AS_4 = 0L
        const val AS_5 = 0L

        /**
         * Built once when the companion is first used and shared by every user of this field.
         */
        val viewPump: ViewPump = ViewPump.builder()
            .addInterceptor(
                CalligraphyInterceptor(
                    CalligraphyConfig.Builder()
                        .setDefaultFontPath("RobotoLight.tff")
                        .build()
                )
            )
            .build()
    }
}
