/*
 * Starts searches against the LocalTops backend for the main activity. It runs a local-message
 * search around a coordinate and a generic-content search with keywords, radius and filters. Each
 * path builds a QueryClientInfo query with a special topic id and a search location, and marks the
 * loading status. Each then hands off to an asynchronous call whose callback sends results to the
 * activity as a hit list, a single detail item or a toast. A shared counter stamps each
 * local-message search, so the default listener drops results of any search that is no longer the
 * latest.
 */
package de.tormetix.android.search

import de.tormetix.android.GSMainActivity
import de.tormetix.android.R
import de.tormetix.android.data.AppEventBus
import de.tormetix.android.data.DataLoadingStatus
import de.tormetix.android.data.EExtendedMapMode
import de.tormetix.android.data.GSSearchLocation
import de.tormetix.android.data.GlobalConstants
import de.tormetix.android.data.Query
import de.tormetix.android.data.QueryClientInfo
import de.tormetix.android.data.hitlists.LocalMessageHitList
import de.tormetix.android.data.hitlists.LogecoHitList
import de.tormetix.android.libraries.tracking.WipeBase
import de.tormetix.android.location.GSGeoLocationInfo
import de.tormetix.android.location.GSLocationService
import de.tormetix.android.tools.ToastTool
import de.tormetix.android.tracking.Wipe
import de.cyrilin.localtops.client.api.LtApiAsync
import de.cyrilin.localtops.client.model.GenericFilters
import de.cyrilin.localtops.client.model.GetGenericEntryList
import de.cyrilin.localtops.tools.LtCall

