/*
 * Lets the user pick a location on compact-width screens by typing an address, choosing an
 * autocomplete suggestion, panning the map or requesting the device position. When a pan ends, the
 * map center is reverse-geocoded, but only if it lies more than 250 m from the last accepted
 * center and inside Germany. The result goes through onNewGeocodedCurrentPosition into the address
 * label, the input field and currentLocation. Any text edit clears currentLocation and isCurrPos,
 * so on back the fragment reads these flags to save the device location, save the chosen location,
 * or forward-geocode the typed text first.
 */
package de.tormetix.android.ui

import android.content.Context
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

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.fragment.findNavController

import de.tormetix.android.GSMainActivity
import de.tormetix.android.R
import de.tormetix.android.app.databinding.FragmentGsLocationDiscoverBinding
import de.tormetix.android.client.model.Location
import de.tormetix.android.data.DataLoadingStatus
import de.tormetix.android.libraries.tracking.WipeBase
import de.tormetix.android.libraries.utilities.InternetConnectivityStatus
import de.tormetix.android.libraries.utilities.KeyValueStorage
import de.tormetix.android.libraries.utilities.Nullsafe
import de.tormetix.android.libraries.utilities.SimpleDialogs
import de.tormetix.android.libraries.utilities.StringFormatTool
import de.tormetix.android.libraries.utilities.logdebug
import de.tormetix.android.location.GSGeoLocationInfo
import de.tormetix.android.location.GSLocationService
import de.tormetix.android.map.GSMap
import de.tormetix.android.map.GeocodeViaMaplib
import de.tormetix.android.map.MapDataHelper
import de.tormetix.android.map.ReverseGeoResult
import de.tormetix.android.map.WaypointListenerMaplibWithWgs84
import de.tormetix.android.tools.PermissionRequester
import de.tormetix.android.tools.ToastTool
import de.tormetix.android.ui.views.autocomplete.DynamicAutoCompleteText
import de.tormetix.android.ui.views.autocomplete.ServerAutoCompleteListProvider
import de.velravik.android.api.IwMapView
import de.velravik.android.api.Position
import de.cyrilin.app.androidlog.Log
import de.cyrilin.app.commons.interfaces.SimpleListener

class GSCompactLocationSelectFragment : BaseFragment() {
    private var _binding: FragmentGsLocationDiscoverBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroy has set _binding to null.
     */
    val binding get() = _binding!!

    private var where: DynamicAutoCompleteText? = null
    private var currentLocation: GSGeoLocationInfo? = null
    private var isCurrPos = false // mein Position ('Aktuelle Position benutzen..')

    private var gsMap: GSMap? = null
    private var iwMap: IwMapView? = null
    /**
     * The last map center accepted by isDistanceValid. It starts at 0.0/0.0, so the first real
     * center compared against it is normally far enough away to pass.
     */
    private var lastLat = 0.0
    private var lastLon = 0.0
    /**
     * Starts true and is cleared by any text change and by findInputLocation. While it is true and
     * no location is chosen, back leaves without saving anything.
     */
    private var usingLastlocaiton = true
    /**
     * The map view's bounds in parent coordinates, captured on ACTION_DOWN and read on
     * ACTION_MOVE.
     */
    private var rect: Rect? = null

    /**
     * Makes the cursor reset in onResume happen only on the first resume.
     */
    private var moveCursorAtStart = true

