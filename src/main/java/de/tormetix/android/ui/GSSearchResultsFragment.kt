/*
 * Shows the results of a search as a hit list and opens the details of a chosen hit in the detail
 * pane of a SlidingPaneLayout. A list reaches the screen either through ReloadingSupport when the
 * view is built or restored, or through updateHitList. updateHitList picks the page to show, sets
 * the title, count, banner, filter button and quotation header, hands the list to HitListView and
 * wires paging, so that scrolling to the bottom starts the next search. Choosing a row, whether by
 * tap or through the map-mode index on AppEventBus, stores the index in HitlistRepository, starts
 * a detail search and opens the pane. Opening or closing the pane passes the state on to the child
 * GSDetailsFragment, emits map modes and redraws the menu. The binding has to exist, which happens
 * in onCreateView, before any method that touches views runs.
 */
package de.tormetix.android.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.slidingpanelayout.widget.SlidingPaneLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import androidx.window.core.layout.WindowWidthSizeClass
import de.tormetix.android.GSMainActivity
import de.tormetix.android.R
import de.tormetix.android.app.databinding.FragmentHitlistDetailsBinding
import de.tormetix.android.client.model.Telefone
import de.tormetix.android.data.AppEventBus
import de.tormetix.android.data.BundleHelper
import de.tormetix.android.data.DataLoadingStatus
import de.tormetix.android.data.EExtendedMapMode
import de.tormetix.android.data.FilterOption
import de.tormetix.android.data.GSSearchLocation
import de.tormetix.android.data.GlobalConstants
import de.tormetix.android.data.HitlistRepository
import de.tormetix.android.data.LatLon
import de.tormetix.android.data.Query
import de.tormetix.android.data.QueryClientInfo
import de.tormetix.android.data.ReloadingSupport
import de.tormetix.android.data.SubscriberFilterOptions
import de.tormetix.android.data.hititems.HitItemBase
import de.tormetix.android.data.hititems.HitListBase
import de.tormetix.android.data.hitlists.AtmHitList
import de.tormetix.android.data.hitlists.CinemaHitList
import de.tormetix.android.data.hitlists.FollowUpMessageHitList
import de.tormetix.android.data.hitlists.LocalMessageHitList
import de.tormetix.android.data.hitlists.LogecoHitList
import de.tormetix.android.data.hitlists.SubscriberHitList
import de.tormetix.android.libraries.tracking.WipeBase
import de.tormetix.android.libraries.utilities.CustomDialogFragment
import de.tormetix.android.libraries.utilities.DialogData
import de.tormetix.android.libraries.utilities.KeyValueStorage
import de.tormetix.android.libraries.utilities.LastBannerMemorizer
import de.tormetix.android.libraries.utilities.Nullsafe
import de.tormetix.android.libraries.utilities.StringFormatTool
import de.tormetix.android.libraries.utilities.logdebug
import de.tormetix.android.localtops.EDDatasource
import de.tormetix.android.localtops.LocalTopsClient
import de.tormetix.android.location.GSGeoLocationInfo
import de.tormetix.android.location.GSLocationService
import de.tormetix.android.moduleQuotation.ActivityQuotation
import de.tormetix.android.preventdoubleclick.DoubleClickAvoidance
import de.tormetix.android.search.GSRemoteStatus
import de.tormetix.android.search.GSSearchCollection
import de.tormetix.android.search.GSSearchCollectionLocalTops
import de.tormetix.android.tools.AddEntryTool
import de.tormetix.android.tools.DeviceInfo
import de.tormetix.android.tools.UserItemTracking
import de.tormetix.android.tracking.Wipe
import de.tormetix.android.ui.views.hitlist.AbstractHitListAdapter
import de.tormetix.android.ui.views.hitlist.HitListView
import de.tormetix.android.ui.views.webbanner.AdServer
import de.tormetix.android.ui.views.webbanner.AdWebView
import de.cyrilin.app.androidlog.Log
import de.cyrilin.app.commons.interfaces.SimpleListener
import de.cyrilin.app.guihelper.views.RecyclerViewComplete
import de.cyrilin.localtops.client.model.ActionEnum
import de.cyrilin.localtops.client.model.Conspicuity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Part of the "mainscreen" of the application.
 *
 * It has two main modes: hit list and details.
 */
