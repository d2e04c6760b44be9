/*
 * Wraps LtApiAsync endpoints behind one process-wide object. initialize reads configuration, sets
 * the request timeout, sets up token registration and asks for a push token. afterFCMTokenReceived
 * then marks the client ready, syncs saved registrations and decides whether interest tracking is
 * sent. Two maps, keyed by cinema id and by directory record, hold favourite wrappers:
 * MyFavSearchState refills them on each favourites search, and the get, is, save and remove
 * methods read or change them. MyFavSearchState and OfferCountState send their requests from their
 * constructors and answer through a listener, while most other methods pass their arguments to one
 * endpoint together with the caller's callback.
 */
package de.tormetix.android.localtops

import android.content.Context

import com.google.common.base.CharMatcher
import com.google.common.base.Splitter
import com.google.common.collect.Iterables
import com.squareup.okhttp.Call

import de.tormetix.android.GSMainActivity
import de.tormetix.android.config.ConfigurationsIntegration
import de.tormetix.android.config.ConfigurationsModel
import de.tormetix.android.data.DataLoadingStatus
import de.tormetix.android.data.GlobalConstants
import de.tormetix.android.data.Query
import de.tormetix.android.data.QueryClientInfo
import de.tormetix.android.data.hititems.HitItem
import de.tormetix.android.data.hititems.HitItemBase
import de.tormetix.android.data.hititems.RecordRegistrationItem
import de.tormetix.android.data.hititems.HitListBase
import de.tormetix.android.data.hitlists.CinemaHitList
import de.tormetix.android.data.hitlists.LocalMessageHitList
import de.tormetix.android.data.hitlists.RecordRegistrationHitList
import de.tormetix.android.libraries.utilities.KeyValueStorage
import de.tormetix.android.libraries.utilities.Nullsafe
import de.tormetix.android.libraries.utilities.StringFormatTool
import de.tormetix.android.location.GSLocationService
import de.tormetix.android.notifications.FCMService
import de.tormetix.android.notifications.TokenListener
import de.tormetix.android.tracking.WipeHelper
import de.cyrilin.app.androidlog.Log
import de.cyrilin.app.commons.interfaces.SimpleListener
import de.cyrilin.localtops.client.ApiCallback
import de.cyrilin.localtops.client.ApiException
import de.cyrilin.localtops.client.api.LtApiAsync
import de.cyrilin.localtops.client.model.ActionEnum
import de.cyrilin.localtops.client.model.AppLatLonIDListRequest
import de.cyrilin.localtops.client.model.AttributesRequestBodyNew
import de.cyrilin.localtops.client.model.AttributesRequestBodyOld
import de.cyrilin.localtops.client.model.DirectoryFavourite
import de.cyrilin.localtops.client.model.FunnelStep
import de.cyrilin.localtops.client.model.FunnelType
import de.cyrilin.localtops.client.model.GetLastActions
import de.cyrilin.localtops.client.model.GetCinemas
import de.cyrilin.localtops.client.model.GetDirectoryFavourite
import de.cyrilin.localtops.client.model.GetFunnelID
import de.cyrilin.localtops.client.model.GetMessagesList
import de.cyrilin.localtops.client.model.GetOffer
import de.cyrilin.localtops.client.model.GetOffersList
import de.cyrilin.localtops.client.model.GetRecords
import de.cyrilin.localtops.client.model.GetRegistrationsCount
import de.cyrilin.localtops.client.model.GetSchedule
import de.cyrilin.localtops.client.model.GetSummary
import de.cyrilin.localtops.client.model.GetTeaser
import de.cyrilin.localtops.client.model.IdLatLonRequestBody
import de.cyrilin.localtops.client.model.Offer
import de.cyrilin.localtops.client.model.SearchPosition
import de.cyrilin.localtops.client.model.TrackingActionRequest
import de.cyrilin.localtops.client.model.TrackingSearchRequestKeyLocation
import de.cyrilin.localtops.tools.FuelTypesTool
import de.cyrilin.localtops.tools.LocalTopsConfig
import de.cyrilin.localtops.tools.LocalTopsStorage
import de.cyrilin.localtops.tools.LtCall

import java.util.regex.Pattern

/**
 * A Kotlin object, so there is one instance per process, and its flags and favourite maps are
 * shared by every caller and by the nested state classes.
 */
object LocalTopsClient {
    val TAG: String = LocalTopsClient::class.java.simpleName

    /**
     * Saved under "localtops_storage_version" each time initialization succeeds.
     */
    private const val STORAGE_VERSION = 1
    /**
     * Passed to LocalTopsConfig.setTimeoutMS on every initialize run that gets past its guard.
     */
    private const val LOCALTOPS_REQUEST_TIMEOUT = 5_000

    private val syncOnThis = Any()
    /**
     * Becomes true only in afterFCMTokenReceived after token registration succeeded, and returns
     * to false in onAppExit.
     */
    private var internalInited: Boolean = false
    /**
     * True from the start of initialize until afterFCMTokenReceived runs, whether that run reports
     * success or failure.
     */
    private var internalIsIniting = false

    /**
     * Stays false until the feedbackTrackingsGetAsync answer arrives after a successful init, so
     * every setInterest call made before then sends nothing.
     */
    private var isTrackInterest = false

