/*
 * Restores a fragment's hit list and selected item from saved instance state, falling back to the
 * fragment arguments, and saves them back into a Bundle. A restore first tries the
 * HitlistRepository cache and delivers synchronously on a hit; otherwise it starts a restored
 * search through the single companion-held ReloadFromBundleSingleton, which lets every restore of
 * an equal query share one pending search via ReloadingAggregatorEntry. When the saved item index
 * lies past the loaded subset, the list is extended page by page through loadNext before delivery.
 * Results reach callers through HitlistFromBundleListener.onReloaded, and missing required data
 * ends in forceFinish.
 */
package de.tormetix.android.data

import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.google.common.base.Supplier

import de.tormetix.android.GSMainActivity
import de.tormetix.android.client.model.GetSubscriberHitlist
import de.cyrilin.localtops.tools.LtCall
import de.tormetix.android.data.ReloadingSupport.ReloadFromBundleSingleton.ReloadingListener
import de.tormetix.android.data.hititems.HitItem
import de.tormetix.android.data.hititems.HitItemBase
import de.tormetix.android.data.hititems.HitListBase
import de.tormetix.android.data.hitlists.SubscriberHitList
import de.tormetix.android.libraries.utilities.Nullsafe
import de.tormetix.android.search.GSRemoteStatus
import de.tormetix.android.search.GSSearchCollection
import de.tormetix.android.tools.StackString
import de.tormetix.android.ui.BaseFragment
import de.cyrilin.app.androidlog.Log

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap

import kotlin.math.max

internal class ReloadingSupport(fragment: BaseFragment) {
    class ReloadFromBundleSingleton {
        /**
         * Holds one entry per query, so restores of the same query share a single running search.
         * A value that is not a ReloadingAggregatorEntry, or whose search has completed, is
         * replaced.
         */
        private val aggregatorMap = HashMap<Query, Any>()

        /**
         * The activity is held weakly so a pending search does not keep it alive; callListeners
         * skips pairs whose activity has been collected.
         */
        class ListenerPair(activity: GSMainActivity?, val listener: ReloadingListener) {
            val activity: WeakReference<GSMainActivity?> = WeakReference(activity)
        }

        interface ReloadingListener {
            fun onSearchResult(
                result: Any?,
                status: GSRemoteStatus?,
                query: Query?,
                delayed: Boolean
            )
        }

        /**
         * Synchronized on the singleton so two restores of an equal query cannot both create an
         * entry. An entry whose listeners are null has already delivered, so a new entry, and thus
         * a new search, replaces it; otherwise the caller joins the pending search.
         */
        @Synchronized
        fun reload(activity: GSMainActivity, query: Query, listener: ReloadingListener) {
            val e = aggregatorMap[query] as? ReloadingAggregatorEntry
            if (e == null || e.listeners == null) {
                aggregatorMap[query] = ReloadingAggregatorEntry(activity, query, listener)

            } else {
                e.addOrCall(activity, listener)
            }
        }
    }

    class ReloadingAggregatorEntry(
        activity: GSMainActivity,
        val queryRef: Query,
        listener: ReloadingListener
    ) {
        var listeners: MutableList<ReloadFromBundleSingleton.ListenerPair>? = ArrayList()
        var result: HitListBase? = null
        var error: GSRemoteStatus? = null

        /**
         * The search is started before the first listener is added. If the callback fires before
         * addOrCall runs, listeners is already null and addOrCall delivers the stored result at
         * once with delayed=false.
         */
        init {
            GSSearchCollection.startRestoredSearch(activity, queryRef, LtCall.inAnyCase { any: LtCall.Outcome.Any<GetSubscriberHitlist>? ->
                val r = any?.model
                result = if (r != null) SubscriberHitList(r, queryRef) else null
                // OK is set whenever no exception came back, even if the model was null and result
                // is therefore null.
                error = if ((any?.exception == null)) GSRemoteStatus.SEARCH_RESULT_OK else GSRemoteStatus.SEARCH_RESULT_ERROR
                callListeners(true)
            })
            Log.debug(TAG, "got searchhandle from {} with listeners={}", queryRef, listeners)
            addOrCall(activity, listener)
        }

        /**
         * Before delivery this queues the listener and shows progress UI; after delivery
         * (listeners null) it answers immediately from the stored result and error.
         */
        @Synchronized
        fun addOrCall(activity: GSMainActivity?, listener: ReloadingListener) {
            if (listeners == null) {
                listener.onSearchResult(result, error, queryRef, false)
            } else {
                if (activity != null) {
                    activity.showProgressUI()
                }
                listeners!!.add(ReloadFromBundleSingleton.ListenerPair(activity, listener))
            }
        }

        /**
         * Setting listeners to null afterwards marks the entry as finished, which makes later
         * addOrCall calls answer directly and makes reload start a fresh search.
         */
        @Synchronized
        fun callListeners(delayed: Boolean) {
            DataLoadingStatus.clear()
            for (pair in Nullsafe.iterable(listeners)) {
                if (pair.activity.get() != null) {
                    pair.listener.onSearchResult(result, error, queryRef, delayed)
                }
            }
            listeners = null
        }
    }

