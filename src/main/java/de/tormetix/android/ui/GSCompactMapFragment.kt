/*
 * Shows one hit item as a highlighted POI on a map, and only on compact window widths.
 * onCreateView restores the item through the reloader, whose callback passes it to updateDetail.
 * updateDetail stores the item and runs refreshItemDisplay, which rebuilds the POIs in customPois
 * and draws them on gsMap. The map may not exist yet when the item arrives, so each onResume calls
 * attachMap, and its ready listener draws the item again. The item and gsMap fields are read by
 * every drawing method.
 */
package de.tormetix.android.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.navigation.fragment.findNavController
import de.tormetix.android.GSMainActivity
import de.tormetix.android.R
import de.tormetix.android.app.databinding.FragmentDetailsMapBinding
import de.tormetix.android.data.BundleHelper
import de.tormetix.android.data.ReloadingSupport
import de.tormetix.android.data.ReloadingSupport.HitlistFromBundleListener.WithItem
import de.tormetix.android.data.hititems.HitItemBase
import de.tormetix.android.data.hititems.HitListBase
import de.tormetix.android.libraries.utilities.logdebug
import de.tormetix.android.libraries.utilities.StringFormatTool
import de.tormetix.android.location.GSLocationService
import de.tormetix.android.map.CustomPoisAggregator
import de.tormetix.android.map.GSMap
import de.tormetix.android.map.MapFavoritesSupport
import de.tormetix.android.map.PoiHelper
import de.tormetix.android.search.GSRemoteStatus
import de.tormetix.android.tools.StackString
import de.cyrilin.app.androidlog.Log
import java.text.DecimalFormat
import java.text.NumberFormat

class GSCompactMapFragment<L : HitListBase?, I : HitItemBase?, C> : BaseFragment() {
    /** Attaches the map view and centers it once the map is ready  */
    fun attachMap() {
        val context = activity ?: return
        Log.info(TAG, "attachMap")
        GSMap.createOrUpdateInstance(
            context,
            gsMap,
            binding.iwMapView4,
            binding.copyrightText4,
            false,
            GSMap.MapReadyListener { gsMap: GSMap? ->
                this@GSCompactMapFragment.gsMap = gsMap
                // The field is assigned first and the null check reads it, so a null map leaves
                // the field cleared and nothing is drawn.
                if (this@GSCompactMapFragment.gsMap == null) {
                    return@MapReadyListener
                }

                // The map is first centred on the current location; refreshItemDisplay then asks
                // customPois to centre on the item's POIs.
                val location = GSLocationService.currentlyUsedLocation
                gsMap?.setCenterWGS84(location.lat, location.lon)
                if (item != null) {
                    refreshItemDisplay()
                }

                gsMap?.showCurrentPosition(location.lat, location.lon)
            }
        )
    }

    /**
     * Returns true when the map centre and the item's string coordinates differ. If the item or
     * the map is null, it returns false. A null item coordinate counts as the same as the map's.
     */
    fun mapHasNewLocation(item: HitItemBase?): Boolean {
        var sameLatitude = true
        var sameLongitude = true
        if (item != null && gsMap != null) {
            // The latitude is rounded to 8 decimals and the longitude to 6, and "#" drops trailing
            // zeros. For example, 48.13740000 becomes "48.1374", which equals an item latitude of
            // "48.1374" but not "48.13740".
            var decimalFormat: NumberFormat = DecimalFormat("#.########")
            // DecimalFormat uses the default locale, so a comma decimal separator is changed to a
            // dot to match the item's strings.
            val latitude = decimalFormat.format(
                gsMap!!.center!!.latitude
            )
                .replace(",", ".")
            decimalFormat = DecimalFormat("#.######")
            val longitude = decimalFormat.format(
                gsMap!!.center!!.longitude
            )
                .replace(",", ".")
            if (item.getLatitude() != null) {
                sameLatitude = item.getLatitude() == latitude
            }
            if (item.getLongitude() != null) {
                sameLongitude = item.getLongitude() == longitude
            }
        }
        return !(sameLatitude && sameLongitude)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.setHasOptionsMenu(true)
        // A retained instance keeps item and gsMap across configuration changes.
        retainInstance = true
        binding = FragmentDetailsMapBinding.inflate(inflater, container, false)
        reloader.restoreRequiredItem(
            savedInstanceState,
            object : WithItem {
                override fun onReloaded(
                    mainActivity: GSMainActivity,
                    hitList: HitListBase?,
                    hitItem: HitItemBase?,
                    remoteStatus: GSRemoteStatus?,
                    customBundle: Bundle?,
                    isReloaded: Boolean
                ) {
                    // The favourites support is enabled before updateDetail, so the POI style
                    // lookup in refreshItemDisplay can use it.
                    mapFavoritesSupport.enable()
                    customPois.consumeCenterPoisFlag()
                    updateDetail(hitItem)
                }
            }
        )
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The map is shared through GSMap.createOrUpdateInstance, so this fragment's POIs and
        // route are hidden before it goes.
        if (gsMap != null) {
            gsMap!!.hidePoisAndRoute()
        }
        logdebug(this, "onDestroy", StackString.thread, StackString.stack)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logdebug(this, "onDestroyView", StackString.thread, StackString.stack)
    }

