/*
 * Shows a list of current offers next to a map with one marker per offer, inside a sliding panel
 * that switches between list and map. Listings come either from the launching intent or from a
 * request made through CurrentOffersLogic, which calls onOffersLoadedConverted when done. Either
 * way the offer views are added to the vertical list, and the map fragment is then asked for its
 * map; onMapReady adds markers, fits the camera and builds the horizontal card strip over the map.
 * Marker taps, map taps and card scrolling all go through highlightMarker, so exactly one marker
 * at a time carries the clicked icon.
 */
package de.tormetix.android.offers.single.page

import android.os.Build
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState
import com.sothree.slidinguppanel.SlidingUpPanelLayout.SimplePanelSlideListener

import de.tormetix.android.R
import de.tormetix.android.activities.BaseActivity
import de.tormetix.android.adserver.models.liw.Listing
import de.tormetix.android.offers.adapter.CurrentOffersAdapter
import de.tormetix.android.offers.model.CurrentOffersModel
import de.tormetix.android.offers.presenter.CurrentOffersLogic
import de.tormetix.android.offers.presenter.CurrentOffersPresenter
import de.tormetix.android.offers.view.CurrentOfferView
import de.tormetix.android.offers.view.OffersLoadedConvertedListener
import de.tormetix.android.utils.ChromeCustomTabHelper
import de.tormetix.android.utils.LoadingScreenHandler
import de.tormetix.android.utils.Utils
import de.tormetix.android.utils.annotations.TrackView
import de.tormetix.android.utils.eventbus.commands.LocationPermissionGrantedEvent
import de.tormetix.android.utils.trackerwrapper.TrackObject
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper

import kotlin.TypeCastException
import kotlin.UninitializedPropertyAccessException
import kotlin.jvm.JvmField

@TrackView(targets = [TrackObject.Target.WIPE], value = "angebote")
class CurrentOffersActivity : BaseActivity(), OnMapReadyCallback, GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener, OffersLoadedConvertedListener {

    companion object {
        /**
         * JvmField lets Java callers read this key as a plain static field; it names the
         * parcelable listing list read in fetchContent.
         */
        @JvmField
        var EXTRA_OFFERS_LISTINGS = "EXTRA_OFFERS_LISTINGS"
    }

    private lateinit var mMap: GoogleMap

    /**
     * Built from currentOffers in the same order; the view at index i is wired to currentOffers[i]
     * in setupVerticalContainer.
     */
    private lateinit var currentOfferViews: ArrayList<CurrentOfferView>

    private lateinit var currentOffers: ArrayList<Listing>

    private lateinit var currentOffersAdapter: CurrentOffersAdapter

    private lateinit var currentOffersLogic: CurrentOffersLogic

    private lateinit var mapFragment: SupportMapFragment

    /**
     * Holds markers in listing order, but listings whose coordinates throw are left out, so an
     * index here need not match an index in currentOffers.
     */
    private var currentMapMarkers: ArrayList<Marker> = ArrayList()

    private lateinit var mLinearLayoutManager: LinearLayoutManager

    private val linearSnapHelper = LinearSnapHelper()

    /**
     * Index of the card last taken as current, set by scroll stops and by correctPosition on
     * tablets.
     */
    private var currentPosition = 0

    private var lastMarker: Marker? = null

    /**
     * Z-index the highlighted marker had before it was raised to 1, restored when another marker
     * takes over.
     */
    private var lastZIndex: Float = 0f

