/*
 * Builds analytics events and sends them through the inherited tracker. The search entry points
 * record a start time and store a pending query as the Tracker's current search without sending
 * anything. Later, searchResult or trackCdPostcallAlternatives copy that stored search, add result
 * paging and send a list view. The detail methods send page views, actions and item views for
 * single entries, which are wrapped in the nested TrackableItem classes. The name helpers map hit
 * list types or search topics to fixed page names, and sent views are stored in mapEventHandles by
 * event name, so reusing a name replaces the earlier handle.
 */
package de.tormetix.android.tracking

import android.content.Context
import com.google.common.collect.ImmutableList
import com.google.common.collect.Lists
import de.tormetix.android.config.ConfigurationsModel
import de.tormetix.android.client.model.Subscriber
import de.tormetix.android.data.GlobalConstants
import de.tormetix.android.data.QueryClientInfo
import de.tormetix.android.data.hititems.HitItem
import de.tormetix.android.data.hititems.HitItemBase
import de.tormetix.android.data.hititems.HitListBase
import de.tormetix.android.data.hititems.LocalMessageItem
import de.tormetix.android.data.hitlists.AtmHitList
import de.tormetix.android.data.hitlists.CinemaHitList
import de.tormetix.android.data.hitlists.FollowUpMessageHitList
import de.tormetix.android.data.hitlists.LocalMessageHitList
import de.tormetix.android.data.hitlists.LogecoHitList
import de.tormetix.android.libraries.tracking.WipeBase
import de.tormetix.android.libraries.utilities.Nullsafe
import de.tormetix.android.libraries.utilities.StringFormatTool
import de.cyrilin.app.androidlog.Log
import de.cyrilin.localtops.client.model.Teaser
import de.melrorex.tracking.mobile.android.Attributes
import de.melrorex.tracking.mobile.android.EventHandle
import de.melrorex.tracking.mobile.android.SearchInfo
import de.melrorex.tracking.mobile.android.TrackableItem
import de.melrorex.tracking.mobile.android.Tracker

object Wipe : WipeBase() {

    /**
     * This log tag is also used by the nested SessionAttributeTrackerBase.
     */
    val TAG = "WIPE_"

    /**
     * Only HitItem instances qualify; null and every other HitItemBase subtype give false.
     */
    fun canTrackDetail(hititem: HitItemBase?): Boolean {
        return hititem is HitItem
    }

    /**
     * Returns null when the item is null, which is logged, or when tracker is null through the
     * safe call; unlike detailPage, the handle is not stored in mapEventHandles.
     */
    fun detailAction(action: String?, item: TrackableItem?, search: String?): EventHandle? {
        if (item == null) {
            Log.error(TAG, "detail tracking item is null")
            return null
        }
        Log.info(TAG, "detailAction sent: {} | context: {}", action, search)
        return tracker?.trackAction(action, item, search)
    }

    fun detailPage(pagename: String, item: TrackableItem?, searchName: String?): EventHandle? {
        if (tracker == null) {
            Log.warn(
                TAG,
                "failed to send detailPage, please init first!"
            )
            return null
        }

        Log.info(TAG, "detailPage sent: {} | context: {}", pagename, searchName)
        val handle = tracker!!.trackView(pagename, item, searchName)
        // Keyed by page name, so a second view of the same page overwrites the stored handle.
        mapEventHandles[pagename] = handle
        return handle
    }

    /**
     * The item is not inspected, so null and every HitItem give the same name.
     */
    fun getDetailTrackingString(item: HitItem?): String {
        return "Detailseite_Verzeichnis"
    }

    /**
     * The type checks run top to bottom and the first match wins; a LogecoHitList whose query has
     * what "Pizza" yields "Detail-Pizza", and null or unmatched types fall back to the directory
     * name.
     */
    fun getDetailTrackingString(base: HitListBase?): String {
        if (base == null) return "Detailseite_Verzeichnis"
        if (base is AtmHitList) {
            return "Detailseite_Geldautomaten"
        } else if (base is CinemaHitList) {
            return "Detailseite_Kino"
        } else if (base is LocalMessageHitList) {
            return "Detailseite_Aktuelles Angebote"
        } else if (base is LogecoHitList) {
            return String.format("Detail-%s", base.query.searchInfo.what)
        } else if (base is FollowUpMessageHitList) {
            return "Hinweis Detailansicht"
        } else return "Detailseite_Verzeichnis"
    }

    /**
     * Only the two special topic constants get their own names; a null info or any other what
     * value gives the directory name.
     */
    fun getHitlistTrackingString(searchInfo: QueryClientInfo.Interface?): String {
        if (searchInfo == null) return "Trefferliste_Verzeichnis"

        return when (searchInfo.what) {
            GlobalConstants.SpecialTopicID.ATM_THEME_NAME -> "Trefferliste_Geldautomaten"
            GlobalConstants.SpecialTopicID.PHA_THEME_NAME -> "Trefferliste_Notapotheken"
            else -> "Trefferliste_Verzeichnis"
        }
    }

