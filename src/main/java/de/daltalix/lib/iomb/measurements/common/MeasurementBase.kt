/*
 * Runs a measurement as one serial pipeline of actions. start() loads the configuration and merges
 * the plugins' event streams with the actions posted by logEvent and dispatch. It then handles
 * these one at a time on the measurement's scheduler. A tracking action processes the event,
 * stores the result in the cache, and sends if the network is up; a dispatch action sends when
 * forced or connected. Sending drains the cache and hands the events to the sink, storing them
 * back if that fails. release() sets a flag that blocks new events and sending, disposes the
 * pipeline, and drains and releases the cache.
 */
package de.daltalix.lib.iomb.measurements.common

import de.daltalix.lib.iomb.EventProcessor
import de.daltalix.lib.iomb.EventSink
import de.daltalix.lib.iomb.IolEvent
import de.daltalix.lib.iomb.Logger
import de.daltalix.lib.iomb.ProofToken
import de.daltalix.lib.iomb.measurements.Measurement
import de.daltalix.lib.iomb.measurements.common.config.ConfigLoader
import de.daltalix.lib.iomb.measurements.common.network.NetworkMonitor
import de.daltalix.lib.iomb.measurements.common.processor.Processor
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The run of a measurement: events logged by the app and by the plugins are processed, buffered
 * and sent, one after the other on the measurement's scheduler. Events that could not be sent stay
 * in the buffer for the next dispatch.
 */
abstract class MeasurementBase<ConfigT : Any, EventT : Processor.ProcessedEvent, ResultT : Any, ListenerT> internal constructor(
    setup: Measurement.MeasurementSetup,
    private val scheduler: Scheduler,
    private val configLoader: ConfigLoader<ConfigT, ListenerT>,
    private val eventCache: EventProcessor<EventT>,
    private val eventSink: EventSink<EventT, ResultT>,
    private val eventProcessor: Processor<EventT>,
    private val networkMonitor: NetworkMonitor,
    private val multiIdentifierBuilder: MultiIdentifierBuilder,
    private val proofTokenStore: ProofToken,
    private val plugins: Set<EventSource>
) : Measurement {

    /**
     * Tagged with the setup's measurement key, so the log lines of different measurements can be
     * told apart.
     */
    private val logger = Logger.forTags(setup.logTag("Measurement"))
    /**
     * Serialised so that logEvent and dispatch may be called from any thread. A PublishSubject
     * delivers only to current subscribers, so actions posted before start() subscribes are never
     * handled.
     */
    private val actions = PublishSubject.create<EventSource.Action>().toSerialized()
    private val disposables = CompositeDisposable()

    /**
     * Null until the loader delivers. It stays null if loading fails, because that error is only
     * logged.
     */
    @Volatile
    var config: ConfigT? = null
        private set

    @Volatile
    private var released = false

    /**
     * Loads the configuration, then takes the actions of the app and of the plugins in order.
     */
    internal fun start() {
        // The configuration loads independently of the action pipeline below, so actions may be
        // handled before config is set.
        disposables.add(configLoader.loadWith { }.subscribeOn(scheduler).subscribe(
            { config = it },
            { logger.error(it, "Could not load the configuration.") }
        ))
        // concatMapCompletable waits for each action's handling to finish before taking the next,
        // in arrival order. Each handler's errors are logged and swallowed by onErrorComplete, so
        // one failing action does not end the stream. Only an error from the sources themselves
        // stops the measurement.
        disposables.add(
            Observable.merge(plugins.map { it.events } + actions)
                .observeOn(scheduler)
                .concatMapCompletable { handle(it).onErrorComplete { e -> logger.error(e, "Action failed: %s", it); true } }
                .subscribe({}, { logger.error(it, "Measurement stopped.") })
        )
    }

    /**
     * Connectivity is checked inside defer, after the event is stored, not when the action was
     * posted. Example: logEvent(e) while connected processes e, stores it and sends the whole
     * buffer. While offline, e is only stored and waits for a later action.
     */
    private fun handle(action: EventSource.Action): Completable = when (action) {
        is EventSource.Action.Tracking -> eventProcessor.process(action.iolEvent)
            .flatMapCompletable { eventCache.store(it) }
            .andThen(Completable.defer { if (networkMonitor.isConnected()) send() else Completable.complete() })
        is EventSource.Action.Dispatch -> Completable.defer {
            // dispatch() always posts forcedDispatch = true, so it sends even when the monitor
            // reports no connection. A non-forced Dispatch waits for a connection.
            if (action.forcedDispatch || networkMonitor.isConnected()) send() else Completable.complete()
        }
    }

    /**
     * Sends what the buffer holds; on failure the events go back into it.
     */
    private fun send(): Completable = eventCache.drain(-1, -1).flatMapCompletable { events ->
        if (events.isEmpty() || released) {
            // An empty drain sends nothing. After release the drained events are not stored back.
            Completable.complete()
        } else {
            // On success, persist runs for the same events. A failure of either the sink or
            // persist reaches the handler below, which stores the events back into the cache.
            eventSink.dispatch(events)
                .flatMap { eventCache.persist(events) }
                .ignoreElement()
                .onErrorResumeNext { e ->
                    logger.warn(e, "Sending %d events failed, they stay buffered.", events.size)
                    // The events rejoin the cache and go out with the next send that finds a
                    // connection or is forced.
                    eventCache.store(events)
                }
        }
    }

    override fun logEvent(event: IolEvent) {
        // Events logged after release() are dropped with a warning and never reach the disposed
        // pipeline.
        if (released) {
            logger.warn("Measurement released, event dropped: %s", event)
            return
        }
        actions.onNext(EventSource.Action.Tracking(event))
    }

    override fun dispatch() {
        // Always forced, so the buffer is sent even without a reported connection.
        actions.onNext(EventSource.Action.Dispatch(true))
    }

    override fun release() {
        // The flag is set first, so logEvent refuses new events at once and any send that checks
        // it afterwards sends nothing.
        released = true
        disposables.dispose()
        // The cache is drained and the result discarded before the cache is released, so unsent
        // events are dropped. Errors are ignored, and this chain is not added to disposables,
        // which were disposed just above.
        eventCache.drain(-1, -1).ignoreElement().andThen(eventCache.release()).onErrorComplete().subscribe()
    }
}