    private val ownStacktracePrefix: Pattern = Pattern.compile("^\\Q" + LocalTopsClient::class.java.canonicalName + "\\E")
    private val splitterStacktracePrefix: Splitter = Splitter.on(CharMatcher.whitespace()).omitEmptyStrings()

    fun inited(): Boolean {
        synchronized(syncOnThis) {
            return internalInited
        }
    }

    fun setInited(inited: Boolean) {
        synchronized(syncOnThis) {
            internalInited = inited
        }
    }

    val isIniting: Boolean
        get() {
            synchronized(syncOnThis) { return internalIsIniting }
        }

    fun setIsIniting(isIniting: Boolean) {
        synchronized(syncOnThis) {
            internalIsIniting = isIniting
        }
    }

    private lateinit var ltConfig: ConfigurationsModel.State

    private lateinit var tokreg: LocalTopsConfig.TokenRegistrator

    /**
     * Starts only when the client is neither ready nor already starting and a context is given;
     * any other call returns at once. The result is reported later through afterFCMTokenReceived,
     * either after a push token was registered with the server or after the token request failed.
     */
    fun initialize(context: Context?) {
        if (!inited() && !isIniting && context != null) {
            // Set before any asynchronous work, so a second call made while the token round trip
            // is pending is turned away by the guard above.
            setIsIniting(true)
            ltConfig = ConfigurationsIntegration.read(context)
            LocalTopsConfig.setTimeoutMS(LOCALTOPS_REQUEST_TIMEOUT)
            // tokreg is created once per process and kept across onAppExit, so a later initialize
            // reuses the same registrator.
            if (!::tokreg.isInitialized) {
                // The override version is passed only when it has text; both branches hand over a
                // lambda that reads "registration_id" from KeyValueStorage whenever it is invoked.
                tokreg = if (StringFormatTool.hasText(ltConfig.localtopsAppVersionOverride)) {
                    LocalTopsConfig.setup(ltConfig, context, ltConfig.localtopsAppVersionOverride) { KeyValueStorage.getString("registration_id", context) }
                } else {
                    LocalTopsConfig.setup(ltConfig, context) { KeyValueStorage.getString("registration_id", context) }
                }
            }
            // A null token ends init as a failure. A non-null token is prefixed and then
            // registered, and success is then judged only by whether the registration call
            // reported an exception.
            FCMService.checkRegisterToken(context, object: TokenListener {
                override fun onFCMTokenOrException(newId: String?, ex: Exception?) {
                    // the token itself is not written to the log
                    Log.info(TAG, "FCM Token received, newId: {}  *|* Exception: {}", if (newId != null) "<hidden>" else null, ex)
                    Log.debug(TAG, "FCMService.checkRegisterToken() result ")
                    if (newId == null) {
                        // Exceptions that are not ApiException arrive at afterFCMTokenReceived as
                        // null.
                        afterFCMTokenReceived(context, false, ex as? ApiException)
                        return
                    }

                    // The prefix from the configuration is applied before the token reaches the
                    // registrator, so the server never sees the bare token.
                    val prefixedId = ConfigurationsIntegration.readOrDefault(context).applyLocalTopsTokenPrefix(newId!!)

                    // inAnyCaseNullable runs the lambda on success and on failure alike, so
                    // afterFCMTokenReceived is called exactly once for this registration attempt.
                    tokreg.registerOrUpdateOrConfirmToken(prefixedId, LtCall.inAnyCaseNullable { result ->
                        Log.debug(TAG, "FCMService.checkRegisterToken() onEither() ")
                        val e = result!!.exception
                        afterFCMTokenReceived(context, null == e, e)
                    })
                }
            })
        }
    }

    /**
     * Clears the starting flag on both outcomes. A failure therefore leaves both flags false, and
     * initialize can run again. On success, the follow-up steps below each start their own
     * asynchronous request and do not wait for one another.
     */
    @Synchronized
    fun afterFCMTokenReceived(context: Context?, success: Boolean, e: ApiException?) {
        Log.debug(TAG, "afterFCMTokenReceived() {} {}", success, e)
        // Done first so that neither branch leaves the client stuck in the starting state.
        setIsIniting(false)

        if (success) {
            Log.info(TAG, "Init success")

            setInited(true)
            KeyValueStorage.saveKeyValue(context, "localtops_storage_version", STORAGE_VERSION)

            // full sync of the registrations
            synchronizeLocalRegistrationWithServer(context, LtCall.ifFailure { failure ->
                WipeHelper.handleLocalTopsErrorTracking(
                    failure!!.exception, failure.httpStatus,
                    "synchronizeLocalRegistrationWithServer", "after init"
                )
                Log.error(TAG, "failed to merge registrations:\n{}", failure.exception)
            })

            FuelTypesTool.initFueltypes(context, true)

            // Tracking is switched on when the check succeeds or answers 204; debug builds force
            // it on. For example, a 404 gives false in a release build but true in a debug build.
            LtApiAsync().feedbackTrackingsGetAsync(LtCall.inAnyCaseNullable { r ->
                isTrackInterest = r!!.isSuccessful || r.httpStatus == 204
                isTrackInterest = if(GlobalConstants.INSTANCE.isDebug) true else isTrackInterest
            })

            // Uses the stored "tracking" preference, which is true when it was never saved.
            LocalTopsStorage.trackingIsEnabled(KeyValueStorage.getBoolean("tracking", context, /*default=*/true))
        } else {
            // This path has no HTTP response at hand, so -1 is passed where the status would go.
            WipeHelper.handleLocalTopsErrorTracking(e, -1, "init failed", "after init")
            Log.error(TAG, "Init failed")
        }
    } // afterFCMTokenReceived

