package de.daltalix.lib.iomb

import de.daltalix.lib.iomb.measurements.common.processor.StandardProcessedEvent

/**
 * Sends the IOMb measurement's events.
 */
interface EventDispatcher : EventSink<StandardProcessedEvent, EventDispatcher.DispatchResult> {

    /**
     * @param code HTTP status of the server's answer
     * @param count number of events sent
     */
    data class DispatchResult(val code: Int, val count: Int)
}
