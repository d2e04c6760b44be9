/*
 * Emits CurrentPosition through AppEventBus from a coroutine, with the same effect as variants 2,
 * 3 and 4.
 */
package de.tormetix.android.ui

import de.tormetix.android.data.AppEventBus
import de.tormetix.android.data.EExtendedMapMode

// Sends event: "CurrentPosition"
suspend fun switchPageCurrentPosition6() {
    AppEventBus.flowExtendedMapMode.emit(EExtendedMapMode.CurrentPosition)
}
