/*
 * Reads the active network from ConnectivityManager and turns it into a connected flag plus an
 * interface kind. currentSnapshot is that single read. isConnected and the networkStates stream
 * both go through it, so they agree on what counts as online. The stream repeats the read on each
 * connectivity broadcast.
 */
package de.daltalix.lib.iomb.measurements.common.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler

/**
 * Tells whether the device is online and over which interface, now and on every change.
 */
class NetworkMonitor(private val context: Context, private val scheduler: Scheduler) {

    /**
     * Only the three known interfaces carry a number. none and unknown give null, so any reader of
     * value must handle null.
     */
    enum class InterfaceType(val value: Int?) {
        none(null),
        unknown(null),
        wifi(1),
        cellular(2),
        ethernet(3)
    }

    data class NetworkSnapshot(val isConnected: Boolean, val interfaceType: InterfaceType)

    @Suppress("DEPRECATION")
    fun currentSnapshot(): NetworkSnapshot {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val info = manager?.activeNetworkInfo
        /**
         * A missing service, no active network, or a network that is not connected all give
         * offline with none, so an interface kind is never reported while offline.
         */
        if (info == null || !info.isConnected) {
            return NetworkSnapshot(false, InterfaceType.none)
        }
        val type = when (info.type) {
            ConnectivityManager.TYPE_WIFI -> InterfaceType.wifi
            ConnectivityManager.TYPE_MOBILE -> InterfaceType.cellular
            ConnectivityManager.TYPE_ETHERNET -> InterfaceType.ethernet
            else -> InterfaceType.unknown
        }
        return NetworkSnapshot(true, type)
    }

    fun isConnected(): Boolean = currentSnapshot().isConnected

    /**
     * The current snapshot first, then one on every connectivity broadcast.
     */
    @Suppress("DEPRECATION")
    fun networkStates(): Observable<NetworkSnapshot> = Observable.create<NetworkSnapshot> { emitter ->
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                emitter.onNext(currentSnapshot())
            }
        }
        // The receiver is registered before the first snapshot is emitted, so a change in between
        // still triggers a broadcast. The receiver is unregistered when the subscription is
        // disposed or ends.
        context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        emitter.setCancellable { context.unregisterReceiver(receiver) }
        emitter.onNext(currentSnapshot())
    }.subscribeOn(scheduler)
}
