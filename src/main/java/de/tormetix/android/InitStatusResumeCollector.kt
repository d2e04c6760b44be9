/*
 * Collects app init status values and, only on STARTED, begins the init sequence for the activity
 * with false as the second argument; it ignores every other value.
 */
package de.tormetix.android

import de.tormetix.android.data.AppEventBus
import de.tormetix.android.init.InitializeApp

import kotlinx.coroutines.flow.FlowCollector

class InitStatusResumeCollector(
    private val activity: GSMainActivity
) : FlowCollector<AppEventBus.AppInitStatus> {
    override suspend fun emit(value: AppEventBus.AppInitStatus) {
        when (value) {
            AppEventBus.AppInitStatus.STARTED -> InitializeApp.initSequenceStart(activity, false)
            else -> {}
        }
    }
}
