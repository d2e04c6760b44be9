/*
 * Keeps the app's list of topic themes in one shared LiveData. It fills the list first from a
 * cached server copy or a hardcoded list, then replaces it with the quick searches fetched for the
 * current location. A user's ordering is stored as a "#"-separated string of id_title_type tokens.
 * It is reapplied by moving matching themes behind the unmatched ones, in stored order.
 * topicsSource and summaryRequestRunning record where the current value came from and whether a
 * request is in flight, so a repeat call to loadOrReuse does nothing once remote data is applied
 * or while a load is pending. It also sets a topic's icon, from a server image through Glide or
 * from a local drawable.
 */
package de.tormetix.android.tools

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import com.google.common.base.Function
import com.google.common.collect.ImmutableList
import com.google.common.collect.Iterables
import com.google.common.collect.Lists
import com.google.common.collect.Multimaps
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken as GsonTypeToken

import de.tormetix.android.R
import de.tormetix.android.config.ConfigurationsIntegration
import de.tormetix.android.data.TopicParseException
import de.tormetix.android.libraries.utilities.KeyValueStorage
import de.tormetix.android.libraries.utilities.Nullsafe
import de.tormetix.android.libraries.utilities.StringFormatTool
import de.tormetix.android.localtops.LTTheme
import de.tormetix.android.localtops.LocalTopsClient
import de.tormetix.android.location.GSLocationService
import de.cyrilin.app.androidlog.Log
import de.cyrilin.localtops.client.model.GetSummary
import de.cyrilin.localtops.client.model.QuickSearch
import de.cyrilin.localtops.client.model.Summary
import de.cyrilin.localtops.tools.LtCall
import de.cyrilin.localtops.tools.LtStringFormats

import java.lang.reflect.Type
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.TreeMap

object TopicsHelper {

    val TAG: String = TopicsHelper::class.java.simpleName

    private val TOPICS_DELIMITER = "#"
    val GENERIC_KEY = "generic"
    val IMPFZENTREN = "Impfzentren"
    /**
     * Lenient Gson used for the cached server list. The adapter for ImmutableList reads the JSON
     * as a plain List and copies it, so readCachedRemote can ask for an ImmutableList<LTTheme>
     * directly.
     */
    private val gson: Gson = GsonBuilder()
        .setLenient()
        .registerTypeAdapter(ImmutableList::class.java, JsonDeserializer<ImmutableList<*>> { json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext ->
            @Suppress("UNCHECKED_CAST")
            val immutableListToken = TypeToken.of(typeOfT) as TypeToken<ImmutableList<LTTheme>>
            // Resolves the requested type, for example ImmutableList<LTTheme>, to its
            // List<LTTheme> supertype, so the context deserializes each element as an LTTheme and
            // not as a raw map.
            val listToken = immutableListToken.getSupertype(List::class.java)
            val list: List<LTTheme> = context.deserialize(json, listToken.type)
            //noinspection unchecked,SuspiciousToArrayCall
            ImmutableList.copyOf(list)
        })
        .create()

    /**
     * Null until the first postValue, and loadOrReuse uses that null to decide whether to show a
     * cached or fallback list before the request. Only postValue writes it, so observers see each
     * change asynchronously.
     */
    var topicsLiveData: MutableLiveData<ImmutableList<LTTheme>?> = MutableLiveData()
        private set

    enum class ETopicsSource {
        /** known updated data from remote source has been applied/stored */
        REMOTE,

        /** default hardcoded fallback is set */
        FALLBACK_DEFAULT,

        /**
         * reason is not the stored value missing
         **/
        FALLBACK_AFTER_REMOTE_FAIL,

        /** the currently set value has been set from storage */
        STORAGE,

        PENDING,
        UNKNOWN
    }

    /**
     * Starts as UNKNOWN, and reset() returns it there so the next loadOrReuse fetches again.
     */
    var topicsSource = ETopicsSource.UNKNOWN
        private set

    /**
     * Set when a summary request starts and cleared first thing in its callback. Volatile so a
     * write made on one thread is seen by a loadOrReuse call on another.
     */
    @Volatile
    private var summaryRequestRunning = false

    fun reset() {
        topicsSource = ETopicsSource.UNKNOWN
    }

    /**
     * can be used to indicate that the user has reset the order
     */
    fun resetTopicOrdering(context: Context?) {
        // An empty string has no text, so getStoredTopicOrdering returns null afterwards and no
        // stored ordering is applied.
        KeyValueStorage.saveKeyValue(context, "topiclist", "")
    }

