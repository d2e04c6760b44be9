/*
 * Predicate that drops empty action lists, so only snapshot pairs yielding at least one tracking
 * action move on.
 */
package de.daltalix.lib.iomb

import de.daltalix.lib.iomb.measurements.common.EventSource

import io.reactivex.rxjava3.functions.Predicate

internal class NonEmptyFilter : Predicate<List<EventSource.Action>> {

    companion object {
        val filter = NonEmptyFilter()
    }

    private fun hasEvents(t: List<EventSource.Action>) = t.isNotEmpty()

    override fun test(t: List<EventSource.Action>): Boolean = hasEvents(t)
}
