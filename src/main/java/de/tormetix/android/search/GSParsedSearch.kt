/*
 * Turns a deep-link string into an in-app search, a page navigation or the start of an external
 * app. parsedSearch decodes the string, picks the query type from the first header it finds, and
 * splits the rest into raw key/value pairs in parsedMap. It then runs parse to copy known keys
 * into typed fields, falling back to GSLocationService for coordinates. Finally it dispatches by
 * type to startSearch, showPage or startApp. Those three read both the typed fields and the "po"
 * entry of parsedMap directly, so they rely on parsedSearch having filled the map and run parse
 * first.
 */
package de.tormetix.android.search

import android.content.Context

import de.tormetix.android.GSMainActivity
import de.tormetix.android.data.GSSearchLocation
import de.tormetix.android.data.GlobalConstants
import de.tormetix.android.data.LatLon
import de.tormetix.android.data.QueryClientInfo
import de.tormetix.android.libraries.utilities.StringFormatTool
import de.tormetix.android.location.GSLocationService
import de.tormetix.android.tools.AppLinks
import de.tormetix.android.ui.GSLegalInfoFragment

class GSParsedSearch {

    enum class QueryType {
        PAGE, SEARCH, OPEN_EXT_APP, UNKNOWN
    }

    /**
     * Set from the location source's accuracy: true when acc is zero or more. It stays false when
     * both coordinates come from the query.
     */
    var isDeviceLocation:Boolean = false
    var lat = 0.0
    var lon = 0.0
    var queryType = QueryType.UNKNOWN
    var what = ""
    var where = ""
    var topic_id = ""
    var topic_name = ""
    var category = ""
    /**
     * Stays at the default unless the "cr" key holds a valid integer.
     */
    var radius = GlobalConstants.AppSettings.RADIUS_SEARCH_METERS
    var detail_id = ""
    var detail_nice_id = ""
    var cat_name = ""
    var adjustToken = ""
    /**
     * Raw pairs from the query; later duplicates of a key overwrite earlier ones, and the map is
     * never cleared, so pairs from an earlier call on the same instance remain.
     */
    val parsedMap = HashMap<String, String>()
    var id = ""


