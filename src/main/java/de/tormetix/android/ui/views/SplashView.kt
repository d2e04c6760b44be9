/*
 * Shows a splash overlay and hides it once a minimum time has passed and the app init status has
 * reached a finishing state. show() records the start time, makes the view visible, starts a
 * main-thread coroutine that collects AppEventBus.flowAppInitStatus, and posts two delayed checks.
 * The collector and both delayed checks all go through tryHide(), which hides the view and cancels
 * the collector scope. Attaching and detaching stop the collector, and restart it while the splash
 * is still showing.
 */
package de.tormetix.android.ui.views

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.RelativeLayout
import de.tormetix.android.R
import de.tormetix.android.data.AppEventBus
import de.tormetix.android.libraries.utilities.KeyValueStorage
import de.tormetix.android.libraries.utilities.logdebug
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class SplashView(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    /**
     * Earliest point at which tryHide() may hide the splash; the 1500 ms value below is when the
     * second delayed check runs.
     */
    private val splashMinDurationMs = 1000L
    private val splashMaxDurationMs = 1500L
    /**
     * Wall-clock time of the latest show(); tryHide() measures elapsed time against it.
     */
    private var startMs = 0L

    private var scope: CoroutineScope? = null
    private var job: Job? = null

    /**
     * Only these four statuses end the splash; null or any other status keeps it visible.
     */
    fun shouldBeHiddenAccordingToStatus(status: AppEventBus.AppInitStatus?): Boolean =
        status == AppEventBus.AppInitStatus.PERMISSIONS_DONE ||
            status == AppEventBus.AppInitStatus.CONSENT_DONE ||
            status == AppEventBus.AppInitStatus.SUCCESS ||
            status == AppEventBus.AppInitStatus.FAILED

    init {
        inflate(context, R.layout.view_splash, this)
    }

    fun show() {
        // Cancels the collector from an earlier show(), so repeated calls do not leave several
        // collectors running.
        scope?.cancel()
        logdebug(this) { "SplashView show() ${AppEventBus.flowAppInitStatus.value}" }

        val launchScope = CoroutineScope(Dispatchers.Main)
        scope = launchScope
        job = launchScope.launch {
            AppEventBus.flowAppInitStatus.collect {
                if (this.isActive && shouldBeHiddenAccordingToStatus(it)) {
                    tryHide()
                }
            }
        }

        startMs = System.currentTimeMillis()
        visibility = VISIBLE

        KeyValueStorage.saveKeyValue(context, "change_location_ui_showing", false)
        // Example: the status becomes SUCCESS at 300 ms, so the collector's tryHide() sees 300 <
        // 1000 and keeps the splash, and the 1000 ms check hides it; if the status comes at 1200
        // ms, the collector hides it at once.
        Handler(Looper.getMainLooper()).postDelayed({ tryHide() }, splashMinDurationMs)
        Handler(Looper.getMainLooper()).postDelayed({ tryHide() }, splashMaxDurationMs)
    }

    fun tryHide() {
        val missingMs = System.currentTimeMillis() - startMs
        logdebug(this) {
            "SplashView splash.tryHide() elapsed = $missingMs ms" +
                " | appInitRunning = ${AppEventBus.flowAppInitStatus.value}"
        }
        // Hiding always requires a finishing status, so the 1500 ms check is not a forced timeout:
        // if the status is still pending then, the splash stays until the collector sees a
        // finishing status.
        if (missingMs >= splashMaxDurationMs &&
            shouldBeHiddenAccordingToStatus(AppEventBus.flowAppInitStatus.value)
        ) {
            visibility = GONE
            scope?.cancel()
        } else if (missingMs >= splashMinDurationMs &&
            shouldBeHiddenAccordingToStatus(AppEventBus.flowAppInitStatus.value)
        ) {
            visibility = GONE
            scope?.cancel()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts the collector if the view was detached while the splash was still showing.
        if (visibility == VISIBLE && job?.isCancelled == true) {
            val launchScope = CoroutineScope(Dispatchers.Main)
            scope = launchScope
            job = launchScope.launch {
                AppEventBus.flowAppInitStatus.collect {
                    if (this.isActive && shouldBeHiddenAccordingToStatus(it)) {
                        tryHide()
                    }
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Only the collector stops here; the delayed checks posted by show() still run tryHide()
        // later.
        scope?.cancel()
        super.onDetachedFromWindow()
    }
}
