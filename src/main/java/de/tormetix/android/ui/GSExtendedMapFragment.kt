/*
 * Shows a map that switches between a hit list's POIs, a single hit item, the current position, an
 * empty map and the user's contents, driven by map-mode values from AppEventBus. onCreateView
 * restores the hit list and display flags from saved state and sets up the views. onViewCreated
 * starts the event-bus collectors and a location observer, and onStart attaches the map, which
 * replays the latest map mode once the map exists. Mode changes flow into updateHitList or
 * updateDetail, which fill customPois and end in redrawIfSufficientData. An optional address field
 * with server autocomplete, plus reverse geocoding of the map center after the user pans, both
 * move the app's used location through GSLocationService.
 */
package de.tormetix.android.ui

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope

import de.tormetix.android.GSMainActivity
import de.tormetix.android.R
import de.tormetix.android.app.databinding.FragmentLocationdiscoverBinding
import de.tormetix.android.client.model.Location
import de.tormetix.android.data.AppEventBus
import de.tormetix.android.data.BundleHelper
import de.tormetix.android.data.DataLoadingStatus
import de.tormetix.android.data.EExtendedMapMode
import de.tormetix.android.data.ExtendedMapModeData
import de.tormetix.android.data.GSSearchLocation
import de.tormetix.android.data.GlobalConstants
import de.tormetix.android.data.HitlistRepository
import de.tormetix.android.data.LatLon
import de.tormetix.android.data.QueryClientInfo
import de.tormetix.android.data.ReloadingSupport
import de.tormetix.android.data.hititems.HitItemBase
import de.tormetix.android.data.hititems.HitListBase
import de.tormetix.android.libraries.tracking.WipeBase
import de.tormetix.android.libraries.utilities.InternetConnectivityStatus
import de.tormetix.android.libraries.utilities.Nullsafe
import de.tormetix.android.libraries.utilities.SimpleDialogs
import de.tormetix.android.libraries.utilities.StringFormatTool
import de.tormetix.android.libraries.utilities.logdebug
import de.tormetix.android.localtops.LocalTopsClient
import de.tormetix.android.location.GSGeoLocationInfo
import de.tormetix.android.location.GSLocationService
import de.tormetix.android.map.CustomPoisAggregator
import de.tormetix.android.map.GSMap
import de.tormetix.android.map.GeocodeViaMaplib
import de.tormetix.android.map.MapDataHelper
import de.tormetix.android.map.MapFavoritesSupport
import de.tormetix.android.map.PoiHelper
import de.tormetix.android.map.ReverseGeoResult
import de.tormetix.android.search.GSRemoteStatus
import de.tormetix.android.search.GSSearchCollection
import de.tormetix.android.tools.DeviceInfo
import de.tormetix.android.tools.PermissionRequester
import de.tormetix.android.tools.ToastTool
import de.tormetix.android.ui.views.autocomplete.DynamicAutoCompleteText
import de.tormetix.android.ui.views.autocomplete.ServerAutoCompleteListProvider
import de.velravik.android.api.Mapviewer
import de.velravik.android.api.Position

import java.text.DecimalFormat
import java.text.NumberFormat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first

class GSExtendedMapFragment<L : HitListBase, I : HitItemBase, C> : BaseFragment() {
    lateinit var binding: FragmentLocationdiscoverBinding
    /**
     * Scope created by initiateCoroutines on the main dispatcher; cancelling it in onDestroy stops
     * both collector jobs.
     */
    private var mapModeCollectorCoroutine: CoroutineScope? = null
    private var mapModeCollectorJob: Job? = null
    private var favChangedCollectorJob: Job? = null
    private val reloader: ReloadingSupport = ReloadingSupport(this)
    /**
     * View bounds captured on touch down; the touch listener's move branch reads it, so a move
     * always needs a prior down.
     */
    private var rect: Rect? = null
    /**
     * Set true once a device location fix arrives and set false again as soon as the user edits
     * the address text.
     */
    private var isCurrPos = false
    private var gsMap: GSMap? = null
    /**
     * Declared before customPois because that field's constructor receives this listener, and
     * property initializers run top to bottom. Moving it below would hand customPois a null
     * listener.
     */
    private val poiClickListener: GSMap.PoiClickListener =
        object : GSMap.PoiClickListener {
            override fun clicked(clickedPoi: CustomPoisAggregator.Highlightable?) {
                // Favorites support gets the click first; if it handles it, hit-list handling is
                // skipped.
                if (mapFavoritesSupport.clicked(clickedPoi, customPois, gsMap)) {
                    return
                }
                gsMap?.let {
                    mapFavoritesSupport.unselect(customPois, it)
                }
                if (clickedPoi == null) {
                    return
                }
                val idx = clickedPoi.listindex
                // The index must fall inside the hit list's subset; a null hit list gives 0, so
                // every index is rejected. With a subset size of 10, index 9 passes and index 10
                // returns.
                if (idx < 0 || idx >= hitlist?.subsetSize() ?: 0) return

                // Marks loading before the detail search starts.
                DataLoadingStatus.set()

                hitlist?.let { GSSearchCollection.startDetailSearch(it, idx, gsActivity!!, null) }
            }
        }
    private var orientationHasChanged = false
    /**
     * Regular POIs come from hit lists and single items, and additional POIs come from favorites;
     * the click listener above receives taps on them.
     */
    private val customPois: CustomPoisAggregator = CustomPoisAggregator(null, poiClickListener)