    /**
     * Copies parsedMap entries into fields, each only when its value has text, so absent keys
     * leave a field's previous value in place.
     */
    fun parse() {
        var field: String?

        field = parsedMap[WHERE]
        if (field != null && StringFormatTool.hasText(field)) {
            where = field
        }

        field = parsedMap[TOPIC_NAME]
        if (field != null && StringFormatTool.hasText(field)) {
            topic_name = field
        }

        // Must run after the topic_name step because cat_name prefers topic_name when it is set.
        field = parsedMap[WHAT]
        if (field != null && StringFormatTool.hasText(field)) {
            what = field
            if (what.contains("CAT:")) {
                if (StringFormatTool.hasText(topic_name)) {
                    cat_name = topic_name
                } else {
                    // Category name is the text after '[' without its last character
                    val what_parts = what.split("\\[".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    // For "CAT:[Bakery]" the split gives ["CAT:", "Bakery]"] and the substring
                    // drops the final ']' to yield "Bakery"; "CAT:[" leaves one part after empty
                    // trailing parts are dropped, so cat_name stays unchanged.
                    if (what_parts.size > 1) {
                        cat_name = what_parts[1].substring(0, what_parts[1].length - 1)
                    }
                }
            }
        }

        field = parsedMap[TOPIC_ID]
        if (field != null && StringFormatTool.hasText(field)) {
            topic_id = field
        }

        field = parsedMap[CATEGORY]
        if (field != null && StringFormatTool.hasText(field)) {
            category = field
        }

        // A non-numeric "cr" such as "5km" throws NumberFormatException and falls back to the
        // default radius, as a missing value does.
        try {
            if (parsedMap[RADIUS] != null && StringFormatTool.hasText(parsedMap[RADIUS])) {
                radius = parsedMap[RADIUS]!!.toInt()
            } else {
                radius = GlobalConstants.AppSettings.RADIUS_SEARCH_METERS
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            radius = GlobalConstants.AppSettings.RADIUS_SEARCH_METERS
        }


        // The two blocks together take coordinates from the query only when both "cy" and "cx"
        // have text and parse. With "cy=52.5" but no "cx", lat is first set to 52.5, then the
        // second block replaces both lat and lon with the currently used location.
        try {
            if (parsedMap[LAT] != null && StringFormatTool.hasText(parsedMap[LAT])) {
                lat = parsedMap[LAT]!!.toFloat().toDouble()
            } else {
                val location = GSLocationService.getCurrentlyUsedLocation()
                lon = location.lon
                lat = location.lat
                isDeviceLocation = location.acc >= 0
            }

            if (parsedMap[LAT] != null && StringFormatTool.hasText(parsedMap[LAT]) &&
                    parsedMap[LON] != null && StringFormatTool.hasText(parsedMap[LON])) {
                lon = parsedMap[LON]!!.toFloat().toDouble()
            } else {
                val location = GSLocationService.getCurrentlyUsedLocation()
                lon = location.lon
                lat = location.lat
                isDeviceLocation = location.acc >= 0
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            val location = GSLocationService.getCurrentlyUsedLocation()
            lat = location.lat
            lon = location.lon
            isDeviceLocation = location.acc >= 0
        }

        field = parsedMap[DETAIL_ID]
        if (field != null && StringFormatTool.hasText(field)) {
            detail_id = field
        }

        field = parsedMap[DETAIL_NICE_ID]
        if (field != null && StringFormatTool.hasText(field)) {
            detail_nice_id = field
        }

        field = parsedMap[ADJUST_EVENT]
        if (field != null && StringFormatTool.hasText(field)) {
            adjustToken = field
        }

        field = parsedMap[ID]
        if (field != null && StringFormatTool.hasText(field)) {
            // Trimming removes every leading and trailing character at or below a space, control
            // characters included.
            id = field.trim { it <= ' ' }
        }
    }

    /**
     * Returns true only when the chosen handler reports success; no matching header, or any
     * exception thrown by decoding, parsing or a handler, yields false.
     */
    fun parsedSearch(query: String?, context: GSMainActivity): Boolean {
        try {
            val decodedQuery = StringFormatTool.utf8Decode(query)
            var parsedString: String?

            if (decodedQuery.contains(QUERY_HEADER)) {
                parsedString = decodedQuery.replace(QUERY_HEADER, "")
                queryType = QueryType.SEARCH
            } else if (decodedQuery.contains(QUERY_HEADER_2)) {
                parsedString = decodedQuery.replace(QUERY_HEADER_2, "")
                queryType = QueryType.SEARCH
            } else if (decodedQuery.contains(QUERY_HEADER_3)) {
                parsedString = decodedQuery.replace(QUERY_HEADER_3, "")
                queryType = QueryType.SEARCH
            } else if (decodedQuery.contains(QUERY_HEADER_PAGE)) {
                parsedString = decodedQuery.replace(QUERY_HEADER_PAGE, "")
                queryType = QueryType.PAGE
            } else if (decodedQuery.contains(QUERY_HEADER_OPEN)) {
                parsedString = decodedQuery.replace(QUERY_HEADER_OPEN, "")
                queryType = QueryType.OPEN_EXT_APP
            } else {
                return false
            }

            // Pairs are split at "&" and then at "=". "a=b=c" stores only "a"→"b", while "a="
            // leaves one item after trailing empties are dropped and is skipped.
            val pairs = parsedString.split(DIVIDER.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (pair in pairs) {
                val items = pair.split(ASSIGNMENT.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (items.size > 1) {
                    parsedMap[items[0]] = items[1]
                }

            }
            // Fields must be filled before dispatch, because the handlers read them rather than
            // parsedMap for everything except "po".
            parse()

            return when (queryType) {
                QueryType.SEARCH -> startSearch(context)
                QueryType.PAGE -> showPage(context)
                QueryType.OPEN_EXT_APP -> startApp(context)
                else -> false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    //Types
    //r - Reverse search ---- what= "qs"
    //v - vicinity search ---- what= "qs" where="dv" tos="tos" (Topic Id)
    //d - detailed search --- did="did"
    //c - radius search ---- what= "qs"


    fun showPage(context: Context?): Boolean {
        // The "po" key selects the target. If context is not a GSMainActivity, the safe cast gives
        // null and nothing is navigated, yet the known cases still return true.
        val type = parsedMap[SEARCH_TYPE]
        if (type != null && !type.isEmpty()) {
            val activity = context as? GSMainActivity
            when (type) {
                "r" -> {
                    // "r", "v" and "c" differ only in the two flags passed: (true, false), (false,
                    // false) and (false, true).
                    activity?.navigateToSearchParams(true, false)
                    return true
                }
                "v" -> {
                    activity?.navigateToSearchParams(false, false)
                    return true
                }
                "c" -> {
                    activity?.navigateToSearchParams(false, true)
                    return true
                }
                "tou" -> {
                    activity?.navigateToLegalInfos(GSLegalInfoFragment.EViewMode.TOU)
                    return true
                }
                "privacy" -> {
                    activity?.navigateToLegalInfos(GSLegalInfoFragment.EViewMode.PRIVACY)
                    return true
                }

                else -> return false
            }
        }
        return false
    }

    /**
     * Succeeds only when id has text and AppLinks returns an intent for it. A null context throws
     * at the !!, which parsedSearch turns into false.
     */
    fun startApp(context: Context?): Boolean {
        if (StringFormatTool.hasText(id)) {
            AppLinks.getAppStartIntent(context!!, id)?.let {
                context!!.startActivity(it)
                return true
            }
        }

        return false
    }

    /**
     * Any latitude or longitude of zero or below, such as the 0.0 defaults, replaces both with
     * currentDeviceLocation. That is a different property from the getCurrentlyUsedLocation used
     * in parse.
     */
    fun startSearch(activity: GSMainActivity): Boolean {
        if (lat <= 0 || lon <= 0) {
            val location = GSLocationService.currentDeviceLocation
            lat = location.lat
            lon = location.lon
            isDeviceLocation = location.acc >= 0
        }

        val type = parsedMap[SEARCH_TYPE]
        if (type != null && !type.isEmpty()) {
            when (type) {
                "r" -> {
                    GSSearchCollection.startReverseSearch(activity, QueryClientInfo.builder().what(what).displayName(what), what)
                    return true
                }
                "v" -> {
                    // Category takes precedence over topic_id, which takes precedence over a plain
                    // text search.
                    if (StringFormatTool.hasText(category)) {
                        GSSearchCollection.startCategorySearch(category, topic_name, where, activity)
                    } else if (StringFormatTool.hasText(topic_id)) {
                        GSSearchCollection.startTopicSearch(activity, topic_id, topic_name, where)
                    } else {
                        // The display name is cat_name when set, otherwise the raw what text, each
                        // passed through convertFromUTF8.
                        GSSearchCollection.startStandardSearch(
                                QueryClientInfo.builder()
                                        .what(what)
                                        .where(GSSearchLocation(where)).originalWhere(where).displayName(
                                                if (StringFormatTool.hasText(cat_name)) StringFormatTool.convertFromUTF8(cat_name)
                                                else StringFormatTool.convertFromUTF8(what)),
                                activity)
                    }
                    // Runs in all three "v" branches, so the where text is geocoded even for
                    // category and topic searches.
                    GSLocationService.getGeoCodedLocation(activity, where, true, null)
                    return true
                }

                "offer" -> {
                    activity.navigateToLocalMessages()
                    return true
                }

                "c" -> {
                    // Same precedence as "v", but using the coordinates resolved above instead of
                    // the where text. Only the text fallback passes radius.
                    if (StringFormatTool.hasText(category)) {
                        GSSearchCollection.startCategorySearch(category, lat, lon, topic_name, activity)
                        return true
                    } else if (StringFormatTool.hasText(topic_id)) {
                        GSSearchCollection.startTopicSearch(activity,
                                QueryClientInfo.builder(), topic_id, topic_name, lat, lon)
                        return true
                    } else {
                        GSSearchCollection.startRadiusSearch(
                                QueryClientInfo.builder()
                                        .what(what)
                                        .displayName(if (StringFormatTool.hasText(cat_name)) StringFormatTool.convertFromUTF8(cat_name)
                                        else StringFormatTool.convertFromUTF8(what)),
                                activity, radius, lat, lon)
                        return true
                    }
                }

                "pha" -> {
                    GSSearchCollection.startPharSearch(activity, QueryClientInfo.builder(), lat, lon, isDeviceLocation, radius)
                    return true
                }
                "atm" -> {
                    // The location is built from the resolved lat/lon and radius, with empty
                    // strings for the remaining text arguments.
                    GSSearchCollection.startAtmSearch(activity, QueryClientInfo.builder().where(GSSearchLocation("",
                            "", "", LatLon.Impl(lat, lon), radius, null)))
                    return true
                }
                "d" -> {
                    // Returns true even when detail_id is empty, in which case no search is
                    // started.
                    if (StringFormatTool.hasText(detail_id)) {
                        GSSearchCollection.startDetailSearchById(detail_id, activity, null)
                    }
                    return true
                }
                else -> return false
            }
        }
        return false
    }

    companion object {

        /**
         * Start of a parsed search
         */
        const val QUERY_HEADER = "tormetix:///search?"
        /**
         * Alternative start of a parsed search
         */
        const val QUERY_HEADER_2 = "tormetix:///search/?"
        /**
         * Alternative start of a parsed search
         */
        const val QUERY_HEADER_3 = "tormetix://search?"
        /**
         * Start of a parsed view call
         */
        const val QUERY_HEADER_PAGE = "tormetix:///view/?"
        /**
         * Start of a parsed external app start
         */
        const val QUERY_HEADER_OPEN = "tormetix:///open/?"

        //Separator for whatever element
        const val DIVIDER = "&"
        //Separator for elements in pairs
        const val ASSIGNMENT = "="

        /**
         * Queryelements to parse
         */
        const val SEARCH_TYPE = "po"
        /**
         * Query keys read by parse; LAT ("cy") and LON ("cx") must both be present for the query's
         * own coordinates to be used.
         */
        const val WHAT = "qs"
        const val WHERE = "dv"
        const val TOPIC_ID = "tos"
        const val TOPIC_NAME = "catname"
        const val CATEGORY = "cat"

        const val LAT = "cy"
        const val LON = "cx"
        const val RADIUS = "cr"
        const val MOVIE = "movie"

        const val DETAIL_NICE_ID = "niceid"
        const val DETAIL_ID = "did"
        const val ADJUST_EVENT = "adjustevent"
        const val ID = "id"
    }
}
