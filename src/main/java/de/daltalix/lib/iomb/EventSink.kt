package de.daltalix.lib.iomb

import io.reactivex.rxjava3.core.Single

/**
 * Sends processed events to a server; the Single fails when they were not taken.
 */
interface EventSink<EventT, ResultT : Any> {

    fun dispatch(events: List<EventT>): Single<ResultT>

    /**
     * Receives what a server answered.
     */
    interface Listener
}