    /**
     * reset -> load from live -> load from cache -> reload from server with new data or falling back to cache/live/hard
     */
    fun loadOrReuse(context: Context?) {
        // Once remote data has been applied, a call does nothing until reset() or setTopics
        // changes the source.
        if (topicsSource == ETopicsSource.REMOTE) {
            return
        }
        if (topicsSource == ETopicsSource.PENDING || summaryRequestRunning) {
            return
        }
        // Both flags are set before any work, so a second call during this load returns at the
        // guard above.
        topicsSource = ETopicsSource.PENDING
        summaryRequestRunning = true
        // Read once and used for both the early list and the remote result, so both get the same
        // ordering.
        val storedOrderIfValid = getStoredTopicOrdering(context)
        // Only when nothing is shown yet. The cached server list is preferred. The hardcoded list
        // with FALLBACK_DEFAULT is used if the cache is missing, unparsable or empty. With a
        // usable cache, topicsSource stays PENDING.
        if (topicsLiveData.value == null) {
            var listener = readCachedRemote(context)

            if (listener == null || listener.isEmpty()) {
                listener = createFallbackTopicsList()
                topicsSource = ETopicsSource.FALLBACK_DEFAULT
            }
            listener = combineRemoteAndOrdering(listener, storedOrderIfValid) ?: ImmutableList.of()
            topicsLiveData.postValue(listener)
        }
        val location = GSLocationService.getCurrentlyUsedLocation()
        LocalTopsClient.getSummaryForLocation(
            location.lat, location.lon, null, true,
            null, null, null, null,
            false, LtCall.inAnyCaseNullable<GetSummary> { info ->
                summaryRequestRunning = false
                // Stays null when the call failed. Otherwise it holds the quicksearches of the
                // model's data, reached through Nullsafe.applyIfNonnull.
                var values: List<QuickSearch>? = if (info.isFailure) null else Nullsafe.applyIfNonnull(
                    Nullsafe.applyIfNonnull(info.model, Function<GetSummary?, Summary?> { it!!.data }),
                    Function<Summary?, List<QuickSearch>?> { it!!.quicksearches }
                )
                // An empty result counts as a failure. The list already shown is reposted, and the
                // source moves to FALLBACK_AFTER_REMOTE_FAIL only if nothing else has changed it
                // from PENDING.
                if (values.isNullOrEmpty()) {
                    if (topicsLiveData.value != null) {
                        if (topicsSource == ETopicsSource.PENDING) {
                            topicsSource = ETopicsSource.FALLBACK_AFTER_REMOTE_FAIL
                        }
                        topicsLiveData.postValue(topicsLiveData.value)
                        Log.warn(
                            TAG,
                            "failed to load summary[quicksearches], falling back to existing (should have already called listener once)",
                            info
                        )
                    } else {
                        // With no list at all, observers get the hardcoded fallback list.
                        Log.error(TAG, "failed to load summary[quicksearches], no existing existing", info)
                        topicsSource = ETopicsSource.FALLBACK_AFTER_REMOTE_FAIL
                        topicsLiveData.postValue(createFallbackTopicsList())
                    }
                    return@inAnyCaseNullable
                }
                // Configured logecoDummies are placed ahead of the server quick searches.
                val logecoDummies = Nullsafe.iterable(ConfigurationsIntegration.readOrDefault(context).logecoDummies)
                if (!Iterables.isEmpty(logecoDummies)) {
                    values = ImmutableList.copyOf(Iterables.concat(logecoDummies, values))
                }
                // The cache is written in server order, before any user ordering is applied.
                val parsedValues = ImmutableList.copyOf(Lists.transform(values!!) { quickSearch: QuickSearch -> LTTheme(quickSearch) })
                writeCachedRemote(context, parsedValues)

                // if cached copy is valid (e.g. has a sensible update intersection), then we will combine it, otherwise we will use it as is (unordered)
                var ordering = loadedInAppliedOrderOrResetOrder(topicsLiveData.value, parsedValues, storedOrderIfValid, context)
                // The ordered result replaces the list shown before and marks the source REMOTE,
                // which stops further loads.
                ordering = ordering ?: ImmutableList.of()
                topicsSource = ETopicsSource.REMOTE
                topicsLiveData.postValue(ordering)
            }
        )
    }

