/*
 * Tracks whether the device has validated internet access and publishes it as AVAILABLE, LOST or
 * PENDING in one shared LiveData. init seeds the value from the active network's current
 * capabilities, then registers a callback for internet-capable networks. The callback keeps a set
 * of validated networks and passes each capability report to onNewCapabilities. A one-shot ping on
 * an IO coroutine decides the value when no capabilities are given. deinit unregisters the
 * callback and empties the set.
 */
package de.tormetix.android.libraries.utilities

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import androidx.lifecycle.MutableLiveData

import java.io.IOException
import java.util.Collections

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class InternetConnectivityStatus {

    enum class Status {
        AVAILABLE,
        LOST,
        PENDING
    }

    companion object {
        /**
         * Stays PENDING until the first report. Every write uses postValue, so callback and IO
         * threads may write it; several posts before the main thread runs deliver only the last
         * one.
         */
        val ldInternetAvailable = MutableLiveData(Status.PENDING)

        /**
         * Only VALIDATED decides the result, so a network that offers INTERNET but failed
         * validation posts LOST.
         */
        fun onNewCapabilities(network: Network?, capabilities: NetworkCapabilities?) {
            if (capabilities != null) {
                val hasInternetCapability =
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

                ldInternetAvailable.postValue(if (hasInternetCapability) Status.AVAILABLE else Status.LOST)
                logdebug("onCapabilitiesChanged VALIDATED=$hasInternetCapability")

            } else {
                // Without capabilities, fall back to pinging a host
                checkWithCoroutine("api.listings.example")
            }
        }

        /**
         * Networks whose latest report included VALIDATED. It is synchronized because the callback
         * methods and deinit both change it.
         */
        private val validatedNetworks: MutableSet<Network> =
            Collections.synchronizedSet(mutableSetOf<Network>())

        private val networkCallback = object : ConnectivityManager.NetworkCallback() {

            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                logdebug("onAvailable $network")
            }

            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities
            ) {
                super.onCapabilitiesChanged(network, networkCapabilities)
                logdebug("onCapabilitiesChanged $network = $networkCapabilities")

                // Kept in step with every report so that onLost can tell whether any validated
                // network remains.
                if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                    validatedNetworks.add(network)
                } else {
                    validatedNetworks.remove(network)
                }
                onNewCapabilities(network, networkCapabilities)
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                logdebug("onLost $network")

                // Losing the last validated network that matched the request marks LOST until
                // capabilities are reported again.
                validatedNetworks.remove(network)
                // For example, with Wi-Fi and mobile both validated, losing Wi-Fi leaves one entry
                // and keeps the value. Losing mobile as well empties the set and posts LOST.
                if (validatedNetworks.isEmpty()) {
                    ldInternetAvailable.postValue(Status.LOST)
                }
            }
        }


        /**
         * Takes its context from a private MainScope, so launched coroutines start on the main
         * dispatcher.
         */
        class CustomScope : CoroutineScope {
            private val mainScope = MainScope()

            override val coroutineContext: CoroutineContext
                get() = mainScope.coroutineContext
        }

        val scope = CustomScope()

        fun checkWithCoroutine(param: String) {
            scope.launch {
                // exec and waitFor block, so the ping runs on the IO dispatcher instead of the
                // main thread.
                withContext(Dispatchers.IO) {
                    try {
                        val process = Runtime.getRuntime().exec("ping -c 1 $param")
                        process.waitFor()
                        // ping exits with 0 only when a reply arrived; any other exit code posts
                        // LOST.
                        if (process.exitValue() == 0) {
                            logdebug { "Pinging $param successful!" }
                            ldInternetAvailable.postValue(Status.AVAILABLE)
                        } else {
                            logdebug { "Pinging $param unsuccessful!" }
                            ldInternetAvailable.postValue(Status.LOST)
                        }


                    } catch (ioException: IOException) {
                        // Raised when the ping command cannot be started, and treated the same as
                        // no reply.
                        ldInternetAvailable.postValue(Status.LOST)
                        ioException.printStackTrace()
                    }
                }
            }
        }

        /**
         * Exceptions from unregistering, for example when init never registered the callback, are
         * swallowed, so deinit can run more than once.
         */
        fun deinit(ctx: Context) {
            val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            try {
                cm.unregisterNetworkCallback(networkCallback)
            } catch (ex: Exception) {
            }
            validatedNetworks.clear()

        }


        fun init(ctx: Context) {
            logdebug { "init()" }
            val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (cm.activeNetwork == null) {
                ldInternetAvailable.postValue(Status.LOST)
            } else {

                val activeNetwork = cm.activeNetwork
                if (activeNetwork != null) {
                    val capabilities = cm.getNetworkCapabilities(activeNetwork)
                    if (capabilities != null) {
                        // Feeding the current network through the callback fills validatedNetworks
                        // and the LiveData before registration.
                        networkCallback.onCapabilitiesChanged(activeNetwork, capabilities)
                    }
                }
            }
            // Only networks with NET_CAPABILITY_INTERNET reach the callback.
            cm.registerNetworkCallback(
                NetworkRequest.Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
                networkCallback
            )
        }


        fun isInternetConnectivityAvailable(): Boolean {
            // Elvis binds tighter than !=, so this means (value ?: LOST) != LOST. AVAILABLE and
            // PENDING return true; LOST or a null value return false.
            val VALUE_TO_BE_AVAILABLE = Status.LOST
            return ldInternetAvailable.value ?: VALUE_TO_BE_AVAILABLE != VALUE_TO_BE_AVAILABLE
        }
    }
}