    /**
     * Unlike the detail variant, LogecoHitList and FollowUpMessageHitList fall through to the
     * directory name here.
     */
    fun getHitlistTrackingString(base: HitListBase?): String {
        if (base == null) return "Trefferliste_Verzeichnis"
        return when (base) {
            is AtmHitList -> "Trefferliste_Geldautomaten"
            is CinemaHitList -> "Trefferliste_Kino"
            is LocalMessageHitList -> "Trefferliste_Aktuelle Angebote"
            else -> "Trefferliste_Verzeichnis"
        }
    }

    fun getTrackingTtf(hititem: HitItemBase?): String {
        // The empty value is what DetailTrackItem receives as ttf for entries that are not
        // HitItem.
        return if (hititem is HitItem) "0" else ""
    }

    /**
     * Left-pads the book text with zeros to at least four characters, then appends dad; a book of
     * "42" and a dad of "7" give "00427", and a longer book is left as is.
     */
    fun getWptId(message: LocalMessageItem): String {
        val wptIdBuilder = StringBuilder(message.getBook())
        while (wptIdBuilder.length < 4) {
            wptIdBuilder.insert(0, "0")
        }
        return wptIdBuilder
            .append(message.getDad())
            .toString()
    }

    /**
     * No padding here: each part is appended only if its text form has text, so a book of 42 and a
     * dad of 7 give "427".
     */
    fun getWptId(teaser: Teaser): String {
        val wptIdBuilder = StringBuilder()
        if (StringFormatTool.hasText(teaser.book.toString())) {
            wptIdBuilder.append(teaser.book)
        }
        if (StringFormatTool.hasText(teaser.dad.toString())) {
            wptIdBuilder.append(teaser.dad)
        }
        return wptIdBuilder.toString()
    }

    /**
     * Base init(context) runs first so the tracker exists before it is configured. A null state or
     * wipeConfig stops after that step. Otherwise the tracker config gets auto location tracking
     * and the app log level, or null reaches configure if tracker is null.
     */
    @Synchronized
    fun init(dataConfiguration: ConfigurationsModel.State?, context: Context) {
        init(context)
        if (dataConfiguration == null) return
        val wipeConfig = dataConfiguration.wipeConfig ?: return
        wipeConfig
            .configure(tracker?.config?.autoLocationTracking(true)?.logLevel(GlobalConstants.LOGLEVEL), context)
    }

    /**
     * Starts from a copy of the current search and replaces only coordinates and radius; the
     * timestamp reset makes searchResult time from this refinement.
     */
    fun modifiedSearch(lat: Double, lon: Double, radius: Int) {
        startTimeStamp = System.currentTimeMillis()
        Tracker.setCurrentSearch(
            SearchInfo.Builder(Tracker.getCurrentSearch(true))
                .query.locX(lon)
                .query.locY(lat)
                .query.radius(radius)
                .build(true).query
        )
        Log.info(TAG, "modifiedSearch started and temp saved (not sent), lat: {}, lon: {}", lat, lon)
    }

    /**
     * The radius is the fixed app setting. With geo, a RAD search with coordinates is built and
     * locText is ignored; without geo, an STD search with locText is built.
     */
    fun normalSearch(subject: String, locText: String?, geo: LocationGeo?) {
        startTimeStamp = System.currentTimeMillis()
        val searchInfo = SearchInfo.Builder()
            .query.term(subject)
            .query.radius(GlobalConstants.AppSettings.RADIUS_SEARCH_METERS)
        if (geo != null) {
            searchInfo.query.type(SearchInfo.SearchType.RAD)
                .query.locX(geo.longitude)
                .query.locY(geo.latitude)
        } else {
            searchInfo.query.type(SearchInfo.SearchType.STD).query.loc(locText)
        }

        Tracker.setCurrentSearch(searchInfo.build(true).query)
        Log.info(TAG, "normalSearch started and temp saved (not sent): {}", subject)
    }

    /**
     * The coordinate string goes into term, not into locX or locY, and is typed INV.
     */
    fun reverseSearch(coordinates: String?) {
        startTimeStamp = System.currentTimeMillis()
        val searchInfo = SearchInfo.Builder()
            .query.term(coordinates)
            .query.radius(GlobalConstants.AppSettings.RADIUS_SEARCH_METERS)
            .query.type(SearchInfo.SearchType.INV)
            .build(true)

        Tracker.setCurrentSearch(searchInfo.query)
        Log.info(TAG, "reverseSearch started and temp saved (not sent): {}", coordinates)
    }

