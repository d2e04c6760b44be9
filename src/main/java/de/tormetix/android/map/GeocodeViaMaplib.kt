/*
 * Turns asynchronous Geocoder tasks into one main-thread callback per request. The singleton
 * registers itself as the task listener. Each request wraps its Task and listener in a TaskPair
 * and stores it in a shared static list. When a task finishes, the matching pair is removed,
 * converts the first Waypoint of the result and posts it to the main thread. Offline requests, and
 * tasks the API did not create, are answered with null without waiting for a finish.
 */
package de.tormetix.android.map

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import de.tormetix.android.libraries.utilities.InternetConnectivityStatus
import de.tormetix.android.libraries.utilities.logdebug
import de.velravik.android.api.BaseTask
import de.velravik.android.api.Geocoder
import de.velravik.android.api.Position
import de.velravik.android.api.Projection
import de.velravik.android.api.Task
import de.velravik.android.api.TaskListener
import de.velravik.android.api.Waypoint
import de.cyrilin.app.androidlog.Log

internal class GeocodeViaMaplib private constructor() : TaskListener {
    init {
        Geocoder.registerTaskListener(this)
    }

    /**
     * Tasks are matched by ==, and the scan stops at the first match. Cancelled pairs are pruned
     * only if they come before the match.
     */
    private fun notifyTaskListeners(task: BaseTask) {
        Log.info("gsMap", "notifyGeoCoderListeners on {}", Thread.currentThread())

        synchronized(taskListeners) {
            val iterator = taskListeners.iterator()
            while (iterator.hasNext()) {
                val taskPair = iterator.next()
                if (taskPair.cancelled) {
                    iterator.remove()
                } else if (task == taskPair.task) {
                    // The pair leaves the list before notification, so a repeated finish for the
                    // same task finds nothing.
                    iterator.remove()
                    taskPair.task!!.cancel()
                    taskPair.onNotified()
                    break
                }
            }
        }
    }

    fun startGeoCoding(context: Context?, searchText: String?, maplib: WaypointListenerMaplib?) {
        logdebug { "startGeoCoding()" }
        if (InternetConnectivityStatus.isInternetConnectivityAvailable()) {
            // searchText must be non-null; it is trimmed of spaces and control characters.
            // Offline, null is delivered synchronously on the caller's thread.
            addTask(Geocoder.listAddressExpression(searchText!!.trim { it <= ' ' }, "D"), maplib)
        } else {
            maplib?.onReturnData(null)
        }
    }

    fun startReverseGeoCoding(
        context: Activity?,
        latitude: Double,
        longitude: Double,
        listener: WaypointListenerMaplib?
    ) {
        Log.debug(TAG, "startReverseGeoCoding()")
        // A null listener returns before any task is created.
        listener ?: return
        if (InternetConnectivityStatus.isInternetConnectivityAvailable()) {
            // Position takes longitude first, then latitude.
            val position = getPosition(latitude, longitude)
            val task = Geocoder.getNearestAddressByCount(position, 1)
            addTask(task, listener)
        } else {
            listener.onReturnData(null)
        }
    }

    fun startReverseGeoCodingWgs84(
        context: Context?,
        latitude: Double,
        longitude: Double,
        listener: WaypointListenerMaplibWithWgs84?
    ) {
        Log.debug(TAG, "startReverseGeoCoding()")
        if (InternetConnectivityStatus.isInternetConnectivityAvailable()) {
            val position = getPosition(latitude, longitude)
            val task = Geocoder.getNearestAddressByCount(position, 1)
            // A null listener still gets a task here; its pair is later removed and onNotified
            // returns without posting anything.
            addTaskWgs84(task, listener)
        } else {
            listener?.onReturnData(null)
        }
    }

    override fun taskProgress(task: BaseTask) {
    }

    override fun taskFinished(task: BaseTask) {
        notifyTaskListeners(task)
    }

    /**
     * Bridges threads: onNotified stores convertedResult on the finishing thread, and run delivers
     * it on the main thread.
     */
    abstract class TaskPair<T>(
        val task: Task<*>?, @JvmField val listener: DefaultOnGuiGeocodingResultListener<T>?
    ) : Runnable, Cancellable {
        /**
         * A pair with cancelled true is dropped on the next list scan and never notified.
         */
        var cancelled = false
        private var convertedResult: T? = null
        fun onNotified() {
            listener ?: return
            // Only the first element of the result is used; a null or empty result is converted
            // from null.
            val result = task!!.result as Iterable<*>?
            val iterator = result?.iterator()
            val waypoint =
                if (iterator?.hasNext() == true) {
                    iterator.next()
                } else {
                    null
                }
            if (waypoint == null) {
                convertedResult = convert(null)
                Log.info("gsMap", "notifyGeoCoderListeners task result is null")
            } else {
                convertedResult = convert(waypoint)
                Log.info("gsMap", "notifyGeoCoderListeners finish")
            }
            Handler(Looper.getMainLooper()).post(this)
            task.cancel()
        }

        abstract fun convert(waypoint: Any?): T?
        override fun run() {
            listener?.onReturnData(convertedResult)
        }
    }

    class WaypointTaskPair(task: Task<*>?, listener: WaypointListenerMaplib?) :
        TaskPair<Waypoint>(task, listener) {
        override fun convert(waypoint: Any?): Waypoint? = waypoint as Waypoint?
    }

    class Wgs84TaskPair(task: Task<*>?, listener: WaypointListenerMaplibWithWgs84?) :
        TaskPair<ReverseGeoResult>(task, listener) {
        /**
         * Always returns a ReverseGeoResultFromMsm object, so this listener gets an object even
         * when no address was found.
         */
        override fun convert(waypoint: Any?) = ReverseGeoResultFromMsm(waypoint as Waypoint?)
    }

    companion object {
        private var instance: GeocodeViaMaplib? = null

        /**
         * Shared by all requests and guarded by synchronising on the list itself.
         */
        private val taskListeners: MutableList<TaskPair<*>> = ArrayList()
        private val TAG = GeocodeViaMaplib::class.java.simpleName

        fun addTask(task: Task<*>?, listener: WaypointListenerMaplib?): Cancellable {
            return addTaskPair(WaypointTaskPair(task, listener))
        }

        fun addTaskWgs84(
            task: Task<*>?,
            listener: WaypointListenerMaplibWithWgs84?
        ): Cancellable {
            return addTaskPair(Wgs84TaskPair(task, listener))
        }

        private fun addTaskPair(taskPair: TaskPair<*>): Cancellable {
            // The API hands out no task while it is not initialised (licence refused), so no
            // finish would ever come: the listener gets its null result at once.
            if (taskPair.task == null) Handler(Looper.getMainLooper()).post(taskPair)
            else synchronized(taskListeners) { taskListeners.add(taskPair) }
            // The pair serves as the caller's Cancellable handle.
            return taskPair
        }

        /**
         * The first call creates the singleton, which registers it with the Geocoder.
         */
        fun getInstance(): GeocodeViaMaplib? {
            if (instance == null) {
                instance = GeocodeViaMaplib()
            }
            return instance
        }

        fun getPosition(latitude: Double, longitude: Double): Position {
            // Projection calls are serialised with other code that locks GSMap's class.
            synchronized(GSMap::class.java) {
                return Projection.WGS84ToInternalCoordinates(
                    Position(
                        longitude,
                        latitude
                    )
                )
            }
        }
    }
}
