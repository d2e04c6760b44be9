package de.tormetix.android.map

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.util.Consumer
import com.google.android.gms.common.util.Strings
import com.google.common.base.Function
import de.tormetix.android.R
import de.tormetix.android.libraries.utilities.logdebug
import de.tormetix.android.location.GSGeoLocationInfo
import de.tormetix.android.location.GSLocationService
import de.tormetix.android.tools.DeviceInfo
import de.velravik.android.api.Api
import de.velravik.android.api.IwMapView
import de.velravik.android.api.IwOnMapMotionStopListener
import de.velravik.android.api.IwOnMapSingleTapListener
import de.velravik.android.api.Mapviewer
import de.velravik.android.api.Navigation
import de.velravik.android.api.PoiCategory
import de.velravik.android.api.Position
import de.velravik.android.api.Projection
import de.velravik.android.api.Waypoint
import de.velravik.android.api.enums.ApiError
import de.velravik.android.api.enums.MapType
import de.cyrilin.app.androidlog.Log
import de.cyrilin.app.commons.tools.KeyValueStorage
import java.util.concurrent.CopyOnWriteArrayList

class GSMap {
    private var mapView: IwMapView? = null
    private var mapviewer: Mapviewer? = null

    /**
     * Null until addOnMapMotionStopListener first creates it. A CopyOnWriteArrayList lets
     * listeners be added or removed while the UI-thread loop is iterating it.
     */
    var listOnMapMotionStopListeners: MutableList<IwOnMapMotionStopListener?>? = null
    /**
     * Time in milliseconds of the last tap that was accepted. Taps that are dropped do not update
     * it.
     */
    private var lastclick: Long = 0
    private val poiSearcher: PoiSearcher
    private var poiClickedListener: PoiSearcher.IPoiSearchFinished? = null
    /**
     * Set by each accepted tap and cleared by the next motion-stop callback, which then skips
     * notifying listeners that one time.
     */
    private var poiClicked //prevent onMapMotionStop to be called when poi touched
            = false
    /**
     * Assigned only by showCurrentPosition, and only when a location waypoint could be built.
     */
    var lastGPSWaypoint: Waypoint? = null
        private set

    init {
        poiSearcher = PoiSearcher()
    }

    /**
     * Taps are ignored when no poiClickedListener is set. Taps within 500 ms of the last accepted
     * one are dropped: taps at 1000 and 1300 keep only the first, and a tap at 1600 is accepted.
     * The search radius is groundResolution times 100 dp in pixels, for example 2.0 × 300 px = 600
     * m. mapviewer is dereferenced with `!!`, so a tap before the map is ready throws.
     */
    private val iwOnMapSingleTapListener = IwOnMapSingleTapListener { x, y ->
        if (poiClickedListener == null) return@IwOnMapSingleTapListener
        val clicked = System.currentTimeMillis()
        if (clicked - lastclick < 500L) return@IwOnMapSingleTapListener
        lastclick = clicked
        poiClicked = true
        val geoCoord = mapviewer?.getGeoCoordFromFrameCoord(Position(x.toDouble(), y.toDouble()))
        //calculate the radius in meters that corresponds to the "precision" circle
        val groundResolution = mapviewer!!.groundResolution
        val poiClickSearchRadiusInMeters = groundResolution * DeviceInfo.dpToPx(100).toDouble()
        val categories: List<PoiCategory> = getVisiblePoiCategoriesList(mapviewer)
        poiSearcher.doPoiSearch(geoCoord, categories, poiClickSearchRadiusInMeters.toInt(), poiClickedListener)
    }

    /**
     * A listener that is already registered is not added a second time.
     */
    fun addOnMapMotionStopListener(listener: IwOnMapMotionStopListener?) {
        if (listOnMapMotionStopListeners == null) {
            listOnMapMotionStopListeners = CopyOnWriteArrayList()
        }
        if (!listOnMapMotionStopListeners!!.contains(listener)) {
            listOnMapMotionStopListeners!!.add(listener)
        }
    }

