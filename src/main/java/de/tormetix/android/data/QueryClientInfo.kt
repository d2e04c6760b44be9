/*
 * Carries the parameters of one search query in two forms that share the Interface. Builder has
 * mutable properties and chainable setters, while Value fixes its fields once its init block
 * copies them from any Interface. Builder.value() takes a snapshot, and Value.copy() or builder()
 * starts a new Builder from one. A change is made by copying into a builder, editing it and
 * calling value() again. Both copy paths read the display name with a null Context, so only a name
 * that was set explicitly carries over, never the R.string.hit_list fallback.
 */
package de.tormetix.android.data

import android.content.Context
import de.tormetix.android.R
import de.tormetix.android.search.GSSearchStateType
import java.io.Serializable
import java.util.Objects

object QueryClientInfo {
    /**
     * Built once from Builder defaults: fresh GSSearchLocation objects for where and
     * locationSuggestion, Searchtype.STD, progress shown and offset 0. It is a var, so callers can
     * replace it.
     */
    @JvmField
    var empty: Value = builder().value()

    @JvmStatic
    fun builder(): Builder {
        return Builder()
    }


    /**
     * Serializable and implemented by both Value and Builder, so either one can feed the copy
     * constructors.
     */
    interface Interface : Serializable {
        /**
         * return what the user entered.
         *
         * @return null if no input available
         */
        val what: String?

        /**
         * @returns location where user typed
         */
        val where: GSSearchLocation?

        /**
         * variable to hold a potential fake location name
         * like "in meiner1 NÃ¤he"
         */
        val originalWhere: String?

        /**
         * @returns location suggestion used for this query
         */
        val locationSuggestion: GSSearchLocation?

        /**
         * @returns id of topic used for this query
         */
        val topicId: String?

        /**
         * @param context to get the fallback hit list string from strings.xml
         * @returns display name, or the hit list string if none is set
         */
        fun getDisplayName(context: Context?): String?

        /**
         * @returns order used for this query
         */
        val order: String?

        /**
         * @returns filters used for this query
         */
        val filters: String?

        /**
         * @returns selected search type
         */
        val searchType: Searchtype

        /**
         * @returns flag for search within radius
         */
        val isFromHere: Boolean

        /**
         * @returns flag for search triggered from map screen
         */
        val isMapSearch: Boolean

        /**
         * The Builder's startOffset() setter clamps this to at least 0, but assigning the Builder
         * property directly does not.
         */
        val startOffset: Int
        val isShowProgress: Boolean
        /**
         * Neither searchStateType nor clientSideMinRating has a chainable setter; they are set
         * through the Builder properties.
         */
        val searchStateType: GSSearchStateType?

        /**
         * @returns current used client side filter
         */
        val clientSideMinRating: Float

        /**
         * @return object with the values currently held by this object
         */
        fun value(): Value
    }

