package de.tormetix.android.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.window.core.layout.WindowWidthSizeClass

import de.tormetix.android.GSMainActivity
import de.tormetix.android.R
import de.tormetix.android.app.databinding.FragmentGsHomeBinding
import de.tormetix.android.data.AppEventBus
import de.tormetix.android.data.DataLoadingStatus
import de.tormetix.android.data.EExtendedMapMode
import de.tormetix.android.data.viewmodels.LastReceivedNotificationTimeViewModel
import de.tormetix.android.data.viewmodels.ViewModelFactory
import de.tormetix.android.libraries.tracking.AgofTracking
import de.tormetix.android.libraries.tracking.GsAdjust
import de.tormetix.android.libraries.tracking.WipeBase
import de.tormetix.android.libraries.tracking.ZensusTracking
import de.tormetix.android.libraries.utilities.InternetConnectivityStatus
import de.tormetix.android.libraries.utilities.SimpleDialogs
import de.tormetix.android.libraries.utilities.logdebug
import de.tormetix.android.localtops.LocalTopsClient
import de.tormetix.android.localtops.TeaserHelper
import de.tormetix.android.location.GSGeoLocationInfo
import de.tormetix.android.location.GSLocationService
import de.tormetix.android.notifications.NotificationsHelper
import de.tormetix.android.preventdoubleclick.DoubleClickAvoidance
import de.tormetix.android.search.GSSearchCollection
import de.tormetix.android.search.GSSearchCollectionLocalTops
import de.tormetix.android.tools.DeviceInfo
import de.tormetix.android.tools.IntentTool
import de.tormetix.android.tools.ToastTool
import de.tormetix.android.tools.TopicsHelper
import de.tormetix.android.ui.views.HorizontalScrollGallery
import de.tormetix.android.ui.views.ScrollViewWithFixedPart
import de.tormetix.android.ui.views.ScrollViewWithListener
import de.tormetix.android.ui.views.TopicsView
import de.cyrilin.app.androidlog.Log

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * HomeFragment ist das Fragment für den ersten Screen der App
 * Darüber kann der Nutzer einen Standort auswählen
 * Außerdem hat er Komponenten, um Suchen auszulösen.
 */
class GSHomeFragment : BaseFragment() {

    companion object {
        private val TAG = GSHomeFragment::class.java.simpleName
        /**
         * Kept in the companion object, so the flag outlives this fragment and every later
         * instance: the topic load error dialog appears at most once per process.
         */
        private var loadTopicErrorShown = false
    }

    private lateinit var _binding: FragmentGsHomeBinding
    private val binding get() = _binding
    private var gallery: HorizontalScrollGallery? = null
    private var locationTitle: TextView? = null
    private var locationText: TextView? = null
    private var topicsView: TopicsView? = null
    private var offerCountView: TextView? = null
    private var myCountView: TextView? = null
    private var teaserHelper: TeaserHelper? = null
    private var vLocalMessagesText: View? = null
    private var scrollView: ScrollViewWithFixedPart? = null

    init {
        // This is set in init so the option menu flag is in place before the fragment is attached.
        setHasOptionsMenu(true)
    }

    /**
     * The lock is this fragment instance.
     */
    @Synchronized
    private fun initGallery(smallMap: Boolean, width: Int) {
        teaserHelper = TeaserHelper(smallMap, width)
    }

    private var myCountFavs = 0
    private var myCountFollowups = 0

    private fun myCountUpdated() {
        myCountView?.let {
            // The two counts arrive through separate callbacks. Each callback sums with the
            // other's latest value, which is 0 until that callback first returns.
            val mySum = myCountFavs + myCountFollowups
            it.visibility = if (mySum > 0) {
                // The tracking attribute is set only when the badge changes from hidden to
                // visible, not when an already shown count changes.
                if (myCountView?.visibility == View.VISIBLE) {
                    /* this is a change and no initial set visible */
                } else {
                    WipeBase.setCustomPageAttribute("Ort entdecken", "Meine Inhalte_Notification")
                }
                myCountView?.text = mySum.toString()
                View.VISIBLE
            } else View.INVISIBLE
            // The ongoing notification is updated even when the sum is 0, so it also hears about
            // the count dropping to zero.
            context?.let { ctx ->
                NotificationsHelper.updateOngoingNotificationCount(ctx, mySum)
            }
        }
    }