    /**
     * Resets both flags so the next initialize runs the whole setup again; tokreg, isTrackInterest
     * and the favourite maps are left as they are.
     */
    @Synchronized
    fun onAppExit() {
        setInited(false)
        setIsIniting(false)
    }

    /**
     * Receives the finished lists keyed by their hit list class; a kind with no successful answer
     * is absent from the map.
     */
    fun interface MyFavResultListener {
        fun onReturnData(result: Map<Class<out HitListBase>, HitListBase>)
    }

    /**
     * Starts up to three requests from its constructor: favourite offers, saved cinemas and saved
     * directory records. Each callback sets its own finished flag and calls finishMyFavSearch,
     * which acts only once all three flags are true. A kind with no saved favourites gets its flag
     * set at once and sends no request, so with nothing saved only the offers answer decides when
     * the listener fires.
     */
    class MyFavSearchState(context: GSMainActivity, queryClientInfo: QueryClientInfo.Interface?, listener: MyFavResultListener?, isLoadMessageOnly: Boolean) {

        /**
         * Favourite offers from the offers request; finishMyFavSearch later attaches them to the
         * matching directory record items.
         */
        private val msgList: MutableList<Offer> = mutableListOf()
        private var dirFinished = false
        private var cinemaFinished = false
        private var msgFinished = false
        /**
         * Filled only by successful answers that carry data, and handed to the listener as it
         * stands.
         */
        private val lists: MutableMap<Class<out HitListBase>, HitListBase> = mutableMapOf()

        private val searchCinemaFavourites: Call?
        private val searchDirFavourites: Call?
        private val searchOfferFavourites: Call

        init {
            val userSelectedPosition = GSLocationService.currentDeviceLocation
            // Each search starts the shared maps empty, so afterwards they hold only the
            // registrations read below.
            mapCinemaFavAndDetails.clear()
            mapDirFavAndDetails.clear()
            // The offers request is always sent, and both of its branches mark it finished, so a
            // failure still lets the search complete.
            searchOfferFavourites = LtApiAsync().offersFavouritesGetAsync(
                userSelectedPosition.lat, userSelectedPosition.lon,
                LtCall.ifSuccessNullable { result: LtCall.Outcome.SuccessNullable<GetOffersList?>? ->
                    msgList.clear()
                    val data = result?.model?.data

                    data?.let { msgList.addAll(it) }
                    msgFinished = true
                    finishMyFavSearch(listener)
                }.ifFailure { any ->
                    WipeHelper.handleLocalTopsErrorTracking(
                        any!!.exception, any.httpStatus,
                        "myFav.offersFavouritesGetAsync", "Lat = {} Lon = {}",
                        userSelectedPosition.lat, userSelectedPosition.lon
                    )
                    msgFinished = true
                    finishMyFavSearch(listener)
                }
            )

            // Saved registrations come from local storage and decide which cinema and record
            // details are requested.
            val regs = LocalTopsStorage.getSavedRegistrations(context)
            //  Query Cinema
            val resultIds = Nullsafe.iterable(regs.cinemaRegistrations?.filterNotNull())
            // Nullsafe.iterable turns a missing list into an empty one, so any() is false and no
            // request is made.
            searchCinemaFavourites = if (resultIds.any()) {
                val query = IdLatLonRequestBody.Modifiable().lat(userSelectedPosition.lat).lon(userSelectedPosition.lon)
                for (cinFav in resultIds) {
                    query?.addIdItem(cinFav.cinema)
                    // The favourite is put in the map before the request is sent, so
                    // isCinemaFavourite is already true while the details are loading; detailsC is
                    // attached when the answer comes.
                    mapCinemaFavAndDetails[cinFav.cinema] = TormeTixFavorite(cinFav)
                }

                LtApiAsync().cinemasPostAsync(query,
                    LtCall.ifSuccessNullable { result: LtCall.Outcome.SuccessNullable<GetCinemas?>? ->
                        result?.let {
                            result.model?.data?.let {
                                for (currentCinema in it) {
                                    try {
                                        // The response id is turned into a string and then an Int
                                        // for the lookup, so id 42 finds key 42.
                                        mapCinemaFavAndDetails[currentCinema!!.id.toString().toInt()]!!.detailsC = currentCinema
                                    } catch (e: Exception) {
                                        // cinemas without a stored favourite are skipped
                                    }
                                }
                                // The hit list is built from the whole answer, including cinemas
                                // that had no matching favourite.
                                lists[CinemaHitList::class.java] = CinemaHitList(
                                    it, Query.QueryLt(QueryClientInfo.empty)
                                )
                            }
                        }
                        cinemaFinished = true
                        finishMyFavSearch(listener)
                    }.ifFailure { any ->
                        WipeHelper.handleLocalTopsErrorTracking(
                                any!!.exception, any.httpStatus,
                                "myFav.cinemasPostAsync", "[{} {}]",
                                userSelectedPosition.lat, userSelectedPosition.lon
                        )
                        cinemaFinished = true
                        finishMyFavSearch(listener)
                    })
            } else {
                // With no saved cinemas the flag is set here and the Call stays null.
                cinemaFinished = true
                null
            }

            //  Query Dir Records
            val regIds = Nullsafe.iterable(regs.recordRegistrations?.filterNotNull())
            searchDirFavourites = if (regIds.any()) {
                val query = AppLatLonIDListRequest.Modifiable().lat(userSelectedPosition.lat).lon(userSelectedPosition.lon)
                for (favRec in regIds) {
                    query?.addIdItem(favRec.record)
                    // Directory favourites are keyed by the record string, the same key the answer
                    // is matched on below.
                    mapDirFavAndDetails[favRec.record] = TormeTixFavorite(favRec)
                }

                LtApiAsync().directoryRecordsPostAsync(query,
                    LtCall.ifSuccessNullable { result: LtCall.Outcome.SuccessNullable<GetRecords?>? ->
                        result?.let {
                            result.model?.data?.let {
                                // Null entries in the answer are dropped before matching; an
                                // answered record with no stored favourite is left unchanged.
                                for (currentRecord in it.filterNotNull()) {
                                    try {
                                        val favorite = mapDirFavAndDetails[currentRecord.record]
                                        if (favorite != null) {
                                            favorite.detailsD = currentRecord
                                        }
                                    } catch (e: Exception) {
                                        // records that cannot be attached are skipped
                                    }
                                }
                                // As with cinemas, the list holds every non-null answered record,
                                // whether or not it matched a favourite.
                                lists[RecordRegistrationHitList::class.java] = RecordRegistrationHitList(
                                    it, Query.QueryLt(QueryClientInfo.empty)
                                )
                            }
                        }
                        dirFinished = true
                        finishMyFavSearch(listener)
                    }.ifFailure { any ->
                        WipeHelper.handleLocalTopsErrorTracking(
                                any?.exception, any?.httpStatus ?: 400,
                                "myFav.directoryRecordsPostAsync", "[{} {}]",
                                userSelectedPosition.lat, userSelectedPosition.lon
                        )
                        dirFinished = true
                        finishMyFavSearch(listener)
                    })
            } else {
                // With no saved records the flag is set here and the Call stays null.
                dirFinished = true
                null
            }

            // The loading status is set only for a search that is neither a map search nor
            // message-only, yet finishMyFavSearch clears it in every case.
            if (!queryClientInfo!!.isMapSearch && !isLoadMessageOnly) {
                DataLoadingStatus.set()
            }

        }

