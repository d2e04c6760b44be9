/*
 * Reacts to each app init status from the event bus after logging it through the given scope.
 * While start-up runs, the screen orientation stays locked. Once start-up ends, whether it
 * succeeded or failed, the collector reports the start page and lets the orientation follow the
 * system rotation setting again. It also registers the activity's rotation-setting observer and
 * hands start-parameter handling to the main looper half a second later.
 */
package de.tormetix.android

import android.content.pm.ActivityInfo
import android.os.Handler
import android.os.Looper

import de.tormetix.android.data.AppEventBus.AppInitStatus
import de.tormetix.android.libraries.tracking.WipeBase
import de.tormetix.android.libraries.utilities.logdebug

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class AppInitStatusCollector(
    private val scope: CoroutineScope,
    private val activity: GSMainActivity
) : FlowCollector<AppInitStatus> {
    override suspend fun emit(value: AppInitStatus) {
        scope.logdebug { "AppEventBus.flowAppInitStatus flow: $value" }
        when (value) {
            AppInitStatus.STARTED -> {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
            }
            // Failure takes the same path as success, so the orientation is unlocked and start
            // parameters are handled even when init fails.
            AppInitStatus.SUCCESS,
            AppInitStatus.FAILED
                -> {
                WipeBase.page("AppStart")
                activity.setOrientationAccordingToSystemSetting()

                // Register rotation setting observer to get notified for changes in lock orientation setting
                activity.contentResolver.registerContentObserver(activity.uriForRotationSetting, true, activity.contentObserverForRotationSetting)
                Handler(Looper.getMainLooper()).postDelayed(
                    { activity.handleStartedWithParams() }, 500
                )
            }
            else -> {

            }
        }
    }
}