    /**
     * replaces remote data wholesale, but necessary items will be repositioned
     */
    fun combineRemoteAndOrdering(remote: ImmutableList<LTTheme>?, storedOrder: ImmutableList<ReadThemeOrderingSpec>?): ImmutableList<LTTheme>? {
        // A null remote gives null. A missing or unparsable stored ordering leaves the remote list
        // unchanged.
        if (remote == null) {
            return null
        }
        if (storedOrder == null) {
            return remote
        }

        // The keys are indexes into storedOrder. The TreeMap sorts them, so values() yields
        // matched themes in stored order. Themes that match the same index keep their insertion
        // order.
        var unplacedExpensiveTopics = Multimaps.newListMultimap<Int, LTTheme>(TreeMap()) { Lists.newArrayList() }
        val builder: ImmutableList.Builder<LTTheme> = ImmutableList.builderWithExpectedSize(remote.size)

        // make sure no duplicates land in the final result
        val deduplicatedIterable = LinkedHashSet<LTTheme>(Nullsafe.iterableWithoutNulls(remote) as Collection<LTTheme>)
        // The LinkedHashSet drops equal duplicates and nulls but keeps first-occurrence order.
        for (theme in deduplicatedIterable) {
            // The index of the first spec that matches, by a non-empty, non-generic id equal to
            // the theme's id or by an equal title. It is -1 when none match.
            val orderingIndex = Iterables.indexOf(
                Nullsafe.iterable(storedOrder)
            ) { input: ReadThemeOrderingSpec? ->
                input != null
                        && (
                            (StringFormatTool.hasText(input.id) && !GENERIC_KEY.equals(input.id) && input.id == theme.id)
                            || input.title == theme.title
                        )
            }
            // Example: stored order [Hotels, Restaurants] and remote [Restaurants, Apotheken,
            // Hotels]. Restaurants gets 1, Apotheken gets -1, Hotels gets 0. The result is
            // [Apotheken, Hotels, Restaurants]: unmatched themes first in remote order, then
            // matched ones in stored order.
            if (orderingIndex < 0) {
                builder.add(theme)
            } else {
                unplacedExpensiveTopics.put(orderingIndex, theme)
            }
        }
        builder.addAll(unplacedExpensiveTopics.values())
        return builder.build()
    }

    /**
     * Marks the value as coming from storage. Since that is not REMOTE, a later loadOrReuse still
     * fetches from the server.
     */
    fun setTopics(t: ImmutableList<LTTheme>) {
        topicsSource = ETopicsSource.STORAGE
        topicsLiveData.postValue(t)
    }

    /**
     * checks stored data validity and returns (integrated) results.
     *
     * in case of invalid stored data, returned as-is
     */
    fun loadedInAppliedOrderOrResetOrder(currentOrder: ImmutableList<LTTheme>?, parsedValues: ImmutableList<LTTheme>, storedOrderIfValid: ImmutableList<ReadThemeOrderingSpec>?, context: Context?): ImmutableList<LTTheme>? {
        // With nothing shown yet there is nothing to compare, so the stored ordering is applied
        // directly.
        if (currentOrder != null) {
            // Compares the lists only by their serverfile timestamps. Themes without a server file
            // or timestamp are left out of both lists.
            val currentAssets = ArrayList<Any?>()
            val loadingAssets = ArrayList<Any?>()
            for (theme in currentOrder) {
                if (theme.serverfile != null && theme.serverfile!!.timestamp != null) {
                    currentAssets.add(theme.serverfile!!.timestamp)
                }
            }
            for (theme in parsedValues) {
                if (theme.serverfile != null && theme.serverfile!!.timestamp != null) {
                    loadingAssets.add(theme.serverfile!!.timestamp)
                }
            }
            // check if theme servefiles are correctly updated in the loaded set
            if (!loadingAssets.containsAll(currentAssets)
                || loadingAssets.size != currentAssets.size
            ) {
                // check if changes (from size differences) are
                // more for a complete rebuild than for a diff that can make sense (< 2 same elements even in a different order would be too little a change)
                var needsReset = loadingAssets.size != currentAssets.size
                // Equal sizes, but some timestamps are missing. Example: current [t1,t2,t3],
                // loaded [t1,t4,t5]: retainAll leaves [t1], 3-1=2, so the order is reset. Loaded
                // [t1,t2,t4] loses one, so the stored ordering is still applied.
                if (!needsReset) {
                    val beforeChangesSize = loadingAssets.size
                    loadingAssets.retainAll(currentAssets)
                    val afterChangesSize = loadingAssets.size
                    needsReset = beforeChangesSize - afterChangesSize >= 2
                }
                // The stored ordering string is cleared, and the server list is returned in server
                // order, unordered.
                if (needsReset) {
                    // the difference between the previous set and the new remotes is too big to sustain safely,
                    // so we will just reset the order
                    resetTopicOrdering(context)
                    return parsedValues
                }
                // else drop through
            }
        }
        return combineRemoteAndOrdering(parsedValues, storedOrderIfValid)
    }