        /**
         * Returns without effect until cinemas, records and offers are all finished. It then gives
         * each offer to the first record item whose id equals the offer id as text. An item that
         * already loads local messages has the offer added to its list; any other item gets a new
         * non-reloading list holding just that offer. Last, the listener gets the lists, which may
         * be an empty map, and the loading status is cleared.
         */
        fun finishMyFavSearch(searchActivity: MyFavResultListener?) {
            if (cinemaFinished && dirFinished && msgFinished) {
                // add FollowUpMsgs to Records lists
                val rlist = lists[RecordRegistrationHitList::class.java] as RecordRegistrationHitList?
                rlist?.let { rhl ->
                    if (rhl.subsetSize() > 0) {
                        for (i in 0 until msgList.size) {
                            for (hI in rhl.filterIsInstance<RecordRegistrationItem>()) {
                                val a = msgList[i]
                                // Offers without an id cannot match a record and are skipped.
                                a.id ?: continue
                                // The match compares text, so offer id 17 matches an item whose
                                // id() is "17".
                                if (a.id.toString() == hI!!.id()) {
                                    if (hI.isLoadLocalMessages) {
                                        hI.localMessages?.add(a)
                                    } else {
                                        hI.localMessages = LocalMessageHitList.Nonreloading(
                                            mutableListOf(a),
                                            Query.QueryLt(QueryClientInfo.builder().displayName(hI.name()))
                                        )
                                    }
                                    // Stops at the first match, so each offer is attached to at
                                    // most one record item.
                                    break
                                }
                            }
                        }
                    }
                }

                if (searchActivity != null) {
                    searchActivity.onReturnData(lists)
                }
                DataLoadingStatus.clear()
            }
        }
    }

    /**
     * Both counts start at 0 and stay 0 when the offers request fails.
     */
    class OfferCountResult {
        var unreadCount: Int = 0
        var messageCount: Int = 0
    }

    /**
     * Asks for offers at the location in use, without backfill, and calls the listener exactly
     * once, on success or failure.
     */
    class OfferCountState(listener: SimpleListener?) {
        private val offerCountResult = OfferCountResult()

