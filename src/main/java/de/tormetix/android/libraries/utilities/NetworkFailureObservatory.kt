package de.tormetix.android.libraries.utilities

import android.os.Handler
import android.os.Looper
import com.squareup.okhttp.Interceptor
import com.squareup.okhttp.OkHttpClient
import de.cyrilin.app.androidlog.Log
import java.io.IOException
import java.util.ArrayDeque
import java.util.Deque

/**
 * watches the outcome of OkHttp calls and, if [forceCrashes] is set, crashes the app when too many of them fail.
 */
class NetworkFailureObservatory {
    /**
     * A single shared instance collects outcomes from every client passed to addToBuilder; the
     * setter is private, so the interceptor always reports to the same one.
     */
    companion object {
        val TAG = NetworkFailureObservatory::class.java.simpleName
        var instance: NetworkFailureObservatory = NetworkFailureObservatory()
            private set

        fun addToBuilder(ok2client: OkHttpClient) {
            // record the outcome of every call
            ok2client.interceptors().add(Interceptor { chain ->
                try {
                    // Only IOException counts as a failure. Other exceptions pass through
                    // unrecorded, and a call that returns any response, including an HTTP error
                    // status, counts as a success.
                    chain.proceed(chain.request()).also {
                        // success!
                        instance.observe(null)
                    }
                } catch (e: IOException) {
                    instance.observe(e)
                    // Rethrown so the caller still sees the failure; recording never swallows it.
                    throw e
                }
            })
        }
    }

    // disabled by default; when set, a trigger condition crashes the app.
    public var forceCrashes = false

    // one success or failure, with the time it was observed.
    private class Observation(val maybeFailed: Exception?) {
        /**
         * Stamped at construction. Appending right after creation keeps the deque ordered by time.
         */
        val observed: Long = System.currentTimeMillis()
        override fun toString(): String {
            val ago = System.currentTimeMillis() - observed
            return if (maybeFailed != null) "(fail $ago ms: $maybeFailed)" else "(succeeded $ago ms)"
        }
    }
    // total counters since creation.
    private var totalFailure = 0
    private var totalSuccess = 0
    // creation time of this instance:
    private val globallyCreated: Long = System.currentTimeMillis()

    // we won't count beyond this duration window.
    private val horizonMillis = 5 * 1000L

    // no failure triggers before the app has been running this long.
    private val minAgeMillis = 5 * 60 * 60 * 1000L

    private var historyInHorizon: Deque<Observation> = ArrayDeque<Observation>()

    // thresholds within the horizon.
    private val failThreshold = 3
    /**
     * One success in the window is enough to veto. With a 5000 ms horizon and a threshold of 3, a
     * crash needs three failures and no success within the last 5 s, and only after 5 h
     * (18,000,000 ms) of running.
     */
    private val successVetoThreshold = 1

    private fun actOnHardFailure(e: Exception) {
        val timing = 500L
        Log.error(TAG, "failing in {} ms because at least {} failures and less than {} success within {} millis (total failed {} of {}, running for {} millis)", e, timing, failThreshold, successVetoThreshold, horizonMillis, totalFailure, totalFailure+totalSuccess, System.currentTimeMillis() - globallyCreated, e)
        Handler(Looper.getMainLooper()) // run on main queue
                // slight delay before crashing.
                .postDelayed({
                    Log.error(TAG, "[after sleeping] failing in {} ms because at least {} failures and less than {} success within {} millis (total failed {} of {}, running for {} millis)", e, timing, failThreshold, successVetoThreshold, horizonMillis, totalFailure, totalFailure+totalSuccess, System.currentTimeMillis() - globallyCreated, e)
                    // Thrown inside the runnable posted to the main looper, so nothing there
                    // catches it and the app crashes about 500 ms later. Counters in this second
                    // log are read at that moment.
                    throw RuntimeException(e)}, timing)
                // rethrown wrapped as an unchecked exception, crashing the main thread.
    }

    private fun checkTriggerCondition(e: Exception?, now: Long, successFound: Int, failureFound: Int): Boolean {
        // Stays true until globallyCreated + 18,000,000 ms. Until then failures are counted but
        // never trigger.
        if (globallyCreated + minAgeMillis > now) {
            Log.debug(TAG, "accepting because app has been running for less than {} millis (total failed {} of {})", minAgeMillis, totalFailure, totalFailure+totalSuccess, e)
            return false
        }

        if (successFound >= successVetoThreshold) {
            Log.debug(TAG, "accepting because {} sucesses ({} fail) within {} millis veto failure (required: {})  (total failed {} of {})", successFound, failureFound, horizonMillis, successVetoThreshold, totalFailure, totalFailure+totalSuccess, e)
            return false
        }

        if (failureFound < failThreshold) {
            Log.debug(TAG, "accepting because {} failures within {} millis is below threshold {}  (total failed {} of {})", failureFound, horizonMillis, failThreshold, totalFailure, totalFailure+totalSuccess, e)
            return false
        }

        Log.error(TAG, "rejecting because {} failures within {} millis is at or above threshold {}  (total failed {} of {}, running for {} millis)", failureFound, horizonMillis, failThreshold, totalFailure, totalFailure+totalSuccess, now - globallyCreated, e)

        return true
    }

    /**
     * Drops only from the head, which relies on observations being appended in time order. An
     * entry exactly horizonMillis old is kept.
     */
    private fun dropOlderThanWindow(now: Long) {
        // pick from head, the sorted-in-time deque.
        // because we're never allowing anything beyond horizon to be added, just drop what's too old.
        while (!historyInHorizon.isEmpty() && historyInHorizon.first.observed < (now - horizonMillis)) {
            historyInHorizon.pollFirst()
        }
    }

    // just count.
    private fun isTriggerCondition(e: Exception?, now: Long): Boolean {
        var successFound = 0
        var failureFound = 0

        for (one in historyInHorizon) {
            if (one.maybeFailed != null) ++failureFound
            else ++successFound
        }

        // failureFound already includes the failure just recorded by observe.
        return checkTriggerCondition(e, now, successFound, failureFound)
    }

    /**
     * Synchronized because the interceptor calls this from whatever threads run requests, and the
     * deque and counters are not thread-safe.
     */
    @Synchronized
    private fun observe(e: Exception?) {
        // one timestamp for dropping and counting.
        val now = System.currentTimeMillis()
        // drop expired observations first.
        dropOlderThanWindow(now)
        // newest observation goes to the tail.
        historyInHorizon.addLast(Observation(e))

        // Only a failure runs the trigger check. A success just joins the window, where it vetoes
        // later failures.
        if (e == null) {
            ++totalSuccess
            return
        }

        ++totalFailure
        // Evaluated even when forceCrashes is off, so the logs still show what would have
        // triggered.
        val shallTrigger = isTriggerCondition(e, now)
        if (!forceCrashes) {
            return
        }
        if (shallTrigger) {
            actOnHardFailure(e)
        }
    }
}
