/*
 * Sends the CurrentPosition map mode on the app-wide map-mode flow.
 */
package de.tormetix.android.ui

import de.tormetix.android.data.AppEventBus
import de.tormetix.android.data.EExtendedMapMode

suspend fun emitCurrentPositionMode() {
    AppEventBus.flowExtendedMapMode.emit(EExtendedMapMode.CurrentPosition)
}