class GSSearchResultsFragment<L : HitListBase, I : HitItemBase, C> :
    BaseFragment(), MenuProvider, SlidingPaneLayout.PanelSlideListener {
    /**
     * Each value selects one branch in switchPage, which decides which views in the hit list
     * container are visible and which info layout is inflated into the empty-result area.
     */
    private enum class PageType {
        NO_RESULT,
        HIT_LIST,

        /**
         * Sucheingabe kommt von invertierter Suche
         */
        REVERSE_NOT_FOUND,
        FILTERED_NO_RESULT,
        MOVIE_FILTERED_NO_RESULT,
        SOCIALNETWORK_NO_RESULT
    }

    /**
     * Built once, on the first updateHitList call, and handed to the list view again on every
     * later call. It reads the fragment's current hitlist when it fires, not the list that was
     * current when it was built.
     */
    private var scrolledToBottomListener: SimpleListener? = null
    /**
     * Inflated only once, because the instance is retained and onCreateView checks isInitialized.
     * Every view access goes through it, so calling a view method before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: FragmentHitlistDetailsBinding
    /**
     * The list view taken from the binding and cast to the fragment's type parameters. It is null
     * only until the first onCreateView.
     */
    internal var hitlistview: HitListView<L, I, C>? = null

    /**
     * Lets only one next-page search run at a time. The scrolled-to-bottom listener sets it to
     * true, and it goes back to false when updateHitList draws a list or when nextSearchFailed
     * runs.
     */
    private var isSearchingNext = false
    /**
     * Starts with the list the repository last held.
     */
    private var hitlist: HitListBase? = HitlistRepository.instance.lastHitlist?.get()

    /**
     * Toolbar title while the details are closed. updateHitList fills it from the display name and
     * falls back to what when the name has no text.
     */
    private var titleText: String? = ""
    /**
     * Location text of the last shown search, passed to setInfoTitle and to the empty-result
     * pages.
     */
    private var where: String? = ""
    /**
     * Search term. updateHitList overwrites it only when the new query's what has text, so a
     * search without a term keeps the previous term.
     */
    private var what: String? = ""
    /**
     * Query info of the last list handled. isApproximateResult compares numbers against it, and
     * the filtered-no-result pages use it for their header.
     */
    private var searchInfo: QueryClientInfo.Interface? = null

    /**
     * Bundle key under which shownCorrectionHint survives recreation of the fragment.
     */
    private val correctionHintKey = "CORRECTION_HINT_KEY"

    /**
     * True once the server-remark dialog has been shown for the current list. updateHitList clears
     * it when a list with a different hashCode arrives, so each new list can show its own remark
     * once.
     */
    private var shownCorrectionHint = false

    /**
     * Saves the shown list into the instance-state bundle and restores it in onCreateView through
     * restoreRequiredList.
     */
    private val reloader = ReloadingSupport(this)
    /**
     * hashCode of the list last drawn. updateHitList ignores a list whose hash equals this value.
     * The next-page callback and the refresh listener set it to 0 first, so the same list object,
     * changed in place, is drawn again.
     */
    private var lastShownHitlistHashCode: Int = 0

    /**
     * Index of the item whose details were open when state was saved. -1 means none. Restored in
     * onReloaded from the saved bundle.
     */
    private var openItemAtIndex = -1

    /**
     * Set by createOptionsMenu for list types that get no add-entry menu item.
     */
    private var hideAddEntry = false

    // some filter for subscriber searches
    private var filters: SubscriberFilterOptions? = null
    /**
     * True when the screen shows only the details of a single hit. In that mode back clears the
     * map selection and pops the whole screen instead of closing the pane.
     */
    internal var detailsModeOnly = false

    // flag set if details have been opened from hit list
    internal var detailsOpened = false

    /**
     * Created once, on the first setRefreshListener call that allows refresh. After that the same
     * instance is attached again or detached.
     */
    private var refreshListener: OnRefreshListener? = null

    /**
     * Menu last filled by createOptionsMenu. It is kept so that the filtered-no-result page can
     * still remove the map item after the menu was built.
     */
    private var noFilterResultMenu: Menu? = null

    // Werbung
    private var adWebView: AdWebView? = null

    // Coroutines
    private var mapModeCollectorCoroutine: CoroutineScope? = null
    /**
     * Outer job of the map-mode collectors. initiateCoroutines cancels the previous job before
     * launching a new one, so a rebuilt view does not leave a second set of collectors running.
     */
    private var mapModeCollectorJob: Job? = null

    /**
     * Starts as true so that the first value emitted after observing the location service is
     * ignored. Every later emit calls onLocationChanged.
     */
    private var newLocationConsumed = true

    init {
        // make instance permanent after configuration change
        retainInstance = true
    }

    /**
     * Returns false when no details are open, so callbackBackPressed pops the back stack. In
     * details-only mode it clears the map mode and selection and leaves the screen. Otherwise it
     * closes the pane, and onPanelClosed then resets the detail state and emits the hit-list mode.
     */
    fun onBackPressed(): Boolean {
        if (!detailsOpened) {
            return false
        }
        if (isInDetailsMode()) {
            lifecycleScope.launch { emitNoneModeAndClearSelection() }
            findNavController().popBackStack()
        } else {
            binding.slidingPaneLayout.closePane()
        }
        return true
    }

    /**
     * Reports detailsModeOnly. onBackPressed uses it to choose between leaving the screen and
     * closing the pane.
     */
    fun isInDetailsMode(): Boolean {
        return detailsModeOnly
    }

    /**
     * Restores the correction-hint flag, so a remark that was already shown does not pop up again
     * after a configuration change.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (null != savedInstanceState) {
            shownCorrectionHint = savedInstanceState.getBoolean(correctionHintKey)
        }
    }

    /**
     * Builds no menu until a list is known. After the list arrives, updateHitList calls
     * invalidateMenu and the menu is built.
     */
    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        if (hitlist != null) {
            createOptionsMenu(menu, inflater)
        }
    }

    /**
     * Builds the hit-list menu from scratch. It is cleared first, because the same Menu object
     * comes back on every invalidation. Follow-up message lists get an empty menu.
     */
    private fun createOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        if (hitlist is FollowUpMessageHitList) {
            return // no menu for follow up message hit list
        }
        inflater.inflate(R.menu.menu_hitlist, menu)
        noFilterResultMenu = menu

        // A list counts as empty only if it exists and its current subset has zero items. The map
        // entry is removed when the list is empty or the window is wider than compact, where the
        // map does not open as a separate screen.
        val emptyHitlist = (hitlist != null) && (hitlist!!.subsetSize() == 0)
        if ( emptyHitlist || !GSMainActivity.isCurrentWindowWidthCompact()) {
            // only compact mode
            if (menu.findItem(R.id.menu_hitlist_map) != null) {
                menu.removeItem(R.id.menu_hitlist_map)
            }
        }

        // Cinema, ATM, Logeco and local-message lists get no add-entry item. Local-message lists
        // also lose the map item.
        hideAddEntry = (
            hitlist is CinemaHitList ||
                hitlist is AtmHitList ||
                hitlist is LogecoHitList ||
                hitlist is LocalMessageHitList
            )

        if (hideAddEntry) {
            menu.removeItem(R.id.menu_hitlist_add)
            if (hitlist is LocalMessageHitList) {
                menu.removeItem(R.id.menu_hitlist_map)
            }
        }
    }

    /**
     * The binding, the pane listener and the pane lock are set up only on the first call. The
     * click listeners, the reload and the coroutines are set again on each call, because this
     * retained instance can get a new view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (!this::binding.isInitialized) {
            binding = FragmentHitlistDetailsBinding.inflate(inflater, container, false)
            // Keep references
            hitlistview = binding.hitlistContainer.layoutHitlistview as HitListView<L, I, C>

            // Pane open and close events go to onPanelOpened and onPanelClosed, which keep
            // detailsOpened and the emitted map mode in step with the pane.
            binding.slidingPaneLayout.addPanelSlideListener(this)
            // Locked closed, so the user cannot swipe the detail pane open. Only openPane calls in
            // this class open it.
            binding.slidingPaneLayout.lockMode = SlidingPaneLayout.LOCK_MODE_LOCKED_CLOSED
        }

        // The wrapper suppresses fast repeated taps. The dialogs opened from here call
        // delegateOnResumeToSupport when they end, which re-arms the wrapper.
        binding.hitlistContainer.fragmentHitlistFilter.setOnClickListener(
            DoubleClickAvoidance.activityLeavingOnClickListener(activity) {
                handleFilterClick()
            }
        )

        // The list view writes the hit-type title into this text view.
        hitlistview?.setHitTypeTextView(binding.hitlistContainer.fragmentHitlistHitsTitle)
        hitlistview?.itemClickListener =
            object : AbstractHitListAdapter.ItemClickListener {
                override fun onReturnData(data: Int) {
                    // When the shown page does not start at the first hit, adapter positions are
                    // shifted by one. Example: subsetStart 20, a tap at position 1 gives
                    // selectedPosition 0, the first item of this page. On the first page, position
                    // 0 is item 0.
                    val subsetStart: Int = if (hitlist != null && hitlist!!.subsetStart > 0) 1 else 0
                    val selectedPosition = data - subsetStart

                    // Only positions inside the current subset start a detail search. A null list
                    // has size 0, so every position falls through to the else branch.
                    if (selectedPosition >= 0 && selectedPosition < hitlist?.subsetSize() ?: 0) {
                        DataLoadingStatus.set()
                        // The index goes into the repository before the detail search starts, so
                        // the details read the matching item. The pane opens at once and the
                        // banner is hidden while details are shown.
                        HitlistRepository.instance.setSelectedItemIndex(selectedPosition)
                        GSSearchCollection.startDetailSearch(hitlist, selectedPosition, gsActivity!!, null)

                        binding.slidingPaneLayout.openPane()
                        binding.hitlistContainer.bannerArea.visibility = View.GONE
                    } else {
                        // An index just past the subset whose absolute position equals totalHitCount is the trailing
                        // row after the last hit. For example, with subsetStart 0 and
                        // totalHitCount 5, position 5 starts the add-entry flow instead of a
                        // detail search.
                        if (hitlist?.let { selectedPosition + it.subsetStart == it.getTotalHitCount() } == true) {
                            this@GSSearchResultsFragment.startUGCNew()
                        }
                    }
                }
            }

        // restoreRequiredList hands back the list through onReloaded. isFirstRun is true when the
        // list had to be searched again rather than taken from memory.
        reloader.restoreRequiredList(
            oldBundle = savedInstanceState,
            listener =
                object : ReloadingSupport.HitlistFromBundleListener.WithHitlist {
                    override fun onReloaded(
                        context: GSMainActivity,
                        hitlist: HitListBase?,
                        hitItemBase: HitItemBase?,
                        remoteStatus: GSRemoteStatus?,
                        savedInstanceState: Bundle?,
                        isFirstRun: Boolean
                    ) {
                        // The restored list replaces the field even if it is null. The menu, page
                        // and count views are not redrawn here.
                        this@GSSearchResultsFragment.hitlist = hitlist

                        // Subscriber filter options are built only once and only for QueryOe
                        // queries. Later restores keep the existing filters and the user's choices
                        // in them.
                        if (filters == null && (hitlist?.query is Query.QueryOe)
                        ) {
                            filters = SubscriberFilterOptions(
                                getResources(),
                                hitlist?.query
                            )
                        }
                        // Without a saved bundle, or without the key, the index is -1 and no item
                        // is reselected.
                        openItemAtIndex = savedInstanceState?.getInt("openItemAtIndex", -1) ?: -1

                        if (openItemAtIndex >= 0) {
                            HitlistRepository.instance.put(hitlist) // the details show the last list: this one, not the screen's left behind
                            HitlistRepository.instance.setSelectedItemIndex(openItemAtIndex)
                        }

                        // if only one hit, open details directly
                        detailsModeOnly = (openItemAtIndex == 0) && (hitlist?.getTotalHitCount() ?: 0) <= 1
                        // Example: openItemAtIndex 0 with a total of 1 hit gives true, while
                        // openItemAtIndex 0 with 3 hits gives false. A saved detailsModeOnly flag
                        // can only turn the result to true, never back to false.
                        detailsModeOnly = detailsModeOnly || savedInstanceState?.getBoolean("detailsModeOnly", false) == true
                        // Filter text is drawn from the restored filters. ATM lists are skipped
                        // inside updateFilterText.
                        updateFilterText()

                        // A list searched again (after the process was gone) goes into the
                        // repository, and its Hitlist mode lets the collector draw it; onResume
                        // is called directly once the list is known.
                        if (isFirstRun) {
                            HitlistRepository.instance.put(hitlist)
                            CoroutineScope(Dispatchers.Main).launch { emitHitlistMode() }
                            onResume()
                        }
                    }
                }
        )

        // Initiate Coroutines
        initiateCoroutines()

        return binding.root
    }

    /**
     * Cancelling the whole collector scope stops both AppEventBus collectors, which would
     * otherwise keep references to this fragment. The banner web view is then destroyed and the
     * banner visibility flag is reset.
     */
    override fun onDestroy() {
        mapModeCollectorCoroutine?.cancel()
        clearAdBanner()
        super.onDestroy()
    }

    /**
     * Starts a new search around a changed location, but only for QueryOe and Logeco lists. Other
     * list types do nothing. A null location or a missing list returns at once.
     */
    fun onLocationChanged(location: GSGeoLocationInfo?) {
        if (location == null) {
            return
        }
        // Coordinates are scaled by one million and truncated to Int. Changes below a millionth of
        // a degree therefore count as no move. Example: lat 51.5136789 becomes 51513678.
        val latitude = (location.lat * 1_000_000).toInt()
        val longitude = (location.lon * 1_000_000).toInt()
        if (hitlist == null) {
            return
        }
        val hitlistQueryInfo = hitlist!!.query.searchInfo.where
        // A list whose query has no coordinates compares against 0,0, so any real position counts
        // as a change.
        val hitlistLatitude = hitlistQueryInfo?.latlon?.let { (it.lat * 1_000_000).toInt() } ?: 0
        val hitlistLongitude = hitlistQueryInfo?.latlon?.let { (it.lon * 1_000_000).toInt() } ?: 0
        logdebug(this@GSSearchResultsFragment, "GSSearchResultsFragment -> new lat = $latitude | hl lat = $hitlistLatitude")
        logdebug(this@GSSearchResultsFragment, "GSSearchResultsFragment -> new lon = $longitude | hl lon = $hitlistLongitude")

        if ((latitude == hitlistLatitude) && (longitude == hitlistLongitude)) {
            return
        }

        // A subscriber list with exactly one entry keeps its result and starts no location search.
        if ((hitlist is SubscriberHitList) && (hitlist!!.listSize == 1)) {
            // no location search for single hit
            return
        }

        // The empty map mode is emitted before the new search. The search radius is twice the
        // radius the map currently shows, and the new where holds the location's address with the
        // fixed search radius from the app settings.
        if (hitlist!!.query is Query.QueryOe) {
            CoroutineScope(Dispatchers.Main).launch {
                emitEmptyMode()
            }

            gsActivity?.let {
                // OE Search
                GSSearchCollection.startMapSearch(
                    hitlist!!.query,
                    location.lat,
                    location.lon,
                    GSExtendedMapFragment.currentVisibleRadius() * 2,
                    hitlist!!.query.searchInfo.copy().where(
                        GSSearchLocation(
                            location.address,
                            "",
                            "",
                            LatLon.Impl(location.lat, location.lon),
                            GlobalConstants.AppSettings.RADIUS_SEARCH_METERS,
                            null
                        )
                    ).originalWhere(location.address),
                    it,
                    hitlist
                )
            }
        } else if (hitlist is LogecoHitList) {
            // Logeco Search
            val oe = hitlist!!.query.searchInfo
            // A search marked as from here always uses the current location. Otherwise the
            // location of the last search from here is used, falling back to the current location
            // when that is null.
            val geoLocation =
                if (oe.isFromHere) {
                    GSLocationService.currentlyUsedLocation
                } else {
                    hitlist!!.query.locationInfoForLastLTSearchFromHere ?: GSLocationService.currentlyUsedLocation
                }

            gsActivity?.let {
                GSSearchCollectionLocalTops.startLogecoSearchOnGeoLocation(
                    oe.what,
                    oe.getDisplayName(it),
                    geoLocation,
                    null,
                    it,
                    (hitlist as? LogecoHitList)?.filters?.originalSelection
                )
            }
        }
    }

    /**
     * Add starts the add-entry web view and map opens the compact map screen. Any other id returns
     * false, so other menu providers can handle it.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.menu_hitlist_add) {
            startUGCNew()
            return true
        }

        if (menuItem.itemId == R.id.menu_hitlist_map) {
            shouldShowHitlistOnMap()
            return true
        }

        return false
    }

    /**
     * A closed pane ends detail mode. The child fragment learns this, the hit-list map mode is
     * emitted and the menu is rebuilt so the list actions show again.
     */
    override fun onPanelClosed(panel: View) {
        // close details mode
        detailsOpened = false
        updateDetailsOpen(detailsOpened)
        updateDetailModeOnlyForDetails(detailsModeOnly)

        CoroutineScope(Dispatchers.Main).launch {
            emitHitlistMode()
        }

        (activity as? MenuHost)?.invalidateMenu()
    }

    /**
     * Mirrors onPanelClosed: the child is told details are open, the hit-item map mode is emitted
     * and the menu shows the detail actions.
     */
    override fun onPanelOpened(panel: View) {
        // open details mode
        detailsOpened = true
        updateDetailsOpen(detailsOpened)
        updateDetailModeOnlyForDetails(detailsModeOnly)

        CoroutineScope(Dispatchers.Main).launch {
            emitHititemMode()
        }

        (activity as? MenuHost)?.invalidateMenu()
    }

    override fun onPanelSlide(panel: View, slideOffset: Float) {}

    /**
     * The current list's query is written into the fragment's arguments before pausing. The bundle
     * then describes the list now shown and not the one the fragment was opened with.
     */
    override fun onPause() {
        if (arguments != null && hitlist != null) {
            BundleHelper.putHitlistQuery(arguments!!, hitlist!!)
        }
        super.onPause()
    }

    /**
     * in order to hide action icons in detail view mode, the option menu needs to be get updated
     *
     * @param menu
     * option menu
     */
    override fun onPrepareMenu(menu: Menu) {
        // hide add possibility and map button
        menu.findItem(R.id.menu_hitlist_add)?.isVisible = !detailsOpened
        // The list actions and the detail actions are mutually exclusive and switch on
        // detailsOpened. Items missing from the menu are skipped through the safe calls.
        menu.findItem(R.id.menu_hitlist_map)?.isVisible = !detailsOpened
        menu.findItem(R.id.menu_detail_entry)?.isVisible = detailsOpened
        menu.findItem(R.id.menu_detail_next)?.isVisible = detailsOpened
        menu.findItem(R.id.menu_detail_last)?.isVisible = detailsOpened
        menu.findItem(R.id.menu_detail_add_fav)?.isVisible = detailsOpened
        menu.findItem(R.id.menu_delete)?.isVisible = detailsOpened
        // The toolbar title also depends on detailsOpened, so it is refreshed with the menu.
        updateToolbarTitle()
    }

    /**
     * The callback is removed and added again on each resume. That keeps it registered once and
     * makes it the most recently added callback, which the dispatcher asks first.
     */
    override fun onResume() {
        super.onResume()
        callbackBackPressed.remove()
        requireActivity().onBackPressedDispatcher.addCallback(this, callbackBackPressed)
    }

    /**
     * Stores the hint flag and lets the reloader store the list, which is what onReloaded gets
     * back after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(correctionHintKey, shownCorrectionHint)
        reloader.onSaveInstanceState(hitlist, outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar is set up before the collectors below, which invalidate the menu this
        // fragment provides.
        initializeToolbar()

        // Location updates are followed only in wide windows, where the list shares the screen
        // with the map. Compact windows open the map as a separate screen.
        if (!GSMainActivity.isCurrentWindowWidthCompact()) {
            GSLocationService.observe(
                viewLifecycleOwner
            ) {
                if (!newLocationConsumed) { // ignore first emit
                    onLocationChanged(GSLocationService.currentlyUsedLocation)
                }
                newLocationConsumed = false
            }
        }

        // Each window-size change redraws the menu. When the window becomes compact, this screen
        // is popped together with its destination. In a wider window, open details get their pane
        // opened again.
        viewLifecycleOwner.lifecycleScope.launch {
            GSMainActivity.windowMetricsFlow.collect { windowSizeClass ->
                activity?.invalidateMenu()

                if (windowSizeClass?.windowWidthSizeClass == WindowWidthSizeClass.COMPACT) {
                    findNavController().popBackStack(R.id.hitlist_details_screen, true)
                } else {
                    if (detailsOpened) {
                        binding.slidingPaneLayout.openPane()
                    }
                }
            }
        }
    }

    /**
     * Writes the hit count into the header. A null list leaves the view as it is, and an empty
     * subset shows the no-hits text.
     */
    fun setCountText() {
        val countView = binding.hitlistContainer.hitlistInfoTitle.fragmentHitlistHeaderCount

        if (hitlist == null) {
            return
        }

        if (hitlist!!.subsetSize() == 0) {
            countView.setText(R.string.no_hits)
        } else {
            var countText: String
            // A subscriber list that holds all its hits in one subset shows only a size. Otherwise
            // the range is shown. Example: subsetStart 20, subsetSize 10, total 57 gives the
            // arguments 21, 30 and 57.
            if (hitlist is SubscriberHitList && hitlist!!.subsetSize() == hitlist!!.getTotalHitCount()) {
                countText = String.format("%d %s", (hitlist as SubscriberHitList).hitlistSizeForDisplay(), "Treffer")
            } else {
                countText = getString(
                    R.string.hits_of,
                    hitlist!!.subsetStart + 1,
                    hitlist!!.subsetSize() + hitlist!!.subsetStart,
                    hitlist!!.getTotalHitCount()
                )
            }
            countView.text = countText
        }
    }

    /**
     * Sets whether the filter button is shown. The filter button is shown if:
     *
     *  * there was a user input (not invalid input)
     *  * Results other than single VCard Hit
     *
     *
     * @param input
     * current user input
     */
    private fun setFilterVisibility(input: String?) {
        // An input made only of digits, such as a phone number like 0231123456, hides the filter
        // button. A null input throws here.
        if (input!!.matches("[0-9]+".toRegex())) {
            binding.hitlistContainer.fragmentHitlistFilter.visibility = View.GONE
            return
        }
        // Only subscriber and Logeco lists can show the filter button: when they have more than
        // one entry, or when their query carries filter text, so a filtered search with one hit
        // keeps the button.
        if (hitlist is SubscriberHitList ||
            hitlist is LogecoHitList
        ) {
            if (hitlist?.listSize ?: 0 > 1) {
                binding.hitlistContainer.fragmentHitlistFilter.visibility = View.VISIBLE
                return
            } else if (StringFormatTool.hasText(hitlist?.query?.searchInfo?.filters)) {
                binding.hitlistContainer.fragmentHitlistFilter.visibility = View.VISIBLE
                return
            }
        }
        binding.hitlistContainer.fragmentHitlistFilter.visibility = View.GONE
        return
    }

    /**
     * Hides the hitlist header for local message hit lists, shows it otherwise.
     */
    private fun setHeaderVisibility() {
        // Local-message lists hide the header, while all other list types show it.
        binding.hitlistContainer.hitlistInfoTitle.hitlistInfoTitle.visibility = if (hitlist is LocalMessageHitList) View.GONE else View.VISIBLE
    }

    /**
     * Shows the matching page for an empty search result.
     *
     * @param showList
     * list
     * @return true if the caller should abort the processing
     */
    private fun handleEmptySearchResult(
        showList: HitListBase,
        what: String?,
        where: String?
    ): Boolean {
        // Returns true when an empty-result page was shown, so updateHitList stops before the list
        // is drawn. A subscriber list whose subset is empty shows the reverse-search page when it
        // has an area code. Otherwise it shows the plain no-result page when no attribute and no
        // open-now filter is set, or the filtered page when one is.
        if (showList is SubscriberHitList) {
            if (showList.subsetSize() === 0) {
                if (StringFormatTool.hasText(showList.areaCode)) {
                    showReverseSearchNotFound(showList)
                } else {
                    if ((filters?.attributeList?.size ?: 0) <= 0 &&
                        !(filters?.isOpenNow == true)
                    ) {
                        // show no result page
                        showNotFound(showList, what, where)
                    } else {
                        // show message related to unsuccessful filter
                        switchPage(PageType.FILTERED_NO_RESULT)
                    }
                }
                return true
            }
        } else if (showList is AtmHitList) {
            if (showList.subsetSize() === 0) {
                // show no result page
                showNotFound(showList, what, where)
                return true
            }
        } else if (showList is LogecoHitList) {
            // For Logeco lists: no data and no filters object shows NO_RESULT and stops. Any data
            // shows the list and continues. Filters with nothing checked show the empty list and
            // continue. Checked filters with no data show FILTERED_NO_RESULT and stop.
            if (showList.raw.data?.isNotEmpty() != true &&
                filters == null
            ) {
                // show no result page
                switchPage(PageType.NO_RESULT)
                return true
            }
            if (showList.raw.data != null && showList.raw.data?.isNotEmpty() == true) {
                // show hit list page
                switchPage(PageType.HIT_LIST)
                return false
            } else if (filters == null) {
                // no filters? no result
                switchPage(PageType.HIT_LIST)
                return false
            } else if (!filters!!.hasCheckedFilter()) {
                // show empty hit list page without filter button
                switchPage(PageType.HIT_LIST)
                return false
            }
            // show not findable hits
            switchPage(PageType.FILTERED_NO_RESULT)
            return true
        }
        return false
    }

    /**
     * Find out if search hit contains wrong or changed telephone numbers.
     *
     * @return true if this was the case
     */
    private fun isApproximateResult(list: HitListBase): Boolean {
        // Checks only the first item of the subset. Each callable number and the search text are
        // stripped of spaces, parentheses and hyphens. An exact match ends with false, and the
        // first number contained in the search text ends with true.
        if (list.subsetSize() == 0) {
            return false
        }
        try {
            val firstToTest = list.getInSubset(0)
            if (null != firstToTest) {
                for (number: Telefone in firstToTest.phones()?.toList() ?: emptyList<Telefone>()) {
                    // Example: a search for "0231 12345-67" becomes "02311234567", and a found
                    // number "12345-67" becomes "1234567". That number is contained in the search
                    // text, so the result is true. A null number or search text throws and ends in
                    // false through the catch.
                    val foundNumber: String = number.rufnummerAnrufbar?.replace(" ", "")!!
                        .replace("\\(".toRegex(), "")
                        .replace("\\)".toRegex(), "")
                        .replace("-".toRegex(), "")

                    val searchNumberString: String = searchInfo?.what?.replace(" ".toRegex(), "")!!
                        .replace("\\(".toRegex(), "")
                        .replace("\\)".toRegex(), "")
                        .replace("-".toRegex(), "")

                    if (foundNumber.equals(searchNumberString, ignoreCase = true)) {
                        return false
                    }

                    if (searchNumberString.contains(foundNumber)) {
                        return true
                    }
                }
            }
            return false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Draws a new list. showAll is passed to the list view negated. integer, when not null, is the
     * index to scroll to after drawing. A null list clears the loading state and returns, and a
     * missing activity returns without drawing.
     */
    internal fun updateHitList(hitlist: HitListBase?, showAll: Boolean, integer: Int? = null) {
        if (null == hitlist) {
            DataLoadingStatus.clear()
            Log.warn(TAG, "list missing")
            return
        }
        if (activity == null) {
            Log.warn(TAG, "activity missing")
            return
        }
        // The same hash as the last drawn list means nothing changed, so nothing is redrawn.
        // Callers that need a redraw of the same object reset lastShownHitlistHashCode to 0 first.
        if (hitlist.hashCode() == lastShownHitlistHashCode) {
            Log.warn(TAG, "hitlist is the same")
            return
        }
        searchInfo = hitlist.query.searchInfo

        // If hitlist is new, reset shown hint flag
        if (this.hitlist != null) {
            // A list with a different hash counts as new and may show its correction hint again. A
            // first list always resets the flag.
            if (hitlist.hashCode() != this.hitlist.hashCode()) {
                shownCorrectionHint = false
            }
        } else {
            shownCorrectionHint = false
        }
        // Both fields are updated before any drawing, because the helpers below read this.hitlist.
        this.hitlist = hitlist
        lastShownHitlistHashCode = hitlist.hashCode()

        // Clean up stuff from detail view
        UserItemTracking.onDetailDestroy()

        // set title (always, also on subsequent searches)
        titleText = searchInfo?.getDisplayName(null) ?: ""
        where = searchInfo?.where?.where
        if (Nullsafe.isNullOrBlank(where) && !Nullsafe.isNullOrBlank(searchInfo?.where?.where)) {
            where = searchInfo!!.where!!.where
        }
        // A query without a term keeps the previous what. The title falls back to that term when
        // the display name has no text.
        if (StringFormatTool.hasText(searchInfo?.what)) {
            what = searchInfo?.what
        }
        if (!StringFormatTool.hasText(titleText)) {
            titleText = what
        }
        Log.info(TAG, "titleText = {}", titleText)

        // Header, count, toolbar title, banner and header visibility are set before the empty
        // check, so an empty-result page also shows the current header.
        setInfoTitle(where, what, titleText)
        setCountText()

        updateToolbarTitle()

        // Ad Banner einblenden, falls notwendig
        handleAdBanner()

        setHeaderVisibility()

        // The loading state ends here on every path below, including the early returns for empty
        // results.
        DataLoadingStatus.clear()
        if (handleEmptySearchResult(hitlist, what, where)) {
            return
        } else if (hitlist is LogecoHitList) {
            // A Logeco list that got past handleEmptySearchResult but has null or zero-size data
            // shows the filtered page and stops. Filters applied on the device can leave zero
            // results.
            if (hitlist.raw.data == null) {
                switchPage(PageType.FILTERED_NO_RESULT)
                return
            } else if (hitlist.raw.data != null && (hitlist.raw.data?.size ?: 0) === 0) {
                // a hit list with local filters can produce zero results
                switchPage(PageType.FILTERED_NO_RESULT)
                return
            }
        }
        // Only lists with results get this far. Page, filter button, quotation header,
        // pull-to-refresh and menu follow from the new list.
        switchPage(PageType.HIT_LIST)
        setFilterVisibility(what)
        updateQuotationHeader()
        setRefreshListener()
        requireActivity().invalidateMenu()

        // Both dialogs below are only for subscriber lists.
        val showSearchCorrectionHint = hitlist is SubscriberHitList
        // Handle wasHintShown flag of the hitlist
        if (showSearchCorrectionHint &&
            (hitlist.wasHintShown == false)
        ) {
            // After a reverse search whose first hit only approximately matches the number, a
            // one-time dialog appears. wasHintShown is stored on the list itself, so the same list
            // does not show it twice.
            if ((searchInfo != null) && (searchInfo!!.searchType == QueryClientInfo.Searchtype.INV) &&
                isApproximateResult(hitlist) && null != activity
            ) {
                // was a reverse search, show modal dialog
                CustomDialogFragment.show(
                    activity!!, DialogData().title(
                        getString(R.string.reverse_dialog_hint_title)
                    ).message(
                        getString(R.string.reverse_dialog_hint_message)
                    ).positiveButton(
                        getString(R.string.ok)
                    )
                )
                hitlist.wasHintShown = true
            }
        }

        if (showSearchCorrectionHint &&
            !shownCorrectionHint
        ) {
            // Show dialog the user
            val correctionInfo = (hitlist as SubscriberHitList).serverRemark
            // The server remark is shown once per new list. The flag is set before the dialog
            // opens, and a remark without text shows nothing.
            if (null != correctionInfo &&
                StringFormatTool.hasText(
                    correctionInfo
                ) &&
                null != activity
            ) {
                shownCorrectionHint = true
                CustomDialogFragment.show(
                    activity!!, DialogData().title(
                        getString(R.string.reverse_dialog_hint_title)
                    ).message(correctionInfo).positiveButton(
                        getString(
                            R.string.ok
                        )
                    )
                )
            }
        }

        // The list view gets the new data only after all header and page work is done.
        hitlistview?.updateHitList(hitlist, !showAll)

        // A next-page search that ended in success reaches this point again, so clearing the flag
        // here allows the following page to load.
        isSearchingNext = false

        hitlistview?.stopRefresh()
        // Built once. It receives the rawhits flag from the list view and passes it to
        // startNextSearch.
        if (scrolledToBottomListener == null) {
            scrolledToBottomListener =
                object : SimpleListener {
                    override fun onReturnData(data: Any?) {
                        onReturnData(data as Boolean)
                    }

                    fun onReturnData(rawhits: Boolean) {
                        if ((!isSearchingNext) && (this@GSSearchResultsFragment.hitlist != null)) {
                            isSearchingNext = true
                            // Example: subsetStart 20, subsetSize 20, total 57 gives currentSize
                            // 40. Since 40 is less than 57 another page is loaded. With 57 of 57
                            // shown, nothing happens and isSearchingNext stays true until the next
                            // updateHitList.
                            val currentSize = this@GSSearchResultsFragment.hitlist!!.subsetSize() + this@GSSearchResultsFragment.hitlist!!.subsetStart
                            if ((currentSize < this@GSSearchResultsFragment.hitlist!!.getTotalHitCount()) && (this@GSSearchResultsFragment.hitlist!!.getTotalHitCount() > 0)) {
                                // currentSize < totalHitCount -> allows further searches
                                // totalHitCount > 0 -> hitlist contains childs that can be searched

                                CoroutineScope(Dispatchers.Main).launch {
                                    onReturnDataNone()
                                }

                                GSSearchCollection.startNextSearch(
                                    this@GSSearchResultsFragment.hitlist,
                                    rawhits
                                ) { success, _ ->

                                    lastShownHitlistHashCode = 0

                                    if (success) {
                                        CoroutineScope(Dispatchers.Main).launch {
                                            onReturnDataHitlist()
                                        }

                                        // Redraws with showAll true, which the list view gets as
                                        // false through the negation.
                                        updateHitList(this@GSSearchResultsFragment.hitlist, true)
                                    } else {
                                        // On failure only the paging flag is cleared, so scrolling
                                        // to the bottom again retries.
                                        nextSearchFailed()
                                    }
                                }
                            }
                        }
                    }
                }
        }

        // Teilerelsultat zurückstellen
        if (null != integer) {
            // Brings back a previously shown position after the new data is set.
            hitlistview?.scrollToIndex(integer)
        }
        // The non-null assertion holds, because the listener was created above if it was missing.
        hitlistview?.setScrolledToBottomListener(scrolledToBottomListener!!)

        updateFilterText()
    }

    /**
     * Draws the chosen subscriber filters into the two filter text views. ATM lists skip this, and
     * nothing happens while filters is null.
     */
    private fun updateFilterText() {
        if (hitlist !is AtmHitList) {
            filters?.setFilterText(resources, binding.hitlistContainer.framentHitlistFilterInfo, binding.hitlistContainer.framentHitlistFilterChoosen)
        }
    }

    private fun nextSearchFailed() {
        isSearchingNext = false
    }

    /**
     * Shows the no-result page. The header is then rebuilt from the given list's query, and
     * searchInfo is replaced with that query's info, which later steps read.
     */
    private fun showNotFound(list: HitListBase?, what: String?, where: String?) {
        // show error message
        switchPage(PageType.NO_RESULT)

        // set header
        searchInfo = list?.query?.searchInfo
        if (searchInfo != null) {
            setInfoTitle(where, what, searchInfo?.getDisplayName(activity))
        }
        setCountText()
    }

    /**
     * Shows the reverse-search page and fills its area-code prefix from the list. The views are
     * looked up inside the container after switchPage has inflated the matching layout into it.
     */
    private fun showReverseSearchNotFound(list: SubscriberHitList) {
        // show error message
        switchPage(PageType.REVERSE_NOT_FOUND)
        setCountText()
        val root = binding.hitlistContainer.root

        // set prefix
        var tv = root.findViewById<View>(R.id.found_prefix) as TextView?
        tv?.text = Nullsafe.string(list.areaCode)

        // set locations
        tv = root.findViewById<View>(R.id.found_locations) as TextView?
        if (tv != null) {
            val ref = StringBuilder()
            if (StringFormatTool.hasText(ref.toString())) {
                tv.visibility = View.VISIBLE
                root.findViewById<View>(R.id.found_locations_label).visibility = View.VISIBLE
                var newData = ref.toString(); newData = newData.substring(0, newData.length - 1)
                tv.text = newData
            } else {
                tv.visibility = View.GONE
                root.findViewById<View>(R.id.found_locations_label).visibility = View.GONE
            }
        }
    }

    /**
     * Does nothing when the list has no ad URL or the URL is blank, so the banner set before
     * stays. A blank final URL or a detached fragment also stops before anything is built.
     */
    private fun handleAdBanner() {

        val adUrl = hitlist?.adUrl ?: return
        if (!StringFormatTool.hasText(adUrl)) return // keep the banner set before

        val finalAdUrl = AdServer.getFinalAdserverUrl(adUrl)
        Log.info(
            "Adserver",
            "Final url = {}",
            finalAdUrl
        )

        val context = activity
        if ((!StringFormatTool.hasText(finalAdUrl)) || (null == context)) {
            return
        }

        // The final URL is remembered before the web view is built into the banner area.
        // Visibility follows the stored flag, which defaults to visible and is reset to visible by
        // clearAdBanner.
        LastBannerMemorizer.Trefferliste.setLast(finalAdUrl)
        adWebView = AdWebView(
            context,
            binding.hitlistContainer.bannerArea,
            finalAdUrl,
            adUrl,
            Conspicuity.ContextEnum.TREFFERLISTE,
            EDDatasource.fromHitlist(hitlist)
        )

        val isVisible = KeyValueStorage.getBoolean(
            "change_ad_banner_showing",
            activity,
            true
        )

        binding.hitlistContainer.bannerArea.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Empties the banner area, destroys the web view and stores visible as the flag for the next
     * banner.
     */
    private fun clearAdBanner() {
        binding.hitlistContainer.bannerArea.removeAllViews()
        if (null != adWebView) {
            adWebView?.onDestroy()
        }
        KeyValueStorage.saveKeyValue(context, "change_ad_banner_showing", true)
    }

    /**
     * Subscriber and ATM lists use the shared filter options: each tap toggles isChecked on the
     * option in place, and OK redraws the filter text and starts a filtered search. Logeco lists
     * use their own filters: OK describes them, searches with the selected filters at the last
     * location and then calls updateFilters, while a dismiss resets the filters.
     */
    private fun handleFilterClick() {
        if ((hitlist is SubscriberHitList) || (hitlist is AtmHitList)) {
            val dialogTitle = getString(R.string.filter_results)

            // show localized dialog to the user
            if (activity != null) {
                CustomDialogFragment.show(
                    activity!!,
                    (DialogData().titleStyle(R.style.DialogTitle)
                        .title(dialogTitle)
                        .message(getString(R.string.filter_choose_one))
                        .positiveButton(getString(R.string.ok))
                        .negativeButton("")
                        .listener(
                            object : CustomDialogFragment.DialogEventListener {
                                override fun onDismiss(di: DialogInterface) {
                                    DoubleClickAvoidance.delegateOnResumeToSupport(activity)
                                }

                                override fun onNegativeClicked() {
                                    DoubleClickAvoidance.delegateOnResumeToSupport(activity)
                                }

                                override fun onPositiveClicked() {
                                    // get selection (done automatically)
                                    // update filter text
                                    updateFilterText()

                                    // update search results
                                    startFilterSearch()
                                    DoubleClickAvoidance.delegateOnResumeToSupport(activity)
                                }
                            }
                        )
                        as DialogData).list(filters?.allFilterOptions.orEmpty())
                        .layoutIdListItem(R.layout.recycler_view_item_checkbox)
                        .dismissListAfterClick(false)
                        .listItemClick(
                            object : RecyclerViewComplete.ListItemClick {

                                // The typed overload that the generic onClick below forwards to
                                // after casting the row to FilterOption. A position outside the
                                // list does nothing.
                                fun onClick(view: View, position: Int, layoutConverter: FilterOption) {
                                    filters?.allFilterOptions?.get(position)?.let {
                                        it.isChecked = !it.isChecked
                                    }
                                }

                                override fun onClick(
                                    view: View,
                                    position: Int,
                                    layoutConverter: RecyclerViewComplete.LayoutConverter
                                ) {
                                    onClick(
                                        view,
                                        position,
                                        layoutConverter as FilterOption
                                    )
                                }
                            }
                        )
                )
            }
        } else if (hitlist is LogecoHitList) {
            var filterHitList = hitlist as LogecoHitList?
            val filterOptions = filterHitList!!.filters.filtersAsLayoutconverters()

            if (null != activity) {
                CustomDialogFragment.show(
                    activity!!,
                    (DialogData()
                        .titleStyle(R.style.DialogTitle)
                        .title(getString(R.string.filter_results))
                        .positiveButton(getString(R.string.ok))
                        .negativeButton("")
                        .listener(
                            object : CustomDialogFragment.DialogEventListener {
                                override fun onDismiss(di: DialogInterface) {
                                    DoubleClickAvoidance.delegateOnResumeToSupport(activity)
                                    // Resets the Logeco filters when the dialog is dismissed.
                                    filterHitList!!.filters.resetFilters()
                                }

                                override fun onNegativeClicked() {
                                    DoubleClickAvoidance.delegateOnResumeToSupport(activity)
                                }

                                override fun onPositiveClicked() {
                                    // get selection (done automatically)

                                    // update filter text
                                    filterHitList!!.filters.describeFiltersIntoView(
                                        binding.hitlistContainer.framentHitlistFilterInfo,
                                        binding.hitlistContainer.framentHitlistFilterChoosen
                                    )
                                    // update search results
                                    val gsActivity = gsActivity
                                    if (gsActivity != null) {
                                        GSSearchCollectionLocalTops.startLogecoSearchOnGeoLocation(
                                            filterHitList!!.query.searchInfo.what,
                                            filterHitList!!.query.searchInfo.getDisplayName(activity),
                                            filterHitList!!.query.locationInfoForLastLTSearchFromHere,
                                            null,
                                            gsActivity,
                                            filterHitList!!.filters.selectedFilters()
                                        )
                                    }
                                    // updateFilters runs after the search has been started with
                                    // selectedFilters.
                                    filterHitList!!.filters.updateFilters()
                                    DoubleClickAvoidance.delegateOnResumeToSupport(activity)
                                }
                            }
                        ) as DialogData).list(filterOptions
                        ).dismissListAfterClick(false)
                )
            }
        }
    }

    /**
     * Returns without doing anything when there is no main activity. Otherwise it emits the none
     * map mode and cancels, then starts the filtered search with the checked attributes, or with
     * null when there are no filters.
     */
    private fun startFilterSearch() {
        val gsActivity = gsActivity ?: return

        CoroutineScope(Dispatchers.Main).launch {
            emitNoneModeAndCancel()
        }

        GSSearchCollection.startFilteredSearch(hitlist, filters?.attributeList, gsActivity)
    }

    /**
     * The area counts as closed only when it is GONE. An area that is still fading out therefore
     * counts as open, and a tap then collapses it again.
     */
    private fun toggleQuotationAreaVisibility() {
        if (binding.hitlistContainer.areaQuotationInfo.visibility === View.GONE) {
            expandQuotationArea(true)
        } else {
            collapseQuotationArea(true)
        }
    }

    /**
     * The area is made visible before the animation starts, so the fade-in can be seen. The open
     * state is stored and read again by updateQuotationHeader.
     */
    private fun expandQuotationArea(animated: Boolean) {
        binding.hitlistContainer.areaQuotationInfo.visibility = View.VISIBLE
        if (animated) {
            binding.hitlistContainer.areaQuotationInfo.animate()
                .alpha(1f)
                .translationY(1f)
                .setListener(
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            binding.hitlistContainer.areaQuotationInfo.visibility = View.VISIBLE
                        }
                    }
                )
                .start()
        } else {
            binding.hitlistContainer.areaQuotationInfo.visibility = View.VISIBLE
        }
        binding.hitlistContainer.ivQuotationInfoOpen.setImageResource(R.drawable.ic_close_black_svg)
        KeyValueStorage.saveKeyValue(activity, "quotation_area_open", true)
    }

    /**
     * With animation, the area stays visible until the fade ends and is set to GONE in
     * onAnimationEnd. The closed state is stored right away.
     */
    private fun collapseQuotationArea(animated: Boolean) {
        if (animated) {
            binding.hitlistContainer.areaQuotationInfo.animate()
                .translationY(0f)
                .alpha(0f)
                .setListener(
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            binding.hitlistContainer.areaQuotationInfo.visibility = View.GONE
                        }
                    }
                )
                .start()
        } else {
            binding.hitlistContainer.areaQuotationInfo.visibility = View.GONE
        }
        binding.hitlistContainer.ivQuotationInfoOpen.setImageResource(R.drawable.arrow_down_partial_black)
        KeyValueStorage.saveKeyValue(activity, "quotation_area_open", false)
    }

    /**
     * Starts the quotation flow in the yellow color scheme. It does nothing while the fragment is
     * not attached to a context.
     */
    private fun startQuotationTrack() {
        if (context == null) {
            return
        }

        ActivityQuotation.startQuotationSequenceInGeneral(
            context!!,
            ActivityQuotation.EColorScheme.YELLOW
        )
    }

    /**
     * Only subscriber lists show the quotation block. Its open state comes from storage, open by
     * default, and is applied without animation so a redraw does not replay the fade.
     */
    private fun updateQuotationHeader() {
        if (hitlist != null &&
            hitlist is SubscriberHitList
        ) {
            binding.hitlistContainer.fragmentHitlistQuotationCta.visibility = View.VISIBLE
            if (KeyValueStorage.getBoolean(
                    "quotation_area_open",
                    activity,
                    true
                )
            ) {
                expandQuotationArea(false)
            } else {
                collapseQuotationArea(false)
            }
            val quotationHeaderOpenParams = binding.hitlistContainer.ivQuotationInfoOpen.layoutParams as ConstraintLayout.LayoutParams
            val quotationHeaderTextParams = binding.hitlistContainer.tvHitlistQuotationHeader.layoutParams as ConstraintLayout.LayoutParams

            // Compact windows get a 10 dp right margin on the icon and a 5 dp left margin on the
            // text. Wider windows get 5 dp on the icon and a 20 dp right margin on the text.
            // setLayoutParams applies the changed values.
            if (GSMainActivity.isCurrentWindowWidthCompact()) {
                quotationHeaderOpenParams.rightMargin = DeviceInfo.dpToPx(10)
                quotationHeaderTextParams.leftMargin = DeviceInfo.dpToPx(5)
            } else {
                quotationHeaderOpenParams.rightMargin = DeviceInfo.dpToPx(5)
                quotationHeaderTextParams.rightMargin = DeviceInfo.dpToPx(20)
            }
            binding.hitlistContainer.ivQuotationInfoOpen.setLayoutParams(quotationHeaderOpenParams)
            binding.hitlistContainer.tvHitlistQuotationHeader.setLayoutParams(quotationHeaderTextParams)
            // The icon is chosen from the area's actual visibility, which expandQuotationArea or
            // collapseQuotationArea has just set.
            binding.hitlistContainer.ivQuotationInfoOpen.setImageResource(
                if (binding.hitlistContainer.areaQuotationInfo.visibility === View.GONE) {
                    R.drawable.arrow_down_partial_black
                } else {
                    R.drawable.ic_close_black_svg
                }
            )
            binding.hitlistContainer.clQuotationHeader.setOnClickListener { toggleQuotationAreaVisibility() }
            binding.hitlistContainer.areaQuotationInfo.setOnClickListener { toggleQuotationAreaVisibility() }
            binding.hitlistContainer.btnQuotationStart.setOnClickListener { startQuotationTrack() }
        } else {
            binding.hitlistContainer.fragmentHitlistQuotationCta.visibility = View.GONE
        }
    }

    /**
     * Pull-to-refresh is turned off for any page after the first, for a missing list and for lists
     * that cannot refresh. Example: subsetStart 20 detaches the listener.
     */
    private fun setRefreshListener() {
        if ((hitlist?.subsetStart ?: 0) > 0 ||
            hitlist == null ||
            !hitlist!!.canRefresh()
        ) {
            hitlistview?.setOnRefreshListener(null)
            return
        }
        if (refreshListener == null) {
            refreshListener =
                OnRefreshListener {
                    // QueryOe lists repeat the standard search after resetting the shown hash, so
                    // the refreshed list is drawn even with the same hash. Logeco lists search
                    // again at the same location rule as onLocationChanged. Other lists leave the
                    // lambda before the tracking action.
                    if (hitlist?.query is Query.QueryOe) {
                        val searchInfo = hitlist?.query?.searchInfo
                        lastShownHitlistHashCode = 0
                        GSSearchCollection.startStandardSearch(searchInfo?.builder(), gsActivity!!)
                    } else if (hitlist is LogecoHitList) {
                        val currentInfo = hitlist?.query?.searchInfo
                        val geoLocation: GSGeoLocationInfo =
                            if (currentInfo?.isFromHere == true) {
                                GSLocationService.currentlyUsedLocation
                            } else {
                                hitlist?.query?.locationInfoForLastLTSearchFromHere ?: GSLocationService.currentlyUsedLocation
                            }
                        gsActivity?.let {
                            GSSearchCollectionLocalTops.startLogecoSearchOnGeoLocation(
                                currentInfo?.what,
                                currentInfo?.getDisplayName(it),
                                geoLocation,
                                null,
                                it,
                                (hitlist as? LogecoHitList)?.filters?.originalSelection
                            )
                        }
                    } else {
                        return@OnRefreshListener
                    }
                    WipeBase.action("Trefferliste aktualisieren")
                }
        }

        hitlistview?.setOnRefreshListener(refreshListener)
    }

    /**
     * Fill info title view. Something like "Restaurant in Dortmund".
     *
     * @param where
     * search location
     * @param what
     * search term for use in title
     * @param resultTitle
     * result
     */
    fun setInfoTitle(where: String?, what: String?, resultTitle: String?) {
        // Only a title equal to the literal "Trefferliste" with a term is replaced by the styled
        // term. With a location the what-in-where string is used, without one the term in bold
        // quotes. Any other title with a location shows only the location.
        val searchResultLayout = binding.hitlistContainer.hitlistInfoTitle
        if (resultTitle == "Trefferliste" && StringFormatTool.hasText(what) ) {
            if (StringFormatTool.hasText(where) && StringFormatTool.hasText(
                    what
                )
            ) {
                searchResultLayout.fragmentHitlistSearchTerm.text =
                    StringFormatTool.getStyledFormattedText(activity, true, R.string.what_in_where, what, where)
            } else if (!StringFormatTool.hasText(where) && StringFormatTool.hasText(
                    what
                )
            ) {
                searchResultLayout.fragmentHitlistSearchTerm.text =
                    StringFormatTool.getStyledFormattedText(activity, true, R.string.quote_bold, what)
            }
        } else if (StringFormatTool.hasText(where)) {
            searchResultLayout.fragmentHitlistSearchTerm.text = where
        }
    }

    private fun initializeToolbar() {
        (activity as? GSMainActivity)?.setSupportActionBar(binding.toolbarSr)
        binding.toolbarSr.navigationIcon = AppCompatResources.getDrawable(
            requireContext(),
            R.drawable.arrow_backward
        )
        binding.toolbarSr.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.toolbarSr.title = ""
        // The menu provider is tied to the view lifecycle and is active from STARTED on, so it is
        // removed together with the view.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.STARTED)
    }

    override fun updateToolbarTitle() {
        // While details are open, the title comes from the child detail fragment. The cast fails
        // if the detail container holds a different fragment.
        binding.toolbarSr.title = if (detailsOpened) {
            (childFragmentManager.findFragmentById(R.id.detail_container) as GSDetailsFragment).toolbarTitle
        } else {
            titleText ?: ""
        }
    }

    /**
     * Passes the list's query to the compact map screen and asks it to load the points around the
     * center. The tracking page attribute and action are recorded after navigating.
     */
    fun shouldShowHitlistOnMap() {
        val bundle = Bundle()
        BundleHelper.putHitlistQuery(bundle, hitlist)
        bundle.putBoolean(GSCompactHitlistMapFragment.BOOLKEY_LOADED_CENTER_POIS, true)
        findNavController().navigate(R.id.gs_compact_hitlist_map_screen, bundle)
        WipeBase.setCustomPageAttribute(
            Wipe.getHitlistTrackingString(hitlist),
            "TL_Ansicht",
            "Karte"
        )
        WipeBase.action("Trefferliste als Karte")
    }

    /**
     * Start the UGC dialog, add an item.
     */
    fun startUGCNew() {
        // Sets the loading state, records the interest with LocalTopsClient and opens the
        // add-entry URL in the global web view destination.
        DataLoadingStatus.set()
        WipeBase.action("UGC Trefferliste Eintrag hinzufügen")
        LocalTopsClient.setInterest(ActionEnum.UGCNEWSTART)
        findNavController().navigate(
            R.id.action_global_to_web_view,
            bundleOf("Url" to AddEntryTool.buildUserFeedBackURL(true, ""))
        )
    }

    /**
     * Passes the flag to the child detail fragment. Nothing happens while none is attached.
     */
    internal fun updateDetailModeOnlyForDetails(detailsModeOnly: Boolean) {
        val detailFragment = detailFragment
        detailFragment?.setDetailsModeOnly(detailsModeOnly)
    }

    /**
     * Stores the new state and forwards it to the child detail fragment when one exists.
     */
    private fun updateDetailsOpen(detailsOpen: Boolean) {
        detailsOpened = detailsOpen
        val detailFragment = detailFragment
        detailFragment?.setIsDetailsOpen(detailsOpened)
    }

    /**
     * Any exception from the lookup or the cast is swallowed. The getter then returns null, so
     * callers treat a missing or foreign fragment as absent.
     */
    private val detailFragment: GSDetailsFragment?
        get() {
            var detailFragment: GSDetailsFragment? = null
            try {
                detailFragment = childFragmentManager.findFragmentById(R.id.detail_container) as GSDetailsFragment
            } catch (ignore: Exception) {
            }
            return detailFragment
        }

    /**
     * Every no-result page hides the list, empties the info area and inflates its own layout
     * there. The map-mode coroutine is launched before the inflate. A null page changes nothing.
     */
    private fun switchPage(newPage: PageType?) {
        when (newPage) {
            PageType.HIT_LIST -> {
                binding.hitlistContainer.layoutHitlistview.visibility = View.VISIBLE
                binding.hitlistContainer.fragmentHitlistHitsTitle.visibility = View.VISIBLE
                binding.hitlistContainer.fragmentHitlistInfoLayout.visibility = View.GONE
            }
            PageType.NO_RESULT -> {
                binding.hitlistContainer.layoutHitlistview.visibility = View.GONE
                binding.hitlistContainer.fragmentHitlistInfoLayout.visibility = View.VISIBLE
                binding.hitlistContainer.fragmentHitlistInfoLayout.removeAllViews()
                CoroutineScope(Dispatchers.Main).launch {
                    emitCurrentPositionMode()
                }
                View.inflate(activity, R.layout.layout_hitlist_not_found, binding.hitlistContainer.fragmentHitlistInfoLayout)
                // The filter button stays visible on the no-result page only when some filter is
                // checked, so the user can change it.
                binding.hitlistContainer.fragmentHitlistFilter.visibility = if (filters?.hasCheckedFilter() == true) View.VISIBLE else View.GONE
                WipeBase.setCustomPageAttribute(
                    Wipe.getHitlistTrackingString(hitlist),
                    "TL_Keine_Treffer"
                )
            }
            PageType.REVERSE_NOT_FOUND -> {
                binding.hitlistContainer.layoutHitlistview.visibility = View.GONE
                binding.hitlistContainer.fragmentHitlistInfoLayout.visibility = View.VISIBLE
                binding.hitlistContainer.fragmentHitlistInfoLayout.removeAllViews()
                CoroutineScope(Dispatchers.Main).launch {
                    switchPageCurrentPosition2()
                }
                View.inflate(activity, R.layout.layout_hitlist_matching_loc, binding.hitlistContainer.fragmentHitlistInfoLayout)
                binding.hitlistContainer.fragmentHitlistFilter.visibility = View.GONE
            }
            PageType.SOCIALNETWORK_NO_RESULT -> {
                binding.hitlistContainer.layoutHitlistview.visibility = View.GONE
                binding.hitlistContainer.fragmentHitlistInfoLayout.visibility = View.VISIBLE
                binding.hitlistContainer.fragmentHitlistInfoLayout.removeAllViews()
                CoroutineScope(Dispatchers.Main).launch {
                    switchPageCurrentPosition4()
                }
                View.inflate(activity, R.layout.no_result_social_network, binding.hitlistContainer.fragmentHitlistInfoLayout)
                binding.hitlistContainer.fragmentHitlistFilter.visibility = View.GONE
            }
            PageType.FILTERED_NO_RESULT -> {
                // The filter button is forced visible, the map item is removed from the stored
                // menu and the reset button empties the filters. Logeco lists then search again at
                // the last location without filters. Other lists start a filtered search with the
                // reset attributes through the main activity.
                binding.hitlistContainer.fragmentHitlistFilter.visibility = View.VISIBLE
                binding.hitlistContainer.fragmentHitlistHitsTitle.visibility = View.GONE
                binding.hitlistContainer.layoutHitlistview.visibility = View.GONE
                binding.hitlistContainer.fragmentHitlistInfoLayout.visibility = View.VISIBLE
                binding.hitlistContainer.fragmentHitlistInfoLayout.removeAllViews()
                CoroutineScope(Dispatchers.Main).launch {
                    switchPageCurrentPosition3()
                }
                noFilterResultMenu?.findItem(R.id.menu_hitlist_map)
                noFilterResultMenu?.removeItem(R.id.menu_hitlist_map)
                View.inflate(activity, R.layout.no_result_with_filter, binding.hitlistContainer.fragmentHitlistInfoLayout)
                binding.hitlistContainer.fragmentHitlistInfoLayout.findViewById<View>(R.id.no_result_add_entry_hint)?.visibility =
                    if (hitlist is LogecoHitList) View.GONE else View.VISIBLE
                binding.hitlistContainer.fragmentHitlistInfoLayout.findViewById<View>(R.id.reset_filter)?.setOnClickListener {
                    // empty filters
                    if (hitlist is LogecoHitList) {
                        (hitlist as LogecoHitList?)!!.filters.emptyFilters()
                    }
                    filters?.reset()
                    val logActivity = activity as? GSMainActivity
                    if (null != logActivity) {
                        // restart search using no filter
                        if (hitlist is LogecoHitList) {
                            val currentQuery: Query? = (hitlist as LogecoHitList?)!!.query
                            (hitlist as LogecoHitList?)!!.filters.describeFiltersIntoView(
                                binding.hitlistContainer.framentHitlistFilterInfo,
                                binding.hitlistContainer.framentHitlistFilterChoosen
                            )

                            filters?.setFilterText(resources, binding.hitlistContainer.framentHitlistFilterInfo, binding.hitlistContainer.framentHitlistFilterChoosen)
                            GSSearchCollectionLocalTops.startLogecoSearchOnGeoLocation(
                                currentQuery!!.searchInfo.what,
                                currentQuery.searchInfo.getDisplayName(activity),
                                currentQuery.locationInfoForLastLTSearchFromHere,
                                null,
                                logActivity,
                                null
                            )
                        } else {
                            filters?.setFilterText(
                                resources,
                                binding.hitlistContainer.framentHitlistFilterInfo,
                                binding.hitlistContainer.framentHitlistFilterChoosen
                            )
                            GSSearchCollection.startFilteredSearch(hitlist, filters?.attributeList, logActivity)
                        }
                    }
                }

                // set header
                setInfoTitle(
                    searchInfo?.where?.where,
                    searchInfo?.what,
                    searchInfo?.getDisplayName(activity)
                )
                setCountText()
            }
            // Same layout as the filtered page, but the add-entry hint is always hidden and no
            // reset action is wired.
            PageType.MOVIE_FILTERED_NO_RESULT -> {
                binding.hitlistContainer.fragmentHitlistHitsTitle.visibility = View.GONE
                binding.hitlistContainer.layoutHitlistview.visibility = View.GONE
                binding.hitlistContainer.fragmentHitlistInfoLayout.visibility = View.VISIBLE
                binding.hitlistContainer.fragmentHitlistInfoLayout.removeAllViews()
                CoroutineScope(Dispatchers.Main).launch {
                    switchPageCurrentPosition6()
                }
                View.inflate(activity, R.layout.no_result_with_filter, binding.hitlistContainer.fragmentHitlistInfoLayout)
                binding.hitlistContainer.fragmentHitlistInfoLayout.findViewById<View>(R.id.no_result_add_entry_hint)?.visibility =
                    View.GONE

                // set header
                setInfoTitle(
                    searchInfo?.where?.where,
                    searchInfo?.what,
                    searchInfo?.getDisplayName(activity)
                )
                setCountText()
            }
            null -> {
            }
        }
    }

    private fun initiateCoroutines() {
        // Cancel old Job if still active
        mapModeCollectorJob?.cancel()

        // Provide a new Job and Coroutine
        mapModeCollectorCoroutine = CoroutineScope(Dispatchers.Main)
        // Two collectors share one flow in one scope. The inner launch hands the values to
        // ExtendedMapModeCollector, and the outer one opens details from the map.
        mapModeCollectorJob = mapModeCollectorCoroutine?.launch {
            launch { AppEventBus.flowCombinedMapModeItemIndex.collect(ExtendedMapModeCollector(this, this@GSSearchResultsFragment)) }
            // Opens details for the map's item index only when the details are closed, the
            // previous mode was not Hititem and the index is 0 or more. Example: mode Hitlist with
            // index 3 selects item 3 and starts its detail search.
            AppEventBus.flowCombinedMapModeItemIndex.collect { modeIndexPair ->
                val modeMapPreviously = modeIndexPair.mode == EExtendedMapMode.Hititem
                val indexPreviously = modeIndexPair.index

                if (!detailsOpened && !modeMapPreviously && indexPreviously >= 0) {
                    // map active and in portrait mode
                    gsActivity?.let { activity ->
                        DataLoadingStatus.set()
                        // The order matches the row tap: index into the repository, then the
                        // detail search, then pane open with the banner hidden.
                        HitlistRepository.instance.setSelectedItemIndex(indexPreviously)

                        // start details search
                        GSSearchCollection.startDetailSearch(
                            hitlist,
                            indexPreviously,
                            activity,
                            null
                        )
                        binding.slidingPaneLayout.openPane()
                        binding.hitlistContainer.bannerArea.visibility = View.GONE

                        WipeBase.action("Trefferliste_Eintrag_von_Karte_anzeigen")
                    }
                }
            }
        }
    }

    /**
     * Created enabled. The fragment's own back handling goes first, and the back stack is popped
     * only when it returns false.
     */
    private val callbackBackPressed =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!onBackPressed()) {
                    findNavController().popBackStack()
                }
            }
        }

    companion object {
        /**
         * Log tag built from the class's simple name and used by the warnings and info messages in
         * updateHitList.
         */
        val TAG: String = GSSearchResultsFragment::class.java.simpleName
    }
}
