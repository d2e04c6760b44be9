/*
 * Logs errors from the network-tracking chain under the AutoNetworkTracker tag, through one shared
 * instance.
 */
package de.daltalix.lib.iomb

import io.reactivex.rxjava3.functions.Consumer

internal class ErrorLogger : Consumer<Throwable> {

    companion object {
        val errorLogger = ErrorLogger()
    }

    override fun accept(t: Throwable) {
        Logger.forTags(arrayOf("AutoNetworkTracker"), true).error(t, "Error while tracking network events.")
    }
}
