/*
 * App-wide flows held in one singleton: init progress, a favourites change time, the extended map
 * mode, and that mode paired with the selected hit item index.
 */
package de.tormetix.android.data

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

/* basically a collection of global Flows */
object AppEventBus {
    enum class AppInitStatus {IDLE, STARTED, LOCATION_DONE, MAP_DONE, PERMISSIONS_DONE, CONSENT_DONE, SUCCESS, FAILED}

    val flowAppInitStatus = MutableStateFlow(AppInitStatus.IDLE)
    val flowFavouritesLastChanged = MutableStateFlow<Long>(0L)
    /**
     * Replays the last mode to new collectors; with no extra buffer and DROP_OLDEST, emitting
     * never suspends and a newer mode replaces the older one.
     */
    val flowExtendedMapMode = MutableSharedFlow<EExtendedMapMode>(1, 0, BufferOverflow.DROP_OLDEST)
    /**
     * Emits nothing until a mode has been emitted and the index flow has a value; after that, a
     * change in either emits a new pair.
     */
    val flowCombinedMapModeItemIndex: Flow<ExtendedMapModeData> = combine(flowExtendedMapMode, HitlistRepository.getInstance().flowSelectedItemIndex){ mode, itemindex -> ExtendedMapModeData(mode, itemindex) }
}
