/*
 * Hosts the search form with two tabs: a standard "what/where" search with an optional radius
 * switch and seek bar, and a reverse search that takes a single input. Entered text, the radius
 * settings and the chosen tab are saved to companion-object fields in onPause and restored in
 * onResume, so they carry over to the next instance in the same process. The where field is in one
 * of three modes, kept in three boolean flags: current location, user-defined location, or plain
 * typed text. onSearch reads these flags to pick a radius search, a standard search, or geocoding
 * the typed place first. Location updates from GSLocationService and window size changes set the
 * flags from onViewCreated.
 */
package de.tormetix.android.ui

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnKeyListener
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.SeekBar
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.window.core.layout.WindowSizeClass
import androidx.window.core.layout.WindowWidthSizeClass
import de.tormetix.android.GSMainActivity
import de.tormetix.android.R
import de.tormetix.android.app.databinding.FragmentGsSearchParamsBinding
import de.tormetix.android.data.DataLoadingStatus
import de.tormetix.android.data.GlobalConstants
import de.tormetix.android.data.QueryClientInfo
import de.tormetix.android.libraries.tracking.AgofTracking
import de.tormetix.android.libraries.tracking.GsAdjust
import de.tormetix.android.libraries.tracking.WipeBase
import de.tormetix.android.libraries.tracking.ZensusTracking
import de.tormetix.android.libraries.utilities.InternetConnectivityStatus
import de.tormetix.android.libraries.utilities.SimpleDialogs
import de.tormetix.android.libraries.utilities.logdebug
import de.tormetix.android.localtops.LocalTopsClient
import de.tormetix.android.location.GSGeoLocationInfo
import de.tormetix.android.location.GSLocationService
import de.tormetix.android.preventdoubleclick.DoubleClickAvoidance
import de.tormetix.android.search.GSSearchCollection
import de.tormetix.android.tools.PermissionRequester
import de.tormetix.android.ui.views.GSSwitch
import de.tormetix.android.ui.views.autocomplete.DynamicAutoCompleteText
import de.tormetix.android.ui.views.autocomplete.LocalAutoCompleteListProvider
import de.tormetix.android.ui.views.autocomplete.ServerAutoCompleteListProvider
import de.cyrilin.app.commons.tools.StringFormatTool
import de.cyrilin.app.commons.tools.ToastTool
import kotlinx.coroutines.launch

class GSSearchParamsFragment : BaseFragment() {

    /**
     * Updated by the window-size collector in onViewCreated: true when the width class is not
     * COMPACT. onSearch then geocodes a typed place before searching.
     */
    private var takeWhereAsUserDefined = false
    /**
     * Starts true, and any text change in whereInput sets it to false. setUseUserDefinedLocation
     * sets it back to true after writing the stored address, so it stays true only until the user
     * edits the field.
     */
    private var useUserDefinedLocation = true
    /**
     * Set true only by setUseCurrentLocation. It is cleared when the where text changes to
     * anything other than the current-location label, or when the radius switch is turned off.
     */
    private var useCurrentLocation = false

    /**
     * A getter, so each access builds a new single-element filter array that caps input at
     * GlobalConstants.MAX_LENGT_WHAT_WHERE characters.
     */
    private val textLimitFilter: Array<InputFilter>
        get() = arrayOf(InputFilter.LengthFilter(GlobalConstants.MAX_LENGT_WHAT_WHERE))