    private lateinit var loadingScreenHandler: LoadingScreenHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_current_offers)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The enter transition is held back until the offer views exist;
            // setupVerticalContainer starts it once they are added.
            postponeEnterTransition()
        } else {
            supportPostponeEnterTransition()
        }

        setupToolbar()
        setToolbarTitle(title)
        checkForExtras()
        setupSlidingUpPanel()
    }

    override fun onDestroy() {
        // A request still loading is cancelled only when the screen goes, so leaving and returning
        // keeps it. The catch keeps onDestroy from failing if cancelling the request throws.
        try {
            // If currentOffersLogic was never assigned, reading it throws
            // UninitializedPropertyAccessException, which the same catch absorbs.
            currentOffersLogic.cancelRequest()
        } catch (e: Exception) {
        }
        super.onDestroy()
    }

    override fun onMapReady(googleMap: GoogleMap?) {
        // Markers must exist before the camera is fitted and the card strip is built, since the
        // strip's scroll listener looks markers up in currentMapMarkers.
        this.mMap = googleMap!!
        addMapMarkers()
        setCameraPosition()
        setupMapOverlayRecyclerView()
    }

    override fun onMarkerClick(marker: Marker?): Boolean {
        val view = findViewById<RecyclerView>(R.id.horizontalMapRecyclerView)
        // Shows the card strip and scrolls it to the tapped marker's offer, adjusted by
        // correctPosition on tablets.
        view.fadeIn()

        highlightMarker(marker)
        scrollToPosition(correctPosition(marker))

        // Returning true consumes the tap, so the map skips its default marker behaviour of
        // opening the info window and moving the camera.
        return true
    }

    override fun onMapClick(latLng: LatLng?) {
        val view = findViewById<RecyclerView>(R.id.horizontalMapRecyclerView)
        // A tap on empty map hides the strip and resets the highlighted marker to the default
        // icon; lastMarker keeps its reference.
        view.fadeOut()

        highlightMarker(null)
    }

    /**
     * Callback for the request path; the loading screen only exists there, which is why it is
     * faded out here and not in checkForExtras.
     */
    override fun onOffersLoadedConverted(currentOffers: ArrayList<Listing>, currentOfferViews: ArrayList<CurrentOfferView>, currentOffersModel: CurrentOffersModel) {
        this.loadingScreenHandler.fadeOutLoadingScreen()

        this.currentOffers = currentOffers
        this.currentOfferViews = currentOfferViews

        setupVerticalContainer()
        setupMap()
    }

    /**
     * Once location permission is granted, a fresh loading screen and request are started; results
     * come back through onOffersLoadedConverted.
     */
    fun onEvent(e: LocationPermissionGrantedEvent) {
        setupLoadingScreen()
        createRequest()
    }

    private fun checkForExtras() {
        // With listings passed in, no request is made: the logic gets a null listener and the
        // views are built at once.
        if (intent.hasExtra(EXTRA_OFFERS_LISTINGS)) {
            this.currentOffersLogic = CurrentOffersLogic(this, null, false)
            fetchContent()
            setupVerticalContainer()
            setupMap()
        } else {
            setupLoadingScreen()
            createRequest()
        }
    }

    private fun fetchContent() {
        // Listings and views come out in the same order, which the index-based click handlers
        // depend on.
        this.currentOffers = intent.getParcelableArrayListExtra(EXTRA_OFFERS_LISTINGS)
        this.currentOfferViews = CurrentOffersPresenter.convertListingsToViews(this, currentOffers, false)
    }

    private fun setupLoadingScreen() {
        findViewById<View>(R.id.offerLoadingScreen).visibility = View.VISIBLE
        loadingScreenHandler = LoadingScreenHandler(true, findViewById(R.id.offerLoadingScreen))
    }

    private fun createRequest() {
        this.currentOffersLogic = CurrentOffersLogic(this, this, false)
        this.currentOffersLogic.getDataFromApi()
    }

    private fun setupSlidingUpPanel() {
        setMapListClickListener()
        // The panel starts expanded, showing the list, so the button offers the way to the map.
        findViewById<SlidingUpPanelLayout>(R.id.offerSlidingLayout).panelState = SlidingUpPanelLayout.PanelState.EXPANDED

        setImageAndText(R.drawable.ic_arrow_down, R.string.to_map)
        findViewById<SlidingUpPanelLayout>(R.id.offerSlidingLayout).addPanelSlideListener(createPanelSlidingListener())
    }

    private fun createPanelSlidingListener(): SimplePanelSlideListener {
        return object : SimplePanelSlideListener() {
            override fun onPanelStateChanged(panel: View?, previousState: PanelState?, newState: PanelState?) {
                // COLLAPSED means the map is showing, so the button switches to an up arrow that
                // leads back to the list.
                if (newState === PanelState.COLLAPSED) {
                    this@CurrentOffersActivity.setImageAndText(R.drawable.ic_arrow_up, R.string.to_list)
                    TrackerWrapper.trackAction("Aktuelle Angebote: Zur Karte")
                } else if (newState === PanelState.EXPANDED) {
                    this@CurrentOffersActivity.setImageAndText(R.drawable.ic_arrow_down, R.string.to_map)
                    TrackerWrapper.trackAction("Aktuelle Angebote: Zur Liste")
                }
            }
        }
    }

    private fun setMapListClickListener() {
        findViewById<LinearLayout>(R.id.mapListBtn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Toggles the panel; setting panelState also fires the slide listener, which sets
                // the same icon and text and tracks the switch.
                if (findViewById<SlidingUpPanelLayout>(R.id.offerSlidingLayout).panelState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    this@CurrentOffersActivity.setImageAndText(R.drawable.ic_arrow_down, R.string.to_map)
                    findViewById<SlidingUpPanelLayout>(R.id.offerSlidingLayout).panelState = SlidingUpPanelLayout.PanelState.EXPANDED
                } else {
                    this@CurrentOffersActivity.setImageAndText(R.drawable.ic_arrow_up, R.string.to_list)
                    findViewById<SlidingUpPanelLayout>(R.id.offerSlidingLayout).panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
                }
            }
        })
    }

    private fun setImageAndText(icon: Int, text: Int) {
        findViewById<ImageView>(R.id.mapListArrow).setImageResource(icon)
        findViewById<TextView>(R.id.mapListText).setText(text)
    }

    private fun setupVerticalContainer() {
        // Each view captures its index, so calls, navigation and the detail link all act on
        // currentOffers at that same index.
        for ((index, view) in currentOfferViews.withIndex()) {
            findViewById<LinearLayout>(R.id.verticalContainer).addView(view)
            view.callBtn.setOnClickListener { this@CurrentOffersActivity.currentOffersLogic.handleOfferCall(currentOffers[index]) }
            view.navBtn.setOnClickListener { this@CurrentOffersActivity.currentOffersLogic.handleOfferNavigation(this, currentOffers[index]) }
            view.setOnClickListener {
                TrackerWrapper.trackAction("Aktuelle Angebote: Detailansicht")
                ChromeCustomTabHelper.openUrlChromeCustomTab(currentOffers[index].clickURL, this@CurrentOffersActivity)
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startPostponedEnterTransition()
        } else {
            supportStartPostponedEnterTransition()
        }

        // Letting the panel know the scroll view allows the list to scroll without the panel
        // dragging with it.
        findViewById<SlidingUpPanelLayout>(R.id.offerSlidingLayout).setScrollableView(findViewById<ScrollView>(R.id.offerScrollView))
    }

    private fun setupMap() {
        try {
            // When no fragment has this id, the null result fails the non-null cast with
            // TypeCastException and the map is not set up.
            this.mapFragment = supportFragmentManager.findFragmentById(R.id.offerMap) as SupportMapFragment

            mapFragment.getMapAsync(this)
        } catch (e: TypeCastException) {
        }

    }

    private fun setupMapOverlayRecyclerView() {
        mLinearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.horizontalMapRecyclerView).layoutManager = mLinearLayoutManager

        // The snap helper settles each scroll on one card, so a scroll stop leaves a single card
        // fully in view.
        linearSnapHelper.attachToRecyclerView(findViewById(R.id.horizontalMapRecyclerView))

        setupMapOverlayAdapter()
        addScrollListener()
    }

    private fun setupMapOverlayAdapter() {
        currentOffersAdapter = CurrentOffersAdapter(currentOffers, this)
        findViewById<RecyclerView>(R.id.horizontalMapRecyclerView).adapter = currentOffersAdapter

    }

    private fun addScrollListener() {
        findViewById<RecyclerView>(R.id.horizontalMapRecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only a finished scroll changes the current card;
                // findFirstCompletelyVisibleItemPosition gives -1 while no card is fully visible,
                // and that case is ignored.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mLinearLayoutManager.findFirstCompletelyVisibleItemPosition() != -1) {
                        val nextPosition = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition()
                        // Markers can be fewer than offers because listings that throw are skipped
                        // in addMapMarkers, so the marker is looked up by its offer.
                        if (nextPosition < currentOffers.size) {
                            currentPosition = nextPosition
                            this@CurrentOffersActivity.highlightMarker(getMarkerFromPosition(nextPosition))
                        }
                    }
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }

    /**
     * On tablets the target is pushed one past the tapped offer in the direction of travel.
     * Example: current 2, tapped offer 5 gives currentPosition 5 and scroll target 6; tapped offer
     * 0 from 2 gives -1, clamped to 0. The upper clamp is the marker count.
     */
    private fun correctPosition(marker: Marker?): Int {
        var finalPos: Int = getPositionFromMarker(marker)

        if (Utils.isTablet(this)) {
            if (finalPos < currentPosition) {
                currentPosition = finalPos
                finalPos--
            } else if (finalPos > currentPosition) {
                currentPosition = finalPos
                finalPos++
            }

            if (finalPos < 0) {
                finalPos = 0
            }

            if (finalPos > currentMapMarkers.size)
                finalPos = currentMapMarkers.size
        }

        return finalPos
    }

    private fun scrollToPosition(position: Int) {
        findViewById<RecyclerView>(R.id.horizontalMapRecyclerView).smoothScrollToPosition(position)
    }

    private fun addMapMarkers() {
        for (listing in currentOffers) {
            // A listing whose coordinates throw IllegalStateException gets no marker and is
            // skipped.
            try {
                val latLng = getLatLngFromListing(listing)
                currentMapMarkers.add(mMap.addMarker(MarkerOptions()
                        .position(latLng)
                        .title(listing.title)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_poi_default))))
            } catch (e: IllegalStateException) {
            }

        }

        // The first marker starts highlighted, to match the strip, which starts on its first card.
        if (!currentMapMarkers.isEmpty()) highlightMarker(currentMapMarkers[0])

        mMap.setOnMarkerClickListener(this)
        mMap.setOnMapClickListener(this)
    }

    private fun getLatLngFromListing(listing: Listing): LatLng {
        // Listings that isMarktjagdOffer accepts are placed at their company's coordinates; all
        // others use the listing's own lat and lon.
        return if (CurrentOffersLogic.isMarktjagdOffer(listing)) LatLng(listing.company.latitude.toDouble(), listing.company.longitude.toDouble()) else LatLng(listing.lat.toDouble(), listing.lon.toDouble())
    }

    private fun highlightMarker(marker: Marker?) {
        // The previous marker gets the default icon and its saved z-index back before a new one is
        // raised.
        if (lastMarker != null) {
            lastMarker!!.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_poi_default))
            lastMarker!!.zIndex = lastZIndex
        }

        if (marker != null) {
            marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_poi_clicked))
            lastMarker = marker
            lastZIndex = marker.getZIndex()
            // Z-index 1 draws the highlighted marker above the others.
            marker.setZIndex(1f)
        }
    }

    /**
     * Markers hold no link to their listing, so the listing is matched by equal title and
     * position; two listings with the same title at the same spot resolve to the first one.
     */
    private fun getPositionFromMarker(marker: Marker?): Int {
        if (marker == null) return 0
        var position = 0

        try {
            val listing = currentOffers.find { listing -> listing.title == marker.title && getLatLngFromListing(listing) == marker.position }

            // If a coordinate lookup throws during the search, position stays 0 and the strip goes
            // to the first card.
            position = currentOffers.indexOf(listing)
        } catch (e: IllegalStateException) {
        }

        return position
    }

    private fun getMarkerFromPosition(position: Int): Marker? {
        return try {
            val listing = currentOffers[position]
            val latLng = getLatLngFromListing(listing)
            // Returns null when the listing has no marker, and highlightMarker then only resets
            // the previous marker.
            currentMapMarkers.find { it.title == listing.title && it.position == latLng }
        } catch (e: IllegalStateException) {
            null
        }
    }

    private fun setCameraPosition() {
        // Fitting bounds needs the map laid out, so the camera moves only after the map has
        // loaded; 32 is the padding in pixels around the offers' bounds.
        mMap.setOnMapLoadedCallback {
            try {
                mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(this@CurrentOffersActivity.currentOffersLogic.calculateCameraPosition(currentOffers), 32))
            } catch (e: UninitializedPropertyAccessException) {
                // Creates the logic instance if it has not been created yet
                this@CurrentOffersActivity.currentOffersLogic = CurrentOffersLogic(this@CurrentOffersActivity, null, false)
                mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(this@CurrentOffersActivity.currentOffersLogic.calculateCameraPosition(currentOffers), 32))
            }
        }
    }
}

/**
 * Only alpha is animated over 500 ms; visibility is not changed, so the view stays in the layout
 * while faded.
 */
fun View.fadeIn() {
    animate().alpha(1F).setDuration(500).start()
}

/**
 * Counterpart of fadeIn, animating alpha to zero over the same 500 ms.
 */
fun View.fadeOut() {
    animate().alpha(0F).setDuration(500).start()
}