    /**
     * A false result from onBackPressed pops at once. A true result means a geocode is running and
     * its callback pops later.
     */
    private val callbackBackPressed: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!onBackPressed()) {
                    findNavController().popBackStack()
                }
            }
        }

    /**
     * The `!!` throws on null. setText here also fires the field's TextWatcher, which nulls
     * currentLocation and clears isCurrPos, so any caller must assign currentLocation after this
     * call.
     */
    fun updateAddress(loc: GSGeoLocationInfo?) {
        var addrStr: String? = loc!!.detailedAddress
        if (!StringFormatTool.hasText(addrStr)) {
            addrStr = Nullsafe.string(loc.address)
        }
        binding.addressText.text = addrStr
        where?.setEnableSuggestion(false)
        where?.setText(addrStr)
        where?.inputText?.setSelection(0)
        where?.setEnableSuggestion(true)
    }

    /**
     * Reached both from touch end and from the map's motion-stop listener, so one gesture can call
     * it twice. The second call is rejected because isDistanceValid has already moved
     * lastLat/lastLon to the new center.
     */
    fun onMotionStop() {
        val map = gsMap
        if (map != null && activity != null) {
            val coord = map.center
            // Order matters. isDistanceValid runs first and, on success, stores the new center in
            // lastLat/lastLon, so the Germany test checks the new center rather than the previous
            // one.
            if (isDistanceValid(coord) && MapDataHelper.INSTANCE.isInGermany(lastLat, lastLon)) {
                GeocodeViaMaplib.getInstance()?.startReverseGeoCodingWgs84(
                    activity,
                    coord!!.latitude,
                    coord.longitude,
                    object : WaypointListenerMaplibWithWgs84 {
                        override fun onReturnData(loc: ReverseGeoResult?) {
                            if (loc != null) {
                                // A reverse-geocoded map center is treated like an active new
                                // position: it updates the address and becomes currentLocation.
                                onNewGeocodedCurrentPosition(
                                    GSGeoLocationInfo(
                                        loc.latitude,
                                        loc.longitude,
                                        loc.cityPartText,
                                        loc.country,
                                        loc.addressString,
                                    ),
                                    true,
                                )
                            }
                        }
                    },
                )
            }
        }
    }

    // Fragment Lifecycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Keeps this fragment instance across configuration changes, so fields such as gsMap,
        // lastLat and currentLocation survive.
        setRetainInstance(true)
        _binding = FragmentGsLocationDiscoverBinding.inflate(inflater, container, false)
        val textWhere = binding.enterAddress.inputText

        textWhere.setTextColor(
            ResourcesCompat.getColor(
                textWhere.resources,
                R.color.oe_secondary,
                null,
            ),
        )
        textWhere.setHintTextColor(
            ResourcesCompat.getColor(
                textWhere.resources,
                R.color.gs_grey_font,
                null,
            ),
        )
        where = binding.enterAddress // Schnellsuche

        iwMap = binding.iwMapView3.also {
            // Touches that leave the map's bounds disable map touch until the touch ends; its
            // end (lift or cancel) re-enables it and checks whether to reverse-geocode the new center.
            it.setOnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        rect = Rect(v.left, v.top, v.right, v.bottom)
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        it.setTouchEnabled(true)
                        onMotionStop()
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // Adding v.left/v.top turns view-local touch coordinates into the parent
                        // coordinates used by rect. For example, with top 100 a touch at y=-20
                        // maps to 80, which lies outside rect, so map touch is disabled.
                        if (!rect!!.contains(v.left + event.x.toInt(), v.top + event.y.toInt())) {
                            it.setTouchEnabled(false)
                        }
                    }
                }
                // Not consuming the event lets the map view still handle the touch itself.
                false
            }
        }
        binding.ivCenter.visibility = View.VISIBLE
        initEditableAddressField()

        binding.ivCurrentLoc.setOnClickListener {
            if (activity != null) {
                // Starts the permission, connectivity and location-service checks, then hides the
                // keyboard right away without waiting for the position.
                shouldFindCurrentLocation()
                val imm =
                    activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(where?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
        WipeBase.page("Karte")
        where?.requestFocus()
        mainView = binding.root
        WipeBase.page("Ortsauswahl (Karte)")
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding is released only here, so any binding access after onDestroy throws.
        _binding = null
    }

    fun attachMap() {
        // Reuses the existing gsMap if there is one. The ready callback centers the map on the
        // currently used location.
        GSMap.createOrUpdateInstance(
            activity,
            gsMap,
            iwMap,
            binding.copyrightText3,
            true,
            object : GSMap.MapReadyListener {
                override fun accept(map: GSMap?) {
                    gsMap = map
                    updateLocation()
                    // Clearing first keeps exactly one motion-stop listener, even though attachMap
                    // can run from both onStart and onResume.
                    gsMap?.clearOnMapMotionStopListeners()?.addOnMapMotionStopListener {
                        onMotionStop()
                    }
                }
            },
        )
    }

    override fun onResume() {
        super.onResume()
        // Removing before adding keeps a single registration of the callback across repeated
        // resumes.
        callbackBackPressed.remove()
        requireActivity().onBackPressedDispatcher.addCallback(this, callbackBackPressed)

        // On a non-compact window the flag is stored as false and the fragment pops itself.
        // Otherwise the flag is stored as true.
        if (!GSMainActivity.isCurrentWindowWidthCompact()) {
            // wir haben die Fenstergröße geändert, also fliegen wir raus!
            KeyValueStorage.saveKeyValue(context, "change_location_ui_showing", false)
            findNavController().popBackStack()
        } else {
            KeyValueStorage.saveKeyValue(context, "change_location_ui_showing", true)
        }

        if (moveCursorAtStart) {
            where?.inputText?.setSelection(0, 0)
            moveCursorAtStart = false
        }

        // If the map callback from onStart has not delivered gsMap yet, attachMap runs a second
        // time.
        if (gsMap != null) {
            gsMap?.onResume()
        } else {
            attachMap()
        }
    }

    override fun onPause() {
        super.onPause()
        gsMap?.onPause()
    }

    override fun onStart() {
        super.onStart()
        attachMap()

        // mein Text setzen
        val gsLoc = GSLocationService.getCurrentlyUsedLocation()
        // Uses the same detailedAddress-then-address fallback as updateAddress.
        var addrStr = gsLoc.detailedAddress
        if (!StringFormatTool.hasText(addrStr)) {
            addrStr = Nullsafe.string(gsLoc.address)
        }
        binding.addressText.text = addrStr

        try {
            val viewTreeObserver = gsActivity?.window?.decorView?.viewTreeObserver
            // A new listener is added on every onStart. Each one removes itself after its third
            // layout in which the input has height.
            viewTreeObserver?.addOnGlobalLayoutListener(MyOnGlobalLayoutListener())
        } catch (e: Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        gsActivity?.setSupportActionBar(binding.toolbar)
        binding.toolbar.navigationIcon = AppCompatResources.getDrawable(
            requireContext(),
            R.drawable.arrow_backward,
        )
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.toolbar.title = getString(R.string.discover_location)
    }

    /**
     * Counts layout passes in which the input field has a positive height. Each such pass makes
     * the field editable and posts focus plus the keyboard; on the third pass the listener
     * unregisters. Passes with height 0 or no field (-1) do nothing.
     */
    inner class MyOnGlobalLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
        var count = 0
        override fun onGlobalLayout() {
            var height = where?.inputText?.height ?: -1
            if (height > 0) {
                count++
                where?.isEditable = true
                // Posted to the main looper so the clicks and focus run after the current layout
                // pass has finished.
                Handler(Looper.getMainLooper()).post {
                    where?.performClick()
                    where?.inputText?.performClick()
                    where?.inputText?.requestFocus()
                    where?.showSoftKey(context)
                }
                if (count >= 3) {
                    val viewTreeObserver: ViewTreeObserver? =
                        gsActivity?.window?.decorView?.viewTreeObserver
                    viewTreeObserver?.removeOnGlobalLayoutListener(this)
                }
            }
        }
    }

    // Callback, wenn eine Autocomplete-Suggestion gewählt wird z.B.
    fun onTakenSuggest(ls: Location) {
        // Forward-geocodes the suggestion's name, using an empty string when the name is null.
        // Failure shows a toast; success records the location and then centers the map on it.
        val ctx = context
        if (ctx != null) {
            GSLocationService.getGeoCodedLocation(
                ctx,
                ls.name ?: "",
                true,
            ) { loc: GSGeoLocationInfo? ->
                if (loc == null) {
                    ToastTool.showToast(
                        R.string.msg_address_not_geocodeable,
                        ctx,
                    )
                } else {
                    logdebug { "onLocationFound with existing loc: $loc" }
                    onLocationFound(loc)
                    val map = gsMap
                    map?.setCenterWGS84(loc.lat, loc.lon)
                }
            }
            where?.hideSoftKey(activity)
        }
    }

    /**
     * Returns true on every path. When the text is blank it returns without geocoding and never
     * calls excution. Otherwise excution receives true only if a location was found.
     */
    fun findInputLocation(excution: SimpleListener?): Boolean {
        // User hat Adresse getippt
        usingLastlocaiton = false
        if (!standardInputValid(false, false)) {
            return true
        }
        val act = activity
        if (act != null) {
            GSLocationService.getGeoCodedLocation(
                act,
                where?.text ?: "",
                true,
            ) { loc: GSGeoLocationInfo? ->
                onLocationFound(loc)
                loc?.let {
                    gsMap?.setCenterWGS84(it.lat, it.lon)
                }
                where?.dismissDropDown()
                excution?.onReturnData(loc != null)
            }
        }
        return true
    }

    fun standardInputValid(showToast: Boolean, track: Boolean): Boolean {
        // Trimming every char up to ' ' removes spaces and control characters, so text made only
        // of whitespace counts as missing.
        val vonTxt = where?.text?.trim { it <= ' ' }
        if (!StringFormatTool.hasText(vonTxt)) {
            if (showToast) {
                ToastTool.showToast(
                    R.string.msg_need_where, activity,
                )
            }
            if (track) {
                WipeBase.action("Ort fehlt")
            }
            return false
        }
        return true
    }

    fun updateLocation() {
        val gsLoc = GSLocationService.getCurrentlyUsedLocation()
        setCenter(gsLoc.lat, gsLoc.lon)
    }

    fun setCenter(lat: Double, lon: Double) {
        // Coordinates at or below 0 are ignored. This skips the 0.0 defaults, and it also skips
        // any location west of Greenwich or south of the equator.
        if (gsMap != null && lat > 0.0 && lon > 0.0) {
            gsMap?.setViewingDistance(5_000.0, true)
            gsMap?.setCenterWGS84(lat, lon)
        }
    }

    /**
     * Checks run in order: location permission, then internet, then the device location setting.
     * Each failed check shows its own message and stops.
     */
    fun shouldFindCurrentLocation() {
        // aktuelle Position ermitteln
        val act = gsActivity
        if (act != null) {
            if (!PermissionRequester.isLocationPermitted(act)) {
                act.dismissProgressUI()
                PermissionRequester.showRationale(
                    intArrayOf(R.string.permission_name_location),
                    R.string.msg_location_not_found_title, activity, null,
                )
                return
            }
            if (!InternetConnectivityStatus.isInternetConnectivityAvailable()) {
                DataLoadingStatus.clear()
                SimpleDialogs.showSimpleDialog(
                    act,
                    R.string.msg_no_internet_title, R.string.msg_no_internet,
                )
                return
            }
            if (GSLocationService.isLocationEnabled(act)) {
                GSLocationService.getDeviceLastKnownLocation(
                    act,
                    object : GSLocationService.OnGeocodedLocation {
                        init {
                            // Runs when the listener object is created, so the loading state is
                            // set before the location request starts and is cleared in the
                            // callback.
                            DataLoadingStatus.set()
                        }

                        override fun onGeocodedLocation(
                            coord: Position?,
                            loc: GSGeoLocationInfo?,
                        ) {
                            DataLoadingStatus.clear()
                            // Reads gsActivity again and stops if the fragment no longer has an
                            // activity when the result arrives.
                            val act = gsActivity ?: return
                            if (loc != null) {
                                isCurrPos = true
                                gsMap?.setCenterWGS84(loc.lat, loc.lon)
                                if (!isDetached) {
                                    onNewGeocodedCurrentPosition(loc, true)
                                }
                                // Needed again because onNewGeocodedCurrentPosition sets isCurrPos
                                // to false and its setText triggers the watcher, which does the
                                // same. Only this last assignment keeps the device position as the
                                // selection.
                                isCurrPos = true // Mein Position
                            } else {
                                SimpleDialogs.showSimpleDialog(
                                    act,
                                    R.string.msg_location_not_found_title,
                                    R.string.msg_location_not_found,
                                )
                            }
                        }
                    },
                )
            } else {
                SimpleDialogs.showSimpleDialog(
                    activity,
                    R.string.msg_loc_disabled_short,
                    R.string.msg_please_activate_locationprovider,
                )
            }
        }
    }

    /**
     * Inactive results, and results that arrive after the fragment is detached, are ignored.
     */
    fun onNewGeocodedCurrentPosition(loc: GSGeoLocationInfo?, active: Boolean) {
        if (active) {
            if (!isDetached) {
                updateAddress(loc)
                isCurrPos = false
                currentLocation = loc
            }
        }
    }

    /**
     * The parameter hides the field of the same name, so `this.` is needed to store it.
     */
    fun onLocationFound(currentLocation: GSGeoLocationInfo?) {
        // called from onTakenSuggest or from event of searchbox (with found location)
        if (activity != null) {
            if (currentLocation == null) {
                ToastTool.showToast(R.string.msg_address_not_geocodeable, activity)
            } else {
                isCurrPos = false
                this.currentLocation = currentLocation
            }
        }
    }

    /**
     * Example: if the last accepted center is (52.52, 13.40) and the new center is 300 m away, it
     * is accepted and stored. At 100 m it is rejected and nothing changes, so slow pans add up
     * until they reach 250 m from the stored point.
     */
    @Synchronized
    fun isDistanceValid(coord: Position?): Boolean {
        // kleine Verschiebungen sollen nicht so stark ins Gewicht fallen
        var valid = false
        val m: Int = MapDataHelper.INSTANCE.getMetersFromGeo(lastLat, lastLon, coord!!.latitude, coord.longitude)
        if (m > 250) {
            valid = true
            lastLat = coord.latitude
            lastLon = coord.longitude
        }
        return valid
    }

    fun initEditableAddressField() {
        where?.let { w ->
            w.visibility = View.VISIBLE
            w.setDynamicTextProvider(ServerAutoCompleteListProvider())
            w.setAdapterImage(R.drawable.pin_standard_grey)
            w.setExtraButton(
                getString(R.string.current_location),
                ResourcesCompat.getDrawable(
                    w.resources,
                    R.drawable.ic_current_loc,
                    null,
                ),
                false,
            )
            w.setOnItemClickListener(
                fun(
                    _: AdapterView<*>?,
                    _: View?,
                    position: Int,
                    _: Long,
                ) {
                    // Position -1 is the extra "current location" row, and it is handled only
                    // while that button is enabled.
                    if (where?.isExtraButtonEnabled == true && position == -1) {
                        shouldFindCurrentLocation()
                        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        imm?.hideSoftInputFromWindow(where?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                        return
                    }
                    where?.inputText?.setSelection(0, where?.text?.length ?: 0)
                    where?.clearFocus()
                    where?.hideSoftKey(activity)
                    (where?.listProvider as? ServerAutoCompleteListProvider)?.apply {
                        // The bare return leaves the anonymous listener function when the position
                        // has no list item.
                        onTakenSuggest(getListItem(position) ?: return)
                    }
                },
            )
            w.setText(GSLocationService.getCurrentlyUsedLocation().address)
            w.setAllSelectedOnFocus(true)
            // Any edit, typed or programmatic, drops the chosen location and the device-position
            // flag, so back treats the text as new input.
            w.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int,
                ) {
                    isCurrPos = false
                }

                override fun onTextChanged(
                    seq: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    isCurrPos = false
                    currentLocation = null
                    usingLastlocaiton = false
                }

                override fun afterTextChanged(p0: Editable?) {}
            })
            // Enter key-down always starts a geocode of the text and consumes the event. Enter
            // key-up hides the keyboard when the text is valid; otherwise it shows the
            // missing-place toast, logs the action and falls through.
            w.setOnKeyListener { _: View?, keyCode: Int, event: KeyEvent ->
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                    if (standardInputValid(true, true)) {
                        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        imm?.hideSoftInputFromWindow(where?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                        return@setOnKeyListener true
                    }
                } else if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                    // user hit enter on an input without suggestions
                    findInputLocation(null)
                    return@setOnKeyListener true
                } else if (where?.isEditable == false) {
                    where?.findViewById<View>(R.id.inputfield_deleteimage)?.let {
                        where?.onClick(it)
                    }
                }
                false
            }
            // This runs after the watcher is added, unlike the setText call above it.
            w.setText("")
        }
    }

    /**
     * Returns true only when a geocode of the typed text has started; its callback stores the
     * result and pops. Otherwise it returns false so the caller pops: after saving the device
     * location, after saving currentLocation, or with nothing saved when no location was chosen.
     */
    fun onBackPressed(): Boolean {
        if (activity == null) {
            Log.error(TAG, "Activity is null! should not happen")
            return false
        }
        val imm = activity!!.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (imm == null) {
            Log.error(TAG, "InputMethodManager is null! should not happen")
        } else {
            imm.hideSoftInputFromWindow(
                activity!!.window.decorView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS,
            )
        }
        // The flag is stored as false even when the pop is deferred or the geocode later fails.
        KeyValueStorage.saveKeyValue(activity, "change_location_ui_showing", false)
        if (isCurrPos) {
            GSLocationService.setUseDeviceLoc(gsActivity!!)
        } else {
            if (currentLocation == null) {
                if (usingLastlocaiton || !StringFormatTool.hasText(where?.text)) {
                    Log.error(TAG, "no location selected")
                    return false
                }
                findInputLocation { given: Any? ->
                    if (given as? Boolean == true && isAdded) {
                        GSLocationService.setUseUserInput(activity!!, currentLocation)
                        findNavController().popBackStack()
                    }
                }
                return true
            }
            GSLocationService.setUseUserInput(activity!!, currentLocation)
        }
        return false
    }

    companion object {
        @JvmField
        val TAG: String = GSCompactLocationSelectFragment::class.java.simpleName
    }
}