        init {
            val userSelectedPosition = GSLocationService.getCurrentlyUsedLocation()
            listOffersAndBackfill(
                userSelectedPosition.lat,
                userSelectedPosition.lon,
                /*backfill=*/false,
                LtCall.ifSuccessNullable { result: LtCall.Outcome.SuccessNullable<GetOffersList?>? ->
                    val items = Nullsafe.iterable(result?.model?.data?.filterNotNull())
                    // Counts offers not yet acknowledged. For example, 5 offers with 2
                    // acknowledged give unreadCount 3 and messageCount 5.
                    if (items.any()) {
                        offerCountResult.unreadCount = 0
                        for (item in items) {
                            if ((!(item?.isAcknowledged())!!)) {
                                offerCountResult.unreadCount++
                            }
                        }
                    }
                    // The result object is new for each state, so += gives just the item count of
                    // this one answer.
                    offerCountResult.messageCount += items.count()
                    handleMessageCountSearchResult(listener)
                }
                .ifFailure { any ->
                    WipeHelper.handleLocalTopsErrorTracking(
                           any!!.exception, any.httpStatus,
                           "offersLocationLatLonGetAsync", "[{} {}]",
                           userSelectedPosition.lat, userSelectedPosition.lon
                    )
                    handleMessageCountSearchResult(listener)
                })
        }

        /**
         * The listener receives the OfferCountResult object itself, not a copy of its numbers.
         */
        fun handleMessageCountSearchResult(listener: SimpleListener?) {
            listener!!.onReturnData(offerCountResult)
        }
    }

    fun listOffersAndBackfill(
        lat: Double, lon: Double, backfill: Boolean,
        cb: ApiCallback<GetOffersList?>
    ) {
        LtApiAsync().offersLocationLatLonGetAsync(lat, lon, backfill, cb)
    }

    fun listOffersForPublisher(
        publisher: String?, lat: Double?, lon: Double?,
        cb: ApiCallback<GetOffersList?>
    ) {
        LtApiAsync().offersDirectoryRecordGetAsync(publisher, lat, lon, cb)
    }

    fun getOffer(lat: Double, lon: Double, offerId: Int, cb: ApiCallback<GetOffer?>) {
        LtApiAsync().offersIdGetAsync(offerId, lat, lon, cb)
    }

    fun getSummaryForLocation(
        addressLat: Double?, addressLon: Double?,
        addressStreet: Boolean?, addressZip: Boolean?, districtCount: Int?, mvdKIDCount: Int?,
        mvdInternalCount: Int?, mvdRecordCount: Int?, mvdOffersCount: Boolean?,
        cb: ApiCallback<GetSummary?>
    ) {
        LtApiAsync().summaryLocationLatLonGetAsync(
            addressLat, addressLon,
            addressStreet, addressZip, districtCount, mvdInternalCount, mvdKIDCount, mvdRecordCount,
            mvdOffersCount, cb
        )
    }

    fun listFollowUpActions(cb: ApiCallback<GetLastActions?>) {
        LtApiAsync().historyGetAsync(cb)
    }

    fun listFollowUpMessages(cb: ApiCallback<GetMessagesList?>) {
        LtApiAsync().messagesGetAsync(cb)
    }

    fun deleteFollowUpAction(actionID: Int, cb: ApiCallback<String?>) {
        LtApiAsync().historyIdDeleteAsync(actionID, cb)
    }

    fun deleteFollowUpMessage(messageID: Int, cb: ApiCallback<String?>) {
        LtApiAsync().messagesIdDeleteAsync(messageID, cb)
    }

    /**
     * Builds the URL from the API base path plus filename, width and height as path segments. The
     * optional parameters follow in the order quality, transparent, zoom; the first one present
     * gets '?' and the rest '&'. Example: quality 150, transparent null, zoom true gives
     * ".../offers/images/a.png/200/100?quality=100&zoom=true".
     */
    fun getImageUrlFor(
        filename: String?, width: Int, height: Int, quality: Int?,
        transparent: Boolean?, zoom: Boolean?
    ): String {
        val p = LtApiAsync().apiClient.basePath
        var imageUrl = "$p/offers/images/$filename/$width/$height"
        // Holds '?' until the first parameter is added and '&' after that.
        var overflowPlaceholder = '?'
        if (quality != null) {
            var qualityToUse = quality
            // Values outside 0 to 100 become 100, so -5 gives 100, while 0 and 100 are kept.
            if (qualityToUse > 100 || qualityToUse < 0) qualityToUse = 100
            imageUrl += "$overflowPlaceholder"+"quality=$qualityToUse"
            overflowPlaceholder = '&'
        }
        if (transparent != null) {
            imageUrl += "$overflowPlaceholder"+"transparent=$transparent"
            overflowPlaceholder = '&'
        }
        if (zoom != null) {
            imageUrl += "$overflowPlaceholder"+"zoom=$zoom"
        }
        return imageUrl
    }

    /**
     * Same construction and quality rule as getImageUrlFor, under the quicksearch images path.
     */
    fun getStartPageImageUrl(
        filename: String?,
        width: Int, height: Int, quality: Int?, transparent: Boolean?,
        zoom: Boolean?
    ): String {
        val p = LtApiAsync().apiClient.basePath
        var imageUrl = "$p/quicksearch/images/$filename/$width/$height"
        var overflowPlaceholder = '?'
        if (quality != null) {
            var qualityToUse = quality
            if (qualityToUse > 100 || qualityToUse < 0) qualityToUse = 100
            imageUrl += "$overflowPlaceholder"+"quality=$qualityToUse"
            overflowPlaceholder = '&'
        }
        if (transparent != null) {
            imageUrl += "$overflowPlaceholder"+"transparent=$transparent"
            overflowPlaceholder = '&'
        }
        if (zoom != null) {
            imageUrl += "$overflowPlaceholder"+"zoom=$zoom"
        }
        return imageUrl
    }

