/*
 * Pushes CurrentPosition onto the shared extended-map-mode flow, so its collectors receive this
 * mode.
 */
package de.tormetix.android.ui

import de.tormetix.android.data.AppEventBus
import de.tormetix.android.data.EExtendedMapMode

// Sends event: "CurrentPosition"
suspend fun switchPageCurrentPosition4() {
    AppEventBus.flowExtendedMapMode.emit(EExtendedMapMode.CurrentPosition)
}
