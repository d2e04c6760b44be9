/*
 * Runs a screen that starts searches around a previously shown hit item. The item is restored
 * through ReloadingSupport, and its coordinates are kept only when its map flag allows them. A
 * typed query or a tapped topic is then sent to a GSSearchCollection entry point. That entry point
 * gets the stored coordinates when both parsed, and the item's city and address otherwise.
 * Lifecycle callbacks attach and pause the map, keep the toolbar title current, and register the
 * back handler, which discards the repository's last hit list when that list came from a from-here
 * search.
 */
package de.tormetix.android.ui

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.navigation.fragment.findNavController
import de.tormetix.android.GSMainActivity
import de.tormetix.android.R
import de.tormetix.android.app.databinding.FragmentSearchFromHereBinding
import de.tormetix.android.client.model.SortingEnum
import de.tormetix.android.data.GSSearchLocation
import de.tormetix.android.data.GlobalConstants
import de.tormetix.android.data.HitlistRepository
import de.tormetix.android.data.LatLon
import de.tormetix.android.data.QueryClientInfo
import de.tormetix.android.data.ReloadingSupport
import de.tormetix.android.data.hititems.HitItem
import de.tormetix.android.data.hititems.HitItemBase
import de.tormetix.android.data.hititems.HitListBase
import de.tormetix.android.libraries.tracking.WipeBase
import de.tormetix.android.libraries.utilities.logdebug
import de.tormetix.android.libraries.utilities.StringFormatTool
import de.tormetix.android.location.GSLocationService
import de.tormetix.android.map.GSMap
import de.tormetix.android.search.GSRemoteStatus
import de.tormetix.android.search.GSSearchCollection
import de.tormetix.android.search.GSSearchCollectionLocalTops
import de.tormetix.android.tools.DeviceInfo
import de.tormetix.android.tools.ToastTool
import de.tormetix.android.tools.TopicsHelper
import de.tormetix.android.ui.views.ScrollViewWithListener
import de.tormetix.android.ui.views.autocomplete.LocalAutoCompleteListProvider
import de.cyrilin.app.androidlog.Log
import java.util.Locale

class GSSearchFromHereFragment<L : HitListBase, I : HitItemBase, C> : BaseFragment() {



    companion object {
        val TAG: String = GSSearchFromHereFragment::class.java.simpleName
    }

    /**
     * Bound to this fragment. It restores the item in onCreateView and writes hitItem back in
     * onSaveInstanceState, so both sides must agree on what is stored.
     */
    private val reloader: ReloadingSupport = ReloadingSupport(this)
    private var hitItem: I? = null
    private var currentLat: Double? = null
    private var currentLon: Double? = null
    /**
     * Gates every coordinate-based branch below. It stays false until a restored item is seen, and
     * is true for any item that is not a HitItem.
     */
    private var allowedToUseCoords = false
    /**
     * Replaced in onCreateView by the restored "TOPICID" argument, which is null when the bundle
     * or key is absent. It is passed only to the fallback standard search of a topic tap.
     */
    private var topicId: String? = ""
    private lateinit var binding: FragmentSearchFromHereBinding

