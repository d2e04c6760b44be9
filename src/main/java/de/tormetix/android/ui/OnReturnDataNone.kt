/*
 * Publishes None to the shared AppEventBus map-mode flow; callable only from a coroutine.
 */
package de.tormetix.android.ui

import de.tormetix.android.data.AppEventBus
import de.tormetix.android.data.EExtendedMapMode

// Sends event: "None"
suspend fun onReturnDataNone() {
    AppEventBus.flowExtendedMapMode.emit(EExtendedMapMode.None)
}