    /**
     * Declared before mapFavoritesSupport, which takes it in its constructor, so the same field
     * order rule applies.
     */
    private val fragmentConnector: MapFavoritesSupport.FragmentConnector =
        object : MapFavoritesSupport.FragmentConnector {
            override fun activity(): GSMainActivity? {
                return activity as? GSMainActivity
            }

            override fun previewContainer(): ViewGroup {
                return binding.favoritePreviewContainer
            }

            override fun mapFavSelected() {
            }

            // Rebuilds only the additional (favorite) POIs, keeps the regular ones, then asks for
            // recentering and redraws.
            override fun redrawWithUpdatedFavs() {
                customPois.clearAdditional(null)
                mapFavoritesSupport.addToCustomPois(customPois, null)
                customPois.requestCenterPois()
                redrawIfSufficientData()
            }
        }

    private val mapFavoritesSupport: MapFavoritesSupport =
        MapFavoritesSupport(fragmentConnector)

    fun attachMap() {
        // Creates or reuses the map for the view, and the callback receives the resulting map. The
        // static viewer is updated for currentVisibleRadius, and the method stops there if no map
        // came back.
        GSMap.createOrUpdateInstance(this.activity, gsMap, binding.iwMapView8, binding.copyrightText8, true, {
            this@GSExtendedMapFragment.gsMap = it
            staticMapviewer = this@GSExtendedMapFragment.gsMap?.getMapViewer()
            if (gsMap == null) return@createOrUpdateInstance

            // The motion-stop listener is only installed when the center is tracked for the
            // address; clearing first keeps repeated attaches from stacking listeners.
            if (isTrackCenterForAddr) {
                gsMap?.clearOnMapMotionStopListeners()?.addOnMapMotionStopListener { onMotionStop() }
            }

            // Reads only the first (current) combined map-mode value so a freshly attached map
            // shows the right content. Any failure is swallowed and the map simply keeps its
            // defaults.
            lifecycleScope.launch {
                try {
                    // restore the current map mode from the event bus
                    val mapModeFromCurrentState = AppEventBus.flowCombinedMapModeItemIndex.first()
                    handleExtendedMapModeChange(mapModeFromCurrentState)
                } catch (_: Exception) {
                }
            }
            // Centers on the used location first, then requests POI centering so the following
            // redraw can fit the POIs instead.
            this@GSExtendedMapFragment.updateLocation()
            customPois.requestCenterPois()
            redrawIfSufficientData()
        })
    }

    fun clearPois() {
        gsMap?.let {
            mapFavoritesSupport.unselect(customPois, it)
            it.hidePoisAndRoute()
        }
    }