    /**
     * Same construction and quality rule as getImageUrlFor, under the teasers images path.
     */
    fun getStartPageTeaserImageUrl(
        filename: String?,
        width: Int, height: Int,
        quality: Int?,
        transparent: Boolean?,
        zoom: Boolean?
    ): String {
        val p = LtApiAsync().apiClient.basePath
        var imageUrl = "$p/teasers/images/$filename/$width/$height"
        var overflowPlaceholder = '?'
        if (quality != null) {
            var qualityToUse = quality
            if (qualityToUse > 100 || qualityToUse < 0) qualityToUse = 100
            imageUrl += "$overflowPlaceholder"+"quality=$qualityToUse"
            overflowPlaceholder = '&'
        }
        if (transparent != null) {
            imageUrl += "$overflowPlaceholder"+"transparent=$transparent"
            overflowPlaceholder = '&'
        }
        if (zoom != null) {
            imageUrl += "$overflowPlaceholder"+"zoom=$zoom"
        }
        return imageUrl
    }

    /**
     * Always calls the listener once with an Int. It is 0 when the answer has no model, and that
     * case is also tracked as an error. It is also 0 when the data is missing, because the
     * exception from that is caught.
     */
    fun countUnreadFollowUpMessages(listener: SimpleListener?) {
        LtApiAsync().messagesCountnewGetAsync(LtCall.inAnyCaseNullable { response ->
            var count = 0
            if (response!!.model != null) {
                try {
                    count = Nullsafe.unbox(response.model!!.data!!.numberOfNewMessages, 0)
                } catch (e: Exception) {
                    // an incomplete answer counts as no new messages
                }
            } else {
                WipeHelper.handleLocalTopsErrorTracking(
                   response.exception, response.httpStatus,
                   "messagesCountnewGetAsync", "_"
                )
            }
            listener!!.onReturnData(count)
        })
    }

    /**
     * Reads the map filled by the last favourites search; the value is null for any cinema id not
     * saved at that time.
     */
    fun getCinemaFavourite(cinemaId: Int?): TormeTixFavorite? {
        return mapCinemaFavAndDetails[cinemaId]
    }

    fun isCinemaFavourite(id: Int?): Boolean {
        return mapCinemaFavAndDetails.containsKey(id)
    }

    /**
     * Constructing the state object sends the request; the result reaches the listener only when
     * the answer arrives.
     */
    fun getOfferCount(listener: SimpleListener?) {
        LocalTopsClient.OfferCountState(listener)
    }

    /**
     * The search starts from the constructor, and its results arrive through the listener.
     */
    fun startMyFavSearch(
        context: GSMainActivity,
        queryClientInfo: QueryClientInfo.Interface?,
        listener: MyFavResultListener?,
        isLoadMessageOnly: Boolean
    ) {
        LocalTopsClient.MyFavSearchState(context, queryClientInfo, listener, isLoadMessageOnly)
    }

    fun countDirectoryFavourites(id: String?, callback: ApiCallback<GetRegistrationsCount?>) {
        LtApiAsync().directoryRecordsRecordCountregistrationsGetAsync(id, callback)
    }

    /**
     * Filled by the favourites search and by saveRecordRegistration, and trimmed by
     * removeRecordRegistration.
     */
    fun getDirectoryHitFavourite(id: String?): TormeTixFavorite? {
        return mapDirFavAndDetails[id]
    }

    fun isDirectoryHitFavourite(id: String?): Boolean {
        return mapDirFavAndDetails.containsKey(id)
    }

    /**
     * Returns without calling the callback when the registration is missing or its record has no
     * text. After a successful save, the favourite returned by the server is put in the directory
     * map under its record.
     */
    fun saveRecordRegistration(
        context: Context?,
        registration: DirectoryFavourite?,
        cb: ApiCallback<GetDirectoryFavourite?>?
    ) {
        if (registration == null || !StringFormatTool.hasText(registration.record)) return
        LocalTopsStorage.saveRecordRegistration(
            context,
            registration,
            LtCall.withApiCallback(cb).ifSuccess { response ->
                val r: DirectoryFavourite = response!!.model!!.data!!
                mapDirFavAndDetails[r.record] = TormeTixFavorite(r)
            })
    }

    /**
     * Loads the registrations, then removes each entry whose record matches, using its favourite
     * id. Each finished removal calls the callback, so several matching entries lead to several
     * calls. A failed load reaches the callback as a failure.
     */
    fun removeRecordRegistration(context: Context?, record: String?, cb: ApiCallback<Void?>?) {
        LocalTopsStorage.loadRegistrations(context, false, LtCall.inAnyCase { async ->
            if (async!!.isFailure) {
                cb!!.onFailure(async.exception, async.httpStatus, async.headers)
            } else {
                val directory = async.model!!.directory!!
                var found = false
                for (d in directory) {
                    if (record == d!!.record) {
                        // found the record registration, now remove it by its favourite id
                        LocalTopsStorage.removeRecordRegistrationByFavId(
                            context,
                            d.id!!,
                            LtCall.inAnyCaseNullable { result ->
                                if (result!!.isSuccessful) {
                                    // Map entries are matched by favourite id rather than by
                                    // record key; removeIf on the entries view removes them from
                                    // the map itself.
                                    Iterables.removeIf(
                                        mapDirFavAndDetails.entries
                                    ) { o ->
                                        d.id == o!!.value.id
                                    }
                                    cb!!.onSuccess(null, async.httpStatus, async.headers)
                                } else {
                                    cb!!.onFailure(
                                        result.exception, result.httpStatus, result.headers
                                    )
                                }
                            })
                        found = true
                    }
                }
                // When no saved registration has this record, success is reported with the load's
                // status and headers.
                if (!found) {
                    cb!!.onSuccess(null, async.httpStatus, async.headers)
                }
            }
        })
    }

