/*
 * Keeps the user's saved favorites (record, cinema and fuel station registrations) as hit lists
 * keyed by the simple class name of each list, draws them as additional POIs on a map, and manages
 * one selected POI shown in a preview container. enable() leads to queryFavoritesIfEnabled(),
 * which reads local storage, skips the work when the favorites are unchanged, and otherwise starts
 * a remote search. The search listener stores currentData, drops a selection that no longer exists
 * and asks the parent to redraw. addToCustomPois() turns currentData into POIs and collects
 * positions for tracking, which followupRedraw() then applies. Clicks pass through clicked() to
 * clickedOnIndex(), which demotes the old selection, fills the preview and promotes the new one.
 */
package de.tormetix.android.map

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.google.common.collect.Iterables
import com.google.common.collect.Maps

import de.tormetix.android.GSMainActivity
import de.tormetix.android.R
import de.tormetix.android.client.model.Subscriber
import de.cyrilin.localtops.tools.LtCall
import de.tormetix.android.data.BundleHelper
import de.tormetix.android.data.Query
import de.tormetix.android.data.QueryClientInfo
import de.tormetix.android.data.hititems.CinemaItem
import de.tormetix.android.data.hititems.HitItem
import de.tormetix.android.data.hititems.HitItemBase
import de.tormetix.android.data.hititems.HitListBase
import de.tormetix.android.data.hititems.RecordRegistrationItem
import de.tormetix.android.data.hitlists.CinemaHitList
import de.tormetix.android.data.hitlists.RecordRegistrationHitList
import de.tormetix.android.data.hitlists.SubscriberHitList
import de.tormetix.android.libraries.tracking.WipeBase
import de.tormetix.android.libraries.utilities.Nullsafe
import de.tormetix.android.libraries.utilities.SimpleDialogs
import de.tormetix.android.libraries.utilities.StringFormatTool
import de.tormetix.android.localtops.TormeTixFavorite
import de.tormetix.android.localtops.LocalTopsClient
import de.tormetix.android.search.GSSearchCollection
import de.tormetix.android.tracking.Wipe
import de.tormetix.android.ui.views.hitlist.AbstractHitListAdapter
import de.tormetix.android.ui.views.hitlist.HitListAdapterFactory
import de.velravik.android.api.IwOnMapMotionStopListener
import de.velravik.android.api.Position
import de.cyrilin.localtops.client.model.Conspicuity
import de.cyrilin.localtops.client.model.Record
import de.cyrilin.localtops.tools.LocalTopsStorage

import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashMap

/**
 * All view and activity access goes through parent. Most calls tolerate a null parent, but
 * toString() and the preview's click listener dereference it with !!.
 */
class MapFavoritesSupport(private val parent: FragmentConnector?) {
    /**
     * Gates queryFavoritesIfEnabled(). disable() also drops the loaded data and the remembered
     * storage snapshot.
     */
    var isEnabled = false
        private set
    /**
     * At most one highlighted POI at a time. It is promoted in the aggregator, and its item is
     * shown in the preview container.
     */
    private var selected: CustomPoisAggregator.Highlightable? = null
    /**
     * Null means nothing is loaded or the support is disabled. An empty map means the favorites
     * were loaded and there are none. Keys are simple class names such as "CinemaHitList".
     */
    private var currentData: Map<String, HitListBase?>? = null

    /**
     * Set true just before startMyFavSearch and reset in the result listener, so a second query is
     * skipped while one is in flight.
     */
    var isRequestRunning: Boolean = false
        private set
    /**
     * Collected by the last addToCustomPois() call and applied later by followupRedraw().
     */
    private var positionSet: TrackHandlerFavOnMapHandler.PositionSet? = null

    /** Favorites as last read from local storage. */
    private var lastFromLocalStorage: Set<Map.Entry<TormeTixFavorite, String>>? = null