    fun searchResult(eventName: String, hitlist: HitListBase?): EventHandle? {
        if (tracker == null) {
            Log.warn(
                TAG,
                "failed to send searchResult, please init first!"
            )
            return null
        }

        var hitCount = 0
        val trackItems: ArrayList<TrackableItem> = ArrayList()
        // Cinema lists and null contribute no items and leave hitCount at 0.
        if (hitlist != null && hitlist !is CinemaHitList) {
            for (current in hitlist) {
                trackItems.add(HitlistTrackItem(current.id()))
            }
            // Paging uses subsetSize, while total further down uses getTotalHitCount.
            hitCount = hitlist.subsetSize()
        }
        var maxPageCount = GlobalConstants.AppSettings.HITLIST_DEFAULT_COUNT
        // With a per-page count of 20, 45 hits give 45/20+2 = 4, while 40 hits hit the
        // exact-multiple case and give 40/20+1 = 3, and 0 hits give 1.
        var pageCount = hitCount / maxPageCount + 2
        if (hitCount % maxPageCount == 0) {
            pageCount = hitCount / maxPageCount + 1
        }
        // Stays 0 when no search start was recorded, and 0 is then excluded from the timing
        // attribute.
        var timing: Int? = 0
        if (startTimeStamp > 0) {
            timing = (System.currentTimeMillis() - startTimeStamp).toInt()
        }

        // from follows the page: with 20 per page and page 4 it is 1+20*3 = 61.
        var searchInfo = SearchInfo.Builder(Tracker.getCurrentSearch(true))
            .result.page(pageCount)
            .result.perPage(maxPageCount)
            .result.from(1 + maxPageCount * (pageCount - 1))
            .result.refinement(false)
            .result.total(hitlist?.getTotalHitCount() ?: 0)

        var attributes: Attributes? = null
        // Only durations of 1 to 59999 ms are sent, so an elapsed time of a minute or more drops
        // the timing attribute.
        if (timing != null && timing in 1..59999) {
            attributes = Attributes.Builder().timing(timing.toLong()).build()
        }
        Log.info(TAG, "searchResult sent:{}", eventName)
        val handle = tracker!!.trackView(eventName, trackItems, "list", searchInfo.build(true), attributes)
        mapEventHandles[eventName] = handle
        return handle
    }

    fun topicSearch(topicName: String?, topicId: String?, locationGeo: LocationGeo) {
        startTimeStamp = System.currentTimeMillis()
        val searchInfo = SearchInfo.Builder()
            .query.cat("grp-$topicId")
            .query.radius(GlobalConstants.AppSettings.RADIUS_SEARCH_METERS)
            .query.type(SearchInfo.SearchType.CAT)
            .query.locX(locationGeo.longitude)
            .query.locY(locationGeo.latitude)
            .build(true)

        Tracker.setCurrentSearch(searchInfo.query)
        Log.info(TAG, "topicSearch started and temp saved (not sent): {}", topicName)
    }

    /**
     * Sends a list view from the current search like searchResult, but it sets no timing attribute
     * and does not reset startTimeStamp.
     */
    fun trackCdPostcallAlternatives(eventName: String, subscriber: List<Subscriber?>?): EventHandle? {
        if (tracker == null) {
            Log.warn(
                TAG,
                "failed to send searchResult, please init first!"
            )
            return null
        }
        // A null list counts as empty, and null subscribers map to null and are dropped; copyOf
        // makes a fixed list from the lazy Lists.transform view.
        val trackItems = ImmutableList
            .copyOf(Nullsafe.iterableWithoutNulls(Lists.transform(subscriber.orEmpty()) { from ->
                if (from != null) {
                    return@transform HitlistTrackItem(
                        from.id
                    )
                }
                null
            }))

        // total is the number of non-null subscribers kept above.
        var searchInfo = SearchInfo.Builder(Tracker.getCurrentSearch(true))
            .result.page(0)
            .result.perPage(GlobalConstants.AppSettings.HITLIST_DEFAULT_COUNT)
            .result.from(1 + -1 * (GlobalConstants.AppSettings.HITLIST_DEFAULT_COUNT))
            .result.refinement(false)
            .result.total(trackItems.size)

        Log.info(TAG, "searchResult sent:{}", eventName)
        val handle = tracker!!.trackView(eventName, trackItems as List<TrackableItem>, "list", searchInfo.build(true), null)
        mapEventHandles[eventName] = handle
        return handle
    }

