/*
 * Turns the monitor's stream of network snapshots into tracking actions: consecutive snapshots are
 * paired, mapped to a list of changes, empty lists are dropped and the rest are flattened into
 * single actions.
 */
package de.daltalix.lib.iomb

import de.daltalix.lib.iomb.measurements.common.EventSource
import de.daltalix.lib.iomb.measurements.common.network.NetworkMonitor

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler

/**
 * Event source to automatically track network events.
 */
internal class AutoNetworkTracker(scheduler: Scheduler, networkMonitor: NetworkMonitor) :
    EventSource {

    override val events: Observable<EventSource.Action>

    init {
        // share() lets every subscriber reuse one upstream subscription to the monitor, and
        // doFinally logs the stop once that shared chain ends or is disposed.
        events = networkMonitor.networkStates()
            .subscribeOn(scheduler)
            .pairwise()
            .map(NetworkChangeMapper.mapper)
            .filter(NonEmptyFilter.filter)
            .flatMapIterable(ListFlattener.flattener)
            .doOnSubscribe(TrackingStartLogger.startLogger)
            .doOnNext(EventLogger.eventLogger)
            .doFinally(::logStopped)
            .doOnError(ErrorLogger.errorLogger)
            .share()
    }

    companion object {
        private fun logStopped() {
            Logger.forTags(arrayOf("AutoNetworkTracker"), true).debug("No longer tracking network events.")
        }
    }
}
