/*
 * Turns what the user typed or picked (keyword, place, radius, topic, category, coordinates, phone
 * number) into a QueryClientInfo and sends it to GsApi. Each start method fills a builder and ends
 * in startStandardSearch, which wraps the value in a Query.QueryOe and hands it to search. search
 * manages the progress UI, builds a hit list from the answer and passes a non-empty one to
 * GSMainActivity.showSearchResults. call is the single place that chooses which GsApi search runs,
 * from the search type, coordinates, radius and place. Paging, restore and detail loads reuse call
 * or GsApi directly, and their results go to callbacks, appended hit lists or showDetailItem
 * instead.
 */
package de.tormetix.android.search

import de.tormetix.android.GSMainActivity
import de.tormetix.android.R
import de.cyrilin.localtops.client.ApiCallback
import de.cyrilin.localtops.client.ApiException
import de.tormetix.android.client.api.GsApi
import de.tormetix.android.client.model.GetSubscriber
import de.tormetix.android.client.model.GetSubscriberHitlist
import de.tormetix.android.client.model.Location
import de.tormetix.android.client.model.SortingEnum
import de.cyrilin.localtops.tools.LtCall
import de.tormetix.android.data.DataLoadingStatus
import de.tormetix.android.data.GSSearchLocation
import de.tormetix.android.data.GlobalConstants
import de.tormetix.android.data.LatLon
import de.tormetix.android.data.Query
import de.tormetix.android.data.QueryClientInfo
import de.tormetix.android.data.SubscriberAttribute
import de.tormetix.android.data.SubscriberFilterOptions
import de.tormetix.android.data.hititems.HitItem
import de.tormetix.android.data.hititems.HitListBase
import de.tormetix.android.data.hitlists.AtmHitList
import de.tormetix.android.data.hitlists.SubscriberHitList
import de.tormetix.android.libraries.utilities.StringFormatTool
import de.tormetix.android.localtops.LTTheme
import de.tormetix.android.location.GSLocationService
import de.tormetix.android.tools.ToastTool
import de.cyrilin.app.androidlog.Log
import de.cyrilin.app.commons.interfaces.SimpleListener

/**
 * Starts the searches of the current app on GsApi and hands the hit lists to GSMainActivity.
 * Every search is described by a QueryClientInfo and keyed by a Query.QueryOe.
 */
object GSSearchCollection {
    @JvmField
    val TAG: String = GSSearchCollection::class.java.simpleName

    // ---- what / where ----

    fun startStandardSearch(builder: QueryClientInfo.Builder?, activity: GSMainActivity) {
        // A null builder means a search built from an empty QueryClientInfo. value() yields the
        // info the query carries as searchInfo, which search and call then read.
        val info = (builder ?: QueryClientInfo.builder()).value()
        // No listener is passed, so the outcome is reported only through toasts and
        // showSearchResults.
        search(activity, Query.QueryOe(info), null)
    }

    /**
     * Starts a standard search only when a keyword is given; the place may be empty.
     */
    fun shouldStartStandardSearch(activity: GSMainActivity, what: String?, where: String?, suggestion: Location?): Boolean {
        // Without a keyword no request is sent. The user gets a toast, the loading status is
        // cleared, and false tells the caller that nothing started.
        if (!StringFormatTool.hasText(what)) {
            ToastTool.showToast(R.string.msg_need_what, activity)
            DataLoadingStatus.clear()
            return false
        }
        // A picked suggestion wins over the typed place. Otherwise the typed text becomes the
        // location, with an empty string for null. The same location also goes in as
        // locationSuggestion, while the raw typed text is kept as originalWhere.
        val loc = if (suggestion != null) GSSearchLocation.fromLocation(suggestion) else GSSearchLocation(where ?: "")
        startStandardSearch(QueryClientInfo.builder().what(what).where(loc).originalWhere(where)
            .locationSuggestion(loc).displayName(what), activity)
        return true
    }

    // ---- radius ----

    /** Radius search around the location the app currently uses. */
    fun startRadiusSearch(builder: QueryClientInfo.Builder, activity: GSMainActivity, radius: Int) {
        // Radius is in the unit GSSearchLocation takes; the centre is whatever GSLocationService
        // currently uses.
        val loc = GSLocationService.getCurrentlyUsedLocation()
        startRadiusSearch(builder, activity, radius, loc.lat, loc.lon)
    }

