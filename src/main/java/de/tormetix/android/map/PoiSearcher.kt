/*
 * Runs asynchronous POI searches around a WGS84 point and hands each result list, paired with a
 * squared distance to the search centre, to the listener that asked for it. Each instance
 * registers with PoiSearch when constructed. doPoiSearch stores the centre and listener under the
 * returned task, and taskFinished takes that entry back out when the platform reports completion.
 * The map lives in the companion, so all instances share it, and the first instance notified for a
 * task consumes its entry.
 */
package de.tormetix.android.map

import com.google.common.collect.Maps
import de.velravik.android.api.BaseTask
import de.velravik.android.api.PoiSearch
import de.velravik.android.api.PoiCategory
import de.velravik.android.api.PoiSearchListener
import de.velravik.android.api.PoiSource
import de.velravik.android.api.Position
import de.velravik.android.api.Task
import de.velravik.android.api.TaskListener
import de.velravik.android.api.Waypoint
import de.velravik.android.api.enums.ApiError
import de.velravik.android.api.enums.PoiHandlingCallbackType
import de.cyrilin.app.androidlog.Log
import java.util.HashMap

class PoiSearcher : PoiSearchListener, TaskListener {
    init {
        PoiSearch.registerPoiSearchListener(this)
        PoiSearch.registerTaskListener(this)
    }


    fun doPoiSearch(wgsCenterCoordinate: Position?, types: List<PoiCategory>?, radius: Int, listener: IPoiSearchFinished?) {
        // Without a listener or a centre, no search is started.
        if (listener == null || wgsCenterCoordinate == null) return

        val task = PoiSearch.searchPoisAroundPoint(wgsCenterCoordinate, radius, types, "")

        listenerMap[task] = Maps.immutableEntry(wgsCenterCoordinate, listener)
    }

    interface IPoiSearchFinished {
        fun onPoiFound(vehiclePois: MutableList<WptAndClickdistance>)
        class WptAndClickdistance(val wp: Waypoint, val distancelike: Double)
    }


    override fun poiHandling(type: PoiHandlingCallbackType?, source: PoiSource?): Boolean {
        // The !! throws if source is null; the method always answers false.
        Log.debug(TAG, "PoiSource: {}", source!!.name)
        return false
    }

    override fun poiNotificationReceived(waypoint: Waypoint?): Boolean {
        return false
    }

    override fun taskFinished(task: BaseTask) {
        // Tasks not started here, or already handled by another instance, have no entry and are
        // ignored.
        val listenerEntry = listenerMap.remove(task) ?: return

        val wgsCenterCoordinate = listenerEntry.key
        val listener = listenerEntry.value
        val searchTask = task as Task<*>

        if (searchTask.returnValue === ApiError.OK) {
            val vehiclePois = ArrayList<IPoiSearchFinished.WptAndClickdistance>()
            @Suppress("UNCHECKED_CAST")
            val wptList: Iterable<Waypoint> = searchTask.result as Iterable<Waypoint>

            for (wp in wptList) {
                val pos = wp.position
                // This is a squared difference in degrees, useful only for comparing results: dlat
                // 0.003 and dlon 0.004 give 0.000025. It is not a distance in metres.
                val dlat = pos.latitude - wgsCenterCoordinate.latitude
                val dlon = pos.longitude - wgsCenterCoordinate.longitude
                vehiclePois.add(
                    IPoiSearchFinished.WptAndClickdistance(
                        wp,
                        dlat * dlat + dlon * dlon
                    )
                )
            }

            listener.onPoiFound(vehiclePois)

        } else {
            Log.error(
                TAG,
                "PoiSearchError: {} {}",
                searchTask.returnValue,
                searchTask.lastErrorDescription
            )
        }
    }

    override fun taskProgress(task: BaseTask?) {
    }

    companion object {
        @JvmField
        val TAG: String = "PoiSearchTester"
        private val listenerMap = HashMap<Any, Map.Entry<Position, IPoiSearchFinished>>()

    }
}
