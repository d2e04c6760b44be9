/*
 * Sends the None map mode, then clears the selected hitlist item index in the shared repository,
 * in that order.
 */
package de.tormetix.android.ui

import de.tormetix.android.data.AppEventBus
import de.tormetix.android.data.EExtendedMapMode
import de.tormetix.android.data.HitlistRepository

suspend fun emitNoneModeAndClearSelection() {
    AppEventBus.flowExtendedMapMode.emit(EExtendedMapMode.None)
    HitlistRepository.instance.clearSelectedItemIndex()
}