    /**
     * Wires both tab buttons to one SearchParamsClickListener, then sets up both forms. The
     * reverse form starts hidden; onResume later calls showTab, which picks the visible form.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun init() {
        val typeface = Typeface.createFromAsset(activity?.assets, "RobotoMedium.ttf")
        val listener = SearchParamsClickListener()
        with(binding.standardSearchTab) {
            setOnClickListener(listener)
            setTypeface(typeface)
            // The elevation is 10 divided by the display density, so the value passed gets smaller
            // on denser screens.
            ViewCompat.setElevation(this, 10 / this.resources.displayMetrics.density)
        }
        with(binding.reverseSearchTab) {
            setOnClickListener(listener)
            setTypeface(typeface)
        }
        initStandardSearch()
        initReverseSearch()
        binding.reverseSearchView.root.visibility = View.GONE
    }

    private fun initReverseSearch() {
        reverseInput = binding.reverseSearchView.reverseInput
        // Because of short-circuiting, onReverseSearch runs only for Enter key-up. The event is
        // consumed only when a search actually started.
        reverseInput.setOnKeyListener { _: View?, keyCode: Int, event: KeyEvent? -> keyCode == KeyEvent.KEYCODE_ENTER && event?.action == KeyEvent.ACTION_UP && onReverseSearch() }
        binding.reverseSearchView.viewReverseSearchFind.setOnClickListener(
            DoubleClickAvoidance.activityLeavingOnClickListener(activity) { v: View? ->
                if (InternetConnectivityStatus.isInternetConnectivityAvailable()) {
                    WipeBase.action("Suche")
                    // onReverseSearch returns false when the input is blank, and the double-click
                    // guard is then handed the resume step, because the activity is not being
                    // left.
                    if (!onReverseSearch()) {
                        DoubleClickAvoidance.delegateOnResumeToSupport(activity)
                    }
                } else {
                    ToastTool.showToast(R.string.msg_no_internet_title, context)
                }
            }
        )
        // The reverse field gets the same length cap as the what and where fields.
        reverseInput.setFilters(textLimitFilter)
    }

    /**
     * Looks up the standard-form views into lateinit fields, which every later method depends on,
     * and then attaches the find button, the seek bar, the autocomplete providers, the radius
     * switch, key handling and suggestion clicks.
     */
    private fun initStandardSearch() {
        checkBox = binding.standardSearchView.viewStandardSearchRadiusCheckbox
        seekBarLayout = binding.standardSearchView.seekbarLayout
        whatInput = binding.standardSearchView.viewStandardSearchWhat
        whereInput = binding.standardSearchView.viewStandardSearchWhere
        seekBar = binding.standardSearchView.viewStandardSearchRadiusSeekbar
        binding.standardSearchView.viewStandardSearchFind.setOnClickListener(
            DoubleClickAvoidance.activityLeavingOnClickListener(activity) { v: View? ->
                if (InternetConnectivityStatus.isInternetConnectivityAvailable()) {
                    // A blank what field shows a toast and the guard's resume step runs. A blank
                    // where field does not block the search.
                    if (standardInputValid()) {
                        onSearch()
                    } else {
                        DoubleClickAvoidance.delegateOnResumeToSupport(activity)
                    }
                } else {
                    ToastTool.showToast(R.string.msg_no_internet_title, context)
                }
            }
        )
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                // Any progress change, from the user or from code, rewrites the switch label.
                // updateSeekBarText does nothing while the switch is off.
                updateSeekBarText()
            }

            override fun onStartTrackingTouch(seekbar: SeekBar) {}

