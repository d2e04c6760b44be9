/*
 * Publishes the Hitlist map mode to listeners of the shared AppEventBus flow, suspending the
 * calling coroutine.
 */
package de.tormetix.android.ui

import de.tormetix.android.data.AppEventBus
import de.tormetix.android.data.EExtendedMapMode

// Sends event: "Hitlist"
suspend fun onReturnDataHitlist() {
    AppEventBus.flowExtendedMapMode.emit(EExtendedMapMode.Hitlist)
}