    /**
     * Rebuilds the additional POIs from currentData. An item is added highlighted only when its
     * list type equals the selection's and its absoluteIndex equals the selection's listindex. For
     * example, with a selection on "CinemaHitList" at index 3, only the cinema whose absoluteIndex
     * is 3 is passed true.
     */
    fun addToCustomPois(cmp: CustomPoisAggregator, onTrackHandler: TrackHandlerFavOnMapHandler?) {
        // nothing to show
        val data = currentData
        // A loaded but empty map clears earlier additional POIs and returns here. Null
        // data also clears them below and adds nothing.
        if (data != null && data.isEmpty()) {
            cmp.clearAdditional(null)
            return
        }

        // Clearing before re-adding removes POIs for favorites that have disappeared from the
        // data.
        cmp.clearAdditional(null)
        val sel = selected
        // prepareTracking runs once for all list types, so followupRedraw applies a set holding
        // the positions of every type.
        positionSet = onTrackHandler?.prepareTracking()
        currentData?.forEach { listType, hitlist ->

            val selectedListIndex  = if (sel != null && listType == sel.listType) sel.listindex else -1

            hitlist!!.filterNotNull().forEach { hitItem ->
                val lat = StringFormatTool.getGeoCodeFromString(hitItem.getLatitude())
                val lon = StringFormatTool.getGeoCodeFromString(hitItem.getLongitude())
                // The two POI variants differ only in the third flag, and the aggregator decides
                // which one to display.
                val toAdd = cmp.createOrReuseHighlightable(
                        hitItem, listType, lat, lon,
                        PoiHelper.getTopicPoi(true, false, false),
                        PoiHelper.getTopicPoi(true, false, true)
                )

                // positionSet is null when there is no handler or when the handler has nothing
                // left to track.
                positionSet?.trackIfMatching(toAdd.internalPosition)

                cmp.addAdditional(toAdd, selectedListIndex == hitItem.absoluteIndex)
            }
        }
    }

    /** @returns true if we did handle a click occurence. */
    fun clicked(candidate: CustomPoisAggregator.Highlightable?, cmp: CustomPoisAggregator?, map: GSMap?): Boolean {
        // Returns true only when the candidate belongs to a loaded list type. A null candidate
        // unselects the current POI but still returns false.
        if (currentData == null) {
            return false // simply ignore in that case
        }

        if (candidate == null) {
            if (map != null) {
                unselect(cmp, map)
            }
            return false // regardless what map does, we do not handle
        }

        val listType = candidate.listType?.toString()
        if (listType == null || listType.isEmpty()) {
            return false
        }

        // The !! throws if the candidate's list type is not a key of currentData.
        val hitListBase = currentData!![listType]!!

        if (map != null) {
                clickedOnIndex(candidate, hitListBase, cmp, map)
        }

        // the click counts as handled even without a map
        return true
    }