    /**
     * The three fun interfaces only differ by type, so each restore entry point can demand a
     * lambda of its own kind while all share onReloaded.
     */
    interface HitlistFromBundleListener {
        fun onReloaded(
            activity: GSMainActivity, base: HitListBase?, item: HitItemBase?,
            status: GSRemoteStatus?, bundle: Bundle?, isDelayed: Boolean
        )

        fun interface WithItem : HitlistFromBundleListener

        fun interface WithHitlist : HitlistFromBundleListener

        fun interface AllOptional : HitlistFromBundleListener
    }

    /**
     * Posting to the main looper lets callers on any thread use this; the activity is looked up
     * when the runnable runs, so nothing happens if the fragment has lost it by then.
     */
    fun forceFinish() {
        Log.debug(TAG, "forceFinish", StackString.thread, StackString.stack)
        Handler(Looper.getMainLooper()).post(Runnable {
            val ac = activitySupplier.get()
            if (ac != null) {
                ac.finish()
            }
        })
    }

    /**
     * Looks up the query for the page after prev and, if there is one, runs it through the shared
     * singleton so it joins any equal pending search. The return value is false in every case, so
     * the caller at the extension step continues and delivers the current list as well.
     */
    fun loadNext(
        prev: HitListBase?,
        listener: ReloadingListener
    ): Boolean {
        val newQuery = GSSearchCollection.getNextSearchClientInfo(
            prev, true
        )
        if (newQuery != null) {
            instance.reload(
                activitySupplier.get()!!, Query.QueryOe(
                    newQuery.value()
                ), listener
            )
        }
        return false
    }

    private val activitySupplier: Supplier<GSMainActivity?>
    private val argumentsSupplier: Supplier<Bundle?>
    private val instanceTag: String

    /**
     * Suppliers read the fragment on each get, so later calls see its current activity and
     * arguments rather than those at construction.
     */
    init {
        this.activitySupplier = Supplier { fragment.gsActivity }
        this.argumentsSupplier = Supplier { fragment.arguments }
        this.instanceTag = StackString.id(fragment)
    }

    /**
     * Arguments are copied first and the item's query entries written after, so those entries win
     * over any same-named argument entries.
     */
    fun onSaveInstanceState(res: HitItemBase?, bundle: Bundle) {
        val bs = this.argumentsSupplier.get()
        if (bs != null) {
            bundle.putAll(bs)
        }
        if (res != null) {
            BundleHelper.putHitItemQuery(bundle, res)
        }
    }

    fun onSaveInstanceState(res: HitListBase?, bundle: Bundle) {
        val bs = this.argumentsSupplier.get()
        if (bs != null) {
            bundle.putAll(bs)
        }
        if (res != null) {
            BundleHelper.putHitlistQuery(bundle, res)
        }
    }