    /**
     * The same log message covers both a missing item and a missing tracker; nothing is stored in
     * mapEventHandles.
     */
    fun trackItemView(item: TrackableItem?, searchContext: String?) {
        if (item == null || tracker == null) {
            Log.error(TAG, "detail tracking item is null")
            return
        }
        Log.info(TAG, "trackItemView sent: {} | context: {}", item, searchContext)
        tracker!!.trackItemView(item, searchContext)
    }

    /**
     * Sends the attribute name plus valueText(value) at most once per instance, so later calls do
     * nothing even with another value. A null value or a missing tracker returns without marking
     * it sent, so a later call can still send it; with name "CD_" and value true the attribute is
     * "CD_true".
     */
    open class SessionAttributeTrackerBase(private val name: String) {
        private var alreadyTracked = false

        fun set(value: Any?) {
            if (value == null) {
                Log.warn(TAG, "null value for session a, not settingttribute {}", name)
                return
            }
            if (tracker == null) {
                Log.warn(
                    TAG,
                    "failed to send {}{}, please init first!",
                    name,
                    valueText(value)
                )
                return
            }
            if (!alreadyTracked) {
                val attribute = name + valueText(value)
                tracker?.setSessionAttribute(attribute)
                alreadyTracked = true
                Log.info(TAG, "session attribute {} sent.", attribute)
            }
        }

        /**
         * Subclasses can override this to change how the value is rendered after the name.
         */
        open fun valueText(value: Any?): String? {
            return "$value"
        }

        open fun describe(): String? {
            // Returns the runtime class name, so a subclass shows its own name in toString.
            return this.javaClass.simpleName
        }

        override fun toString(): String {
            return String.format(
                "[WIPE session attribute %s (%s) %s",
                name,
                describe(),
                if (alreadyTracked) "already sent]" else "not sent yet]"
            )
        }
    }

    /**
     * The constructor is private, so instances come only from the two factories; id, na and ttf
     * are emitted only when they have text, while pos is always emitted.
     */
    class DetailTrackItem private constructor(private val id: String?, private val pos: Int, private val na: String?, private val ttf: String?) :
        TrackableItem {

        companion object {
            fun createFromHititem(base: HitItemBase?): DetailTrackItem? {
                if (base != null) {
                    // Local messages use the padded getWptId value as id instead of id(), and
                    // every hit item uses absoluteIndex as pos.
                    if (base is LocalMessageItem) {
                        return DetailTrackItem(
                            getWptId(
                                base
                            ), base.absoluteIndex, base.name(),
                            getTrackingTtf(base)
                        )
                    }
                    return DetailTrackItem(base.id(), base.absoluteIndex, base.name(), getTrackingTtf(base))
                }
                return null
            }

            fun createFromTeaser(teaser: Teaser?, pos: Int): DetailTrackItem? {
                if (teaser != null) {
                    // Teasers have no absolute index, so pos comes from the caller, and ttf is
                    // always empty.
                    return DetailTrackItem(getWptId(teaser), pos, teaser.name, "")
                }
                return null
            }
        }

        override fun getItemTrackingData(): Map<String?, String> {
            val result: MutableMap<String?, String> = HashMap()
            if (StringFormatTool.hasText(id)) {
                result["id"] = id!!
            }
            if (StringFormatTool.hasText(na)) {
                result["na"] = na!!
            }
            result["pos"] = "" + pos
            if (StringFormatTool.hasText(ttf)) {
                result["ttf"] = ttf!!
            }
            return result
        }

        override fun toString(): String {
            return "DetailTrackItem{" +
                    "id='" + id + '\'' +
                    ", pos=" + pos +
                    ", na='" + na + '\'' +
                    ", ttf='" + ttf + '\'' +
                    '}'
        }
    }

    /**
     * Emits only an id key, which is present even when itemId is null; LinkedHashMap keeps
     * insertion order.
     */
    class HitlistTrackItem(private val itemId: String?) : TrackableItem {
        override fun getItemTrackingData(): Map<String, String?> {
            val result: MutableMap<String, String?> = LinkedHashMap()
            result["id"] = itemId
            return result
        }

        override fun toString(): String {
            return "HitlistTrackItem{" +
                    "itemId='" + itemId + '\'' +
                    '}'
        }
    }

    /**
     * Same single id entry as HitlistTrackItem, but in a HashMap.
     */
    class UserTrackItem(private val id: String?) : TrackableItem {
        override fun getItemTrackingData(): Map<String, String?> {
            val result: MutableMap<String, String?> = HashMap()
            result["id"] = id
            return result
        }

        override fun toString(): String {
            return "UserTrackItem{" +
                    "id='" + id + '\'' +
                    '}'
        }
    }

    /**
     * This instance lives as long as the object, so the CD_ session attribute is sent at most
     * once.
     */
    val sessionAttributCdStateTracking: SessionAttributeTrackerBase = SessionAttributeTrackerBase("CD_")
}