    /**
     * Maps each mode to favorites on or off and to the matching content update. Modes not listed
     * fall through and change nothing.
     */
    fun handleExtendedMapModeChange(mapMode: ExtendedMapModeData) {
        when (mapMode.mode) {
            EExtendedMapMode.Hitlist -> {
                mapFavoritesSupport.enable()
                val list = HitlistRepository.getInstance().lastHitlist?.get()
                if (list != null) {
                    // Clearing hitlist defeats the same-instance check in updateHitList, so the
                    // stored list is always redrawn here.
                    hitlist = null
                    updateHitList(list)
                }
            }
            EExtendedMapMode.Hititem -> {
                mapFavoritesSupport.disable()
                val list = HitlistRepository.getInstance().lastHitlist?.get()
                if (list != null) {
                    // The mode's index selects the item in the last hit list; updateDetail ignores
                    // a null result.
                    updateDetail(list.getByIndex(mapMode.index))
                }
            }
            EExtendedMapMode.Empty -> {
                mapFavoritesSupport.disable()
                customPois.clearAll(gsMap)
                clearPois()
            }
            EExtendedMapMode.CurrentPosition -> {
                mapFavoritesSupport.disable()
                // Favorites stay drawn here because only regular POIs are cleared, unlike the
                // Empty mode, which clears all of them.
                customPois.clearRegular(gsMap)
                clearPois()
                binding.ivCurrentLoc.visibility = View.VISIBLE
                val map = gsMap ?: return
                // Drops the old position waypoint before centering on the used location, showing
                // it, and zooming back to the default distance.
                map.removeCurrentPositionWayPoint()
                val locSrv = GSLocationService
                setCenter(locSrv.currentlyUsedLocation.lat, locSrv.currentlyUsedLocation.lon)
                map.showCurrentPosition(locSrv.currentlyUsedLocation.lat, locSrv.currentlyUsedLocation.lon)
                resetViewingDistance()
            }
            EExtendedMapMode.MyContents -> {
                mapFavoritesSupport.enable()
            }

            else -> {
            }
        }
    }

    // region alternative address field
    private var showDetailedAddress = false
    private var useEditableAddressField = false
    private var isTrackCenterForAddr = true