    override fun onAttach(activity: Context) {
        super.onAttach(activity)
        (gsActivity?.application as? ViewModelStoreOwner)?.let {
            ViewModelProvider(it, ViewModelFactory())
                .get(LastReceivedNotificationTimeViewModel::class.java)
                .lastReceivedNotification
                .observe(this) { updateUnreadMyMessagesCount() }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        scrollView?.resetFixedView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGsHomeBinding.inflate(inflater, container, false)
        mainView = binding.root
        val gallery = binding.fragmentPhoneLocationDiscoverGallery
        gallery.enableScroll()
        this.gallery = gallery
        locationTitle = binding.locationDiscoverLabel.findViewById(R.id.location_discover_label_title)
        locationText = binding.locationDiscoverLabel.findViewById(R.id.location_discover_label_location)
        offerCountView = binding.root.findViewById(R.id.local_message_count)
        myCountView = binding.root.findViewById(R.id.my_message_count)
        binding.theme.sortTheme.setOnClickListener {
            findNavController().navigate(R.id.action_global_to_topic_sort)
        }
        binding.locationDiscoverSearchfield.setOnClickListener {
            GSMainActivity.contextToMainActivityOrNull(context)?.navigateToSearchParams(false, false)
        }
        val promoView = binding.fragmentPhoneLocationDiscoverTopicpromoview
        promoView.setItemClickListener(DoubleClickAvoidance.activityLeavingOnItemClickListener(activity) { adapterView, theTopicsView, position, l ->
            if (InternetConnectivityStatus.isInternetConnectivityAvailable()) {
                gsActivity?.let {
                    val topic = topicsView?.getByIndex(position)
                    // The generic topic starts a location search with its search word. All other
                    // topics start a topic search.
                    if (topic?.id == TopicsHelper.GENERIC_KEY) {
                        GSSearchCollectionLocalTops.startLogecoSearchOnCurrentLocation(topic.searchword, topic.title, null, it, null)
                        val wipeText = String.format("Themensuche: %s %s", topic.searchword, topic.title)
                        WipeBase.action(wipeText)
                    } else {
                        GSSearchCollection.startTopicSearch(it, topic)
                        GsAdjust.SEARCH_DIRECTORY_TOPIC.track()
                        val wipeText = String.format("Themensuche: %s %s", topic?.id, topic?.title ?: null)
                        WipeBase.action(wipeText)
                    }
                }
            } else {
                ToastTool.showToast(R.string.msg_no_internet_title, promoView.context)
            }
        })
        topicsView = promoView
        binding.favs.myContents.setOnClickListener (
            DoubleClickAvoidance.activityLeavingOnClickListener(activity) {
                WipeBase.action("Themenliste: Meine Favoriten")
                gsActivity?.navigateToMyContents()
            }
        )
        val myMessages = binding.favs.localMessages
        myMessages.setOnClickListener (
            DoubleClickAvoidance.activityLeavingOnClickListener(activity) {
                if (IntentTool.hasInternet(activity)) {
                    // This matches the GONE that updateUnreadOfferCount sets on the badge. Any
                    // other visibility counts as "mit Badge".
                    val messageWipeText = if (offerCountView?.visibility == View.GONE) {
                        "Startseite Aktuelle Angebote ohne Badge_click"
                    } else {
                        "Startseite Aktuelle Angebote mit Badge_click"
                    }
                    WipeBase.action(messageWipeText)
                    gsActivity?.navigateToLocalMessages()
                } else {
                    DoubleClickAvoidance.delegateOnResumeToSupport(activity)
                }
            }
        )
        vLocalMessagesText = myMessages

        val scrollView = binding.locationDiscoverScrollview
        scrollView.setFixedView(R.id.container_llayout_original, R.id.fixed_view_in_scroll_layout, binding.containerLlayoutHold)
        scrollView.setScrollViewListener(object : ScrollViewWithListener.ScrollViewListener {
            override fun onScrollStart(x: Int, y: Int) {
                binding.shadow.visibility = View.VISIBLE
            }

            override fun onScroll(y: Int) {
            }

            override fun onScrollEnd(x: Int, y: Int) {
                // The header shadow stays only when the scroll position is at least 5 dp from the
                // top, e.g. 15 px at density 3.
                binding.shadow.visibility = if (y < DeviceInfo.dpToPx(5)) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                updateTeaserScrolling(y)
            }

        })
        this.scrollView = scrollView

        // Reagiere auf den Klick auf den MainMenuToggleButton im Header
        binding.mainMenuToggle.setOnClickListener {
            (activity as? GSMainActivity)?.showAppMenu()
        }
        return binding.root
    }

    fun onLocationChanged(geoLocationInfo: GSGeoLocationInfo?) {
        logdebug(this) { "GSHomeFragment.onLocationChanged() $geoLocationInfo" }
        // All view work is posted to the main looper. It runs after the current message, so a call
        // made from onGlobalLayout finishes after that layout pass. Every call queues its own
        // update.
        Handler(Looper.getMainLooper()).post {
            if (locationText != null && geoLocationInfo != null) {
                geoLocationInfo.writeToTextViews(locationTitle!!, locationText!!)
            }
            updateUnreadOfferCount()
            // teaserHelper is created only in the first onGlobalLayout. Calls made before that
            // update only the header and offer count, which is why onGlobalLayout calls this
            // again.
            if (teaserHelper != null && gallery != null && activity != null) {
                Log.info("teaser", "teaserHelper.updateGallery")
                // Progress is shown only in small map mode and is hidden again in the
                // updateGallery callback.
                binding.teaserGalleryProgress.visibility = if (teaserHelper?.showSmallMap == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                teaserHelper?.updateGallery(
                    activity as? GSMainActivity, geoLocationInfo, gallery, binding.rlGalleryParent
                ) {
                    // The scroll state is reapplied only when the callback reports true. In every
                    // case the progress indicator is hidden afterwards.
                    if (it == true) {
                        updateTeaserScrolling(this.scrollView!!.scrollY)
                    }
                    // Progress ausblenden
                    binding.teaserGalleryProgress.visibility = View.GONE
                }
            }
        }
    }

    override fun onPause() {
        teaserHelper?.onActivityPause()
        gallery?.stopScrolling(true)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Aktualisiere die Ansicht immer mit dem zuletzt genutzten Standort
        onLocationChanged(GSLocationService.currentlyUsedLocation)
        updateUnreadMyMessagesCount()
        // This is set on every resume, and each time replaces the previous listener.
        binding.locationDiscoverLabel.setOnClickListener(
            DoubleClickAvoidance.activityLeavingOnClickListener(activity) {
                findNavController().navigate(R.id.action_global_to_location_select)
            }
        )

        // Seite setzen für Traking
        WipeBase.page("Ort entdecken")
    }

    override fun onStart() {
        super.onStart()
        AgofTracking.onStartPageOpened()
        ZensusTracking.onStartPageOpened()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lösche alle Meldungen zum Datenlade-Status im DataLoadingStatus
        DataLoadingStatus.clear()

        // auf Standortwechsel reagieren
        GSLocationService.observe(viewLifecycleOwner) { it ->
            logdebug(this) { "GSHomeFragment observed location changed $it" }
            // The emitted value is ignored, and the location is read again from GSLocationService.
            onLocationChanged(GSLocationService.currentlyUsedLocation)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            GSMainActivity.windowMetricsFlow.collect {
                it?.let {
                    // Tablets mit Teilung für Listen und Karte zeigen keine kleine Karte.
                    if (it.windowWidthSizeClass == WindowWidthSizeClass.COMPACT) {
                        binding.locationDiscoverLabel.visibility = View.VISIBLE
                        // If metrics arrive before the first layout, teaserHelper is still null.
                        // initGallery then takes the same flag from windowMetricsFlow.value.
                        teaserHelper?.showSmallMap = true
                        binding.mainTitleBar.visibility = View.VISIBLE
                    } else {
                        binding.locationDiscoverLabel.visibility = View.GONE
                        teaserHelper?.showSmallMap = false
                        binding.mainTitleBar.visibility = View.GONE
                    }
                    // Reagiere auf Größenänderungen und aktualisiere den Header und den Teaser
                    onLocationChanged(GSLocationService.currentlyUsedLocation)
                }
            }
        }

        binding.root.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself first, so initGallery runs once per view.
                    // Otherwise every layout pass would replace teaserHelper and reset the
                    // gallery.
                    binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val maxWidth = binding.root.width
                    // If no window metrics have been emitted yet, the value is null and this is
                    // false, so the gallery starts without the small map.
                    val portrait = GSMainActivity.windowMetricsFlow.value?.windowWidthSizeClass == WindowWidthSizeClass.COMPACT
                    // Gallery width is the root width less 10 dp, e.g. a 1080 px root at density 3
                    // gives 1080 - 30 = 1050 px.
                    initGallery(portrait, maxWidth - DeviceInfo.dpToPx(10))
                    onLocationChanged(GSLocationService.currentlyUsedLocation)
                }
            })