    /**
     * like default/factory reset's
     * used as a local fallback when no remote or cached topics are available
     */
    fun createFallbackTopicsList(): ImmutableList<LTTheme> {
        // Eight fixed topics, each with an empty id, the type "topic" and a server file with the
        // same timestamp. With empty ids, a stored ordering can match them only by title.
        val dummies: MutableList<LTTheme> = ArrayList()
        dummies.add(
            LTTheme(
                "", "Restaurants", null, "topic",
                LTTheme.ServerFile(
                    "2641382d326cfa874711c56b3b29b2a8.png",
                    LtStringFormats.convertStringToDate("2022-05-23 14:08:35")
                )
            )
        )
        dummies.add(
            LTTheme(
                "", "Hotels", null, "topic",
                LTTheme.ServerFile(
                    "eedb7f85994ab3f5aba4bdd2154873b2.png",
                    LtStringFormats.convertStringToDate("2022-05-23 14:08:35")
                )
            )
        )
        dummies.add(
            LTTheme(
                "", "Apotheken", null, "topic",
                LTTheme.ServerFile(
                    "c4749630623b7e791b192eb66884d3d3.png",
                    LtStringFormats.convertStringToDate("2022-05-23 14:08:35")
                )
            )
        )
        dummies.add(
            LTTheme(
                "", "Geldautomaten", null, "topic",
                LTTheme.ServerFile(
                    "d3ce471a02ad1261803fa53fd71ea429.png",
                    LtStringFormats.convertStringToDate("2022-05-23 14:08:35")
                )
            )
        )
        dummies.add(
            LTTheme(
                "", "Recht", null, "topic",
                LTTheme.ServerFile(
                    "99e3f43bbabb03bb9edf4155e0df7f77.png",
                    LtStringFormats.convertStringToDate("2022-05-23 14:08:35")
                )
            )
        )
        dummies.add(
            LTTheme(
                "", "Ärzte", null, "topic",
                LTTheme.ServerFile(
                    "74d07ed4ccb32f86bb1e41e9f5f81e48.png",
                    LtStringFormats.convertStringToDate("2022-05-23 14:08:35")
                )
            )
        )
        dummies.add(
            LTTheme(
                "", "Automobile", null, "topic",
                LTTheme.ServerFile(
                    "b7ec6058904543d572638c3fd9b21667.png",
                    LtStringFormats.convertStringToDate("2022-05-23 14:08:35")
                )
            )
        )
        dummies.add(
            LTTheme(
                "", "Tiermedizin", null, "topic",
                LTTheme.ServerFile(
                    "95a0110b6923cf456513377a12b8b867.png",
                    LtStringFormats.convertStringToDate("2022-05-23 14:08:35")
                )
            )
        )
        return ImmutableList.copyOf(dummies)
    }

    /**
     * Missing or blank text gives null. A string that fails to parse is cleared from storage so it
     * is not parsed again, and null is returned.
     */
    fun getStoredTopicOrdering(context: Context?): ImmutableList<ReadThemeOrderingSpec>? {
        val stored = KeyValueStorage.getString("topiclist", context)
        if (StringFormatTool.hasText(stored)) {
            try {
                return stringToOrderingSpec(stored!!)
            } catch (e: TopicParseException) {
                resetTopicOrdering(context)
            }
        }
        return null
    }

    /**
     * Uses the same key that readCachedRemote reads, with the lenient Gson above.
     */
    fun writeCachedRemote(context: Context?, parsedValues: ImmutableList<LTTheme>?) {
        val cachable = gson.toJson(parsedValues)
        KeyValueStorage.saveKeyValue(context, "topiclist_server_lt_2", cachable)
    }

    /**
     * Any RuntimeException from parsing is logged and gives null, which loadOrReuse treats like a
     * missing cache.
     */
    fun readCachedRemote(context: Context?): ImmutableList<LTTheme>? {
        val cached = KeyValueStorage.getString("topiclist_server_lt_2", context)
        var rv: ImmutableList<LTTheme>? = null
        if (Nullsafe.hasText(cached)) {
            try {
                val ret: ImmutableList<LTTheme> = gson.fromJson(cached, object : GsonTypeToken<ImmutableList<LTTheme>>() {}.type)
                rv = ret
            } catch (e: RuntimeException) {
                Log.warn(TAG, "could not parse from {} json {}", e, "topiclist_server_lt_2", cached)
            }
        }
        return rv
    }

    /**
     * Writes the format that stringToOrderingSpec reads back through getStoredTopicOrdering.
     */
    fun storeTopicOrdering(topics: ImmutableList<LTTheme>, context: Context?) {
        val stringifiedOrder = topicListToOrderingString(topics)
        KeyValueStorage.saveKeyValue(context, "topiclist", stringifiedOrder)
    }