import java.net.ConnectException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object GSSearchCollectionLocalTops {
    @JvmField
    val TAG: String = GSSearchCollectionLocalTops::class.java.simpleName

    @JvmField
    var searchId = 0

    @Synchronized
    fun nextSearchId(): Int {
        // Pre-increment under the object's lock, so concurrent callers each get a distinct id; the
        // first call returns 1.
        return ++searchId
    }

    fun startLocalMessagesSearch(
        latitude: Double,
        longitude: Double,
        address: String?,
        isNewLocation: Boolean,
        activity: GSMainActivity?,
        builder: QueryClientInfo.Builder?,
        localMesssageSearchListener: GSLocalMessageSearchAction.GSLocalMesssageSearchListener?
    ) {
        // Shadows the parameter so a default listener can be assigned when the caller passes none.
        var localMesssageSearchListener = localMesssageSearchListener
        if (localMesssageSearchListener == null) {
            localMesssageSearchListener = object : GSLocalMessageSearchAction.GSLocalMesssageSearchListener {
                override fun onSearchResult(searchId: Int, hitList: LocalMessageHitList?) {
                    // ignore results of outdated searches
                    if (GSSearchCollectionLocalTops.searchId != searchId) {
                        return
                    }
                    // A null hit list and a list whose subset size is 0 are both treated as no
                    // result.
                    if (hitList != null && hitList.subsetSize() != 0) {
                        activity?.showValidHitList(hitList)
                    } else {
                        Wipe.searchResult(
                            "Trefferliste_Aktuelle Angebote",
                            null
                        )
                        ToastTool.showToast(R.string.msg_no_result, false, activity)
                    }

                    //only dismiss, when it was before set
                    if (builder!!.isShowProgress) {
                        activity?.dismissProgressUI()
                    }
                }
            }
        }
        // The search itself is tracked only for a new location, so repeating a search at the same
        // place is not logged again.
        if (isNewLocation) {
            Wipe.normalSearch(
                "Aktuelle Angebote",
                "",
                WipeBase.LocationGeo(latitude, longitude)
            )
        }
        // Loading status is set under the same isShowProgress flag that the default listener
        // checks before dismissing the progress UI.
        if (builder!!.isShowProgress) {
            DataLoadingStatus.set()
        }
        // The caller's builder is extended with a location built from the address, the
        // local-message topic id and the display name.
        val lt = Query.QueryLt(
            builder.where(
                GSSearchLocation(
                    address!!
                )
            )
                .topicId(GlobalConstants.SpecialTopicID.LOCAL_MESSAGE)
                .displayName(activity, R.string.current_offers)
        )
        // The id is drawn only after the listener exists; the listener reads searchId when the
        // result arrives, so it compares against whichever search started last.
        val localMessageSearchAction: GSLocalMessageSearchAction =
            GSLocalMessageSearchAction(nextSearchId(), lt, localMesssageSearchListener)
        localMessageSearchAction.startLocalMessagesSearch(latitude, longitude)
    }

    fun startLocalMessagesSearch(
        isNewLocation: Boolean,
        activity: GSMainActivity?,
        builder: QueryClientInfo.Builder?
    ) {
        // Convenience overload that takes coordinates and address from the location the service
        // currently uses, with the default listener.
        val geoLocation: GSGeoLocationInfo = GSLocationService.getCurrentlyUsedLocation()
        startLocalMessagesSearch(
            geoLocation.lat,
            geoLocation.lon,
            geoLocation.address,
            isNewLocation,
            activity,
            builder,
            null
        )
    }

    fun startLogecoSearchOnCurrentLocation(
        keywords: String?,
        category: String?,
        radiusInM: Int?,
        activity: GSMainActivity,
        filters: HashMap<String, Any>?
    ) {
        // Delegates with the location currently used by the location service.
        startLogecoSearchOnGeoLocation(
            keywords,
            category,
            GSLocationService.getCurrentlyUsedLocation(),
            radiusInM,
            activity,
            filters
        )
    }

    fun startLogecoSearchOnGeoLocation(
        keywords: String?,
        category: String?,
        geoLocation: GSGeoLocationInfo,
        radiusInM: Int?,
        activity: GSMainActivity,
        filters: Map<out String?, Any?>?
    ) {
        // Loading status is set for every generic-content search, with no progress flag to check.
        DataLoadingStatus.set()
        val builder = QueryClientInfo.builder()
            .what(keywords)
            .topicId(GlobalConstants.SpecialTopicID.LOGECO)
            .displayName(category)
            .where(GSSearchLocation(geoLocation.address))
        // Without a radius the search covers 15000 metres.
        val radius = if (radiusInM != null) radiusInM else 15000
        var genericFilters: GenericFilters? = null
        // Null or empty filters send no GenericFilters object at all, rather than an empty one.
        if (filters != null && !filters.isEmpty()) {
            genericFilters = GenericFilters()
            genericFilters.putAll(filters)
        }
        // Resets the extended map mode to None on a new main-thread coroutine; it is not awaited
        // before the request below is sent.
        CoroutineScope(Dispatchers.Main).launch {
            AppEventBus.flowExtendedMapMode.emit(EExtendedMapMode.None)
        }
        // The request takes keywords, coordinates, radius and filters; the callback chain handles
        // success and failure separately.
        LtApiAsync().genericcontentGenericContentTypeLocationLatLonRadiusGetAsync(
            keywords,
            geoLocation.lat,
            geoLocation.lon,
            radius,
            genericFilters,
            LtCall.ifSuccess<GetGenericEntryList> { result ->
                val entries =
                    result.model.data

                // The hit list keeps the raw model, a query rebuilt from the same builder, and the
                // caller's original filter map.
                val loggecoHitList = LogecoHitList(
                    result.getModel(),
                    Query.QueryLt(builder),
                    filters
                )


                // Opens the detail view only when there is exactly one entry and the model marks
                // it as single-item content; a null flag fails the == true check, so one entry
                // without the flag still shows a list.
                if (entries != null && entries.size == 1 && result.getModel().isSingleItemContent() == true) {
                    // only one entry
                    activity.showDetailItem(loggecoHitList, 0)
                } else {
                    // The tracking label is "Trefferliste-" followed by the keywords; null
                    // keywords are formatted as "null".
                    Wipe.searchResult(
                        String.format(
                            "Trefferliste-%s",
                            builder.what
                        ), loggecoHitList
                    )
                    activity.showSearchResults((loggecoHitList))
                }
            }.ifFailure { result ->
                if (result!!.exception.cause is ConnectException) {
                    ToastTool.showToast(R.string.search_no_connection, activity)
                } else {
                    ToastTool.showToast(R.string.search_error, activity)
                }
            })


    }
}
