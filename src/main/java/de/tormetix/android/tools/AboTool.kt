/*
 * Creates default favourite records for hit items and local messages, and saves a favourite's
 * directory registration through the LocalTops client. Both factories turn push on for all seven
 * day flags, with sound "1" and no time window. saveFavourite reports the outcome by toast and
 * dismisses the progress UI. It passes true or false to the optional listener, and records an
 * add-to-favourites interest only on success.
 */
package de.tormetix.android.tools

import de.tormetix.android.GSMainActivity
import de.tormetix.android.R
import de.tormetix.android.data.hititems.HitItem
import de.tormetix.android.data.hititems.HitItemBase
import de.tormetix.android.data.hititems.LocalMessageItem
import de.tormetix.android.localtops.TormeTixFavorite
import de.tormetix.android.localtops.LocalTopsClient
import de.tormetix.android.tracking.WipeHelper
import de.cyrilin.app.commons.interfaces.SimpleListener
import de.cyrilin.localtops.client.model.ActionEnum
import de.cyrilin.localtops.client.model.DirectoryFavourite
import de.cyrilin.localtops.client.model.GetDirectoryFavourite
import de.cyrilin.localtops.tools.LtCall

import java.util.Random

class AboTool(val activity: GSMainActivity) {

    companion object {

        /**
         * Builds a favourite for a hit item with a random id, so two calls for the same item give
         * different ids.
         */
        fun createDefaultFavourite(item: HitItem?): DirectoryFavourite {
            return DirectoryFavourite.Modifiable()
                .apply {
                    id = Random().nextInt()
                    record = item!!.recUID
                    try {
                        // A publisher that is not numeric, such as "abc", throws
                        // NumberFormatException, which is swallowed and leaves publisher at its
                        // default.
                        publisher = item.publisher.toInt()
                    } catch (e: NumberFormatException) {
                    }
                    isPush = true
                    pushSound = "1"
                    // Passes true for each of the seven day flags, so push is enabled on every
                    // day.
                    pushDays = TormeTixFavorite.getDaysAsInt(
                        true,
                        true,
                        true,
                        true,
                        true,
                        true,
                        true
                    )
                    pushFromTime = null
                    pushToTime = null
                }
        }

        /**
         * Unlike the hit-item variant, the id comes from the message itself and the publisher is
         * used without parsing.
         */
        fun createDefaultFavourite(message: LocalMessageItem): DirectoryFavourite {
            return DirectoryFavourite.Modifiable()
                .id(message.ltId())
                .record(message.getRecordId())
                .publisher(message.getPublisher())
                .pushDays(
                    TormeTixFavorite.getDaysAsInt(
                        true,
                        true,
                        true,
                        true,
                        true,
                        true,
                        true
                    )
                )
                .push(true)
                .pushSound("1")
                .pushFromTime(null).pushToTime(null)
        }
    }

    fun saveFavourite(
        favorite: TormeTixFavorite?,
        hitItem: HitItemBase?,
        listener: SimpleListener?
    ) {
        // A null favourite returns without saving and without calling the listener.
        if (favorite == null) {
            return
        }
        // Saves the favourite's underlying directory record; the callbacks below run when the
        // request completes.
        LocalTopsClient.saveRecordRegistration(
            activity,
            favorite.sourceDirectoryFavourite,
            LtCall.ifSuccess<GetDirectoryFavourite?> { result ->
                activity.dismissProgressUI()
                ToastTool.showToast(R.string.changes_saved, activity)
                // Fire "Bookmark added" event.
                if (hitItem != null) {
                    // Interest is reported only when a hit item was given, so saves without one
                    // succeed silently apart from the toast.
                    LocalTopsClient.setInterest(ActionEnum.ADDTOFAVORITESDONE, hitItem)
                }
                if (listener != null) {
                    listener.onReturnData(true)
                }
            }.ifFailure { result ->
                activity?.dismissProgressUI()
                // Error tracking gets the exception, HTTP status, an action label and the record
                // id.
                WipeHelper.handleLocalTopsErrorTracking(
                    result!!.exception,
                    result.httpStatus,
                    "save dir registration",
                    "RecUID = " + favorite.recordId
                )
                ToastTool.showToast(R.string.error_changes_saved, activity)
                // Do not fire any interest in the case of an error.
                if (listener != null) {
                    listener.onReturnData(false)
                }
            })
    }
}
