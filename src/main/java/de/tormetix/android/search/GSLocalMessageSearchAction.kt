/*
 * Runs a location-based offer search through LocalTopsClient and hands the outcome to a listener
 * as a LocalMessageHitList. startLocalMessagesSearch resets the result state and tags the request
 * with the current search id and a fresh request number. Its callback moves to the main thread
 * before it touches that state. Replies from a superseded search are dropped, so only the newest
 * request fills localMessages and localBackfillMessages and calls onLocalMessageSearchResult.
 */
package de.tormetix.android.search

import android.os.Handler
import android.os.Looper
import de.tormetix.android.data.Query
import de.tormetix.android.data.hitlists.LocalMessageHitList
import de.tormetix.android.localtops.LocalTopsClient
import de.tormetix.android.tracking.WipeHelper
import de.cyrilin.localtops.client.ApiCallback
import de.cyrilin.localtops.client.ApiException
import de.cyrilin.localtops.client.model.GetOffersList
import de.cyrilin.localtops.client.model.Offer

/**
 * Each new instance overwrites the shared searchId, which makes the callbacks of any older
 * instance stale.
 */
class GSLocalMessageSearchAction(searchId: Int, private val query: Query.QueryLt, private val searchListener: GSLocalMesssageSearchListener?) {

    /**
     * Primary offers of the current request; cleared at each start and filled by the callback.
     */
    private var localMessages: MutableList<Offer> = mutableListOf()
    /**
     * Stays null until a reply carries backfill data, and is reset at each start.
     */
    private var localBackfillMessages: MutableList<Offer>? = null
    private var canceled = false
    /**
     * Incremented at each start, so a callback can tell whether a later request on this instance
     * has replaced it.
     */
    private var requestCount = 0

    /**
     * Lives in the companion, so every instance shares one value.
     */
    companion object {
        var searchId: Int = 0
    }

    init {
        Companion.searchId = searchId
    }

    /**
     * Chooses the report from the two list sizes. If both are empty it reports null, and if only
     * one is empty it reports a hit list of the other. With both present, the backfill list is
     * appended to the primary list, so 3 primary and 2 backfill offers give one list of 3 with 2
     * appended. Nothing is sent when canceled is set or the listener is null.
     */
    fun onLocalMessageSearchResult() {

        if (!canceled && searchListener != null) {
            val numLocalMessages = localMessages.size
            val numLocalBackfill: Int = if (null == localBackfillMessages) 0 else localBackfillMessages!!.size

            if (0 == numLocalMessages && 0 == numLocalBackfill) {
                searchListener.onSearchResult(searchId, null)
                return
            }

            if (0 == numLocalBackfill) {
                val hitList = LocalMessageHitList(localMessages, query)
                searchListener.onSearchResult(searchId, hitList)
                return
            }

            if (0 == numLocalMessages) {
                val hitList = LocalMessageHitList(localBackfillMessages!!, query)
                searchListener.onSearchResult(searchId, hitList)
                return
            }

            val hitList = LocalMessageHitList(localMessages, query)
            val hitBackfill = LocalMessageHitList(localBackfillMessages!!, query)
            hitList.append(hitBackfill, true)
            searchListener.onSearchResult(searchId, hitList)
        }
    }


    @Synchronized
    fun startLocalMessagesSearch(lat: Double, lon: Double) {

        localMessages.clear()
        localBackfillMessages = null
        // Captured before the request so the callback can compare these values with the ones
        // current when the reply arrives.
        val currSearchId = searchId
        val currRequest = ++requestCount

        LocalTopsClient.listOffersAndBackfill(
            lat, lon, true,
            object : LocalMessageResultListener(currSearchId) {

                override fun onFailure(
                    e: ApiException?,
                    statusCode: Int,
                    responseHeaders: MutableMap<String?, MutableList<String?>?>?
                ) {
                    // Posting to the main looper runs every onEither on one thread, so the state
                    // updates happen one after another.
                    Handler(Looper.getMainLooper()).post {
                        onEither(null, statusCode, e)
                    }
                }

                override fun onSuccess(
                    result: GetOffersList?,
                    statusCode: Int,
                    responseHeaders: MutableMap<String?, MutableList<String?>?>?
                ) {
                    Handler(Looper.getMainLooper()).post {
                        // A successful call with no body becomes an error, so it is tracked like a
                        // failure.
                        if (null == result) {
                            onEither(
                                null,
                                statusCode,
                                ApiException("onSuccess result: null status:$statusCode")
                            )
                        } else {
                            onEither(result, statusCode, null)
                        }
                    }
                }

                fun onEither(result: GetOffersList?, statusCode: Int, e: ApiException?) {

                    // Runs before the staleness check, so stale replies are tracked too.
                    WipeHelper.handleLocalTopsErrorTracking(
                        e, statusCode, "offersLocationLatLonGetAsync",
                        "[{} {}]", lat, lon
                    )

                    // Ignore results of a search that has been superseded
                    if (search_Id != searchId || currRequest != requestCount) return

                    try {
                        // On a null result the !! throws, and the catch leaves localMessages
                        // empty.
                        result!!.data?.let { localMessages.addAll(it) }
                    } catch (ignore: Exception) {
                    }

                    try {
                        // Only the backfill entry under this fixed key is used. A missing entry
                        // leaves the list null, which onLocalMessageSearchResult counts as zero.
                        localBackfillMessages = result?.backfill?.get("marktjagd")?.data?.toMutableList()
                    } catch (ignore: Exception) {
                    }

                    onLocalMessageSearchResult()
                }

                // Progress is ignored.
                override fun onDownloadProgress(
                    bytesRead: Long,
                    contentLength: Long,
                    done: Boolean
                ) {
                }

                override fun onUploadProgress(
                    bytesWritten: Long,
                    contentLength: Long,
                    done: Boolean
                ) {
                }
            })
    }

    /**
     * Receives the search id with the hit list, or null when both lists are empty.
     */
    interface GSLocalMesssageSearchListener {
        fun onSearchResult(searchId: Int, hitList: LocalMessageHitList?)
    }

    /**
     * Keeps the search id from request time for the staleness check in onEither.
     */
    abstract inner class LocalMessageResultListener(val search_Id: Int) :
        ApiCallback<GetOffersList?>
}
