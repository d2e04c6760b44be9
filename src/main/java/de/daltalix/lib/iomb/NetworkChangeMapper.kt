/*
 * Compares a previous and a current network snapshot and returns the actions the change implies:
 * at most one connectivity event, then at most one interface-switch event, each wrapped as
 * Tracking. A null previous snapshot gives an empty list.
 */
package de.daltalix.lib.iomb

import de.daltalix.lib.iomb.measurements.common.EventSource
import de.daltalix.lib.iomb.measurements.common.network.NetworkMonitor

import io.reactivex.rxjava3.functions.Function

internal class NetworkChangeMapper :
    Function<Pair<NetworkMonitor.NetworkSnapshot?, NetworkMonitor.NetworkSnapshot>, List<EventSource.Action>> {

    companion object {
        val mapper = NetworkChangeMapper()
    }

    private fun toEvents(pair: Pair<NetworkMonitor.NetworkSnapshot?, NetworkMonitor.NetworkSnapshot>): List<EventSource.Action> {
        val prev = pair.first
        val next = pair.second

        return buildList {
            // Only a flip of isConnected counts: false then true gives Established, true then
            // false gives Lost; the else branch is unreachable because next.isConnected is either
            // true or false.
            val connectivityEvent = if (prev != null && prev.isConnected != next.isConnected) {
                when {
                    next.isConnected -> StateChangeEvent(StateChangeEvent.StateChangeType.Established)

                    !next.isConnected -> StateChangeEvent(StateChangeEvent.StateChangeType.Lost)

                    else -> {
                        // should never happen.
                        // if neither current state indicates connected/disconnected we have a problem.
                        null
                    }
                }
            } else {
                null
            }
            connectivityEvent?.let(::add)

            // A switch counts only when the type changes to a known one: any type to unknown
            // yields nothing, unknown to a known type yields SwitchedInterface, and it can follow
            // a connectivity event.
            val interfaceChangeEvent =
                if (prev != null && prev.interfaceType != next.interfaceType && next.interfaceType != NetworkMonitor.InterfaceType.unknown) {
                    StateChangeEvent(StateChangeEvent.StateChangeType.SwitchedInterface)
                } else {
                    null
                }
            interfaceChangeEvent?.let(::add)
        }.map(EventSource.Action::Tracking).toList()
    }

    override fun apply(t: Pair<NetworkMonitor.NetworkSnapshot?, NetworkMonitor.NetworkSnapshot>): List<EventSource.Action> =
        toEvents(t)
}