    /**
     * The cinema is removed from the map only after the server removal succeeded.
     */
    fun removeCinemaRegistration(context: Context?, cinemaId: Int, cb: ApiCallback<Void?>?) {
        LocalTopsStorage.removeCinemaRegistrationByCinemaId(context, cinemaId,
            LtCall.withApiCallback(cb).ifSuccessNullable { _ -> mapCinemaFavAndDetails.remove(cinemaId) })
    }

    /**
     * Both maps are written by the favourites search, by save and remove, and by response
     * callbacks, and they are read by the get and is methods.
     */
    private val mapCinemaFavAndDetails: MutableMap<Int?, TormeTixFavorite> = HashMap()
    private val mapDirFavAndDetails: MutableMap<String?, TormeTixFavorite> = HashMap()

    fun listMovieSchedule(
        cinemaId: Int,
        iD: Int?, cb: ApiCallback<GetSchedule?>?
    ) {
        LtApiAsync().cinemasIdScheduleMoviesMovieGetAsync(cinemaId, iD, cb)
    }

    /**
     * Loads the registrations with true. The loaded list is mapped to null, so the callback learns
     * only whether the load succeeded.
     */
    fun synchronizeLocalRegistrationWithServer(context: Context?, cb: ApiCallback<Void?>) {
        LocalTopsStorage.loadRegistrations(
            context,
            true,
            LtCall.withApiCallback(cb).asConsumerOf { _: LocalTopsStorage.RegistrationList? -> null })
    }

    fun startFunnel(type: FunnelType?, cb: ApiCallback<GetFunnelID?>) {
        LtApiAsync().feedbackFunnelsTypePostAsync(type, cb)
    }

    /**
     * Sent without a caller callback; the outcome is only written to the debug log.
     */
    fun setFunnelStep(currentStep: FunnelStep?, type: FunnelType?, actionId: String?) {
        LtApiAsync().feedbackFunnelsTypeIdStepsStepPostAsync(
            type,
            currentStep, actionId,
            LtCall.inAnyCaseNullable { r ->
                Log.debug(
                    TAG, "feedbackFunnelsTypeIdStepsStepPostAsync: {} {} {}",
                    r!!.model, r.httpStatus, r.exception
                )
            }
        )
    }

    fun deleteAllFollowUpActions(cb: ApiCallback<String?>) {
        LtApiAsync().historyDeleteAsync(cb)
    }

    fun setMessageReceived(messageId: Int, cb: ApiCallback<String?>) {
        LtApiAsync().messagesIdReceivedGetAsync(messageId, cb)
    }

    fun setFollowUpMessageRead(messageId: Int, cb: ApiCallback<String?>) {
        LtApiAsync().messagesIdAcknowledgedGetAsync(messageId, cb)
    }

    fun setOfferRead(offerId: Int, cb: ApiCallback<String?>) {
        LtApiAsync().offersIdAcknowledgedGetAsync(offerId, null, null, cb)
    }

    /**
     * Same pattern as countUnreadFollowUpMessages. The count is 0 when the model or its data is
     * missing, and only that case is tracked as an error.
     */
    fun getMyFavCount(listener: SimpleListener?) {
        LtApiAsync().offersFavouritesCountnewGetAsync(LtCall.inAnyCaseNullable { response ->
            var count = 0
            val model = response!!.model
            if (model?.data != null) {
                try {
                    count = Nullsafe.unbox(model.data!!.numberOfNewOffers, 0)
                } catch (e: Exception) {
                    // an incomplete answer counts as no new offers
                }
            } else {
                WipeHelper.handleLocalTopsErrorTracking(
                   response.exception, response.httpStatus,
                   "offersFavouritesCountnewGetAsync", "_"
                )
            }
            listener!!.onReturnData(count)
        })
    }

    /**
     * Returns the okhttp Call, which the caller can keep, for example to cancel the request.
     */
    fun listTeasersGetCall(
        lat: Double, lon: Double,
        cb: ApiCallback<GetTeaser?>
    ): Call {
        return LtApiAsync().teasersStartseiteLocationLatLonGetAsync(lat, lon, cb)
    }

    /**
     * Sends only the search position; the answer is ignored.
     */
    fun setSearchPosition(lat: Double, lon: Double) {
        LtApiAsync().clientsAttributesPostAsync(
            AttributesRequestBodyNew.Modifiable().searchPosition(SearchPosition.Modifiable().lat(lat).lon(lon)),
            LtCall.inAnyCaseNullable { _ -> })
    }

