/*
 * Shows a search hit list as points on a map for compact-width windows, with a preview panel for
 * the tapped hit. onCreateView restores the list through ReloadingSupport and hands it to
 * showHitList, which feeds the CustomPoisAggregator. onStart creates or reuses the GSMap, whose
 * ready callback centres the view and redraws. POI taps go first to MapFavoritesSupport and
 * otherwise select or toggle off a hit, filling the detail layout. onPause remembers the selected
 * index so onResume can rebuild the preview, and the toolbar title follows the current query's
 * display name.
 */
package de.tormetix.android.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import de.tormetix.android.GSMainActivity
import de.tormetix.android.R
import de.tormetix.android.app.databinding.FragmentHitlistMapBinding
import de.tormetix.android.data.DataLoadingStatus
import de.tormetix.android.data.HitlistRepository
import de.tormetix.android.data.QueryClientInfo
import de.tormetix.android.data.ReloadingSupport
import de.tormetix.android.data.hititems.AtmItem
import de.tormetix.android.data.hititems.HitItem
import de.tormetix.android.data.hititems.HitItemBase
import de.tormetix.android.data.hititems.HitListBase
import de.tormetix.android.data.hititems.LogecoItem
import de.tormetix.android.data.hititems.PharmacyItem
import de.tormetix.android.libraries.tracking.WipeBase
import de.tormetix.android.localtops.LocalTopsClient
import de.tormetix.android.location.GSGeoLocationInfo
import de.tormetix.android.location.GSLocationService
import de.tormetix.android.map.CustomPoisAggregator
import de.tormetix.android.map.GSMap
import de.tormetix.android.map.MapFavoritesSupport
import de.tormetix.android.search.GSRemoteStatus
import de.tormetix.android.search.GSSearchCollection
import de.tormetix.android.tracking.Wipe
import de.tormetix.android.ui.views.hitlist.AtmItemAdapter
import de.tormetix.android.ui.views.hitlist.HitItemViewHolder
import de.tormetix.android.ui.views.hitlist.HitListAdapterFactory
import de.tormetix.android.ui.views.hitlist.LogecoItemViewHolder
import de.tormetix.android.ui.views.hitlist.PharmacyItemAdapter
import de.cyrilin.app.androidlog.Log
import de.cyrilin.localtops.client.model.Conspicuity

