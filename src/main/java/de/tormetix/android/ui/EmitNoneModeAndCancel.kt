/*
 * Sends the None map mode, then cancels the receiver scope, so the mode goes out before the scope
 * stops.
 */
package de.tormetix.android.ui

import de.tormetix.android.data.AppEventBus
import de.tormetix.android.data.EExtendedMapMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

suspend fun CoroutineScope.emitNoneModeAndCancel() {
    AppEventBus.flowExtendedMapMode.emit(EExtendedMapMode.None)
    cancel()
}
