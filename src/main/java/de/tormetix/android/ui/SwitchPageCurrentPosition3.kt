/*
 * Suspends the caller while CurrentPosition goes out on AppEventBus.flowExtendedMapMode, as
 * switchPageCurrentPosition2 does.
 */
package de.tormetix.android.ui

import de.tormetix.android.data.AppEventBus
import de.tormetix.android.data.EExtendedMapMode

// Sends event: "CurrentPosition"
suspend fun switchPageCurrentPosition3() {
    AppEventBus.flowExtendedMapMode.emit(EExtendedMapMode.CurrentPosition)
}