            override fun onStopTrackingTouch(seekbar: SeekBar) {}
        })
        whatInput.setDynamicTextProvider(LocalAutoCompleteListProvider())
        whatInput.setAdapterImage(R.drawable.menu_search_grey)
        whatInput.setFilters(textLimitFilter)
        whereInput.setDynamicTextProvider(ServerAutoCompleteListProvider())
        whereInput.setAdapterImage(R.drawable.pin_standard_grey)
        // The extra button is labelled with the same current-location string that afterTextChanged
        // compares against. A click on it arrives in the item-click listener with position -1.
        whereInput.setExtraButton(
            getString(R.string.current_location),
            ResourcesCompat.getDrawable(resources, R.drawable.ic_current_loc, null),
            true
        )
        whereInput.setFilters(textLimitFilter)
        // The switch state is read back from checkBox.isChecked rather than from the callback
        // argument.
        checkBox.addListener(object : GSSwitch.GsSwitchListener {
            override fun onCheckedChanged(checked: Boolean) {
                if (checkBox.isChecked) {
                    updateSeekBarText()
                    seekBarLayout.visibility = View.VISIBLE
                } else {
                    // Turning the radius off drops current-location mode. The where field is
                    // emptied and made editable again, because that mode only runs as a radius
                    // search.
                    if (useCurrentLocation) {
                        whereInput.setText("")
                        useCurrentLocation = false
                        whereInput.isEditable = true
                    }
                    checkBox.setText(getString(R.string.radius_search))
                    seekBarLayout.visibility = View.GONE
                }
            }
        })
        // Enter key-up searches when the input is valid and always hides the keyboard and consumes
        // the event. Every other key event, including Enter key-down, returns false.
        whatInput.setOnKeyListener { _: View?, keyCode: Int, event: KeyEvent? ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event?.action == KeyEvent.ACTION_UP) {
                    if (standardInputValid()) {
                        onSearch()
                    }
                    whatInput.hideSoftKey(activity)
                    return@setOnKeyListener true
                }
            }
            false
        }
        whereInput.addTextChangedListener(object : TextWatcher {
            // Compares the trimmed text with the current-location label. Any other text leaves
            // current-location mode, and any edit at all leaves user-defined mode.
            override fun afterTextChanged(p0: Editable?) {
                val string = whereInput.text.toString().trim { it <= ' ' }
                if (string != resources.getString(R.string.current_location)) {
                    useCurrentLocation = false
                }
                if (useUserDefinedLocation) {
                    useUserDefinedLocation = false
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })
        // Enter works as in the what field. This handler uses event!!, so it requires a non-null
        // key event.
        whereInput.setOnKeyListener(OnKeyListener { _: View?, keyCode: Int, event: KeyEvent? ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event!!.action == KeyEvent.ACTION_UP) {
                    if (standardInputValid()) {
                        onSearch()
                    }
                    whereInput.hideSoftKey(activity)
                    return@OnKeyListener true
                }
            }
            // While the field is locked and shows the current location, every other key event is
            // forwarded as a click on the field's delete image, if that child view exists.
            if (!whereInput.isEditable) {
                val deleteImageView = whereInput.findViewById<View>(R.id.inputfield_deleteimage)
                if (deleteImageView != null) whereInput.onClick(deleteImageView)
            }
            false
        })
        whereInput.setOnItemClickListener { _: AdapterView<*>?, _: View?, position: Int, _: Long ->
            val clickedExtraButton = whereInput.isExtraButtonEnabled && position == -1
            if (!clickedExtraButton) {
                // For a normal suggestion the cursor moves to the end of the text and the field
                // becomes editable again.
                val editText = whereInput.inputText
                editText.setSelection(whereInput.text.length)
                whereInput.isEditable = true
                whereInput.clearFocus()
            } else { //"Aktueller Standort"
                // The text is cleared before the lookup. setUseCurrentLocation fills it with the
                // found address once a location arrives.
                whereInput.setText("")
                shouldFindCurrentLocation()
            }
            whereInput.hideSoftKey(activity)
        }
    }

    /**
     * Arguments are used once: "openreverse" selects tab 1, otherwise tab 0, and "radius" sets the
     * saved radius flag. They are then cleared and set to null so a recreated view does not apply
     * them again.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        logdebug { "GSSearchParamsFragment.onCreateView()" }
        if (arguments != null) {
            TAB_INDEX = if ((arguments as Bundle).getBoolean("openreverse", false)) 1 else 0
            INPUT_IS_RADIUS = (arguments as Bundle).getBoolean("radius", false)
            (arguments as Bundle).clear()
        }
        arguments = null
        // An existing binding is reused, but init runs on every call and attaches the listeners
        // again.
        if (!this::binding.isInitialized)
            binding = FragmentGsSearchParamsBinding.inflate(inflater, container, false)
        init()
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Saves the inputs into the companion-object fields so onResume, in this or a later
        // instance, can restore them.
        INPUT_WHAT = whatInput.text
        INPUT_WHERE = whereInput.text
        INPUT_REVERSE = reverseInput.text
        INPUT_IS_RADIUS = checkBox.isChecked
        INPUT_RADIUS = seekBar.progress
    }

    override fun onResume() {
        super.onResume()
        updateToolbarTitle()
        whatInput.setText(INPUT_WHAT)
        whereInput.setText(INPUT_WHERE)
        reverseInput.setText(INPUT_REVERSE)
        // The seek bar is restored only when radius search is on. With the defaults, progress 14
        // is restored and the label shows 15.
        setRadiusSearch(INPUT_IS_RADIUS)
        if (INPUT_IS_RADIUS) {
            seekBar.progress = INPUT_RADIUS
        }
        // showTab performs a click on the tab button, which goes through SearchParamsClickListener
        // and so runs the same path as a user tap.
        showTab(TAB_INDEX)
    }

    /**
     * Returns whether a reverse search was started. A blank input shows a toast and returns false,
     * so the callers can react to that.
     */
    private fun onReverseSearch(): Boolean {
        return if (reverseInputValid()) {
            DataLoadingStatus.set()
            val rev = reverseInput.text
            GSSearchCollection.startReverseSearch(activity as GSMainActivity, QueryClientInfo.builder().what(rev).displayName(activity, R.string.hit_list).searchType(QueryClientInfo.Searchtype.INV), rev)
            true
        } else {
            false
        }
    }

    /**
     * Hides all three keyboards, then chooses the search type from the location flags, and finally
     * stores the what text through writeContainingText2DB, whichever branch ran.
     */
    private fun onSearch() {
        whatInput.hideSoftKey(activity)
        whereInput.hideSoftKey(activity)
        reverseInput.hideSoftKey(activity)
        val what = whatInput.text.toString().trim { it <= ' ' }
        val where = whereInput.text.toString().trim { it <= ' ' }
        // In current-location or user-defined mode the where text is not geocoded. Current
        // location always gives a radius search with the what text only. A user-defined place
        // gives a radius search when the switch is on, otherwise a standard search.
        if (useCurrentLocation || useUserDefinedLocation) {
            if (useCurrentLocation || checkBox.isChecked) {
                WipeBase.action("Umkreissuche")
                GsAdjust.SEARCH_DIRECTORY_TEXT.track()
                val queryClientInfo = QueryClientInfo.builder().what(what).displayName(what)
                // The radius is (progress + 1) * 1000, so progress 0 gives 1000 and the default
                // progress 14 gives 15000.
                GSSearchCollection.startRadiusSearch(queryClientInfo, activity as GSMainActivity, (seekBar.progress + 1) * 1000)
            } else {
                WipeBase.action("Suche")
                GsAdjust.SEARCH_DIRECTORY_TEXT.track()
                GSSearchCollection.shouldStartStandardSearch(activity as GSMainActivity, what, where, whereInput.clickedSuggestion)
            }
        } else if (takeWhereAsUserDefined && StringFormatTool.hasText(where)) {
            activity?.let {
                GSLocationService.getGeoCodedLocation(it, where) { plz ->
                    if (plz != null && activity != null) {
                        search()
                        // The old location is copied before setUseUserInput replaces it, so the
                        // comparison below uses the value from before the change.
                        val oldLocation = GSGeoLocationInfo(GSLocationService.currentlyUsedLocation)
                        GSLocationService.setUseUserInput(requireActivity(), plz)
                        if (oldLocation != plz) {
                            LocalTopsClient.setSearchPosition(plz.lat, plz.lon)
                        }
                    }
                }
            }
        } else {
            // Compact layouts, or a blank where field on wide layouts, search with the typed text
            // directly.
            search()
        }
        whatInput.writeContainingText2DB()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        gsActivity?.setSupportActionBar(binding.toolbar)
        binding.toolbar.navigationIcon = AppCompatResources.getDrawable(requireContext(), R.drawable.arrow_backward)
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        binding.toolbar.title = ""
        // The collector is tied to the view lifecycle, so it stops when the view is destroyed. A
        // null size class leaves the flag unchanged.
        viewLifecycleOwner.lifecycleScope.launch {
            // Wide layouts take the typed location as user defined
            GSMainActivity.windowMetricsFlow
                .collect { windowSizeClass: WindowSizeClass? ->
                    logdebug { "GSSearchParamsFragment.collect $windowSizeClass" }
                    windowSizeClass?.let {
                        takeWhereAsUserDefined = it.windowWidthSizeClass != WindowWidthSizeClass.COMPACT
                    }
                }
        }
        // Each location update either loads the stored address as user-defined text, or switches
        // the field to current-location mode with the currently used location.
        GSLocationService.observe(viewLifecycleOwner) {
            if (GSLocationService.currentLocationType == GSLocationService.LocationType.USER_INPUT)
                setUseUserDefinedLocation() else
                setUseCurrentLocation(GSLocationService.currentlyUsedLocation)
        }
    }

    private fun reverseInputValid(): Boolean {
        return if (StringFormatTool.hasText(reverseInput.text)) true else {
            ToastTool.showToast(R.string.msg_need_phone_number, activity)
            false
        }
    }

    /**
     * Searches with the raw typed text, trimmed of whitespace and control characters. Radius or
     * standard is chosen only by the switch, and the selected suggestion is passed along. It also
     * sets the loading status.
     */
    private fun search() {
        val name = whatInput.text.toString()
        DataLoadingStatus.set()
        if (checkBox.isChecked) {
            WipeBase.action("Umkreissuche")
            GsAdjust.SEARCH_DIRECTORY_TEXT.track()
            GSSearchCollection.shouldStartRadiusSearch(
                activity as GSMainActivity,
                name.trim { it <= ' ' },
                whereInput.text.toString().trim { it <= ' ' },
                (seekBar.progress + 1) * 1000,
                whereInput.clickedSuggestion
            )
        } else {
            WipeBase.action("Suche")
            GsAdjust.SEARCH_DIRECTORY_TEXT.track()
            GSSearchCollection.shouldStartStandardSearch(activity as GSMainActivity, name.trim { it <= ' ' }, whereInput.text.toString().trim { it <= ' ' }, whereInput.clickedSuggestion)
        }
    }

    /**
     * The switch is set only when its state differs, so its listener does not fire for no change.
     * The saved flag is always updated.
     */
    private fun setRadiusSearch(isEnabled: Boolean) {
        if (checkBox.isChecked != isEnabled) {
            checkBox.isChecked = isEnabled
        }
        INPUT_IS_RADIUS = isEnabled
    }

    /**
     * Only 0 and 1 are handled. Each case marks its tab as active, records the page with the
     * tracking calls, focuses its input with the keyboard, and shows or hides the standard input
     * area.
     */
    private fun setSelected(selected: Int) {
        when (selected) {
            0                                          -> {
                binding.standardSearchTab.isActivated = true
                binding.standardSearchTab.setTextColor(-0x1000000)
                binding.reverseSearchTab.setTextColor(resources.getColor(R.color.gs_gray_toggle_text))
                binding.reverseSearchTab.isActivated = false
                WipeBase.page("Standard")
                AgofTracking.onOtherPageOpened()
                ZensusTracking.onOtherPageOpened()
                whatInput.requestFocus()
                whatInput.showSoftKey(activity)
                binding.standardSearchView.viewStandardSearchInputArea.visibility = View.VISIBLE
            }
            1                                          -> {
                binding.standardSearchTab.isActivated = false
                binding.standardSearchTab.setTextColor(resources.getColor(R.color.gs_gray_toggle_text))
                binding.reverseSearchTab.setTextColor(-0x1000000)
                binding.reverseSearchTab.isActivated = true
                WipeBase.page("Rückwärts")
                AgofTracking.onOtherPageOpened()
                ZensusTracking.onOtherPageOpened()
                reverseInput.requestFocus()
                reverseInput.showSoftKey(activity)
                binding.standardSearchView.viewStandardSearchInputArea.visibility = View.GONE
            }
        }
    }

    /**
     * Requires a non-null info because of info!!. Writes the address and locks the field. Turning
     * the switch on runs its listener, which shows the seek bar. The flag is set after setText, so
     * it stays true even if the text watcher fires for that change.
     */
    fun setUseCurrentLocation(info: GSGeoLocationInfo?) {
        val location = info!!.address
        whereInput.isEditable = false
        whereInput.setText(location)
        whereInput.dismissDropDown()
        checkBox.isChecked = true
        useCurrentLocation = true
        GSLocationService.setCurrentlyUsedLocation(activity, info)
    }

    /**
     * When the stored address contains " - ", only the part before the first separator is shown.
     * For example, "A - B" becomes "A". For " - B" that part is empty, so the method returns and
     * leaves the field and the flag unchanged.
     */
    private fun setUseUserDefinedLocation() {
        var location = GSLocationService.currentlyUsedLocation.address
        if (location != null && location.contains(" - ")) {
            val splited = location.split(" - ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (splited.isNotEmpty()) {
                location = splited[0]
            }
            if (!StringFormatTool.hasText(location)) return
        }
        whereInput.setText(location)
        whereInput.isEditable = true
        val editText = whereInput.inputText
        editText.setSelection(whereInput.text.length)
        whereInput.clearFocus()
        whereInput.hideSoftKey(activity)
        // This is set last, after setText, so the text watcher's reset does not undo it.
        useUserDefinedLocation = true
    }

    /**
     * Does nothing if no main activity is attached. Without location permission it shows a
     * rationale, and with location services off it shows a dialog. Otherwise it asks for the last
     * known location.
     */
    private fun shouldFindCurrentLocation() {
        val activity = GSMainActivity.contextToMainActivityOrNull(activity) ?: return
        if (!PermissionRequester.isLocationPermitted(activity)) { // App don't have permission to find user location

            PermissionRequester.showRationale(intArrayOf(R.string.permission_name_location), R.string.msg_location_not_found_title, activity, null)
            return
        }

        if (GSLocationService.isLocationEnabled(activity)) {
            activity.showProgressUI()
            GSLocationService.getDeviceLastKnownLocation(activity) { _, plz: GSGeoLocationInfo? ->
                DataLoadingStatus.clear()
                // The callback may arrive after the fragment has detached, so the activity is
                // resolved again and the callback stops if it is gone.
                val activityFromContext = GSMainActivity.contextToMainActivityOrNull(this.activity) ?: return@getDeviceLastKnownLocation
                if (plz != null) {
                    // As in onSearch, the old location is copied before it is replaced, so the
                    // local-tops position changes only when the new location differs.
                    val oldLocation = GSGeoLocationInfo(GSLocationService.currentlyUsedLocation)
                    GSLocationService.setCurrentlyUsedLocation(plz)
                    setUseCurrentLocation(plz)
                    GSLocationService.setUseDeviceLoc(activity)
                    if (oldLocation != plz) {
                        LocalTopsClient.setSearchPosition(plz.lat, plz.lon)
                    }
                } else {
                    SimpleDialogs.showSimpleDialog(activityFromContext, R.string.msg_location_not_found_title, R.string.msg_location_not_found)
                }
            }
        } else {
            SimpleDialogs.showSimpleDialog(activity, R.string.msg_loc_disabled_short, R.string.msg_please_activate_locationprovider)
        }
    }

    /**
     * macht die Reversesuche sichtbar und setzt den Tab auf Reversesuche
     */
    fun showReverse() {
        // TAB_INDEX is updated so onResume reopens this tab.
        setSelected(1)
        TAB_INDEX = 1
        binding.reverseSearchView.root.visibility = View.VISIBLE
    }

    /**
     * macht die Reversesuche unsichtbar und setzt den Tab auf Standardsuche
     */
    fun showStandard() {
        setSelected(0)
        TAB_INDEX = 0
        // Hidden with INVISIBLE here, while init uses GONE.
        binding.reverseSearchView.root.visibility = View.INVISIBLE
    }

    /**
     * Indexes other than 0 and 1 return without selecting any tab.
     */
    private fun showTab(index: Int) {
        val tab = when (index) {
            0    -> binding.standardSearchTab
            1    -> binding.reverseSearchTab
            else -> return
        }
        tab.performClick()
    }

    /**
     * Only a blank what field makes the input invalid, with a toast. A blank where field is only
     * recorded with a tracking call.
     */
    private fun standardInputValid(): Boolean {
        val where = whereInput.text.toString().trim { it <= ' ' }
        var isValid = true
        if (!StringFormatTool.hasText(where)) {
            // a missing location is only tracked, it does not block the search
            WipeBase.action("Ort fehlt")
        }
        if (!StringFormatTool.hasText(whatInput.text.toString().trim { it <= ' ' })) {
            ToastTool.showToast(R.string.msg_need_what, activity)
            WipeBase.action("Stichwort fehlt")
            isValid = false
        }
        return isValid
    }

    private fun updateSeekBarText() {
        if (checkBox.isChecked) {
            // The label shows progress + 1, the same factor that is multiplied by 1000 for the
            // search radius.
            checkBox.setText(StringFormatTool.getStyledFormattedText(activity, false, R.string.radius_search_distance, seekBar.progress + 1))
            seekBarLayout.visibility = View.VISIBLE
        }
    }

    override fun updateToolbarTitle() {
        binding.toolbar.title = ""
    }

    /**
     * Dispatches by view id, so clicks from performClick in showTab and clicks from the user
     * follow the same path. It requires a non-null view because of v!!.
     */
    private inner class SearchParamsClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            when (v!!.id) {
                R.id.standard_search_tab -> showStandard()
                R.id.reverse_search_tab  -> showReverse()
            }
        }
    }

    companion object {
        /**
         * Public and shared by all instances. onCreateView sets it from the arguments, and
         * showStandard and showReverse update it.
         */
        var TAB_INDEX = 0
        val TAG = GSSearchParamsFragment::class.simpleName
        private var INPUT_WHAT = ""
        private var INPUT_WHERE = ""
        private var INPUT_REVERSE = ""
        /**
         * Defaults used before any onPause has run: radius search on, with seek bar progress 14.
         */
        private var INPUT_IS_RADIUS = true
        private var INPUT_RADIUS = 14
    }

    private lateinit var binding: FragmentGsSearchParamsBinding
    private lateinit var whatInput: DynamicAutoCompleteText
    private lateinit var whereInput: DynamicAutoCompleteText
    private lateinit var checkBox: GSSwitch
    private lateinit var seekBar: SeekBar
    private lateinit var seekBarLayout: View
    private lateinit var reverseInput: DynamicAutoCompleteText
}