        // This scope is not tied to the fragment lifecycle, so the emit is not cancelled when the
        // view goes away.
        CoroutineScope(Dispatchers.Main).launch {
            AppEventBus.flowExtendedMapMode.emit(EExtendedMapMode.CurrentPosition)
        }

        // An empty list leaves the topics already shown in place.
        TopicsHelper.topicsLiveData.observe(viewLifecycleOwner) { ltThemes ->
            if (!ltThemes.isNullOrEmpty()) {
                // Wenn wir jetzt Themen haben, aktualisieren wir die Themenanzeige
                topicsView?.updateList(ltThemes)
            }
            if (!loadTopicErrorShown && TopicsHelper.topicsSource == TopicsHelper.ETopicsSource.FALLBACK_AFTER_REMOTE_FAIL ) {
                gsActivity?.let {
                    SimpleDialogs.showOneChoiceDialog(it, R.string.load_topic_error, R.string.ok, null)
                }
                // The flag is set even when no activity was present to show the dialog.
                loadTopicErrorShown = true
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    private fun updateTeaserScrolling(y: Int) {
        // Teaser scrolling stops once the page is scrolled past a fifth of the gallery height. For
        // example, a 500 px gallery stops beyond 100 px and resumes at 100 px or less.
        if (y > (gallery?.height ?: 0) / 5) {
            gallery?.stopScrolling(false)
        } else {
            gallery?.resumeScrolling()
        }
    }


    private fun updateUnreadMyMessagesCount() {
        // count unread follow-up messages
        LocalTopsClient.countUnreadFollowUpMessages { unreadMessages ->
            myCountFollowups = unreadMessages as Int
            myCountUpdated()
        }
        // count local tops favorite offers
        LocalTopsClient.getMyFavCount { myFavCount ->
            myCountFavs = myFavCount as Int? ?: return@getMyFavCount
            myCountUpdated()
        }
    }

    private fun updateUnreadOfferCount() {
        LocalTopsClient.getOfferCount { result ->
            result as LocalTopsClient.OfferCountResult?
            offerCountView?.run {
                // The badge starts hidden and is shown only when unreadCount > 0. With messages
                // but no unread ones, the entry is visible without a badge.
                visibility = View.GONE
                if (result!!.messageCount > 0) {
                    vLocalMessagesText!!.visibility = View.VISIBLE
                    var trackingStatus = "ohne Badge"
                    if (result.unreadCount > 0) {
                        trackingStatus = "mit Badge"
                        offerCountView!!.text = result.unreadCount.toString()
                        offerCountView!!.visibility = View.VISIBLE
                    }
                    WipeBase.setCustomPageAttribute(
                        "Ort entdecken",
                        "Themensuche: Aktuelle Angebote",
                        trackingStatus
                    )
                } else {
                    vLocalMessagesText!!.visibility = View.GONE
                    offerCountView!!.visibility = View.GONE
                }
            }
        }
    }
}
