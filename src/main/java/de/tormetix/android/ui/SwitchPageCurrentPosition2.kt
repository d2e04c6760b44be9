/*
 * Publishes CurrentPosition to the shared map-mode flow; the numbered switchPageCurrentPosition
 * variants here emit the same value.
 */
package de.tormetix.android.ui

import de.tormetix.android.data.AppEventBus
import de.tormetix.android.data.EExtendedMapMode

// Sends event: "CurrentPosition"
suspend fun switchPageCurrentPosition2() {
    AppEventBus.flowExtendedMapMode.emit(EExtendedMapMode.CurrentPosition)
}