    /**
     * Acts as a toggle. Clicking the selected POI again demotes it and hides the preview. Clicking
     * another POI demotes the old one, binds a single adapter row for the new item into the
     * container and promotes the new POI. Without a container nothing happens and the selection is
     * kept.
     */
    private fun clickedOnIndex(candidate: CustomPoisAggregator.Highlightable, hitListBase: HitListBase?, cmp: CustomPoisAggregator?, map: GSMap) {

        val hitlist = hitListBase?.asL<HitListBase>()
        val item = hitlist!!.getByIndex(candidate.listindex)
        val container = parent?.previewContainer() ?: return

        // Clears the previous preview before the selection logic runs, in both the toggle-off case
        // and the replace case.
        container.setOnClickListener(null)
        container.removeAllViews()

        val sel = selected
        if (sel != null) {
            cmp?.demote(sel, map)
            selected = null
            if (sel == candidate) {
                // user clicked in same element - remove only, no new
                container.visibility = View.GONE
                return
            }
        }

        // The candidate becomes selected before the item check, so it stays selected even when the
        // preview is hidden because the item is null.
        selected = candidate

        if (item == null) {
            // no item: hide the preview
            container.visibility = View.GONE
            return
        }

        // buildup screen etc
        parent?.mapFavSelected()

        // When no adapter is returned, the container stays empty but its visibility is left as it
        // was.
        val adapter = HitListAdapterFactory.getMyFavAdapter(hitlist, Conspicuity.ContextEnum.KARTENSUCHE, null)
                ?: // no adapter available
                return

        // the preview shows a single entry, so no dividers
        adapter.suppressDividers = true

        // The view type is taken from the candidate's index, so the holder matches the row that is
        // bound at the end.
        val lastHolder = adapter.onCreateViewHolder(container, adapter.getItemViewType(candidate.listindex))

        adapter.setItemClickListener(object : AbstractHitListAdapter.ItemClickListener {
            // Reads selected at click time, not the captured candidate. Record registrations first
            // need a detail search by record id so that a one-element SubscriberHitList can be
            // built; other lists go straight to startDetailSearch.
            override fun onReturnData(position: Int) {
                val ac = parent!!.activity() ?: return

                if (hitlist is RecordRegistrationHitList) {
                    val rei = hitlist.getByIndex(selected!!.listindex) as RecordRegistrationItem?
                    GSSearchCollection.startDetailSearchByIdWithCallback((rei!!.raw as Record).record, LtCall.inAnyCaseNullable { outcome ->
                        val subsList: MutableList<Subscriber> = ArrayList()
                        var mainSub: Subscriber? = null

                        // A null outcome passes this test, but every ?. in the chain then yields
                        // null, so the dialog is shown.
                        if (outcome == null || !outcome.isFailure) {
                            mainSub = outcome?.model?.antwort?.daten?.teilnehmer
                        }

                        if (mainSub != null) {
                            outcome?.model?.antwort?.daten?.teilnehmer?.let { subsList.add(it) }
                            // The list holds only the loaded subscriber, so index 0 is both the
                            // detail position and the tracked item.
                            val h = SubscriberHitList(0, subsList, Query.QueryOe(null), containsSubscriberDetails = true)
                            ac.navigateToDetails(h, 0, BundleHelper.getDetailBundle(h, 0, null), false)

                            Wipe.detailPage("Detailseite_Verzeichnis", Wipe.DetailTrackItem.createFromHititem(h.getInSubset(0)), "details")
                        } else {
                            // Shown when the search failed or returned no subscriber.
                            SimpleDialogs.showOneChoiceDialog(ac, R.string.my_contents, R.string.msg_cannot_load_hititem_data, R.string.ok, null)
                        }

                    })

                } else {
                    GSSearchCollection.startDetailSearch(hitlist, selected!!.listindex, ac, null)
                }
            }
        })

        // The holder's view is added before it is bound, and the container becomes visible only
        // after binding.
        container.addView(lastHolder.itemView)
        adapter.bindViewHolder(lastHolder, selected!!.listindex)
        container.visibility = View.VISIBLE

        cmp!!.addPromotedAdditional(selected, map)
    }

    /** from the address to a decent, non too exact criteria of equality. */
    fun comparisonTextForDifference(item: HitItemBase?, autoreuseBuilder: StringBuilder?): String {
        // Builds "name|latitude|longitude|address", for example "Foo|52.1|13.4|Street 1". A null
        // item yields "", so null entries match each other. The builder is emptied before and
        // after use, so one builder can be shared across calls; it must be non-null whenever the
        // item is.
        if (item == null) {
            return ""
        }
        autoreuseBuilder!!.setLength(0)
        autoreuseBuilder.append(item.name())
        autoreuseBuilder.append('|'); autoreuseBuilder.append(item.getLatitude())
        autoreuseBuilder.append('|'); autoreuseBuilder.append(item.getLongitude())
        autoreuseBuilder.append('|'); autoreuseBuilder.append(item.getAddress())

        val toRet = autoreuseBuilder.toString()
        autoreuseBuilder.setLength(0)

        return toRet
    }

