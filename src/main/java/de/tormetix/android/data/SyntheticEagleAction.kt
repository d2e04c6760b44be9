/*
 * Builds a LastAction record for a local user action, optionally filled with subscriber details
 * from a hit item. The item constructor first delegates to the id/date constructor with id -1 and
 * the current time. It then sets the display text from the action's string resource and builds a
 * Subscriber.Modifiable from the item's name, address and shared phone. hasData then checks
 * whether that subscriber has both a record and a name.
 */
package de.tormetix.android.data

import android.content.res.Resources
import de.tormetix.android.R
import de.tormetix.android.data.hititems.HitItem
import de.tormetix.android.data.hititems.HitItemBase
import de.tormetix.android.libraries.utilities.Nullsafe
import de.tormetix.android.localtops.LegacySyntheticEagleAction
import de.tormetix.android.tools.DateTool
import de.cyrilin.app.commons.tools.StringFormatTool
import de.cyrilin.localtops.client.model.LastAction
import de.cyrilin.localtops.client.model.Subscriber
import java.util.Calendar
import java.util.Date

class SyntheticEagleAction : LastAction.Modifiable {
    var localActionKey: ELocalAction = ELocalAction.SearchResult
    /**
     * JvmName fixes the Java-visible accessor names of these flags.
     */
    @get:JvmName("isShouldShowYelpRating")
    var shouldShowYelpRating : Boolean = false
    @get:JvmName("isHasOnlyWebRating")
    @set:JvmName("setHasWebRatings")
    var hasOnlyWebRating : Boolean = false

    constructor(legacy: LegacySyntheticEagleAction, res: Resources) {
        throw NullPointerException()
    }

    constructor(actionId: Int, actionDate: Date) : super() {
        localActionKey = ELocalAction.SearchResult
        shouldShowYelpRating = false
        hasOnlyWebRating = false
        id = actionId
        // created is stored as a string produced by DateTool, not as a Date.
        created = DateTool.getStringFromDate(actionDate)
    }

    constructor(item: HitItemBase?,
                action: ELocalAction?,
                res: Resources
    ) :  this(-1, Calendar.getInstance().time) {
        // A null action falls back to SearchResult, so a display string can always be looked up.
        localActionKey = action?: ELocalAction.SearchResult
        display = res.getString(localActionKey.getActionTextResId())

        if (item != null) {
            val sharePhone = item.sharePhone
            val builder = Subscriber.Modifiable()
                    .name(Nullsafe.string( item.name()))
                    .street(Nullsafe.string(item.getStr())
                            + " "
                            + Nullsafe.string(item.getHouseNr()))
                    .zip(Nullsafe.string(item.getZip()))
                    .city(Nullsafe.string(item.getCity()))
                    .phoneNumber(Nullsafe.string(sharePhone?.number))
                    .phoneTariff(Nullsafe.string(sharePhone?.chargeInfo))

            // Only a HitItem supplies publisher, record and rating, and the rating is the float's
            // string form, for example 4.5f gives "4.5". Without a record set here, hasData
            // returns false.
            if (item is HitItem) {
                builder?.publisher(item.publisher)
                        ?.record(item.recUID)
                        ?.rating(item.averageScoreFloat.toString())

                shouldShowYelpRating = item.shouldShowYelpRating()
                hasOnlyWebRating = item.hasWebRatings()
            }
            subscriber = builder
        }
    }

    fun hasData(): Boolean {
        val subs = subscriber
        subs ?: return false
        // Both the record and the name must have text. A missing subscriber returns false above.
        return StringFormatTool.hasText(subs.record) && StringFormatTool.hasText(subs.name)
    }

    enum class ELocalAction {
        SearchResult, AddToFavouritesDone, CallStart, NavigationStart;

        /**
         * Maps each action to the string resource used as the display text.
         */
        fun getActionTextResId(): Int {
            return when (this) {
                SearchResult        -> R.string.localActionSearchResult
                AddToFavouritesDone -> R.string.localActionAddToFavorites
                CallStart           -> R.string.localActionAnruf
                NavigationStart     -> R.string.localActionNavigation
            }
        }

        companion object
    }
}
