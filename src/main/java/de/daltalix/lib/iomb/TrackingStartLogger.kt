/*
 * Logs a debug message when the network-tracking chain is subscribed; it serves as the
 * doOnSubscribe callback and ignores the Disposable it receives.
 */
package de.daltalix.lib.iomb

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

internal class TrackingStartLogger : Consumer<Disposable> {

    companion object {
        val startLogger = TrackingStartLogger()
    }

    private fun logStart(it: Disposable) {
        Logger.forTags(arrayOf("AutoNetworkTracker"), true).debug("Tracking network events!")
    }

    override fun accept(t: Disposable) = logStart(t)
}