    /**
     * Zooms so the hit area fits with a 1.5 margin, then centers on it. For a region distance of
     * 2000, the target is 3000. A current distance of 6000 is kept, since 3000 is less than 5000
     * below it. At 9000 the map zooms in to 3000, and at 2500 it zooms out to 3000.
     */
    fun centerMutliplePois(hitArea: HitArea?) {
        Log.debug(TAG, "centerMutliplePois() mv:{}, pois:{}{}", mapviewer, hitArea)
        if (hitArea == null) {
            return
        }

        // check how much we need to scale
        val upperLeft = getPosition(hitArea.minLat, hitArea.minLon)
        val lowerRight = getPosition(hitArea.maxLat, hitArea.maxLon)
        val currentDistance = mapviewer!!.getViewingDistanceForRegion(upperLeft, lowerRight)
        val zoomFactor = 1.5 // leave some margin around the pois
        val newDistance = currentDistance * zoomFactor
        if (newDistance < mapviewer!!.viewingDistance && mapviewer!!.viewingDistance - newDistance < 5000) {
            Log.debug(TAG, "zoomed out wide enough, don't zoom in")
        } else {
            Log.debug(TAG, "centerMutliplePois() zooming in from {} to {}", currentDistance, newDistance)
            setViewingDistance(newDistance, true)
        }

        // now scroll
        val pinWidth = lowerRight!!.xCoord - upperLeft!!.xCoord
        val xAngle = upperLeft.xCoord + pinWidth / 2.0
        val pinHeight = lowerRight.yCoord - upperLeft.yCoord
        val yAngle = upperLeft.yCoord + pinHeight / 2.0
        val goodCenter = Position(xAngle, yAngle)
        //check if POis are to close to center of screen
        val farFromCenter = hitArea.isFarFromCenterWgs84(Projection.internalCoordinatesToWGS84(mapviewer!!.centerPoint))
        if (farFromCenter) {
            Log.debug(TAG, "centerMutliplePois() setCenterPoint: {}", goodCenter)
            mapviewer!!.setCenterPoint(goodCenter)
        }
    }

    fun clearOnMapMotionStopListeners(): GSMap {
        if (listOnMapMotionStopListeners != null) {
            listOnMapMotionStopListeners!!.clear()
        }
        return this
    }

    /**
     * Returns the center in WGS84. An internal center of exactly 0/0 is treated as unset and
     * replaced by the location service's current location. Any RuntimeException inside the try,
     * such as the one from `position!!`, also falls back to that location.
     */
    val center: Position get() {
        val position = mapviewer!!.centerPoint
        val converted: Position
        try {
            // fall back to the currently used location while the map has no real center
            if (position!!.latitude == 0.0 && position.longitude == 0.0) {
                val loc: GSGeoLocationInfo = GSLocationService.getCurrentlyUsedLocation()
                converted = Position.createWGS84Position(loc.lat, loc.lon)
            } else {
                converted = Projection.internalCoordinatesToWGS84(position)
            }
            Log.debug(TAG, "getCenter(): {} -> {}", position, converted)
            return converted
        } catch (e: RuntimeException) {
            Log.error(TAG, "could not get center, api not initialized?")
            e.printStackTrace()
            val loc: GSGeoLocationInfo = GSLocationService.getCurrentlyUsedLocation()
            val converted = Position.createWGS84Position(loc.lat, loc.lon)
            Log.debug(TAG, "getCenter(): {} DEF: {}", position, converted)
            return converted
        }
    }