    /**
     * Enabled from the start. onBackPressed below always returns false, so every back press pops
     * the navigation back stack after the repository check.
     */
    private val callbackBackPressed: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            when {
                onBackPressed() -> Unit
                else -> findNavController().popBackStack()
            }
        }
    }

    private var gsMap: GSMap? = null
    private var shouldShowMap: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Keeps the fields (item, coordinates, map) on the same instance across configuration
        // changes instead of rebuilding them.
        retainInstance = true
        val restoredArg: Bundle? = reloader.restoreRequiredItem(
            savedInstanceState,
            object : ReloadingSupport.HitlistFromBundleListener.WithItem {
                override fun onReloaded(
                    mainActivity: GSMainActivity,
                    hitlist: HitListBase?,
                    item: HitItemBase?,
                    remoteStatus: GSRemoteStatus?,
                    args: Bundle?,
                    appeared: Boolean
                ) {
                    // Unchecked cast to the class type parameter. A null item leaves
                    // allowedToUseCoords at its previous value.
                    hitItem = item as I?
                    if (hitItem != null) {
                        // A HitItem decides from isMapAllowed, while any other HitItemBase is
                        // trusted with coordinates.
                        allowedToUseCoords = if (hitItem is HitItem) {
                            (hitItem as HitItem).isMapAllowed
                        } else {
                            true
                        }
                    }
                    if (allowedToUseCoords) {
                        // Both values are read only when coordinates are allowed. Otherwise
                        // currentLat and currentLon stay null, and all searches fall back to city
                        // and address.
                        val lat = hitItem?.getLatitude()
                        val lon = hitItem?.getLongitude()
                        try {
                            // A missing value throws the same exception as an unparsable one, so
                            // both cases take one path; "48.1" gives 48.1. If latitude parses but
                            // longitude fails, currentLat stays set and currentLon stays null, and
                            // every later check requires both.
                            currentLat = (lat ?: throw NumberFormatException()).toDouble()
                            currentLon = (lon ?: throw NumberFormatException()).toDouble()
                        } catch (e: NumberFormatException) {
                            Log.warn(
                                TAG,
                                "can not convert to double: {}, {} from {}",
                                lon,
                                lat,
                                hitItem?.name()
                            )
                            // Touches binding, so this path depends on binding already being
                            // inflated when the listener runs.
                            binding.mapPlaceholder.visibility = View.GONE
                            shouldShowMap = false
                        }
                    }
                    // When the item arrives for an already visible screen, onResume is called
                    // again to refresh the title and back callback.
                    if (appeared) {
                        onResume()
                    }
                }
            })
        // onStart reads this flag to choose between attaching the map and hiding its placeholder.
        shouldShowMap = GSMainActivity.isCurrentWindowWidthCompact()
        topicId = restoredArg?.getString("TOPICID")
        binding = FragmentSearchFromHereBinding.inflate(inflater)
        binding.scrollview.setFixedView(
            R.id.fixed_part,
            R.id.fixed_view_in_scroll_layout,
            binding.containerLlayoutHold
        )
        binding.scrollview.setScrollViewListener(object :
            ScrollViewWithListener.ScrollViewListener {
            override fun onScroll(i: Int) {
            }

            // Hides the shadow only when the second argument is under 5 dp. For example, 3 dp
            // hides it and 8 dp shows it.
            override fun onScrollEnd(i: Int, i1: Int) {
                val dp5 = DeviceInfo.dpToPx(5)
                val shadow = binding.shadow
                shadow.visibility = if (i1 < dp5) View.GONE else View.VISIBLE
            }

            override fun onScrollStart(i: Int, i1: Int) {
                // The shadow always shows while scrolling; onScrollEnd then decides whether it
                // stays visible.
                binding.shadow.visibility = View.VISIBLE
            }
        })
        // consumes clicks on the fixed part
        binding.fixedPart.setOnClickListener { Unit }
        val btnSearch = binding.btnSearch
        // Starts disabled; the text watcher below enables it once the field holds non-blank text.
        btnSearch.isEnabled = false
        btnSearch.setOnClickListener { onStartSearchPressed() }
        val viewSearchWhat = binding.viewSearchWhat
        viewSearchWhat.setDynamicTextProvider(LocalAutoCompleteListProvider())
        viewSearchWhat.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) { // do nothing
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Blank text such as "   " keeps the button disabled, so whitespace alone cannot
                // start a search from the button.
                binding.btnSearch.isEnabled = charSequence != null && !charSequence.isBlank()
            }

            override fun afterTextChanged(editable: Editable?) { // do nothing
            }
        })
        // Enter starts a search on key-up only and consumes that event. The key-down returns false
        // and is left to default handling.
        viewSearchWhat
            .setOnKeyListener { _: View?, keyCode: Int, event: KeyEvent? ->
                var eaten = false
                if (keyCode == KeyEvent.KEYCODE_ENTER && event != null) {
                    if (event.action == KeyEvent.ACTION_UP) {
                        onStartSearchPressed()
                        eaten = true
                    }
                }
                eaten
            }
        // Tied to the view lifecycle, so updates stop when the view is destroyed. Null or empty
        // lists leave the shown topics unchanged.
        TopicsHelper.topicsLiveData.observe(viewLifecycleOwner, { ltThemes ->
            if (ltThemes != null && ltThemes.isNotEmpty())
                binding.topicsviewSfh.updateList(ltThemes)
        })
        // An index with no topic behind it is ignored.
        binding.topicsviewSfh.setItemClickListener { _, _: View?,
                                                     index: Int, _ ->
            val ltTheme = binding.topicsviewSfh.getByIndex(index) ?: return@setItemClickListener
            WipeBase.action(
                String.format(
                    "Von hier aus suchen: %s %s",
                    ltTheme.id,
                    ltTheme.title
                )
            )
            logdebug { "topicId: ${ltTheme.id} topicSearchWord: ${ltTheme.searchword}" }
            when {
                // The branches are checked in order. ATM and pharmacy are matched by search word,
                // ignoring case; the generic and IMPFZENTREN topics are matched by id. Any other
                // topic gets a topic search when coordinates exist, and a standard search by title
                // otherwise.
                GlobalConstants.SpecialTopicID.ATM_THEME_NAME.equals(
                    ltTheme.searchword,
                    true
                ) -> {
                    // With coordinates, the location carries the LatLon and no address. Without
                    // them, it carries the item's address, which may be null here, unlike the
                    // pharmacy branch. Both use a 5000 m radius.
                    if (allowedToUseCoords && currentLat != null && currentLon != null) {
                        gsActivity?.let { ma ->

                            GSSearchCollection.startAtmSearch(
                                ma, QueryClientInfo.builder()
                                    .fromHere(true)
                                    .where(
                                        GSSearchLocation(
                                            hitItem?.getCity() ?: "",
                                            "",
                                            "",
                                            LatLon.Impl(currentLat!!, currentLon!!),
                                            5000,
                                            null
                                        )
                                    )
                            )
                        }
                    } else {
                        gsActivity?.let { ma ->
                            GSSearchCollection.startAtmSearch(
                                ma, QueryClientInfo.builder()
                                    .fromHere(true)
                                    .where(
                                        GSSearchLocation(
                                            hitItem?.getCity() ?: "",
                                            "",
                                            "",
                                            null,
                                            5000,
                                            hitItem?.getAddress()
                                        )
                                    )
                            )
                        }
                    }
                }
                // Builds the location once under the same coordinate rule, then starts a single
                // pharmacy search. A missing address becomes "".
                GlobalConstants.SpecialTopicID.PHA_THEME_NAME.equals(
                    ltTheme.searchword,
                    true
                ) -> {
                    gsActivity?.let { ma ->
                        val where: GSSearchLocation = if (allowedToUseCoords && currentLat != null && currentLon != null) {
                            GSSearchLocation(
                                hitItem?.getCity() ?: "",
                                "",
                                "",
                                LatLon.Impl(currentLat!!, currentLon!!),
                                5000,
                                null
                            )
                        } else {
                            GSSearchLocation(
                                hitItem?.getCity() ?: "",
                                "",
                                "",
                                null,
                                5000,
                                hitItem?.getAddress() ?: ""
                            )
                        }
                        GSSearchCollection.startPharSearch(
                            ma, QueryClientInfo.builder()
                                .fromHere(true)
                                .where(where)
                        )
                    }
                }
                // Searches on the current device location rather than on the hit item.
                TopicsHelper.GENERIC_KEY.equals(ltTheme.id, true) -> {
                    gsActivity?.let { ma ->
                        GSSearchCollectionLocalTops.startLogecoSearchOnCurrentLocation(
                            ltTheme.searchword,
                            ltTheme.title, null,
                            ma, null
                        )
                    }
                }
                // Takes the address from GSLocationService's currently used location instead of
                // the hit item's coordinates or address.
                TopicsHelper.IMPFZENTREN.equals(ltTheme.id, true) -> {
                    gsActivity?.let { ma ->

                        GSSearchCollection.shouldStartStandardSearch(
                            ma,
                            ltTheme.searchword,
                            GSLocationService.getCurrentlyUsedLocation().address,
                            null
                        )
                    }
                }
                // Reached only by topics that matched none of the special cases, and only when
                // both coordinates parsed. The topic id and title go to the topic search.
                allowedToUseCoords && currentLat != null && currentLon != null -> {
                    gsActivity?.let { ma ->
                        GSSearchCollection.startTopicSearch(
                            ma, QueryClientInfo.builder()
                                .fromHere(true),
                            ltTheme.id, ltTheme.title, currentLat!!, currentLon!!
                        )
                    }
                }
                else -> {
                    // Last resort: the topic title becomes the query, with the item's city and
                    // address, the configured search radius, sorting by ENTFERNUNG, and the
                    // restored topicId.
                    GSSearchCollection.startStandardSearch(
                        QueryClientInfo.builder()
                            .fromHere(true)
                            .what(ltTheme.title)
                            .where(
                                GSSearchLocation(
                                    hitItem?.getCity() ?: "",
                                    "",
                                    "",
                                    null,
                                    GlobalConstants.AppSettings.RADIUS_SEARCH_METERS,
                                    hitItem?.getAddress() ?: ""
                                )
                            )
                            .originalWhere(hitItem?.getCity() ?: "")
                            .topicId(topicId)
                            .displayName(ltTheme.title)
                            .order(SortingEnum.ENTFERNUNG.value), activity as GSMainActivity
                    )
                }
            }

        }
        return binding.root
    }

    /**
     * Called only after standardInputValid has accepted the text. Coordinates give a radius
     * search; otherwise a standard search uses the item's city and address within 5000 m.
     */
    fun onSearch() {
        binding.viewSearchWhat.hideSoftKey(activity)
        // Trims spaces and control characters. The query is lowercased with the default locale,
        // while the display name keeps the typed case: " Pizza " searches "pizza" and shows
        // "Pizza".
        val searchStart = binding.viewSearchWhat.text.trim { it <= ' ' }.toString()
        if (allowedToUseCoords && currentLat != null && currentLon != null) {
            gsActivity?.let { ma ->
                GSSearchCollection.startRadiusSearch(
                    QueryClientInfo.builder()
                        .fromHere(true)
                        .what(searchStart.lowercase(Locale.getDefault())).displayName(searchStart),
                    ma, GlobalConstants.AppSettings.RADIUS_SEARCH_METERS, currentLat!!, currentLon!!
                )
            }
        } else {
            gsActivity?.let { ma ->
                GSSearchCollection.startStandardSearch(
                    QueryClientInfo.builder()
                        .fromHere(true)
                        .what(searchStart.lowercase(Locale.getDefault())).displayName(searchStart)
                        .where(
                            GSSearchLocation(
                                hitItem?.getCity() ?: "",
                                "",
                                "",
                                null,
                                5000,
                                hitItem?.getAddress() ?: ""
                            )
                        ),
                    ma
                )
            }
        }
        // Runs after the search was dispatched and whichever branch ran.
        binding.viewSearchWhat.writeContainingText2DB()
        WipeBase.action("Von hier aus suchen: Suche")
    }

    /**
     * The keyboard is hidden whether or not the input passed validation.
     */
    fun onStartSearchPressed() {
        if (standardInputValid()) {
            onSearch()
        }
        val imm =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // A null activity or a missing service skips hiding the keyboard.
        imm?.hideSoftInputFromWindow(binding.btnSearch.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * The navigation icon routes through the activity's back dispatcher, so it reaches
     * callbackBackPressed once that is registered in onResume.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        WipeBase.page("Von hier aus suchen")
        (activity as? GSMainActivity)?.setSupportActionBar(binding.toolbarSfh)
        binding.toolbarSfh.navigationIcon = AppCompatResources.getDrawable(requireContext(), R.drawable.arrow_backward)
        binding.toolbarSfh.setNavigationOnClickListener { requireActivity().onBackPressed() }
        binding.toolbarSfh.title = getString(R.string.details_search_from_here)
    }

    override fun onResume() {
        super.onResume()
        // Removed before being added, because onResume can run both from the lifecycle and from
        // the reload listener. Re-adding without removal would register the callback twice.
        callbackBackPressed.remove()
        requireActivity().onBackPressedDispatcher.addCallback(this, callbackBackPressed)
        // A null name shows as an empty title; no item leaves the title unchanged.
        hitItem?.let { binding.tvTitle.text = it.name() ?: "" }
        gsMap?.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with gsMap?.onResume in onResume; does nothing while no map has been created.
        gsMap?.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the current item so that restoreRequiredItem can hand it back after recreation.
        reloader.onSaveInstanceState(hitItem, outState)
    }

    override fun onStart() {
        super.onStart()
        // Attaching here means the map is created or updated each time the fragment becomes
        // visible.
        if (shouldShowMap) {
            attachMap()
        } else {
            binding.mapPlaceholder.visibility = View.GONE
        }
    }

    fun attachMap() {
        // Returns without attaching when the fragment has no context.
        context ?: return
        logdebug { "GSSearchFromHereFragment.attachMap" }

        // The existing gsMap is passed in so that it can be reused; the listener stores whatever
        // instance comes back.
        GSMap.createOrUpdateInstance(activity, gsMap, binding.iwMapView6, binding.copyrightText6, true, object : GSMap.MapReadyListener {
            override fun accept(gm: GSMap?) {
                gsMap = gm
                // The item is marked only when both coordinates parsed; otherwise the map shows
                // without a marker.
                if (gsMap != null && currentLat != null && currentLon != null) {
                    gsMap!!.showHitItem(context, currentLat!!, currentLon!!, true)
                }
            }
        })
    }

    fun onBackPressed(): Boolean {
        // Pops the repository's last hit list only when its query is flagged as from-here, so
        // results of other searches stay. Returning false lets the callback continue to the
        // navigation pop.
        if (HitlistRepository.getInstance().lastHitlist?.get()?.query?.searchInfo?.isFromHere == true)
            HitlistRepository.getInstance().pop()
        return false
    }

    fun standardInputValid(): Boolean {
        val input = binding.viewSearchWhat.text.trim { it <= ' ' }.toString()
        // Uses the same trimming as onSearch. Empty input shows a toast, records the action and
        // returns false, so no search starts.
        return if (!StringFormatTool.hasText(input)) {
            ToastTool.showToast(R.string.msg_need_what, activity)
            WipeBase.action("Stichwort fehlt")
            false
        } else true
    }
}