    /** Compares both maps by their list types and the comparison texts of their items. */
    fun differentContent(a: Map<String, HitListBase?>?, b: Map<String, HitListBase?>?): Boolean {
        if (a == null && b == null) {
            return false
        }
        if (a == null || b == null) {
            return true
        }

        // Equal key sets guarantee that b[listType] below is present, which the !! relies on.
        if (a.keys != b.keys) {
            return true
        }

        // now the expensive part: compare the exact values of all.

        // builder and set are reused for all lists
        val autoreuseBuilder = StringBuilder()
        var autoreuseHashset: HashSet<String?>? = null

        for ((listType, aHitlist) in a) {
            val bHitlist = b[listType]!!

            // if sizes differ we dont need to do the full check
            if (aHitlist!!.subsetSize() != bHitlist.subsetSize()) {
                return true
            }

            // One HashSet is reused across the lists and cleared for each one.
            if (autoreuseHashset == null) {
                autoreuseHashset = HashSet()
            } else {
                autoreuseHashset!!.clear()
            }
            for (aItem in aHitlist) {
                autoreuseHashset!!.add(comparisonTextForDifference(aItem, autoreuseBuilder))
            }
            for (bItem in bHitlist) {
                // remove() both checks membership and consumes the entry, so the leftover check
                // below finds texts that occur only in a.
                if (!autoreuseHashset!!.remove(comparisonTextForDifference(bItem, autoreuseBuilder))) {
                    return true
                }
            }

            // remaining entries exist only in a
            if (!autoreuseHashset!!.isEmpty()) {
                return true
            }
        }

        return false
    }

    /**
     * Forgetting the storage snapshot makes the next enable() query again even if storage is
     * unchanged. The selection and the preview are not touched here.
     */
    fun disable() {
        this.isEnabled = false
        currentData = null
        lastFromLocalStorage = null
    }

    fun enable() {
        val wasAlreadyEnabled = this.isEnabled
        this.isEnabled = true

        // query when newly enabled or when nothing is loaded yet
        if (currentData == null || !wasAlreadyEnabled) {
            queryFavoritesIfEnabled()
        }
    }

    /**
     * Applies the positions gathered during the last addToCustomPois(); it is a no-op when none
     * were collected.
     */
    fun followupRedraw() {
        positionSet?.apply()
    }