    /**
     * Fields are assigned as references, so a Value shares its GSSearchLocation objects with the
     * source it was built from.
     */
    class Value constructor(from: Interface) :
        Interface {
        /**
         * The fallback is computed on each call and never stored, and without a Context a missing
         * name stays null.
         */
        override fun getDisplayName(context: Context?): String? {
            var ret: String? = displayName
            if(ret == null && context != null) {
                ret = context.getString(R.string.hit_list)
            }
            return ret
        }

        /**
         * Combines the same fields that equals compares, multiplying by 31 at each step, with
         * booleans counted as 1 or 0. Objects.hash wraps its single value in an array, so
         * Objects.hash(5) is 31 + 5 = 36. Any field added to equals must be added here too.
         */
        override fun hashCode(): Int {
            var result: Int = what?.hashCode() ?: 0
            result = 31 * result + (where?.hashCode() ?: 0)
            result = 31 * result + (originalWhere?.hashCode() ?: 0)
            result = 31 * result + (locationSuggestion?.hashCode() ?: 0)
            result = 31 * result + (topicId?.hashCode() ?: 0)
            result = 31 * result + (displayName?.hashCode() ?: 0)
            result = 31 * result + (order?.hashCode() ?: 0)
            result = 31 * result + (filters?.hashCode() ?: 0)
            result = 31 * result + if (isMapSearch) 1 else 0
            result = 31 * result + if (isFromHere) 1 else 0
            result = 31 * result + if (isShowProgress) 1 else 0
            result = 31 * result + searchType.hashCode()
            result = 31 * result + (searchStateType?.hashCode() ?: 0)
            result = 31 * result + Objects.hash(startOffset)
            result = 31 * result + Objects.hash(clientSideMinRating)
            return result
        }

        /**
         * Prints displayName as stored, without the Context fallback.
         */
        override fun toString(): String {
            return "Value{" +
                    "what='" + what + '\'' +
                    ", where=" + where +
                    ", originalWhere='" + originalWhere + '\'' +
                    ", locationSuggestion=" + locationSuggestion +
                    ", topicId='" + topicId + '\'' +
                    ", displayName='" + displayName + '\'' +
                    ", order='" + order + '\'' +
                    ", filters='" + filters + '\'' +
                    ", startOffset=" + startOffset +
                    ", isMapSearch=" + isMapSearch +
                    ", isFromHere=" + isFromHere +
                    ", isShowProgress=" + isShowProgress +
                    ", searchType=" + searchType +
                    ", searchStateType=" + searchStateType +
                    ", clientSideMinRating=" + clientSideMinRating + "}"
        }

        /**
         * These are declared without initializers because the init block below assigns every one
         * of them.
         */
        override val what: String?
        override val where: GSSearchLocation?
        override val originalWhere: String?
        override val topicId: String?

        val displayName: String?

        override val order: String?
        override val filters: String?
        override val searchType: Searchtype
        override val locationSuggestion: GSSearchLocation?
        override val startOffset: Int
        override val isMapSearch: Boolean
        override val isFromHere: Boolean
        override val isShowProgress: Boolean
        override val searchStateType: GSSearchStateType?
        override val clientSideMinRating: Float

        /**
         * Returns a new Builder rather than a Value, and editing that builder leaves this Value
         * unchanged.
         */
        fun copy(): QueryClientInfo.Builder {
            return QueryClientInfo.Builder(this)
        }

        /**
         * Returns this instead of a copy because all fields are read-only.
         */
        override fun value(): Value {
            return this
        }

        fun builder(): QueryClientInfo.Builder {
            return copy()
        }

        /**
         * The javaClass check means a Value never equals a Builder, even when their fields are
         * identical.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false
            val that = other as Value

            if (isMapSearch != that.isMapSearch) return false
            if (isFromHere != that.isFromHere) return false
            if (isShowProgress != that.isShowProgress) return false
            if (what != that.what) return false
            if (where != that.where) return false
            if (originalWhere != that.originalWhere) return false
            if (locationSuggestion != that.locationSuggestion) return false
            if (topicId != that.topicId) return false
            if (displayName != that.displayName) return false
            if (order != that.order) return false
            if (filters != that.filters) return false
            if (searchType != that.searchType) return false
            if (startOffset != that.startOffset) return false
            if (searchStateType != that.searchStateType) return false
            return clientSideMinRating == that.clientSideMinRating
        }

        init {
            what = from.what
            where = from.where
            originalWhere = from.originalWhere
            topicId = from.topicId
            // Read with a null Context, so a source without a name gives null here, and the
            // fallback appears only when a caller later passes a Context.
            displayName = from.getDisplayName(null)
            order = from.order
            filters = from.filters
            searchType = from.searchType
            locationSuggestion = from.locationSuggestion
            isMapSearch = from.isMapSearch
            isFromHere = from.isFromHere
            startOffset = from.startOffset
            isShowProgress = from.isShowProgress
            searchStateType = from.searchStateType
            clientSideMinRating = from.clientSideMinRating
        }

        companion object
    }

    /**
     * Every new Builder gets its own GSSearchLocation objects for where and locationSuggestion, so
     * neither starts as null.
     */
    class Builder constructor() : Interface {
        override var what: String? = null
        override var where: GSSearchLocation? = GSSearchLocation()
        override var originalWhere: String? = null
        override var locationSuggestion: GSSearchLocation? = GSSearchLocation()
        override var topicId: String? = null
        var displayName: String? = null
        override var order: String? = null
        override var filters: String? = null
        override var searchType: Searchtype = Searchtype.STD
        override var isMapSearch: Boolean = false
        override var isFromHere: Boolean = false
        override var startOffset: Int = 0
        override var isShowProgress: Boolean = true
        override var searchStateType: GSSearchStateType? = null
        override var clientSideMinRating: Float = 0.0f

        /**
         * Runs the primary constructor first, so the defaults are set and then overwritten by the
         * source's fields.
         */
        constructor(from: Interface) : this() {
            what = from.what
            where = from.where
            originalWhere = from.originalWhere
            topicId = from.topicId
            displayName = from.getDisplayName(null)
            order = from.order
            filters = from.filters
            searchType = from.searchType
            locationSuggestion = from.locationSuggestion
            isMapSearch = from.isMapSearch
            isFromHere = from.isFromHere
            startOffset = from.startOffset
            isShowProgress = from.isShowProgress
            searchStateType = from.searchStateType
            clientSideMinRating = from.clientSideMinRating
        }

        /**
         * Each setter returns this builder so calls chain, as in
         * builder().what(text).startOffset(20).value().
         */
        fun what(what: String?): Builder {
            this.what = what
            return this
        }


        fun where(where:GSSearchLocation?): Builder {
            this.where = where
            return this
        }


        fun originalWhere(originalWhere: String?): Builder {
            this.originalWhere = originalWhere
            return this
        }


        fun locationSuggestion(locationSuggestion: GSSearchLocation?): Builder {
            this.locationSuggestion = locationSuggestion
            return this
        }


        fun topicId(topicId: String?): Builder {
            this.topicId = topicId
            return this
        }


        fun displayName(displayName: String?): Builder {
            this.displayName = displayName
            return this
        }

        /**
         * Without a Context this does nothing and keeps any earlier name.
         */
        fun displayName(context: Context?, stringId: Int): Builder {
            if (context != null) {
                displayName(context.getString(stringId))
            }
            return this
        }

        fun order(order: String?): Builder {
            this.order = order
            return this
        }


        fun filters(filters: String?): Builder {
            this.filters = filters
            return this
        }


        /**
         * A null argument falls back to STD because the property is non-null.
         */
        fun searchType(searchType: Searchtype?): Builder {
            this.searchType = searchType
                ?: Searchtype.STD
            return this
        }


        fun mapSearch(isMapSearch: Boolean): Builder {
            this.isMapSearch = isMapSearch
            return this
        }

        fun fromHere(fromHere: Boolean): Builder {
            isFromHere = fromHere
            return this
        }


        fun startOffset(startOffset: Int): Builder {
            // Negative offsets become 0: -20 gives 0, while 40 stays 40.
            this.startOffset = Math.max(0, startOffset)
            return this
        }


        fun showProgress(showProgress: Boolean): Builder {
            this.isShowProgress = showProgress
            return this
        }


        override fun getDisplayName(context: Context?): String? {
            var ret: String? = displayName
            if(ret == null && context != null) {
                ret = context.getString(R.string.hit_list)
            }
            return ret
        }

        /**
         * Later setter calls on this builder do not change the returned Value.
         */
        override fun value(): Value {
            return Value(this)
        }

        /**
         * Returns this same builder, whereas Value.builder() and copy() return a new Builder.
         */
        fun builder(): Builder {
            return this
        }

        fun copy(): Builder {
            return Builder(this)
        }

        companion object
    }

    /**
     * STD is the default for new builders and for searchType(null).
     */
    enum class Searchtype {
        STD, CAT, INV, RAD
    }
}