    @Throws(TopicParseException::class)
    fun stringToOrderingSpec(`in`: String): ImmutableList<ReadThemeOrderingSpec> {
        val orderingSpecs: MutableList<ReadThemeOrderingSpec> = ArrayList()
        val storedTopicTokens = `in`.split(TOPICS_DELIMITER.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (readableTopicFeatures in storedTopicTokens) {
            val properties = readableTopicFeatures.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (properties.size < 2) {
                throw TopicParseException(String.format("The String <%s> could not be converted to a TopicListItem!", readableTopicFeatures))
            }
            // entries titled "------" are skipped
            if ("------" == properties[1]) {
                continue
            }
            val orderingSpec: ReadThemeOrderingSpec = if (properties.size > 3) {
                ReadThemeOrderingSpec(properties[0], properties[1], properties[2], properties[3])
            } else {
                ReadThemeOrderingSpec(properties[0], properties[1], "", "")
            }
            orderingSpecs.add(orderingSpec)
        }
        return ImmutableList.copyOf(orderingSpecs)
    }

    /**
     * Each theme becomes id_title_type, joined by "#" with no trailing delimiter. An empty list
     * gives "", which getStoredTopicOrdering treats as no ordering.
     */
    fun topicListToOrderingString(topics: ImmutableList<LTTheme>): String {
        val topicListAsStringBuilder = StringBuilder()
        var delimiter = ""
        for (topicListItem in topics) {
            topicListAsStringBuilder.append(delimiter)
            delimiter = TOPICS_DELIMITER
            topicListAsStringBuilder.append(topicListItem.id)
            topicListAsStringBuilder.append('_')
            topicListAsStringBuilder.append(topicListItem.title)
            topicListAsStringBuilder.append('_')
            topicListAsStringBuilder.append(topicListItem.type)
        }
        return topicListAsStringBuilder.toString()
    }

    /**
     * Matching in combineRemoteAndOrdering reads only id and title.
     */
    class ReadThemeOrderingSpec(val id: String, val title: String, private val type: String, private val searchword: String)

    /**
     * Prefers a 32dp server image when the theme has a server file and the URL comes back
     * non-null. Otherwise it looks up the local drawable named "cat_" plus the id, and uses
     * cat_default if that fails.
     */
    fun applyTopicIcon(context: Context?, topicIconImageView: ImageView?, topic: LTTheme?) {
        // if serverfile, preferably use server icon
        if (topic != null) {
            val serverfile = topic.serverfile
            if (serverfile != null) {
                val iconSize = DeviceInfo.dpToPx(32)
                val iconSize2 = DeviceInfo.dpToPx(32)
                val urlCandidate = LocalTopsClient.getStartPageImageUrl(
                    serverfile.name, iconSize, iconSize2, 100, true, null)
                val iconUrl = Utils.addHTTPSSuffixToURL(urlCandidate)
                if (iconUrl != null) {
                    GlideSupport.builder(topicIconImageView) { requestBuilder -> requestBuilder.load(iconUrl) }
                        ?.addListener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                                Log.info(TAG, "failed to load", e, iconUrl)
                                // drop through to the local icon lookup
                                applyTopicIcon(
                                    context,
                                    topicIconImageView,
                                    LTTheme(topic.id, topic.title, topic.searchword, topic.type, null)
                                )
                                // Returning true keeps Glide from running its own failure handling
                                // on the target, so the local icon stays.
                                return true
                            }

                            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                Log.debug(TAG, "loaded topic icon", iconUrl)
                                // Padding is cleared only once the server image is in place.
                                topicIconImageView!!.setPadding(0, 0, 0, 0)
                                return false
                            }
                        })
                        ?.into(topicIconImageView!!)
                    return
                }
            }
        }
        // if no serverfile, check local index
        val topicIdentifier = topic?.id
        /**
         * getIdentifier returns 0 when no such drawable exists. ContextCompat.getDrawable then
         * throws for that id, and the catch uses cat_default.
         */
        val drawable = try {
            val drawableResourceId = context!!.resources.getIdentifier(
                "cat_$topicIdentifier",
                "drawable",
                context.packageName
            )
            ContextCompat.getDrawable(context, drawableResourceId)
        } catch (e: Exception) {
            Log.error("TopicsHelper", "TopicIcon not found: {}", topicIdentifier)

            // if not found, use default
            ContextCompat.getDrawable(context!!, R.drawable.cat_default)
        }
        topicIconImageView!!.setImageDrawable(drawable)
    }
}