    /**
     * Returns {north, west, south, east}, or null when there is no view or it has not been laid
     * out yet (zero size). All four corners are projected and the extremes taken, so the box still
     * encloses the view if the corners do not line up with north and west.
     */
    fun getCurrentBounds(): DoubleArray? {

        if (mapView == null) return null
        val h = mapView!!.height
        val w = mapView!!.width

        if (h <= 0 || w <= 0) return null

        val bounds = DoubleArray(4)
        val tl = mapviewer!!.getGeoCoordFromFrameCoord(Position(0.0, 0.0))
        val tr = mapviewer!!.getGeoCoordFromFrameCoord(Position(w.toDouble(), 0.0))
        val bl = mapviewer!!.getGeoCoordFromFrameCoord(Position(0.0, h.toDouble()))
        val br = mapviewer!!.getGeoCoordFromFrameCoord(Position(w.toDouble(), h.toDouble()))


        bounds[0] = Math.max(Math.max(tl.latitude, tr.latitude), Math.max(bl.latitude, br.latitude)) // north
        bounds[1] = Math.min(Math.min(tl.longitude, bl.longitude), Math.min(tr.longitude, br.longitude)) // west
        bounds[2] = Math.min(Math.min(bl.latitude, br.latitude), Math.min(tl.latitude, tr.latitude)) // south
        bounds[3] = Math.max(Math.max(tr.longitude, br.longitude), Math.max(tl.longitude, bl.longitude)) // east

        return bounds
    }

    fun getMapViewer(): Mapviewer? {
        return mapviewer
    }

    /**
     * Copies the subcategories of the currently visible category. The result is an empty list when
     * there is no such category or it has no subcategories.
     */
    fun getVisiblePoiCategoriesList(iwMaps: Mapviewer?): List<PoiCategory> {
        Log.debug(TAG, "getVisiblePoiCategoriesList()")
        val visibleTopCat: MutableList<PoiCategory> = ArrayList()
        val parentCat = PoiCategory.getCurrentlyVisibleCategory(iwMaps)
        if (parentCat != null) {
            val categories = parentCat.subCategories
            if (categories != null) {
                for (cat in categories) {
                    visibleTopCat.add(cat)
                }
            }
        }
        return visibleTopCat
    }

    /**
     * Half the viewing distance, truncated: 1501.8 gives 750.
     */
    fun getVisibleRadius(): Int {
        val visibleRadius: Int = (mapviewer!!.viewingDistance / 2.0).toInt()
        Log.debug(TAG, "getVisibleRadius(): {}, mv:{}", visibleRadius, mapviewer)
        return visibleRadius
    }

    fun hasMapViewer(): Boolean {
        return mapviewer != null
    }

    /**
     * Hides every waypoint, then re-shows the last GPS waypoint so the position marker survives.
     * Route-crossing following is stopped as well.
     */
    fun hidePoisAndRoute() {
        Log.debug(TAG, "hidePoisAndRoute():{}", mapviewer)
        if (mapviewer == null) {
            return
        }
        mapviewer!!.hideAllWaypoints()
        showWaypoint(lastGPSWaypoint)
        Navigation.stopFollowRouteCrossings()
    }

    fun hideWaypoint(waypoint: Waypoint?) {
        // waypoint must be non-null, because it is dereferenced here before any other check.
        logdebug(this, "hideWaypoint()", waypoint!!.poiIcon, waypoint.position)
        if (mapviewer == null) {
            return
        }
        mapviewer!!.showWaypoint(waypoint, false)
    }

    fun initializePoiClickListener() {
        Log.debug(TAG, "initializePoiClickListener()")
        if (mapView == null) return
        mapView!!.setOnMapSingleTapListener(iwOnMapSingleTapListener)
    }

    /**
     * Pauses rendering and turns on the API power-saving mode. onResume undoes both.
     */
    fun onPause() {
        logdebug(this, "onPause() {}", mapviewer)
        mapView?.pauseRendering()
        Api.setPowerSavingMode(0, true)
    }

    fun onResume() {
        logdebug(this, "onResume() {}", mapviewer)
        mapView?.resumeRendering()
        Api.setPowerSavingMode(0, false)
    }

    fun removeCurrentPositionWayPoint() {
        logdebug(this, "removeCurrentPositionWayPoint():{}", lastGPSWaypoint)
        if (lastGPSWaypoint != null) {
            hideWaypoint(lastGPSWaypoint)
        }
    }

    fun removeOnMapMotionStopListener(listener: IwOnMapMotionStopListener?) {
        if (listOnMapMotionStopListeners == null) return
        listOnMapMotionStopListeners!!.remove(listener)
    }