    /**
     * Only the non-null arguments are set on the body; a null argument leaves that attribute unset
     * in the request.
     */
    fun setDeviceAttribute(
        push: Boolean?, locating: Int?, localtopsTracking: Boolean?, bluetooth: Boolean?,
        golocalCredentials: Boolean?, cleverDialer: Boolean?, overlayPermission: Boolean?
    ) {
        val rb = AttributesRequestBodyNew.Modifiable()
        if (push != null) rb.setPush(push)
        if (locating != null) rb.setLocating(locating)
        if (localtopsTracking != null) rb.setLocaltopsTracking(localtopsTracking)
        if (bluetooth != null) rb.setBluetooth(bluetooth)
        if (golocalCredentials != null) rb.setGolocalCredentials(golocalCredentials)
        if (cleverDialer != null) rb.setCleverDialer(cleverDialer)
        if (overlayPermission != null) rb.overlayPermission(overlayPermission)
        LtApiAsync().clientsAttributesPostAsync(rb,
            LtCall.inAnyCaseNullable { r ->
                Log.debug(
                    TAG, "clientsAttributesPostAsync: {} {} {}",
                    r!!.model, r.httpStatus, r.exception
                )
            })
    }

    fun setNotificationCenterAttributes(
        featured: Boolean, accounts: Boolean, alarms: Boolean,
        followUps: Boolean, everythingElse: Boolean
    ) {
        // Each flag adds its own bit to the starting value. For example, featured and alarms alone
        // give 0xFFE0 + 1 + 4 = 0xFFE5.
        var preference = 0xFFE0
        if (featured) preference++
        if (accounts) preference += 2
        if (alarms) preference += 4
        if (followUps) preference += 8
        if (everythingElse) preference += 16
        val rb = AttributesRequestBodyOld.Modifiable()
        rb.notificationCenter = preference
        LtApiAsync().clientsAttributesPostAsync(rb,
            LtCall.inAnyCaseNullable { info ->
                Log.debug(
                    TAG, "clientsAttributesPostAsync: {} {} {}",
                    info.model, info.httpStatus, info.exception
                )
            })
    }

    /**
     * Sends no location, because the latitude passed on is null.
     */
    fun setInterest(ae: ActionEnum?) {
        setInterest(ae, null, null)
    }

    /**
     * Sends no offer data, and the answer goes to an empty callback.
     */
    fun setInterest(ae: ActionEnum?, baseItem: HitItemBase?) {
        setInterest(ae, baseItem, null, null, LtCall.inAnyCaseNullable { _ -> })
    }


    /**
     * A body is sent only when searchLat is given; otherwise the action goes out with a null body.
     */
    fun setInterest(ae: ActionEnum?, searchLat: Double?, searchLon: Double?) {
        if (isTrackInterest) {
            val rb = if (searchLat != null) TrackingActionRequest.Modifiable().lat(searchLat).lon(searchLon) else null
            LtApiAsync().feedbackTrackingsActionsActionPostAsync(
                ae,
                rb,
            LtCall.inAnyCaseNullable { _ -> })
        }
    }


    /**
     * Sends nothing for a null item or while tracking is off. Publisher and record are added only
     * when both have text. Provider fields are added only when both offer values are given.
     */
    fun setInterest(ae: ActionEnum?, b: HitItemBase?, offerId: String?, offerZip: String?, cb: ApiCallback<Void?>) {
        if (isTrackInterest && b != null) {
            val bAsHitItem = b as? HitItem
            // Items that are not HitItem log an empty location id; that value is only used in the
            // log line.
            val locId = if (bAsHitItem != null) bAsHitItem.locationId() else ""
            Log.debug(
                "setInterest", "{}|{}|{}|{}|{}", ae, b.getCity(),
                locId, b.getLatitude(), b.getLongitude()
            )

            val rb = TrackingActionRequest.Modifiable()
            if (bAsHitItem != null) {
                val publisher = bAsHitItem.publisher
                val record = bAsHitItem.recUID
                if (StringFormatTool.hasText(publisher) && StringFormatTool.hasText(record)) rb.publisher(publisher).record(
                    record
                )
            }
            if (offerId != null && offerZip != null) {
                rb.provider(offerId).providerData(offerZip)
            }

            LtApiAsync().feedbackTrackingsActionsActionPostAsync(ae, rb, cb)
        }
    }

    /**
     * The keywords come from what. For the location, coordinates win; without them the
     * suggestion's where is used when it has text, and otherwise where's own text. When there is
     * no where at all, the suggestion's where is used if a suggestion exists.
     */
    fun setInterest(builder: QueryClientInfo.Builder?) {
        if (isTrackInterest && builder != null) {
            val rb = TrackingSearchRequestKeyLocation.Modifiable().keywords(builder.what)
            val loc = builder.where
            if (loc != null) {
                if (loc.latlon != null) {
                    rb.lat(loc.latlon!!.lat).lon(loc.latlon!!.lon)
                } else {
                    val sugg = builder.locationSuggestion
                    val p = if (sugg != null && StringFormatTool.hasText(sugg.where)) sugg.where else loc.where
                    rb.city(p)
                }
            } else if (builder.locationSuggestion != null) {
                rb.city(builder.locationSuggestion!!.where)
            }
            // A failed tracking request is only logged at debug level and is not reported further.
            LtApiAsync().feedbackTrackingsSearchPostAsync(
                rb,
                LtCall.inAnyCaseNullable { r ->
                    val ex = r!!.exception
                    if (ex != null) Log.debug(TAG, "setInterest exception {}$ex")
                })
        }
    }

}