    override fun onPause() {
        super.onPause()
        gsMap?.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The callback is removed before it is added, so repeated resumes never register it twice.
        // Adding it with this fragment as lifecycle owner ties it to the fragment's lifecycle.
        callbackBackPressed.remove()
        requireActivity().onBackPressedDispatcher.addCallback(this, callbackBackPressed)
        // attachMap runs on every resume, so the map is bound to this view again and the item is
        // redrawn once the map is ready.
        attachMap()
        gsMap?.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The current item is saved so that restoreRequiredItem can bring it back in onCreateView.
        reloader.onSaveInstanceState(item, outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On wider windows this screen is left at once, and no toolbar is set up.
        if (!GSMainActivity.isCurrentWindowWidthCompact()) {
            // This screen is only shown on compact window widths.
            findNavController().popBackStack()
            return
        }
        (activity as? GSMainActivity)?.setSupportActionBar(binding.toolbarMap)
        binding.toolbarMap.navigationIcon = AppCompatResources.getDrawable(
            requireContext(),
            R.drawable.arrow_backward
        )
        binding.toolbarMap.setNavigationOnClickListener { requireActivity().onBackPressed() }
        binding.toolbarMap.title = ""
    }

    /** Remove and add current set of custom POIs.  */
    fun redrawCustomPois() {
        // With no map or no item there is nothing to draw. The map-ready listener calls
        // refreshItemDisplay again later.
        if (gsMap == null || item == null) {
            return
        }
        gsMap!!.hidePoisAndRoute()
        if (item!!.hasLocation()) {
            customPois.drawCompletely(gsMap)
        }
    }

    /** Show current item as a custom poi in map  */
    fun refreshItemDisplay() {
        // Any favourite selection is cleared only when a map exists. The regular POIs are cleared
        // before the new item's POI is built.
        gsMap?.also { mapFavoritesSupport.unselect(customPois, it) }
        customPois.clearRegular(gsMap)

        /* update toolbar */
        updateToolbarTitle()

        /* update map display */
        val item = item
        // A local copy lets the compiler smart-cast the mutable item property.
        if (null != item && item.hasLocation()) {
            customPois.requestCenterPois()
            customPois.clearRegular(null)
            val style = PoiHelper.getTopicPoi(
                mapFavoritesSupport.isFavorite(item, activity), true, true
            )
            // The same style is passed for both highlight states, so the POI looks the same
            // whether or not it is selected.
            val poi = customPois.createOrReuseHighlightable(
                item,
                null,
                StringFormatTool.getGeoCodeFromString(item.getLatitude()),
                StringFormatTool.getGeoCodeFromString(item.getLongitude()),
                style,
                style
            )
            customPois.addRegular(poi, true, true)
        }
        // This runs even with no located item, so the old POIs are still hidden.
        redrawCustomPois()
    }

    fun updateDetail(item: HitItemBase?) {
        // A null item is ignored. The same instance is also skipped unless the map centre differs
        // from its coordinates, so a repeated call does not rebuild the POIs.
        if (item == null || (item === this.item && !mapHasNewLocation(item))) return
        // The item query is written into the arguments bundle when one exists.
        arguments?.also { BundleHelper.putHitItemQuery(it, item) }
        this.item = item
        refreshItemDisplay()
    }

    override fun updateToolbarTitle() {
        binding.toolbarMap.title = item?.name() ?: ""
    }

    val callbackBackPressed: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // With inclusive set to false, every screen above the search results is popped and the
            // results screen stays.
            findNavController().popBackStack(R.id.gs_search_results_screen, false)
        }
    }

    /** Binding data object for access to views  */
    private lateinit var binding: FragmentDetailsMapBinding

    /** Current position/item displayed as custom POI in map  */
    private var item: HitItemBase? = null
    private val customPois = CustomPoisAggregator(null, null)
    private val reloader = ReloadingSupport(this)

    /**
     * Stays null until the map-ready listener in attachMap sets it, and every drawing method
     * checks it first.
     */
    var gsMap: GSMap? = null

    /** Use favorites support for highlighting a selected POI  */
    private val mapFavoritesSupport: MapFavoritesSupport = MapFavoritesSupport(
        object : MapFavoritesSupport.FragmentConnector {
            override fun activity(): GSMainActivity? {
                return gsActivity
            }

            override fun previewContainer(): ViewGroup? {
                return null
            }

            override fun mapFavSelected() {}
            override fun redrawWithUpdatedFavs() {}
        }
    )

    companion object {
        @JvmField
        val TAG: String = GSCompactMapFragment::class.java.simpleName
    }
}
