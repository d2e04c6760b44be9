/*
 * Keeps processed events in an in-memory queue and re-emits each stored batch to observers through
 * a subject. store appends a batch and publishes it. drain polls every queued event into one list.
 * persist removes the given events and returns an empty State. Nothing survives a process restart,
 * and release does no cleanup.
 */
package de.daltalix.lib.iomb

import de.daltalix.lib.iomb.measurements.common.processor.StandardProcessedEvent
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.ConcurrentLinkedQueue

internal class EventBuffer : EventProcessor<StandardProcessedEvent> {
    /**
     * Starts with an empty list, so a new subscriber first gets either that or the latest stored
     * batch, never the whole queue.
     */
    private val eventSubject: BehaviorSubject<List<StandardProcessedEvent>> = BehaviorSubject.createDefault(listOf())

    data class State(
        val inQueue: List<StandardProcessedEvent> = listOf(),
        val inDispatch: List<StandardProcessedEvent> = listOf()
    ) : EventProcessor.ProcessedEventMarker<StandardProcessedEvent>

    override fun observe(): Observable<List<StandardProcessedEvent>> {
        return eventSubject
    }

    override fun store(events: List<StandardProcessedEvent>): Completable = Completable.fromCallable {
        eventQueue.addAll(events)
        eventSubject.onNext(events)
        true
    }

    // keep events in RAM only (not persisted across app restarts)
    private var eventQueue: ConcurrentLinkedQueue<StandardProcessedEvent> = ConcurrentLinkedQueue<StandardProcessedEvent>()

    override fun drain(limit: Int, offset: Int): Single<List<StandardProcessedEvent>> {
        val drainList: MutableList<StandardProcessedEvent> = mutableListOf()
        // poll removes each event, so a second drain straight after returns an empty list; events
        // stored concurrently may also be taken.
        while (eventQueue.peek() != null) {
            drainList.add(eventQueue.poll()!!)
        }
        return Single.just(drainList)
    }

    override fun persist(events: List<StandardProcessedEvent>): Single<State> {
        // Events already polled by drain are no longer queued, so removing them changes nothing.
        events.forEach { event -> eventQueue.remove(event) }
        return Single.just(State())
    }

    override fun release(): Completable = Completable.complete()
}