    /**
     * Keeps the place name, kgs and quarter of any existing location but replaces the coordinates
     * and radius. For example, lat 52.5, lon 13.4 and radius 5000 give a location with
     * LatLon.Impl(52.5, 13.4) and radius 5000. Because both are set, call picks the coordinate
     * radius search.
     */
    fun startRadiusSearch(builder: QueryClientInfo.Builder, activity: GSMainActivity, radius: Int, lat: Double, lon: Double) {
        val where = builder.where
        builder.where(GSSearchLocation(where?.where ?: "", where?.kgs ?: "", where?.quarter ?: "", LatLon.Impl(lat, lon), radius, null))
            .searchType(QueryClientInfo.Searchtype.RAD)
        startStandardSearch(builder, activity)
    }

    /** Radius search around a typed place. */
    fun shouldStartRadiusSearch(activity: GSMainActivity, what: String?, where: String?, radius: Int, suggestion: Location?): Boolean {
        // Same keyword check as shouldStartStandardSearch: a toast, a cleared loading status and
        // false.
        if (!StringFormatTool.hasText(what)) {
            ToastTool.showToast(R.string.msg_need_what, activity)
            DataLoadingStatus.clear()
            return false
        }
        // With neither a typed place nor a suggestion, the search runs around the location the app
        // currently uses.
        if (!StringFormatTool.hasText(where) && suggestion == null) {
            startRadiusSearch(QueryClientInfo.builder().what(what).displayName(what), activity, radius)
            return true
        }
        // The radius is set on the place's own location. If that location has coordinates, call
        // uses the coordinate radius search; otherwise it uses the place-name radius search, as
        // long as the place has text.
        val base = if (suggestion != null) GSSearchLocation.fromLocation(suggestion) else GSSearchLocation(where ?: "")
        base.radius = radius
        startStandardSearch(QueryClientInfo.builder().what(what).where(base).originalWhere(where)
            .displayName(what).searchType(QueryClientInfo.Searchtype.RAD), activity)
        return true
    }

    // ---- reverse ----

    fun startReverseSearch(activity: GSMainActivity?, builder: QueryClientInfo.Builder, number: String?) {
        // A null activity means nothing happens. The number becomes the keyword, and type INV
        // makes call run the phone-number search whatever location the builder holds.
        if (activity == null) return
        startStandardSearch(builder.what(number).searchType(QueryClientInfo.Searchtype.INV), activity)
    }

    // ---- topics and categories ----

    fun startTopicSearch(activity: GSMainActivity, topic: LTTheme?) {
        // A null topic is ignored; otherwise the topic is searched around the location the app
        // currently uses.
        if (topic == null) return
        val loc = GSLocationService.getCurrentlyUsedLocation()
        startTopicSearch(activity, QueryClientInfo.builder(), topic.id, topic.title, loc.lat, loc.lon)
    }

    /**
     * Both the topic title and the topic id go into the info. The radius is always
     * AppSettings.RADIUS_SEARCH_METERS around the given point.
     */
    fun startTopicSearch(activity: GSMainActivity, builder: QueryClientInfo.Builder, topicId: String?, title: String?, lat: Double, lon: Double) {
        startRadiusSearch(builder.what(title).topicId(topicId).displayName(title), activity,
            GlobalConstants.AppSettings.RADIUS_SEARCH_METERS, lat, lon)
    }

    /**
     * No radius is set here. call therefore runs the place search when the place has text, and the
     * keyword-only search when it does not.
     */
    fun startTopicSearch(activity: GSMainActivity, topicId: String?, title: String?, where: String?) {
        startStandardSearch(QueryClientInfo.builder().what(title).topicId(topicId).displayName(title)
            .where(GSSearchLocation(where ?: "")).originalWhere(where), activity)
    }

    /**
     * The display name falls back to the category when no title is given. call does not branch on
     * CAT, so the location alone decides which GsApi search runs.
     */
    fun startCategorySearch(category: String?, title: String?, where: String?, activity: GSMainActivity) {
        startStandardSearch(QueryClientInfo.builder().what(category).displayName(title ?: category)
            .where(GSSearchLocation(where ?: "")).originalWhere(where).searchType(QueryClientInfo.Searchtype.CAT), activity)
    }

    /**
     * The location has empty name fields, the given coordinates and the default radius, so call
     * runs the coordinate radius search.
     */
    fun startCategorySearch(category: String?, lat: Double, lon: Double, title: String?, activity: GSMainActivity) {
        startStandardSearch(QueryClientInfo.builder().what(category).displayName(title ?: category)
            .where(GSSearchLocation("", "", "", LatLon.Impl(lat, lon), GlobalConstants.AppSettings.RADIUS_SEARCH_METERS, null))
            .searchType(QueryClientInfo.Searchtype.CAT), activity)
    }

    // ---- pharmacies and cash machines ----

