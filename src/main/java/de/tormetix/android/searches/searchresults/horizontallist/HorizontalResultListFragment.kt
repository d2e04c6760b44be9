/*
 * Shows search results as a horizontally scrolling card list that stays in step with map markers.
 * While the fragment is started, it listens on the event bus for default and IDN search commands.
 * A new search replaces the subscriber list and rebuilds the layout manager, scroll listener and
 * adapter. A follow-up command only refreshes the existing adapter's overlays. When scrolling
 * settles, the index of the first fully visible card is used directly as an index into
 * wayPointList to pick the marker to highlight.
 */
package de.tormetix.android.searches.searchresults.horizontallist

import android.os.Bundle
import android.os.Handler
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import de.tormetix.android.R
import de.tormetix.android.fragments.BaseFragment
import de.tormetix.android.map.MapOverlayAdapter
import de.tormetix.android.map.MapOverlayCashpointAdapter
import de.tormetix.android.map.MapUtils
import de.tormetix.android.searches.searchresults.defaultsearch.command.DefaultSearchCommand
import de.tormetix.android.searches.searchresults.idn.command.IdnSearchCommand
import de.tormetix.android.searches.searchresults.map.MarkerPresenter
import de.tormetix.android.utils.Utils
import de.tormetix.android.utils.eventbus.EventBusUtil
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO
import de.velravik.android.api.Waypoint

class HorizontalResultListFragment : BaseFragment() {
    private lateinit var rootView: View
    private var wayPointList: ArrayList<Waypoint> = ArrayList()
    /**
     * Read from the fragment arguments in fetchData, and passed only to the non-cashpoint adapter.
     */
    private var sponsoredResultList: Boolean = false
    private var isCashpointSearch = false
    /**
     * Assigned only when a new-search command arrives, so updateAdapter depends on an earlier new
     * search having set this and mapOverlayAdapter.
     */
    private lateinit var subscriberList: List<TeilnehmerDTO>
    private lateinit var mapOverlayAdapter: MapOverlayAdapter
    private lateinit var mLinearLayoutManager: LinearLayoutManager
    /**
     * Kept so that a rebuild can remove the previous listener first; otherwise each new search
     * would add another listener and fire marker changes more than once.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null
    override fun getFragmentTrackingName(): String {
        return javaClass.name
    }

    override fun setupLayout(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater!!.inflate(R.layout.fragment_horizontal_result_list, container, false)
        fetchData()


        return rootView
    }


    override fun onStart() {
        super.onStart()
        // The check prevents a second registration if onStart runs again while the fragment is
        // still registered.
        if (!EventBusUtil.getInstance().isRegistered(this)) {
            EventBusUtil.getInstance().registerEventListener(this)
        }
    }

    override fun onStop() {
        super.onStop()
        EventBusUtil.getInstance().unregisterEventListener(this)
    }


    fun onEvent(command: DefaultSearchCommand) {
        // Commands without result data are ignored entirely.
        if (command.teilnehmerlisteErgebnisDTO.daten != null) {
            // A repeated request keeps the current subscriberList and only converts it to overlays
            // again.
            if(command.isNewSearchRequest) {
                subscriberList = command.teilnehmerlisteErgebnisDTO.daten.teilnehmerListe
                isCashpointSearch = false
                setupRecyclerView()
                setupAdapter()
            }else{
                updateAdapter()
            }
        }
    }

    /**
     * Unlike the default search, which always resets cashpoint mode to false, this command can
     * switch the list to the cashpoint adapter.
     */
    fun onEvent(command: IdnSearchCommand) {
        if (command.teilnehmerlisteErgebnisDTO.daten != null) {
            if(command.isNewSearchRequest) {
                subscriberList = command.teilnehmerlisteErgebnisDTO.daten.teilnehmerListe
                isCashpointSearch = command.isCashpointSearch
                setupRecyclerView()
                setupAdapter()
            }else{
                updateAdapter()
            }
        }
    }

    fun scrollToElement(position: Int) {
        // Runs 100 ms later on the calling thread's looper. It then refreshes the target item and
        // the two items after it, for example items 4 to 6 for position 4.
        Handler().postDelayed({
            try {
                rootView.findViewById<RecyclerView>(R.id.horizontalRecyclerView).smoothScrollToPosition(position)
                mapOverlayAdapter.notifyItemRangeChanged(position, 3)
            }catch (e: NullPointerException) {
            }
        }, 100)
    }


    fun setWayPointList(wayPointList: ArrayList<Waypoint>) {
        this.wayPointList = wayPointList
    }

    private fun fetchData() {
        if (arguments != null) {
            if (arguments!!.containsKey("SPONSORED_RESULT_LIST")) {
                sponsoredResultList = arguments!!.getBoolean("SPONSORED_RESULT_LIST")
            }
        }
    }


    private fun setupRecyclerView() {
        mLinearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rootView.findViewById<RecyclerView>(R.id.horizontalRecyclerView).layoutManager = mLinearLayoutManager
        // Clears any existing fling listener, because attaching a LinearSnapHelper throws if one
        // is already set, which would happen on every search after the first.
        rootView.findViewById<RecyclerView>(R.id.horizontalRecyclerView).onFlingListener = null

        // use LinearSnapHelper Snap Center to RecyclerView only on phones
        if (Utils.isPhone(context)) {
            val snapHelper = LinearSnapHelper()
            snapHelper.attachToRecyclerView(rootView.findViewById<View>(R.id.horizontalRecyclerView) as RecyclerView?)
        }
        addScrollListener()
    }


    private fun addScrollListener() {

        val listView = rootView.findViewById<RecyclerView>(R.id.horizontalRecyclerView)
        scrollListener?.let { listView.removeOnScrollListener(it) }
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only acts when scrolling stops and at least one card is completely on screen;
                // NO_POSITION means no card fits fully.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLinearLayoutManager.findFirstCompletelyVisibleItemPosition()!=RecyclerView.NO_POSITION) {
                    val currentVisibleItem = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition()
                    // With 5 waypoints, index 5 or higher has no matching waypoint, so the
                    // highlighted marker is reset instead.
                    if (currentVisibleItem< wayPointList.size) {
                        MarkerPresenter.getInstance().changeMarker(wayPointList[currentVisibleItem])
                    } else {
                        MarkerPresenter.getInstance().resetLatestMarker()
                    }
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        }
        listView.addOnScrollListener(scrollListener!!)
    }


    private fun setupAdapter() {
        val mapOverlays = MapUtils.convertSubscriberToMapOverlay(context, subscriberList)
        // Cashpoint results use their own adapter type, which does not receive the sponsored flag.
        mapOverlayAdapter = if (isCashpointSearch) { MapOverlayCashpointAdapter(subscriberList, mapOverlays, activity)}else{MapOverlayAdapter(activity, subscriberList, mapOverlays, sponsoredResultList)}
        rootView.findViewById<RecyclerView>(R.id.horizontalRecyclerView).adapter = mapOverlayAdapter
        // Animates the list back to translationX 0 over 700 ms, undoing any horizontal offset that
        // was set elsewhere.
        rootView.findViewById<RecyclerView>(R.id.horizontalRecyclerView).animate().setDuration(700).translationX(0f).start()
    }

    private fun updateAdapter() {
        val mapOverlays = MapUtils.convertSubscriberToMapOverlay(context, subscriberList)
        // Reuses the current adapter instance rather than replacing it, so the layout manager and
        // scroll listener stay as they are.
        mapOverlayAdapter.updateItems(mapOverlays)
    }
}
