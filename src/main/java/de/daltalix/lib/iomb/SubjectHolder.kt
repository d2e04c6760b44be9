/*
 * Exposes a private PublishSubject as this event source's stream; since PublishSubject does not
 * replay, each subscriber gets only actions emitted after it subscribes.
 */
package de.daltalix.lib.iomb

import de.daltalix.lib.iomb.measurements.common.EventSource

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

internal class SubjectHolder : EventSource {
    
    /**
     * Subject to send and collect all events.
     */
    private val subject: Subject<EventSource.Action> = PublishSubject.create()
    
    override val events: Observable<EventSource.Action>
        get() = subject

    companion object
}
