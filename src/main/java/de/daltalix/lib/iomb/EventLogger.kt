/*
 * Debug-logs each tracking action as it passes through the chain, which uses the single companion
 * instance as its doOnNext callback.
 */
package de.daltalix.lib.iomb

import de.daltalix.lib.iomb.measurements.common.EventSource

import io.reactivex.rxjava3.functions.Consumer

internal class EventLogger : Consumer<EventSource.Action> {

    companion object {
        val eventLogger = EventLogger()
    }

    private fun logEvent(it: EventSource.Action) {
        Logger.forTags("AutoNetworkTracker").debug("Emitting event: %s", it)
    }

    override fun accept(t: EventSource.Action) = logEvent(t)
}