    /**
     * Returns true only for ApiError.OK. Without a mapviewer, result becomes GENERAL_ERROR and the
     * method returns false.
     */
    fun setCenterWGS84(latitude: Double, longitude: Double): Boolean {
        var result: ApiError? = null
        if (mapviewer != null) {
            result = mapviewer!!.setCenterPoint(getPosition(latitude, longitude))
        }
        if (result == null) result = ApiError.GENERAL_ERROR
        logdebug(this, "setCenterWGS84(): {}, {}", mapviewer, result)
        return result == ApiError.OK
    }

    fun setPoiClickedListener(poiClickedListener: PoiSearcher.IPoiSearchFinished?) {
        this.poiClickedListener = poiClickedListener
    }

    fun setViewingDistance(dist: Double, animated: Boolean) {
        if (mapviewer != null) {
            logdebug(this, "setViewingDistance(): {}, mv:{}", dist, mapviewer)
            mapviewer!!.setViewingDistance(dist, animated)
        }else{
            logdebug(this, "setViewingDistance(): {}, mv: null", dist)
        }
    }

    /**
     * The old marker is hidden first. If getLocationPoi returns null, the method returns with the
     * old marker hidden and lastGPSWaypoint unchanged.
     */
    fun showCurrentPosition(lat: Double, lon: Double) {
        logdebug(this, "showCurrentPosWithWayPoint()")
        removeCurrentPositionWayPoint()
        val waypoint = PoiHelper.getLocationPoi(GSGeoLocationInfo(lat, lon, "")) ?: return
        showWaypoint(waypoint)
        lastGPSWaypoint = waypoint
    }

    /**
     * hidePoisAndRoute runs first because it hides all waypoints, and the new one would otherwise
     * be removed with them. The hit is shown as a centered waypoint named after this class, then
     * centered at a fixed viewing distance of 500 with no animation.
     */
    fun showHitItem(activity: Context?, latitude: Double, longitude: Double, animate: Boolean) {
        Log.debug(TAG, "showHitItem():{}", activity)
        if (activity == null) return
        hidePoisAndRoute()
        val waypoint = Waypoint()
        waypoint.setUserAttribute("iconAlignment", "Center")
        waypoint.name = GSMap::class.java.name
        waypoint.position = getPosition(latitude, longitude)
        waypoint.poiIcon = PoiHelper.getTopicPoi(false, animate, true)
        showWaypoint(waypoint)
        setCenterWGS84(latitude, longitude)
        setViewingDistance(500.0, animated = false)
    }

    /**
     * The function maps the item to a waypoint. A null function makes this a no-op.
     */
    fun showWaypoint(highlightable: CustomPoisAggregator.Highlightable?, function: Function<CustomPoisAggregator.Highlightable?, Waypoint?>?) {
        if (function == null) {
            return
        }
        showWaypoint(function.apply(highlightable))
    }