open class GSCompactHitlistMapFragment<L, I, C> :
    BaseFragment(),
    MenuProvider where L : HitListBase?, I : HitItemBase? {
    /**
     * Restores the hit list from the saved-state bundle in onCreateView and writes it back in
     * onSaveInstanceState.
     */
    private val reloader = ReloadingSupport(this)

    /**
     * Assigned in onCreateView; any member that touches it, including unselect and the connector's
     * previewContainer, must run only after that.
     */
    private lateinit var binding: FragmentHitlistMapBinding
    /**
     * Stays null until the map-ready callback in attachMap delivers a map, so redrawCustomPois and
     * the click handlers skip map work until then.
     */
    var gsMap: GSMap? = null
    var currentLoc: GSGeoLocationInfo? = null
    private var hitlist: HitListBase? = null
    private var searchInfo: QueryClientInfo.Interface? = null
    /**
     * When true, the map-ready callback leaves the centring to customPois instead of jumping to
     * the user's location.
     */
    private var shouldCenterPois = false

    /**
     * Keyed by the simple name of each result list class, e.g. a PharmacyItem list class maps its
     * simpleName to that list.
     */
    var currentData = mutableMapOf<String, Any?>();

    /**
     * Clears the previous results, then fills currentData from the listener as results arrive;
     * nothing is requested when gsActivity is null.
     */
    fun getFavouriteList() {
        currentData.clear()
        var myFavDataList : LocalTopsClient.MyFavResultListener = object : LocalTopsClient.MyFavResultListener {
            override fun onReturnData(data: Map<Class<out HitListBase>, HitListBase>) {
                for ((key,value) in data) {
                    val k = key as Class<*>
                    currentData.put(k.simpleName, value)
                }
            }
        }
        gsActivity?.let {
            LocalTopsClient.startMyFavSearch(it, QueryClientInfo.builder().mapSearch(true), myFavDataList, false )
        }
    }

    /**
     * Declared before mapFavoritesSupport because property initializers run in source order and
     * the support object receives this connector at construction.
     */
    private val fragmentConnector: MapFavoritesSupport.FragmentConnector =
        object : MapFavoritesSupport.FragmentConnector {
            override fun activity(): GSMainActivity? {
                return activity as GSMainActivity?
            }

            override fun mapFavSelected() {
                unselect()
            }

            override fun previewContainer(): ViewGroup {
                return binding.fragmentHitlistMapDetailLayout
            }

            // Re-adds the favourites with a tracking handler only when a map exists, then redraws;
            // redrawCustomPois itself returns early without a map.
            override fun redrawWithUpdatedFavs() {
                mapFavoritesSupport.addToCustomPois(
                    customPois,
                    gsMap?.let {
                        MapFavoritesSupport.TrackHandlerOnceIfWithinBounds(
                            "Trefferliste_Karte",
                            "Karte_Favoriten",
                            it,
                            false,
                        )
                    },
                )
                redrawCustomPois()
            }
        }
    private val mapFavoritesSupport: MapFavoritesSupport = MapFavoritesSupport(fragmentConnector)

    /**
     * Builds the preview by asking the list's adapter for a view holder and binding the item at
     * listIndex; without a hit list or adapter nothing is added.
     */
    open fun fillDetailPreview(container: View, listIndex: Int) {
        hitlist ?: return
        val context = Conspicuity.ContextEnum.KARTENSUCHE
        HitListAdapterFactory.getAdapter(hitlist!!, context)?.let { adapter ->
            val itemViewType = adapter.getItemViewTypeAbsolute(listIndex - hitlist!!.subsetStart)

            when (val vh = adapter.onCreateViewHolder(binding.fragmentHitlistMapDetailLayout, itemViewType)) {
                is HitItemViewHolder -> {
                    binding.fragmentHitlistMapDetailLayout.addView(vh.itemView)
                    val hitItem = hitlist!!.getInSubset(listIndex) as HitItem
                    // The favourite flag shown on a directory hit comes from the item's recUID.
                    val favDone = LocalTopsClient.isDirectoryHitFavourite(hitItem.recUID)
                    vh.bind(hitlist!!.getByIndex(listIndex) as HitItem, hitlist!!.isFromRadiusSearch, true, context, favDone)
                }

                is AtmItemAdapter.AtmItemViewHolder -> {
                    binding.fragmentHitlistMapDetailLayout.addView(vh.itemView)
                    vh.bind(hitlist!!.getByIndex(listIndex) as AtmItem, true)
                }

                is PharmacyItemAdapter.PharmacyViewHolder -> {
                    binding.fragmentHitlistMapDetailLayout.addView(vh.itemView)
                    vh.bind(hitlist!!.getByIndex(listIndex) as PharmacyItem)
                }

                is LogecoItemViewHolder -> {
                    binding.fragmentHitlistMapDetailLayout.addView(vh.itemView)
                    vh.bind(hitlist!!.getByIndex(listIndex) as LogecoItem, false)
                }
                else -> {}
            }
        }
    }

    /**
     * Passes the current gsMap so an existing map can be reused; returns without work when the
     * fragment has no activity.
     */
    fun attachMap() {
        val mainActivity = activity ?: return
        Log.info(TAG, "attachMap")
        GSMap.createOrUpdateInstance(
            mainActivity,
            gsMap,
            binding.iwMapViewCommon,
            binding.copyrightTextCommon,
            true,
            object : GSMap.MapReadyListener {
                override fun accept(map: GSMap?) {
                    gsMap = map
                    if (gsMap == null) {
                        return
                    }

                    // The location is dereferenced with !!, so a location must be available by the
                    // time the map is ready.
                    currentLoc = GSLocationService.currentlyUsedLocation
                    if (!shouldCenterPois) {
                        gsMap?.setCenterWGS84(currentLoc!!.lat, currentLoc!!.lon)
                        // Applied only when the POIs are not to be centred, so a restored list
                        // with centring keeps its own framing.
                        gsMap?.setViewingDistance(5000.0, false)
                    }
                    gsMap!!.showCurrentPosition(currentLoc!!.lat, currentLoc!!.lon)

                    // Needed here because showHitList may have run before the map existed, when
                    // its redraw returned early.
                    redrawCustomPois()
                }
            },
        )
    }

    /**
     * selectedIndex -1 or below clears any selection; the topic id falls back to an empty string
     * when the query carries no search info.
     */
    open fun showHitList(p: HitListBase?, centerPois: Boolean, selectedIndex: Int) {
        hitlist = p
        searchInfo = hitlist?.query?.searchInfo
        shouldCenterPois = centerPois
        customPois.addHitlist(hitlist, searchInfo?.topicId ?: "", selectedIndex, null)
        updateToolbarTitle()
        if (centerPois) {
            customPois.requestCenterPois()
        }
        // Draws nothing yet if the map is not ready; attachMap's callback repeats the redraw
        // later.
        redrawCustomPois()
        if (selectedIndex <= -1) {
            unselect()
        }
        DataLoadingStatus.clear()
    }

    // =============================================================================================================
    // region Context Menu
    // =============================================================================================================
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // Clearing first keeps menu items from being added twice when the host rebuilds the menu.
        menu.clear()
        menuInflater.inflate(R.menu.menu_hitlist_map, menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.menu_hitlist_map_list ->
                {
                    // Records the switch to list view for tracking, then pops back to the previous
                    // destination, which is how the list view is reached.
                    WipeBase.setCustomPageAttribute(Wipe.getHitlistTrackingString(hitlist), "TL_Ansicht", "Liste")
                    WipeBase.action("Trefferliste als Liste")
                    findNavController().popBackStack()
                    return true
                }
        }
        return false
    }
    // endregion Context Menu

    // =============================================================================================================
    // region Life Cycle
    // =============================================================================================================
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentHitlistMapBinding.inflate(inflater, container, false)
        // Starts the favourites query before the hit list is restored.
        getFavouriteList()
        reloader.restoreRequiredList(
            savedInstanceState,
            object : ReloadingSupport.HitlistFromBundleListener.WithHitlist {
                override fun onReloaded(
                    a: GSMainActivity,
                    hl: HitListBase?,
                    item: HitItemBase?,
                    remoteStatus: GSRemoteStatus?,
                    b: Bundle?,
                    centerPois: Boolean,
                ) {
                    // The flag stored in the bundle is used instead of the callback's centerPois
                    // parameter; the current selectedIdx is passed, and -1 makes showHitList clear
                    // the selection.
                    val centerPois = b!!.getBoolean(BOOLKEY_LOADED_CENTER_POIS)
                    showHitList(hl, centerPois, selectedIdx)
                }
            },
        )
        // Enabled after restoring the list so that favourite queries in onResume run.
        mapFavoritesSupport.enable()
        return binding.root
    }

    var selected: CustomPoisAggregator.Highlightable? = null
        private set
    /**
     * -1 means nothing selected; otherwise the list index saved in onPause for
     * reshowSelectedDetail.
     */
    private var selectedIdx = -1

    /**
     * unselect clears the old selection and preview first, so a non-null hit always replaces it
     * and null just leaves nothing selected.
     */
    fun showClickedDetail(h: CustomPoisAggregator.Highlightable?) {
        unselect()
        if (h != null && (selected == null || h.listindex != selected!!.listindex)) {
            selected = h
            customPois.addPromotedRegular(selected, gsMap)
            fillDetailPreview(binding.fragmentHitlistMapDetailLayout, selected!!.listindex)
            binding.fragmentHitlistMapDetailLayout.visibility = View.VISIBLE
            binding.fuelSearchMapBottomShadow.visibility = View.VISIBLE
            // Tapping the preview stores the index in the shared repository before starting the
            // detail search for that hit.
            binding.fragmentHitlistMapDetailLayout.setOnClickListener {
                selected?.listindex?.also { selectIndex ->
                    HitlistRepository.getInstance().selectedItemIndex = selectIndex
                    GSSearchCollection.startDetailSearch(
                        hitlist,
                        selectIndex,
                        gsActivity,
                        null,
                    )
                }
            }
        }
    }

    /**
     * Favourite POIs are checked before hit-list POIs; a null hit means the tap missed every POI
     * and clears both kinds of selection.
     */
    private val poiClickListener: GSMap.PoiClickListener =
        object : GSMap.PoiClickListener {
            override fun clicked(h: CustomPoisAggregator.Highlightable?) {
                // Nothing clicked
                if (h == null) {
                    // demote favorite Pois
                    gsMap?.also { mapFavoritesSupport.unselect(customPois, it) }
                    unselect()
                } else {
                    if (mapFavoritesSupport.clicked(h, customPois, gsMap)) {
                        // After a favourite tap the shadow follows the preview's visibility, so it
                        // stays only while a preview is shown.
                        binding.fuelSearchMapBottomShadow.visibility =
                            if (binding.fragmentHitlistMapDetailLayout.visibility ==
                                View.VISIBLE
                            ) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                        return
                    }
                    // demote maybe selected favorite poi
                    gsMap?.also { mapFavoritesSupport.unselect(customPois, it) }

                    // not a favorite, but the main hitlist
                    if (selected === h) {
                        // already selected and clicked again:
                        unselect()
                    } else {
                        // clicked for the first time:
                        showClickedDetail(h)
                    }
                }
            }
        }

    /**
     * Takes poiClickListener, so it is declared after it; the redraw callback reads
     * mapFavoritesSupport only when invoked.
     */
    private val customPois: CustomPoisAggregator =
        CustomPoisAggregator(
            { mapFavoritesSupport.followupRedraw() },
            poiClickListener,
        )

    /**
     * Favourites are merged into customPois before each full draw so both layers appear together.
     */
    fun redrawCustomPois() {
        if (gsMap == null) {
            return
        }

        mapFavoritesSupport.addToCustomPois(
            customPois,
            MapFavoritesSupport.TrackHandlerOnceIfWithinBounds(
                "Trefferliste_Karte",
                "Karte_Favoriten",
                gsMap!!,
                false,
            ),
        )

        customPois.drawCompletely(gsMap)
    }

    override fun updateToolbarTitle() {
        // Empty until a query with search info has been shown.
        binding.toolbarHl.title = searchInfo?.getDisplayName(null) ?: ""
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Leaves this fragment when the window is not compact, before the toolbar and menu are set
        // up.
        super.onViewCreated(view, savedInstanceState)
        // if the window is not compact this fragment should not be shown:
        if (!(GSMainActivity.isCurrentWindowWidthCompact())) {
            findNavController().popBackStack()
            return
        }
        (activity as? GSMainActivity)?.setSupportActionBar(binding.toolbarHl)
        binding.toolbarHl.navigationIcon =
            AppCompatResources.getDrawable(requireContext(), R.drawable.arrow_backward)
        binding.toolbarHl.setNavigationOnClickListener {
            // navigate back on back button click
            requireActivity().onBackPressed()
        }
        binding.toolbarHl.title = ""

        (requireActivity() as MenuHost).addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.STARTED)
    }

    override fun onStart() {
        // The page is reported before super.onStart; attachMap then runs on every start to rebind
        // the map to this view.
        WipeBase.page("Trefferliste_Karte")
        super.onStart()
        attachMap()
    }

    /**
     * Only removes the preview's children; the detail layout's visibility is left as is while its
     * click listener and the shadow are cleared.
     */
    fun unselect() {
        customPois.demote(selected, gsMap)
        selected = null
        selectedIdx = -1
        binding.fragmentHitlistMapDetailLayout.removeAllViews()
        binding.fragmentHitlistMapDetailLayout.setOnClickListener(null)
        binding.fuelSearchMapBottomShadow.visibility = View.GONE
    }

    /**
     * Rebuilds the preview for the index kept in onPause, e.g. a selection at index 7 before
     * pausing is shown again at 7; a negative index skips it.
     */
    fun reshowSelectedDetail() {
        if (selectedIdx < 0) {
            return
        }
        customPois.addPromotedRegular(selected, gsMap)
        binding.fragmentHitlistMapDetailLayout.removeAllViews()
        fillDetailPreview(binding.fragmentHitlistMapDetailLayout, selectedIdx)
        binding.fragmentHitlistMapDetailLayout.visibility = View.VISIBLE
        binding.fuelSearchMapBottomShadow.visibility = View.VISIBLE
        // Unlike showClickedDetail, this preview tap goes through the activity's
        // navigateToDetails.
        binding.fragmentHitlistMapDetailLayout.setOnClickListener {
            gsActivity?.navigateToDetails(hitlist, selectedIdx, null, true)
        }
    }

    override fun onResume() {
        super.onResume()
        gsMap?.onResume()

        // Refreshes favourites before reshowing the selection so the redrawn map includes them.
        mapFavoritesSupport.queryFavoritesIfEnabled()
        reshowSelectedDetail()
    }

    override fun onPause() {
        super.onPause()
        gsMap?.onPause()
        // Keeps the selection as an index across pause, since the view holders are rebuilt on
        // resume.
        selectedIdx = if (selected == null) -1 else selected!!.listindex
    }

    override fun onPrepareMenu(menu: Menu) {
        super.onPrepareMenu(menu)
        // Refreshes the title each time the menu is prepared, as the search info may have changed.
        updateToolbarTitle()
    }
    // endregion Life Cycle

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the hit list is saved here; the selection index is not written to the bundle.
        reloader.onSaveInstanceState(hitlist, outState)
    }

    companion object {
        @JvmField
        val TAG: String = GSCompactHitlistMapFragment::class.java.simpleName
        /**
         * Bundle key for the centre-POIs flag read when the hit list is restored.
         */
        val BOOLKEY_LOADED_CENTER_POIS: String = "GSCompact_LOADED_CENTER_POIS"
    }
}