    fun startPharSearch(activity: GSMainActivity, builder: QueryClientInfo.Builder) {
        // Pharmacies are searched by the theme name as keyword and are sorted by
        // SortingEnum.ENTFERNUNG. The location comes from the builder as the caller filled it.
        startStandardSearch(builder.what(GlobalConstants.SpecialTopicID.PHA_THEME_NAME)
            .displayName(GlobalConstants.SpecialTopicID.PHA_THEME_NAME).order(SortingEnum.ENTFERNUNG.value), activity)
    }

    /**
     * Sets the coordinates and radius on the builder and records whether they are the device's own
     * location before running the pharmacy search.
     */
    fun startPharSearch(activity: GSMainActivity, builder: QueryClientInfo.Builder, lat: Double, lon: Double, isDeviceLocation: Boolean, radius: Int) {
        builder.where(GSSearchLocation("", "", "", LatLon.Impl(lat, lon), radius, null)).fromHere(isDeviceLocation)
        startPharSearch(activity, builder)
    }

    /**
     * The keyword is the ATM theme name, so hitlistOf builds an AtmHitList for the answer.
     */
    fun startAtmSearch(activity: GSMainActivity, builder: QueryClientInfo.Builder) {
        startStandardSearch(builder.what(GlobalConstants.SpecialTopicID.ATM_THEME_NAME)
            .displayName(GlobalConstants.SpecialTopicID.ATM_THEME_NAME).order(SortingEnum.ENTFERNUNG.value), activity)
    }

    // ---- paging, map area, filters, restore ----

    /**
     * The client info for the page after [prev], or null if [prev] already holds every hit.
     * With [rawhits] the page starts where the server's last page ended, else after the shown hits.
     */
    fun getNextSearchClientInfo(prev: HitListBase?, rawhits: Boolean): QueryClientInfo.Builder? {
        // Example without rawhits: if the shown hits end at 30 and the total is 30, the result is
        // null. If the total is 45, the next page starts at 30. With rawhits the start is the
        // previous startOffset plus HITLIST_DEFAULT_COUNT.
        if (prev == null) return null
        val info = prev.query.searchInfo
        val next = if (rawhits) info.startOffset + GlobalConstants.AppSettings.HITLIST_DEFAULT_COUNT else prev.getSubsetEnd()
        if (next >= prev.getTotalHitCount()) return null
        // maxOf keeps the next page from starting inside hits already shown. For example, a raw
        // next value of 40 with a subset end of 45 starts at 45. Progress is switched off on the
        // returned builder.
        return info.copy().startOffset(maxOf(next, prev.getSubsetEnd())).showProgress(false)
    }

    /** Loads the next page and appends it to [hitlist]; [done] gets whether it worked. */
    fun startNextSearch(hitlist: HitListBase?, rawhits: Boolean, done: (Boolean, GSRemoteStatus?) -> Unit) {
        // A null hit list, or no page left to load, is reported to done as SEARCH_RESULT_ERROR
        // without sending a request.
        val next = getNextSearchClientInfo(hitlist, rawhits)
        if (hitlist == null || next == null) {
            done(false, GSRemoteStatus.SEARCH_RESULT_ERROR)
            return
        }
        val query = Query.QueryOe(next)
        // Goes straight to call, not search, so no progress UI, toast or showSearchResults happens
        // for paging.
        call(query.searchInfo, LtCall.inAnyCaseNullable { res: LtCall.Outcome.Any<GetSubscriberHitlist>? ->
            val model = res?.model
            if (res == null || res.isFailure || model == null) {
                done(false, GSRemoteStatus.SEARCH_RESULT_ERROR)
            } else {
                // The page is built by hitlistOf, so its kind matches the query's keyword, and it
                // is appended to the existing hit list.
                hitlist.append(hitlistOf(model, query), true)
                done(true, GSRemoteStatus.SEARCH_RESULT_OK)
            }
        })
    }

    fun startMapSearch(query: Query?, lat: Double, lon: Double, radius: Int, info: QueryClientInfo.Builder,
                       context: GSMainActivity, hl: HitListBase?) {
        // Builder-held location: latlon and radius are changed on it directly. Existing
        // coordinates are kept and only filled from lat and lon when missing, while the radius is
        // always replaced.
        val where = info.where ?: GSSearchLocation()
        if (where.latlon == null) where.latlon = LatLon.Impl(lat, lon)
        where.radius = radius
        // mapSearch(true) makes call ask for MAPSEARCH_DEFAULT_COUNT hits, and the offset restarts
        // at 0. query and hl are used only in the log line.
        info.where(where).mapSearch(true).startOffset(0).searchType(QueryClientInfo.Searchtype.RAD)
        Log.debug(TAG, "map search from {} for {}", query, hl)
        startStandardSearch(info, context)
    }