    /**
     * Returns the Bundle whose values were used (the saved state or the arguments), or null
     * without an activity, in which case no listener is called. alwaysRequireList and
     * alwaysRequireItem decide which missing parts end in forceFinish.
     */
    fun restoreInstanceState(
        alwaysRequireList: Boolean, alwaysRequireItem: Boolean,
        oldBundle: Bundle?, listener: HitlistFromBundleListener
    ): Bundle? {
        val ac: GSMainActivity? = this.activitySupplier.get()
        if (ac == null) {
            return null
        }
        var restoreHitListQuery: Query? = null
        var restoreHitItemId: String? = null
        var restoreHitItemIndex = -1
        var restoreHitItemEndIndex = -1
        var argsUsed: Bundle? = oldBundle //ret
        var restoreListener = listener
        // The wrapper defers every delivery by restoreSimulationMillis, keeps DataLoadingStatus
        // set while waiting, always reports isDelayed=true and drops the result if no activity
        // exists when the delay ends.
        if (restoreSimulationMillis > 0) { // delays delivery of restored results (test setting)
            val handler = Handler(Looper.getMainLooper())
            restoreListener = object : HitlistFromBundleListener {
                override fun onReloaded(
                    activity: GSMainActivity, grr: HitListBase?,
                    selectedItem: HitItemBase?, remoteStatus: GSRemoteStatus?,
                    intentOrBundle: Bundle?, isDelayed: Boolean
                ) {
                    DataLoadingStatus.set()
                    handler.postDelayed({
                        val ac: GSMainActivity? = activitySupplier.get()
                        if (ac != null) {
                            listener.onReloaded(
                                ac, grr, selectedItem,
                                remoteStatus, intentOrBundle, true
                            )
                        }
                        DataLoadingStatus.clear()
                    }, restoreSimulationMillis)
                }
            }
        }
        if (oldBundle != null) {
            restoreHitListQuery = oldBundle.getParcelable<Query?>("hitlistQueryKey")
            restoreHitItemId = oldBundle.getString("hitlistQueryKey_itemId")
            restoreHitItemIndex = oldBundle.getInt("hitlistQueryKey_index", -1)
            restoreHitItemEndIndex = oldBundle.getInt("hitlistQueryKey_endidx", -1)
        }
        // Arguments are consulted only when the saved bundle yields no query; argsUsed then
        // switches to the arguments even if they are null.
        if (restoreHitListQuery == null) {
            val args = this.argumentsSupplier.get()
            argsUsed = args
            if (args != null) {
                restoreHitListQuery = args.getParcelable<Query?>("hitlistQueryKey")
                restoreHitItemId = args.getString("hitlistQueryKey_itemId")
                restoreHitItemIndex = args.getInt("hitlistQueryKey_index", -1)
                restoreHitItemEndIndex = args.getInt("hitlistQueryKey_endidx", -1)
            }
        }
        // Without a query nothing can be loaded: optional callers get an all-null result with
        // isDelayed=false, callers that require a list or an item finish the activity.
        if (restoreHitListQuery == null) {
            if (!alwaysRequireList && !alwaysRequireItem) {
                restoreListener.onReloaded(ac, null, null, null, argsUsed, false)
            } else {
                forceFinish()
            }
            return argsUsed
        }
        // With neither an id nor an index no item can be found later, so a required item fails
        // here before any search is started.
        if (restoreHitItemId == null && restoreHitItemIndex < 0) {
            if (alwaysRequireItem) {
                forceFinish()
                return argsUsed
            }
        }
        // On a cache hit the item is looked up by id, then by index within subsetSize; for example
        // index 5 with subsetSize 3 gives no item.
        val repository: HitlistRepository? = HitlistRepository.getInstance()
        val resRet = repository?.get(restoreHitListQuery)
        if (resRet != null) {
            var res: HitItemBase? = resRet.getItemById(restoreHitItemId)
            if (res == null && (restoreHitItemIndex >= 0) && (restoreHitItemIndex < resRet.subsetSize())) {
                res = resRet.getByIndex(restoreHitItemIndex)
            }
            if (alwaysRequireItem && res == null) {
                forceFinish()
                return argsUsed
            }
            restoreListener.onReloaded(ac, resRet, res, null, argsUsed, false)
        } else {
            // The list must reach the larger of both saved indices; index 4 with end index 12
            // gives 12, so pages are loaded until the subset end reaches 12.
            val finalItemIndex = max(restoreHitItemIndex, restoreHitItemEndIndex)
            //start and wait for result
            val finalQuery = restoreHitListQuery
            val finalRestoreHitItemId = restoreHitItemId
            val finalRestoreHitItemIndex = restoreHitItemIndex
            val finArgsUsed = argsUsed
            instance.reload(ac, finalQuery, object : ReloadingListener {
                // Lives on this listener object, so once an extension has failed no further page
                // is requested when the listener is invoked again.
                var extensionFailed = false
                override fun onSearchResult(
                    result: Any?,
                    status: GSRemoteStatus?,
                    query: Query?,
                    delayedResult: Boolean
                ) {
                    val grr = result as HitListBase?
                    val activity: GSMainActivity? = activitySupplier.get()
                    Log.debug(TAG, "reload {} idx={} onSearchResult {} {}",
                        instanceTag, finalItemIndex, StackString.id(activity), Log.string { "" + grr }
                    )
                    if (activity == null) {
                        return
                    }
                    var selectedItem: HitItem? = null
                    if (grr == null) {
                        if (alwaysRequireList || alwaysRequireItem) {
                            forceFinish()
                            return
                        }
                    } else {
                        if (finalRestoreHitItemId != null) {
                            selectedItem = grr.getItemById(finalRestoreHitItemId) as HitItem?
                        }
                        if (selectedItem == null) {
                            selectedItem = grr.getByIndex(finalRestoreHitItemIndex) as HitItem?
                        }
                        // When the loaded subset ends before finalItemIndex, the next page is
                        // requested; its listener appends the page and invokes this listener
                        // again, repeating until the index is covered or an extension fails.
                        if (!extensionFailed && finalItemIndex > grr.getSubsetEnd()) {
                            // Recorded so a page arriving after the list has already grown, for
                            // example by an earlier page, is detected and not appended twice.
                            val expectedSubsetEnd = grr.getSubsetEnd()
                            val listenerForParent: ReloadingListener = this
                            val q = query
                            val res = loadNext(grr, object : ReloadingListener {
                                override fun onSearchResult(
                                    result: Any?,
                                    status: GSRemoteStatus?,
                                    query: Query?,
                                    delayedResult: Boolean
                                ) {
                                    val grr2 = result as HitListBase?
                                    if (grr2 == null) {
                                        extensionFailed = true
                                        Log.error(
                                            TAG, "failed to get extension to {} for ", finalItemIndex,
                                            Log.string { "" + grr }
                                        )
                                    } else {
                                        Log.debug(
                                            TAG, "appending for finalItemIndex={} expectedEnd={} {} to {}",
                                            finalItemIndex, expectedSubsetEnd, grr.subsetStart,
                                            Log.string { "" + grr2 }, Log.string { "" + grr }
                                        )
                                        if (grr.getSubsetEnd() != expectedSubsetEnd) {
                                            Log.error(
                                                TAG, "unexpected subset end state {} (!={}), ignoring {} " +
                                                        "(maybe extensions arrived in wrong order?)", grr.getSubsetEnd(),
                                                expectedSubsetEnd,
                                                Log.string { "" + grr2 }
                                            )
                                        } else {
                                            grr.append(grr2, true)
                                        }
                                    }
                                    // Called on success and on failure with delayed=true; after a
                                    // failure extensionFailed stops the loop and the outer
                                    // delivery runs.
                                    listenerForParent.onSearchResult(grr, status, q, true)
                                }
                            })
                            // res is false here, so the list as loaded so far is delivered now and
                            // again after each extension.
                            if (res) {
                                return
                            }
                        }
                    }
                    // Both required-item cases end here: an id or index was saved but no item
                    // matched in the search result.
                    if (alwaysRequireItem && selectedItem == null) {
                        forceFinish()
                        return
                    }
                    restoreListener.onReloaded(
                        activity, grr, selectedItem,
                        status, finArgsUsed, delayedResult
                    )
                }
            })
        }
        return argsUsed
    }

    fun restoreRequiredItem(oldBundle: Bundle?, listener: HitlistFromBundleListener.WithItem): Bundle? {
        return restoreInstanceState(true, true, oldBundle, listener)
    }

    fun restoreRequiredList(oldBundle: Bundle?, listener: HitlistFromBundleListener.WithHitlist): Bundle? {
        return restoreInstanceState(true, false, oldBundle, listener)
    }

    fun restoreAllOptional(oldBundle: Bundle?, listener: HitlistFromBundleListener.AllOptional): Bundle? {
        return restoreInstanceState(false, false, oldBundle, listener)
    }

    companion object {
        val TAG: String = ReloadingSupport::class.java.simpleName
        private var restoreSimulationMillis: Long = 0
        private val instance: ReloadFromBundleSingleton = ReloadFromBundleSingleton()
        /**
         * A positive value delays every later restore delivery by that many milliseconds; 0
         * delivers without delay.
         */
        fun setTestRestoreSimulationMillis(value: Long) {
            restoreSimulationMillis = value
        }
    }
}