    /**
     * Without loaded data, only a cinema can answer, from its own flag. Otherwise a cinema is
     * matched by id in the cinema list, and a HitItem is matched by id or by recUID against the
     * record ids of the registration list. Every other type yields false.
     */
    fun isFavorite(item: HitItemBase?, context: Context?): Boolean {
        if (currentData == null) {
            if (item is CinemaItem) {
                return item.isFavorite()
            }
            return false
        }
        val id = item?.id() ?: return false
        if (item is CinemaItem) {
            // The lookup uses the same simple-name key that the query listener stores.
            val cinemas = currentData!![CinemaHitList::class.java.simpleName] as CinemaHitList?
            for (cinema in Nullsafe.iterable(cinemas)) {
                if (id == cinema.id()) {
                    return true
                }
            }
        } else if (item is HitItem) {
            val registrations = currentData!![RecordRegistrationHitList::class.java.simpleName] as? RecordRegistrationHitList
            for (registration in Nullsafe.iterable(registrations)) {
                val record = (registration.raw as Record).record
                if (id == record) {
                    return true
                }
                if (Nullsafe.string(item.recUID) == record) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Does nothing when disabled, when the stored favorites equal the last snapshot, when a
     * request is running, or when there is no activity. Otherwise it records the snapshot and
     * starts the remote search.
     */
    fun queryFavoritesIfEnabled() {
        if (!isEnabled) {
            return
        }

        // Captured before the request so the listener can tell whether a previously visible
        // selection has vanished.
        val containedSelectedBefore = containsSelected()

        val saved = LocalTopsStorage.getSavedRegistrations(parent?.activity())
        // Entries pair each favorite with its id string. Comparing them as a set makes the order
        // of the stored registrations irrelevant.
        val now: MutableSet<Map.Entry<TormeTixFavorite, String>> = HashSet()
        Nullsafe.iterable(saved.recordRegistrations).forEach { f -> now.add(Maps.immutableEntry(TormeTixFavorite(f), f.id.toString())) }
        Nullsafe.iterable(saved.cinemaRegistrations).forEach { f -> now.add(Maps.immutableEntry(TormeTixFavorite(f), f.id.toString())) }
        Nullsafe.iterable(saved.fuelStationRegistrations).forEach { f -> now.add(Maps.immutableEntry(TormeTixFavorite(f), f.id.toString())) }

        if (now == lastFromLocalStorage) {
            return
        }

        val myFavResultListener = object : LocalTopsClient.MyFavResultListener {
            override fun onReturnData(hitItems: Map<Class<out HitListBase>, HitListBase>) {
                isRequestRunning = false
                // An empty result still replaces currentData with an empty map, so
                // addToCustomPois() clears the POIs on redraw.
                if (hitItems.isEmpty()) {
                    currentData = LinkedHashMap()
                    parent?.redrawWithUpdatedFavs()
                    if (containedSelectedBefore) {
                        // if we had selected, we should now remove from screen
                        parent?.previewContainer()?.setVisibility(View.GONE)
                        selected = null
                    }
                } else {
                    val toSet = LinkedHashMap<String, HitListBase?>(hitItems.size)
                    // results are keyed by class, we key them by the simple class name
                    hitItems.forEach { (clazz, hitlist) -> toSet.put(clazz.simpleName, hitlist) }

                    // if there are no changes, we keep the old ones
                    if (currentData == null || differentContent(toSet, currentData)) {
                        currentData = toSet
                    }

                    if (containedSelectedBefore) {
                        if (!containsSelected()) {
                            // the selected is no longer in the list. We should hide the preview without an event
                            parent?.previewContainer()?.visibility = View.GONE
                            selected = null
                        }
                    }

                    parent?.redrawWithUpdatedFavs()
                }
            }
        }

        // The listener is built even when this returns, but it is never passed on in that case.
        if (isRequestRunning) {
            // no parallel requests
            return
        }

        // Returning here leaves lastFromLocalStorage unchanged, so the next call retries with the
        // same snapshot.
        val ac = parent?.activity() ?: return

        // This is stored only once a request starts, so a call that stops above is not skipped later.
        lastFromLocalStorage = now
        isRequestRunning = true
        LocalTopsClient.startMyFavSearch(ac, QueryClientInfo.builder().mapSearch(true), myFavResultListener, false)
    }

    /**
     * Rebuilds each item's highlightable id from its list key and item id, then compares it with
     * the selection's identity; null items map to null ids. The result is false when nothing is
     * selected or nothing is loaded.
     */
    fun containsSelected(): Boolean {
        if (selected == null) {
            return false
        }
        val identity = selected!!.identity
        val data = currentData ?: return false
        // Nothing loaded counts as not contained. Ids are built the same way
        // as in makeHighlightableId(list type, item id).
        return Iterables.any(data.entries) { e ->
            if (e == null) {
                return@any false
            }
            Iterables.contains(Iterables.transform(e.value!!.asIterable()) { h ->
                if (h == null) null
                else CustomPoisAggregator.makeHighlightableId(e.key, h.id())
            }, identity)
        }
    }


    /**
     * Returns true only if something was selected. Clears and hides the preview, and demotes the
     * POI when an aggregator is given.
     */
    fun unselect(cmp: CustomPoisAggregator?, map: GSMap): Boolean {
        var toRet = false
        if (selected != null) {
            toRet = true
            parent?.previewContainer()?.let {
                it.removeAllViews()
                it.setOnClickListener(null)
                it.visibility = View.GONE
            }
            cmp?.demote(selected, map)
        }

        selected = null
        return toRet
    }

    /**
     * prepareTracking() is called once per addToCustomPois(). The returned set receives every POI
     * position, and apply() runs later from followupRedraw().
     */
    interface TrackHandlerFavOnMapHandler {
        /** Returns null if nothing needs to be tracked. */
        fun prepareTracking(): PositionSet?

        interface PositionSet {
            fun trackIfMatching(pos: Position)
            fun apply()
        }
    }

    /**
     * Sets the given page attribute at most once per instance: when any favorite exists and the
     * map is about to show all POIs, or else as soon as a favorite position lies within the map
     * bounds.
     */
    class TrackHandlerOnceIfWithinBounds(
            private val pageForTracking: String,
            private val attributeForTracking: String,
            private val gsMap: GSMap,
            private val mapWillShowAllPOIs: Boolean
    ): TrackHandlerFavOnMapHandler {

        /**
         * Once true it stays true. prepareTracking() then returns null and every check returns
         * early.
         */
        private var attributeTracked = false

        override fun prepareTracking(): TrackHandlerFavOnMapHandler.PositionSet? {
            return if (attributeTracked) null else TrackCheckPositions()
        }

        /**
         * The comparisons treat bounds as [max latitude, min longitude, min latitude, max
         * longitude], with every edge inclusive. For example, bounds [53,13,52,14] accept
         * 52.5/13.5 and reject 53.1/13.5.
         */
        fun isMatchingBounds(checkMe: Position?, bounds: DoubleArray?): Boolean {
            if (bounds == null) {
                return false
            }
            if (checkMe!!.latitude > bounds[0]) {
                return false
            }
            if (checkMe.latitude < bounds[2]) {
                return false
            }
            if (checkMe.longitude < bounds[1]) {
                return false
            }
            return checkMe.longitude <= bounds[3]
        }

        /**
         * Inner class, so it reads and sets the handler's attributeTracked. It also serves as its
         * own map motion stop listener.
         */
        inner class TrackCheckPositions: TrackHandlerFavOnMapHandler.PositionSet, IwOnMapMotionStopListener {

            private val positions = ArrayList<Position>()

            override fun trackIfMatching(pos: Position) {
                positions.add(pos)
            }

            override fun apply() {
                if (attributeTracked) {
                    return
                }
                if (mapWillShowAllPOIs) {
                    //if it will be zoomed anyway to show all, then the current bounds are unrealiable => we cannot use bounds method
                    check(positions)
                } else {
                    // otherwise only positions within the current map bounds count
                    val bounds = gsMap.getCurrentBounds()
                    check(bounds, positions)
                }

                // Clearing first leaves this set as the only motion stop listener on the map. The
                // listener removes itself once tracking succeeds.
                if (!attributeTracked) {
                    // the map may still be moving: check again once it stops
                    gsMap.clearOnMapMotionStopListeners().addOnMapMotionStopListener(this)
                }
            }

            /** Zoom based/accurate. */
            fun check(bounds: DoubleArray?, various: ArrayList<Position>?) {
                if (attributeTracked) {
                    return
                }

                // The return inside the inline forEach leaves check() itself after the first
                // match.
                various!!.forEach {
                    if (isMatchingBounds(it, bounds)) {
                        attributeTracked = true
                        WipeBase.setCustomPageAttribute(pageForTracking, attributeForTracking)
                        return // stop after the first match
                    }
                }
            }

            /** Tracks if there is any position at all. */
            fun check(various: ArrayList<Position>?) {
                if (attributeTracked) {
                    return
                }

                // Only the presence of a position counts here, not its location.
                if (various != null && ! various.isEmpty()) {
                    attributeTracked = true
                    WipeBase.setCustomPageAttribute(pageForTracking, attributeForTracking)
                }
            }

            /**
             * Always uses the bounds, even when mapWillShowAllPOIs is set, because the map has
             * stopped moving.
             */
            override fun onMapMotionStop() {
                if (attributeTracked) {
                    return
                }

                val bounds = gsMap.getCurrentBounds()
                check(bounds, positions)

                if (attributeTracked) {
                    // tracked once, no further checks needed
                    gsMap.removeOnMapMotionStopListener(this)
                }
            }
        }
    }

    /**
     * Supplies the views and the activity for the preview and the detail pages, and receives the
     * selection and redraw events.
     */
    interface FragmentConnector {
        /** Container for the preview of the selected favorite. */
        fun previewContainer(): ViewGroup?
        fun activity(): GSMainActivity?
        /** Called when a favorite on the map got selected. */
        fun mapFavSelected()
        /** Redraws the map after the favorites changed. */
        fun redrawWithUpdatedFavs()
    }

    /**
     * Produces for example "[mapFavSupp null types for X]" before loading, where X is the simple
     * class name of the parent.
     */
    override fun toString(): String {
        return "[mapFavSupp " + (if (currentData == null) "null" else currentData!!.size ) + " types" + " for " + parent!!.javaClass.simpleName + "]"
    }
}
