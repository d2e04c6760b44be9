/*
 * Identity function handed to flatMapIterable, so each non-empty list of tracking actions is
 * emitted as separate actions, in list order.
 */
package de.daltalix.lib.iomb

import de.daltalix.lib.iomb.measurements.common.EventSource

import io.reactivex.rxjava3.functions.Function

internal class ListFlattener : Function<List<EventSource.Action>, Iterable<EventSource.Action>> {

    companion object {
        val flattener = ListFlattener()
    }

    private fun flatten(t: List<EventSource.Action>): Iterable<EventSource.Action> = t

    override fun apply(t: List<EventSource.Action>): Iterable<EventSource.Action> = flatten(t)
}