    fun startFilteredSearch(hitlist: HitListBase?, attributes: List<SubscriberAttribute>?, activity: GSMainActivity?) {
        // Nothing happens without a hit list or an activity. Otherwise the hit list's own search
        // runs again from offset 0.
        if (hitlist == null || activity == null) return
        // Attribute names are joined with commas, and call reads this string back through
        // parseFiltersFromString. Null attributes leave filters null.
        val filters = attributes?.joinToString(",") { it.name }
        startStandardSearch(hitlist.query.searchInfo.copy().filters(filters).startOffset(0), activity)
    }

    /** Re-runs [query] after the process was gone; the hit list goes to [callback] only. */
    fun startRestoredSearch(activity: GSMainActivity, query: Query, callback: ApiCallback<GetSubscriberHitlist>) {
        // Skips search, so no progress UI, toast or showSearchResults happens; the caller's
        // callback gets the raw answer, failures included.
        Log.debug(TAG, "restore {} for {}", query, activity)
        call(query.searchInfo, callback)
    }

    // ---- details ----

    /** Loads the details of the hit at [idx] if they are not there yet, then shows it. */
    fun startDetailSearch(hitlist: HitListBase?, idx: Int, activity: GSMainActivity?, listener: SimpleListener?) {
        val item = hitlist?.getByIndex(idx)
        // Anything that is not a HitItem, null included, or a HitItem that already has details, is
        // shown without a request. The listener then learns only whether an item was found.
        if (item !is HitItem || item.hasDetail()) {
            DataLoadingStatus.clear()
            activity?.showDetailItem(hitlist, idx)
            listener?.onReturnData(item != null)
            return
        }
        // The coordinates of the search that produced the hit list are sent along, as floats in
        // lon, lat order, together with its keyword.
        val where = hitlist.query.searchInfo.where?.latlon
        GsApi().teilnehmerMobil1IdGetAsync(item.id(), where?.lon?.toFloat(), where?.lat?.toFloat(), hitlist.query.searchInfo.what,
            LtCall.inAnyCaseNullable { res: LtCall.Outcome.Any<GetSubscriber>? ->
                DataLoadingStatus.clear()
                // The item is shown whether or not details came back. The loading status is
                // cleared first, and the listener learns whether details arrived.
                val details = res?.model?.antwort?.daten?.teilnehmer
                if (details != null) item.addDetailsInfo(details)
                activity?.showDetailItem(hitlist, idx)
                listener?.onReturnData(details != null)
            })
    }

    /** Loads one entry by its id and shows it as a list of one. */
    fun startDetailSearchById(id: String?, activity: GSMainActivity, listener: SimpleListener?) {
        // The progress UI shown here is dismissed first thing in the callback, on success and on
        // failure alike.
        activity.showProgressUI()
        startDetailSearchByIdWithCallback(id, LtCall.inAnyCaseNullable { res: LtCall.Outcome.Any<GetSubscriber>? ->
            activity.dismissProgressUI()
            val entry = res?.model?.antwort?.daten?.teilnehmer
            if (res == null || res.isFailure || entry == null) {
                ToastTool.showToast(R.string.msg_cannot_load_hititem_data, activity)
                listener?.onReturnData(false)
            } else {
                // The entry is wrapped in a one-item SubscriberHitList whose query keyword is the
                // id. Its details are added to the item at once, so a later startDetailSearch on
                // it shows it without loading again.
                val hitlist = SubscriberHitList(0, listOf(entry), Query.QueryOe(QueryClientInfo.builder().what(id)), 1, true)
                (hitlist.getByIndex(0) as? HitItem)?.addDetailsInfo(entry)
                activity.showDetailItem(hitlist, 0)
                listener?.onReturnData(true)
            }
        })
    }

    /**
     * Only the id is sent; no coordinates or keyword are passed.
     */
    fun startDetailSearchByIdWithCallback(id: String?, callback: ApiCallback<GetSubscriber>) {
        GsApi().teilnehmerMobil1IdGetAsync(id, null, null, null, callback)
    }

    // ---- the calls ----