    fun showWaypoint(waypoint: Waypoint?) {
        if (mapviewer != null) {
            // Waypoints with an empty or whitespace icon are skipped. Exceptions from the
            // mapviewer are printed and swallowed.
            if (waypoint != null && !Strings.isEmptyOrWhitespace(waypoint.poiIcon)) {
                try {
                    mapviewer!!.showWaypoint(waypoint, true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private var tvCopyright: TextView? = null
    /**
     * Does nothing unless mapView's context is an Activity. The label is written on the UI thread,
     * and tvCopyright is checked again inside because it may change before the runnable runs. An
     * empty string is shown when there is no map content.
     */
    fun updateCopyrightLabel() {
        if (mapviewer == null) return
        if (tvCopyright == null) return
        val activity = mapView?.context as? Activity
        activity?.runOnUiThread {
            if (tvCopyright != null) {
                val copyright = mapviewer?.mapContent?.formattedCopyRight ?: ""
                tvCopyright!!.text = copyright
            }
        }
    }

    fun interface PoiClickListener {
        fun clicked(highlightable: CustomPoisAggregator.Highlightable?)
    }

    fun interface MapReadyListener {
        fun accept(gsmap: GSMap?)
    }

    companion object {
        val TAG: String = GSMap::class.java.simpleName
        /**
         * Reuses gsmap when given, otherwise builds a new instance. When the same view and
         * instance already have a mapviewer, onMapReady is replayed on the UI thread right away.
         * Otherwise it waits for the view's ready callback. activity must be non-null for both
         * motion-stop and ready handling.
         */
        fun createOrUpdateInstance(activity: Activity?, gsmap: GSMap?, iwMapView: IwMapView?, tvCopyright:TextView?, hideMapwhileLoading: Boolean, mapReadyListener: MapReadyListener) {
            if (iwMapView == null) {
                return
            }
            if (hideMapwhileLoading){
                iwMapView.visibility = View.INVISIBLE
            }
            //check if the caller creates a new instance
            val theMap = if (gsmap != null) gsmap else GSMap()

            Log.debug(TAG, "setIwMapView()")
            val oldMapView = theMap.mapView
            theMap.mapView = iwMapView
            theMap.initializePoiClickListener()
            theMap.tvCopyright = tvCopyright

            iwMapView.setOnMapMotionStopListener {
                activity!!.runOnUiThread {
                    // Listeners are notified only when some are registered. A pending poiClicked
                    // is cleared only in that case too.
                    if (theMap.listOnMapMotionStopListeners != null && theMap.listOnMapMotionStopListeners!!.size > 0) {
                        if (theMap.poiClicked) {
                            theMap.poiClicked = false
                        } else {
                            for (listener in theMap.listOnMapMotionStopListeners!!) {
                                listener!!.onMapMotionStop()
                            }
                        }
                    }
                }
            }

            val onMapReady = Consumer { mapviewer: Mapviewer? ->
                theMap.mapviewer = mapviewer
                if (mapviewer == null) {
                    mapReadyListener.accept(theMap)
                    return@Consumer
                }
                if (hideMapwhileLoading) {
                    theMap.onPause()
                }
                mapReadyListener.accept(theMap)

                applyStoredMapType(activity, iwMapView)
                theMap.updateCopyrightLabel()

                if (!hideMapwhileLoading) return@Consumer
                iwMapView.visibility = View.VISIBLE
                theMap.onResume()
            }
            if (oldMapView === iwMapView && gsmap === theMap && theMap.mapviewer != null) {
                activity!!.runOnUiThread { onMapReady.accept(theMap.mapviewer) }
            } else {
                // Turns on route guidance mode and applies the stored map type before switching to
                // the UI thread. onMapReady then applies it again.
                iwMapView.setOnMapviewerReadyListener {
                    val m = iwMapView.mapviewer
                    Navigation.stopFollowRouteCrossings()
                    m?.setRouteGuidanceMode(true)

                    applyStoredMapType(activity, iwMapView)
                    activity!!.runOnUiThread { onMapReady.accept(m) }
                }
            }
        }

        /**
         * The stored preference defaults to true, which selects VECTOR. false selects ROAD. Every
         * exception, including one from a null activity or config, is logged and ignored.
         */
        fun applyStoredMapType(activity: Context?, iwMapView: IwMapView?) {
            if (iwMapView == null) return
            try {
                val mapviewerConfig = iwMapView.mapviewerConfig
                val mapType = if (KeyValueStorage.getBoolean(activity!!.getString(R.string.pref_mapview_key), activity, true)) MapType.VECTOR else MapType.ROAD
                Log.debug(TAG, "applyStoredMapType(): selected {}", mapType)

                mapviewerConfig!!.setMapType(mapType)
                mapviewerConfig.applyConfiguration(iwMapView.mapviewer, iwMapView.iwId)
            } catch (ex: Exception) {
                Log.error(TAG, "crash on setMaptype")
            }
        }

        /**
         * Position takes longitude first, then latitude, and the result is in internal
         * coordinates.
         */
        fun getPosition(latitude: Double, longitude: Double): Position? {
            return Projection.WGS84ToInternalCoordinates(Position(longitude, latitude))
        }
    }
}
