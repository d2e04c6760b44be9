/*
 * Declares a stream of actions, where tracking actions carry an event to record and dispatch
 * actions request sending, optionally forced.
 */
package de.daltalix.lib.iomb.measurements.common

import de.daltalix.lib.iomb.IolEvent
import io.reactivex.rxjava3.core.Observable

interface EventSource {

    sealed class Action {
        data class Tracking(val iolEvent: IolEvent, private val isAutoEvent: Boolean = false) :
            Action()

        data class Dispatch(val forcedDispatch: Boolean) : Action()
    }

    val events: Observable<Action>
}