    private fun search(activity: GSMainActivity, query: Query, listener: SimpleListener?) {
        val info = query.searchInfo
        // The progress UI is shown only when isShowProgress is set, but dismissProgressUI is
        // called on every answer.
        if (info.isShowProgress) activity.showProgressUI()
        call(info, LtCall.inAnyCaseNullable { res: LtCall.Outcome.Any<GetSubscriberHitlist>? ->
            activity.dismissProgressUI()
            val model = res?.model
            // Any failure, including a missing answer or model, ends with the no-internet toast
            // and false to the listener.
            if (res == null || res.isFailure || model == null) {
                Log.warn(TAG, "search failed for {}", query)
                ToastTool.showToast(R.string.msg_no_internet, activity)
                listener?.onReturnData(false)
                return@inAnyCaseNullable
            }
            val hitlist = hitlistOf(model, query)
            // An empty page is not shown; it only produces a toast, and the listener is told
            // false.
            if (hitlist.subsetSize() == 0) {
                ToastTool.showToast(R.string.msg_no_result, false, activity)
            } else {
                activity.showSearchResults(hitlist)
            }
            listener?.onReturnData(hitlist.subsetSize() != 0)
        })
    }

    /**
     * The ATM theme name is compared ignoring case; any other keyword gives a SubscriberHitList.
     */
    private fun hitlistOf(model: GetSubscriberHitlist, query: Query): HitListBase =
        if (GlobalConstants.SpecialTopicID.ATM_THEME_NAME.equals(query.searchInfo.what, true)) AtmHitList(model, query)
        else SubscriberHitList(model, query)

    /** Picks the GsApi search that fits the client info and runs it. */
    private fun call(info: QueryClientInfo.Value, callback: ApiCallback<GetSubscriberHitlist>) {
        val api = GsApi()
        // Map searches ask for MAPSEARCH_DEFAULT_COUNT hits, and all other searches ask for
        // HITLIST_DEFAULT_COUNT.
        val count = if (info.isMapSearch) GlobalConstants.AppSettings.MAPSEARCH_DEFAULT_COUNT else GlobalConstants.AppSettings.HITLIST_DEFAULT_COUNT
        val start = info.startOffset
        val attributes = SubscriberFilterOptions.parseFiltersFromString(info.filters)
        // NOW_OPEN travels as its own openNow parameter, by its id. All other attributes except
        // NO_FILTER are joined by id into partners, which becomes null when none are left. For
        // example, NOW_OPEN, A and B give openNow = NOW_OPEN.id and partners = "A.id,B.id".
        val openNow = if (attributes.contains(SubscriberAttribute.NOW_OPEN)) SubscriberAttribute.NOW_OPEN.id else null
        val partners = attributes.filter { it != SubscriberAttribute.NOW_OPEN && it != SubscriberAttribute.NO_FILTER }
            .joinToString(",") { it.id }.ifEmpty { null }
        val order = SortingEnum.fromValue(info.order)
        val what = info.what ?: ""
        val where = info.where
        val latlon = where?.latlon
        val radius = where?.radius
        // A non-blank address is preferred over the place name. When both are missing the place is
        // an empty string, which the branches below treat as no place.
        val place = (if (StringFormatTool.hasText(where?.address)) where?.address else where?.where) ?: ""
        try {
            // The order of the branches matters. INV always runs the phone-number search.
            // Coordinates with a radius beat a place name with a radius. A place without a radius
            // runs the place search, and anything else runs the keyword-only search.
            when {
                info.searchType == QueryClientInfo.Searchtype.INV ->
                    api.teilnehmerMobil1SuchePhonenumberGetAsync(what, count, start, null, null, null, openNow, null, null, partners, order, null, null, callback)
                latlon != null && radius != null ->
                    api.teilnehmerMobil1SucheUmkreisKoordinatenSearchtermLonLatRadiusGetAsync(what, latlon.lat.toFloat(), latlon.lon.toFloat(), radius, count, start, null, null, null, openNow, null, null, partners, order, null, null, callback)
                radius != null && StringFormatTool.hasText(place) ->
                    api.teilnehmerMobil1SucheUmkreisOrtSearchtermLocationRadiusGetAsync(what, place, radius, count, start, null, null, null, openNow, null, null, partners, order, null, null, callback)
                StringFormatTool.hasText(place) ->
                    api.teilnehmerMobil1SucheSearchtermLocationGetAsync(what, place, count, start, null, null, null, openNow, null, null, partners, order, null, null, callback)
                else ->
                    api.teilnehmerMobil1SucheSearchtermGetAsync(what, count, start, null, null, null, openNow, null, null, partners, order, null, null, callback)
            }
        } catch (e: Exception) {
            // An exception while starting the request is logged and passed to callback.onFailure
            // with status 0, so the caller's usual failure handling runs.
            Log.warn(TAG, "search not started", e)
            callback.onFailure(ApiException(e), 0, null)
        }
    }
}