    /**
     * Turns on the autocomplete address field: server suggestions, an extra "current location"
     * entry, focus, text and key listeners, and an empty start text.
     */
    fun initEditableAddressField() {
        val aoEnterAddress: DynamicAutoCompleteText = binding.enterAddress
        aoEnterAddress.visibility = View.VISIBLE
        aoEnterAddress.setDynamicTextProvider(ServerAutoCompleteListProvider())
        aoEnterAddress.setAdapterImage(R.drawable.pin_standard_grey)
        aoEnterAddress.setExtraButton(
            this.getString(R.string.current_location),
            ResourcesCompat.getDrawable(aoEnterAddress.resources, R.drawable.ic_current_loc, null),
            false
        )
        aoEnterAddress.setOnItemClickListener(
            AdapterView.OnItemClickListener { _, _, position, _ ->
                if (binding.enterAddress.isExtraButtonEnabled && position == -1) {
                    shouldFindCurrentLocation()
                    val act = this.activity ?: return@OnItemClickListener
                    val imm = act.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(binding.enterAddress.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                } else {
                    // A normal suggestion selects all the text, drops focus and the keyboard, then
                    // geocodes the chosen list item.
                    binding.enterAddress.inputText.setSelection(0, binding.enterAddress.text.length)
                    binding.enterAddress.clearFocus()
                    binding.enterAddress.hideSoftKey(this.activity)
                    val prvdr = binding.enterAddress.listProvider as ServerAutoCompleteListProvider?
                    onTakenSuggest(prvdr?.getListItem(position))
                }
            })
        aoEnterAddress.requestFocus()
        aoEnterAddress.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    // Any edit means the text no longer shows the device position.
                    isCurrPos = false
                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // nothing to do
                }

                override fun afterTextChanged(s: Editable) {
                    // nothing to do
                }
            }
        )
        aoEnterAddress.setOnKeyListener { _, keyCode: Int, event: KeyEvent ->
            // Enter released: validate the input and hide the keyboard
            if (keyCode == KeyEvent.KEYCODE_ENTER &&
                event.action == KeyEvent.ACTION_UP
            ) {
                if (standardInputValid(true, true)) {
                    val act = this.activity ?: return@setOnKeyListener true
                    val imm = act.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    imm?.hideSoftInputFromWindow(
                        binding.enterAddress.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS
                    )
                    return@setOnKeyListener true
                }
                return@setOnKeyListener false
            } else if (keyCode == KeyEvent.KEYCODE_ENTER &&
                event.action == KeyEvent.ACTION_DOWN
            ) {
                // Enter down: validate silently and, if there is text, geocode it. The event is
                // consumed either way, so Enter never reaches the field itself.
                if (standardInputValid(false, false)) {
                    GSLocationService.getGeoCodedLocation(requireContext(), binding.enterAddress.text!!, true) {
                        this.onLocationFound(it)
                        binding.enterAddress.dismissDropDown()
                    }
                    return@setOnKeyListener true
                }
                return@setOnKeyListener true
            }

            // For other keys on a non-editable field, a click on the delete image is simulated.
            if (!binding.enterAddress.isEditable) {
                val handler = binding.enterAddress.findViewById<View>(R.id.inputfield_deleteimage)
                binding.enterAddress.onClick(handler)
            }
            false
        }
        aoEnterAddress.setText("")
    }

    /**
     * Returns false for empty or whitespace-only input. The trim drops every char up to a space,
     * which includes control chars. The flags choose whether a toast is shown and whether the
     * action is tracked.
     */
    fun standardInputValid(beepAndToast: Boolean, trackAction: Boolean): Boolean {
        val inputWhere: String = binding.enterAddress.text.trim { it <= ' ' }.toString()
        if (!StringFormatTool.hasText(inputWhere)) {
            if (beepAndToast) {
                ToastTool.showToast(R.string.msg_need_where, activity)
            }
            if (trackAction) {
                WipeBase.action("Ort fehlt")
            }
            return false
        }
        return true
    }
    // endregion

    // region CurrentPosition
    fun shouldFindCurrentLocation() {
        // Checks run in order: location permission, then internet, then whether location is
        // enabled. The two early exits clear the loading indicator and show a rationale or dialog.
        if (!PermissionRequester.isLocationPermitted(this.context)) {
            DataLoadingStatus.clear()
            PermissionRequester.showRationale(
                intArrayOf(R.string.permission_name_location),
                R.string.msg_location_not_found_title,
                activity,
                null
            )
            return
        }
        if (!InternetConnectivityStatus.isInternetConnectivityAvailable()) {
            DataLoadingStatus.clear()
            SimpleDialogs.showSimpleDialog(activity, R.string.msg_no_internet_title, R.string.msg_no_internet)
            return
        }
        val service = GSLocationService
        if (service.isLocationEnabled(requireContext())) {
            // Switches the location source to the device, then shows loading until the
            // last-known-location callback clears it.
            service.setUseDeviceLoc(activity as GSMainActivity)
            DataLoadingStatus.set()
            service.getDeviceLastKnownLocation(requireActivity()) { address, location ->
                DataLoadingStatus.clear()
                if (location != null) {
                    isCurrPos = true
                    gsMap?.setCenterWGS84(location.lat, location.lon)

                    // A fix both centers the map and runs a map search at that spot, and it also
                    // writes the address into the UI.
                    onNewGeocodedCurrentPosition(address!!, location, true, true)
                } else {
                    SimpleDialogs.showSimpleDialog(activity, R.string.msg_location_not_found_title, R.string.msg_location_not_found)
                }
            }
        } else {
            SimpleDialogs.showSimpleDialog(activity, R.string.msg_loc_disabled_short, R.string.msg_please_activate_locationprovider)
        }
    }

    /**
     * Returns true and stores the position as the new reference only when it is more than 250
     * units from the last accepted one. Because the reference starts at 0.0, 0.0, the first check
     * compares against that point.
     */
    @Synchronized
    fun isDistanceValid(geoPos: Position?): Boolean {
        val count = MapDataHelper.INSTANCE.getMetersFromGeo(lastLat, lastLon, geoPos!!.latitude, geoPos.longitude)
        if (count > 250) {
            lastLat = geoPos.latitude
            lastLon = geoPos.longitude
            return true
        }
        return false
    }
    // endregion

    fun initiateCoroutines() {
        favChangedCollectorJob?.cancel()
        mapModeCollectorJob?.cancel()
        // Main scope, cancelled in onDestroy
        val scope = CoroutineScope(Dispatchers.Main)
        mapModeCollectorCoroutine = scope

        // Every favorites change triggers a refetch, which does nothing unless favorites are
        // enabled.
        favChangedCollectorJob = scope.launch {
            AppEventBus.flowFavouritesLastChanged.collect {
                if (!isActive) return@collect
                mapFavoritesSupport.queryFavoritesIfEnabled()
            }
        }
        mapModeCollectorJob = scope.launch {
            AppEventBus.flowCombinedMapModeItemIndex.collect {
                logdebug("GSExtendedMapFragment   combined $it ")
                if (!isActive) return@collect
                handleExtendedMapModeChange(it)
            }
        }
    }

    /**
     * Checks whether the item's location differs from the current map center.
     */
    fun mapHasNewLocation(detailItem: HitItemBase?): Boolean {
        // null check
        if (detailItem == null) return false
        if (gsMap == null) return false

        val formatter: NumberFormat = DecimalFormat("#.########")
        val detailMapLatitude: String = formatter.format(gsMap!!.center.latitude).replace(",", ".")
        val formatter1: NumberFormat = DecimalFormat("#.######")
        val detailMapLongitude: String = formatter1.format(gsMap!!.center.longitude).replace(",", ".")
        val latLocationEquals = if (detailItem.getLatitude() != null) detailItem.getLatitude() == detailMapLatitude else true
        val longLocationEquals = if (detailItem.getLongitude() != null) detailItem.getLongitude() == detailMapLongitude else true
        return (!latLocationEquals || !longLocationEquals)
    }

    var item: HitItemBase? = null
    var hitlist: HitListBase? = null
    /**
     * Index passed to customPois.addHitlist for the selected entry; it is reset to -1 when the hit
     * list is cleared.
     */
    private var idxSelectedItem = -1
    private var topicId: String? = null
    private var areAlternativeSuggestionsEnabled = false
    /**
     * True between a reverse-geocoded pan and the next updateHitList or updateDetail. While it is
     * set, the next hit-list update does not recenter away from where the user panned.
     */
    private var afterMapMotion = false
    private var lastLat = 0.0
    private var lastLon = 0.0

    /**
     * Runs when map motion stops. Small moves of 250 or less are ignored, and reverse geocoding of
     * the center is only done when the new reference point passes the isInGermany check.
     */
    fun onMotionStop() {
        if (gsMap == null || activity == null) return
        if (!isTrackCenterForAddr) return

        val geoPos = gsMap?.center
        if (!isDistanceValid(geoPos)) return
        if (MapDataHelper.INSTANCE.isInGermany(lastLat, lastLon)) {
            GeocodeViaMaplib.getInstance()
                ?.startReverseGeoCodingWgs84(
                    activity,
                    geoPos!!.latitude,
                    geoPos.longitude
                ) { res: ReverseGeoResult? ->
                    if (res == null) return@startReverseGeoCodingWgs84
                    // Results with no data are dropped. Otherwise the address becomes the used
                    // location, with address tracking passed as the update flag.
                    if (!res.noData()) {
                        val returnData = GSGeoLocationInfo(res.latitude, res.longitude, res.cityPartText, res.country, res.addressString)
                        onNewGeocodedMapPositionFromMotion(returnData, isTrackCenterForAddr)
                    }
                }
        }
    }

    /**
     * A null result shows a "not geocodeable" toast. The location source is only switched to user
     * input, with the activity and local-tops position updated, when the location differs from the
     * one in use. The map is recentered either way.
     */
    fun onLocationFound(loc: GSGeoLocationInfo?) {
        logdebug { "onLocationFound $loc" }
        if (loc == null) {
            ToastTool.showToast(R.string.msg_address_not_geocodeable, activity)
            return
        }
        // Only switch the location source to user input if the location changed
        if (GSLocationService.currentlyUsedLocation != loc) {
            GSLocationService.setUseUserInput(requireContext(), loc)
            LocalTopsClient.setSearchPosition(loc.lat, loc.lon)

            val gsActivity = activity as? GSMainActivity
            if (gsActivity != null) {
                gsActivity.onNewAddressInput(loc)
            }
        }

        setCenter(loc.lat, loc.lon)
        gsMap?.showCurrentPosition(loc.lat, loc.lon)
    }

    /**
     * With doSearch and a current hit list, starts a map search at the position. It reuses a copy
     * of the list's search info, or a fresh builder, with the address and visible radius as the
     * where. With updateAddr it then updates the address UI and the used location, unless the
     * fragment is detached.
     */
    fun onNewGeocodedCurrentPosition(address: Position, loc: GSGeoLocationInfo, updateAddr: Boolean, doSearch: Boolean) {
        if (doSearch && hitlist != null) {
            val _activity = gsActivity
            if (_activity != null) {
                val _hitlist = this.hitlist
                val queryClientInfo =
                    _hitlist?.query?.searchInfo?.copy()
                        ?: QueryClientInfo.builder()
                GSSearchCollection.startMapSearch(
                    query = _hitlist?.query, lat = address.latitude, lon = address.longitude,
                    radius = gsMap!!.getVisibleRadius(), info = queryClientInfo
                        .where(
                            GSSearchLocation(
                                loc.address, "", "",
                                LatLon.Impl(address.latitude, address.longitude),
                                gsMap!!.getVisibleRadius(),
                                null
                            )
                        )
                        .originalWhere(loc.address)
                        .topicId(topicId),
                    context = _activity,
                    hl = this.hitlist
                )
            }
        }
        if (updateAddr) {
            if (isDetached) return
            updateAddress(loc)
            if (gsActivity != null) {
                gsActivity?.onNewAddressInput(loc)
            }
            LocalTopsClient.setSearchPosition(loc.lat, loc.lon)
            updateLocation()
        }
    }

    fun onNewGeocodedMapPositionFromMotion(loc: GSGeoLocationInfo, updateAddr: Boolean) {
        // Set before anything else so the hit-list update that follows the new location keeps the
        // panned view.
        afterMapMotion = true
        if (updateAddr) {
            if (isDetached) return
            updateAddress(loc)
            val _activity = gsActivity
            if (_activity != null) {
                GSLocationService.setUseUserInput(_activity, loc)
                _activity.onNewAddressInput(loc)
            }
            LocalTopsClient.setSearchPosition(loc.lat, loc.lon)
            // Shows the service's used location rather than loc, which matches after
            // setUseUserInput has run.
            gsMap?.showCurrentPosition(GSLocationService.currentlyUsedLocation.lat, GSLocationService.currentlyUsedLocation.lon)
        }
    }

    fun redrawIfSufficientData() {
        // Drawing waits while a favorites request is running. That request's completion calls
        // redrawWithUpdatedFavs, which redraws.
        if (mapFavoritesSupport.isEnabled) {
            if (mapFavoritesSupport.isRequestRunning) {
                return
            }
        }
        // With alternative suggestions on, nothing is drawn until a hit list exists.
        if (areAlternativeSuggestionsEnabled) {
            if (hitlist == null) {
                return
            }
        }
        customPois.drawCompletely(this.gsMap)
    }

    /**
     * Replaces regular POIs with a single highlight for item, using the favorite pin when it is a
     * favorite. Favorite selection is cleared first. An item without a location leaves only
     * favorites.
     */
    fun refreshItemDisplay() {

        gsMap?.let { mapFavoritesSupport.unselect(customPois, it) }
        customPois.clearRegular(gsMap)
        if (context != null) {
            if (!DeviceInfo.isTablet(context)) {
                updateToolbarTitle()
            }
        }
        if (item != null) {
            if (item!!.hasLocation()) {
                val lat = item!!.getLatitude()
                val lon = item!!.getLongitude()
                customPois.requestCenterPois()
                val isFavorite = mapFavoritesSupport.isFavorite(this.item, activity)
                val cpd = PoiHelper.getTopicPoi(isFavorite, true, true)
                val poi =
                    customPois.createOrReuseHighlightable(
                        this.item!!,
                        null,
                        StringFormatTool.getGeoCodeFromString(lat),
                        StringFormatTool.getGeoCodeFromString(lon), cpd,
                        cpd
                    )

                customPois.addRegular(poi, true, true)
            }
        }
        customPois.requestCenterPois()
        redrawIfSufficientData()
    }

    override fun updateToolbarTitle() {
    }

    /**
     * Resets the motion flag. The redraw runs only for a new item instance or when the map center
     * no longer matches the item. Showing an item drops the hit list and hides the
     * current-location button.
     */
    fun updateDetail(_item: HitItemBase?) {
        afterMapMotion = false
        if (_item == null) return
        if (_item !== item || mapHasNewLocation(_item)) {
            hitlist = null
            item = _item
            refreshItemDisplay()
            binding.ivCurrentLoc.visibility = View.GONE
            WipeBase.page("Karte")
        }
    }

    fun updateHitList(_list: HitListBase?) {
        // The same instance with the same size is treated as unchanged; only the motion flag is
        // reset.
        if (hitlist === _list && hitlist?.listSize == _list?.listSize) {
            afterMapMotion = false
            return
        }
        hitlist = _list
        // Keeps the fragment arguments in sync with the shown list's query.
        arguments?.let { BundleHelper.putHitlistQuery(it, hitlist) }

        customPois.clearRegular(gsMap)
        if (hitlist == null) {
            idxSelectedItem = -1
            topicId = null
        } else {
            if (hitlist!!.hasItemLocations()) {
                topicId = hitlist?.query?.searchInfo?.topicId
                customPois.addHitlist(hitlist, topicId, idxSelectedItem, null)
            }
        }
        // After a pan the pending centering request is consumed instead of renewed, so the view
        // stays put.
        if (afterMapMotion) {
            customPois.consumeCenterPoisFlag()
        } else {
            customPois.requestCenterPois()
        }
        redrawIfSufficientData()
        gsMap?.removeCurrentPositionWayPoint()
        gsMap?.showCurrentPosition(GSLocationService.currentlyUsedLocation.lat, GSLocationService.currentlyUsedLocation.lon)
        // This can run from the restore callback in onCreateView before binding is inflated, hence
        // the initialization check.
        if (hitlist != null && this::binding.isInitialized) {
            binding.ivCurrentLoc.visibility = View.VISIBLE
        }
        afterMapMotion = false
    }

    fun updateLocation() {
        val mainLocation = GSLocationService.currentlyUsedLocation
        setCenter(mainLocation.lat, mainLocation.lon)
        gsMap?.showCurrentPosition(mainLocation.lat, mainLocation.lon)
    }

    fun updateAddress(loc: GSGeoLocationInfo) {
        // Prefers the detailed address and falls back to the plain one. It is written to the
        // label, the editable field, or both, depending on the flags.
        if (showDetailedAddress || useEditableAddressField) {
            var address = loc.detailedAddress
            if (!StringFormatTool.hasText(address)) {
                address = Nullsafe.string(loc.address)
            }
            if (showDetailedAddress) {
                binding.addressText.text = address
            }
            if (useEditableAddressField) {
                // Suggestions are turned off while the text is set in code, then on again, so
                // setting text does not open the dropdown. The cursor goes to the start.
                binding.enterAddress.setEnableSuggestion(false)
                binding.enterAddress.setText(address)
                binding.enterAddress.inputText.setSelection(0)
                binding.enterAddress.setEnableSuggestion(true)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        orientationHasChanged = true
    }

    /**
     * Coordinates of zero or below are ignored, so an unset 0.0, 0.0 location never moves the map.
     * So does any point west of 0° or south of the equator: lat 52.5 with lon -1.2 is skipped.
     */
    fun setCenter(lat: Double, lon: Double) {
        if (gsMap != null && lat > 0 && lon > 0) {
            gsMap?.setCenterWGS84(lat, lon)
        }
    }

    /**
     * Once the address input has a height, each layout makes the field editable and posts click,
     * focus and keyboard display to the main thread. After the third such layout it unregisters
     * itself from the decor view.
     */
    inner class MyOnGlobalLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
        private var count = 0

        override fun onGlobalLayout() {
            if (binding.enterAddress.inputText.height > 0) {
                ++count
                binding.enterAddress.isEditable = true
                val handler = Handler(Looper.getMainLooper())
                handler.post {
                    binding.enterAddress.performClick()
                    binding.enterAddress.inputText.performClick()
                    binding.enterAddress.inputText.requestFocus()
                    binding.enterAddress.showSoftKey(context)
                }

                // Stop listening after a few layouts
                if (count >= 3) {
                    gsActivity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                }
            }
        }
    }

    fun resetViewingDistance() {
        // Used when returning to the current position, with a fixed viewing distance of 5000.0.
        gsMap?.setViewingDistance(5000.0, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Restores hit list and flags from saved state or arguments. The restored hit list goes
        // through updateHitList, and the params set the address, tracking and favorites flags used
        // when the views are set up below.
        retainInstance = true
        reloader.restoreAllOptional(
            savedInstanceState,
            object : ReloadingSupport.HitlistFromBundleListener.AllOptional {
                override fun onReloaded(
                    act: GSMainActivity,
                    hitlist: HitListBase?,
                    singleItem: HitItemBase?,
                    cpd: GSRemoteStatus?,
                    params: Bundle?,
                    isStateReloaded: Boolean
                ) {
                    updateHitList(hitlist)

                    if (params == null) {
                        return
                    }
                    showDetailedAddress = params.getBoolean(SHOW_DETAILED_ADDRESS, false)
                    useEditableAddressField = params.getBoolean(USE_EDITABLE_ADDRESS_FIELD, false)
                    isTrackCenterForAddr = params.getBoolean(TRACK_CENTER_FOR_ADDR, true)
                    val areFavoritesEnabled = params.getBoolean(SHOW_FAVORITES, false)
                    if (areFavoritesEnabled) {
                        mapFavoritesSupport.enable()
                    }
                }
            }
        )
        binding = FragmentLocationdiscoverBinding.inflate(inflater, container, false)
        // Records the view bounds on touch down and turns map touch off once a drag leaves them.
        // It is turned back on at touch up or cancel. Returning false still passes the events to the map.
        binding.iwMapView8.setOnTouchListener { v, event ->
            when (event.action) {
                // Only down, up/cancel and move matter; up and cancel always turn map touch back
                // on.
                MotionEvent.ACTION_DOWN -> rect = Rect(v.left, v.top, v.right, v.bottom)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> binding.iwMapView8.setTouchEnabled(true)
                MotionEvent.ACTION_MOVE -> if (!rect!!.contains(
                        v.left + event.x.toInt(),
                        v.top + event.y.toInt()
                    )
                ) {
                    binding.iwMapView8.setTouchEnabled(false)
                }

                else -> {
                }
            }
            false
        }

        // The editable field and the plain address label exclusive: the field shows the center
        // marker and hides the label, otherwise the field is hidden.
        if (showDetailedAddress) {
            binding.addressText.visibility = View.VISIBLE
        }
        if (useEditableAddressField) {
            binding.ivCenter.visibility = View.VISIBLE
            initEditableAddressField()
            (binding.addressText).visibility = View.GONE
        } else {
            binding.enterAddress.visibility = View.GONE
        }
        // Finds the device location and hides the keyboard; without an activity the tap does
        // nothing.
        binding.ivCurrentLoc.setOnClickListener {
            val act = activity ?: return@setOnClickListener
            shouldFindCurrentLocation()
            val imm = act.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(
                binding.enterAddress.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
        WipeBase.page("Karte")
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the collector scope; the location observer is bound to the view lifecycle
        // instead.
        mapModeCollectorCoroutine?.cancel()
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        // Saves the current hit list so onCreateView can restore it.
        reloader.onSaveInstanceState(hitlist, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // The map is attached on every start, after the view exists, because attachMap reads the
        // binding's map views.
        attachMap()
        if (showDetailedAddress) {
            val service = GSLocationService
            val detailedAddress = service.currentlyUsedLocation.detailedAddress
            val address =
                if (!StringFormatTool.hasText(detailedAddress))
                    Nullsafe.string(service.currentlyUsedLocation.address) else detailedAddress
            binding.addressText.text = address
        }
        try {
            // A new listener is added on every onStart while the editable address field is used.
            // Each one removes itself after three layouts.
            if (useEditableAddressField) {
                gsActivity?.window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(MyOnGlobalLayoutListener())
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Geocodes the selected suggestion and moves the map to it.
     * @param searchItem ServerAutoComplete (now as local Location), if selected in DropDown
     */
    fun onTakenSuggest(searchItem: Location?) {
        // Takes the suggestion's name with the literal prefix "Stadtteil " removed; a null item
        // geocodes an empty string. A failure shows a toast, and a success updates the used
        // location and centers the map.
        val accepted = searchItem?.getName()?.replace("Stadtteil ", "") ?: ""
        GSLocationService.getGeoCodedLocation(requireContext(), accepted, true) { info ->
            if (info == null) {
                ToastTool.showToast(R.string.msg_address_not_geocodeable, requireContext())
            } else {
                logdebug { "onLocationFound with existing loc: $info" }
                onLocationFound(info)
                gsMap?.setCenterWGS84(info.lat, info.lon)
            }
        }
        binding.enterAddress.hideSoftKey(activity)
    }

    override fun onPause() {
        super.onPause()
        // Forwards lifecycle pauses and resumes to the map; each resume also refreshes favorites.
        gsMap?.onPause()
    }

    override fun onResume() {
        super.onResume()
        gsMap?.onResume()
        mapFavoritesSupport.queryFavoritesIfEnabled()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any location change reapplies the service's current location rather than the emitted
        // value.
        GSLocationService.observe(viewLifecycleOwner) { loc ->
            logdebug("GSLocationService.observe $loc")
            onLocationFound(GSLocationService.currentlyUsedLocation)
        }
        initiateCoroutines()
    }

    companion object {
        @JvmField
        val TAG: String = GSExtendedMapFragment::class.java.simpleName

        /**
         * Viewer of the most recently attached map, shared across instances and read by
         * currentVisibleRadius.
         */
        @JvmField
        var staticMapviewer: Mapviewer? = null

        @JvmField
        val SHOW_DETAILED_ADDRESS: String = "showDetailedAddress"

        @JvmField
        val USE_EDITABLE_ADDRESS_FIELD: String = "useEditableAddressField"

        @JvmField
        val TRACK_CENTER_FOR_SEARCH: String = "trackcenterforsearch"

        /**
         * Reverse-geocodes the map center after map motion
         */
        @JvmField
        val TRACK_CENTER_FOR_ADDR: String = "trackcenterforaddr"

        @JvmField
        val SHOW_FAVORITES: String = "showFavs"

        /**
         * Half the viewer's viewing distance, truncated to Int (5000.0 gives 2500). Without a
         * viewer it falls back to the app's default search radius.
         */
        fun currentVisibleRadius(): Int {
            if (staticMapviewer != null) {
                staticMapviewer!!.viewingDistance
            }
            return if (staticMapviewer != null) (staticMapviewer!!.viewingDistance / 2).toInt() else GlobalConstants.AppSettings.RADIUS_SEARCH_METERS
        }
    }
}
