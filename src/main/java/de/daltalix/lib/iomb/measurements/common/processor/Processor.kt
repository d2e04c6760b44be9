package de.daltalix.lib.iomb.measurements.common.processor

import de.daltalix.lib.iomb.IolEvent
import io.reactivex.rxjava3.core.Single

/**
 * Turns a logged event into the events that are stored and sent.
 */
interface Processor<ProcessedEventT : Processor.ProcessedEvent> {

    fun process(event: IolEvent): Single<List<ProcessedEventT>>

    /**
     * An event ready to be sent: its content as the server reads it.
     */
    interface ProcessedEvent {
        val event: Map<String, Any>
    }
}
