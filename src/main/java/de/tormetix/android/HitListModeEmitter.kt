/*
 * Emits Hitlist on the event bus's extended map mode flow; call it from a coroutine.
 */
package de.tormetix.android

import de.tormetix.android.data.AppEventBus
import de.tormetix.android.data.EExtendedMapMode

class HitListModeEmitter() {

    suspend fun emitHitlistMode(){
        AppEventBus.flowExtendedMapMode.emit(EExtendedMapMode.Hitlist)
    }
}
