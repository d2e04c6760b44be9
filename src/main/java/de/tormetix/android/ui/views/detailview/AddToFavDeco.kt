/*
 * Adds a favourite toggle button to a detail view and keeps it in step with the server's favourite
 * state and registration count. The deco overloads find an existing registration or build a
 * default one, create a FavButton, request the count and wire the button's click listener. Adding
 * goes through AboTool.saveFavourite, and removing goes through removeFav and LocalTopsClient.
 * Both paths end in finishSearchAfterAddedCount or the remove callback, which update totalFavs and
 * the favourite state and release the double-click pause through the Unpause handle. Those
 * callbacks update whichever button the favButton field holds.
 */
package de.tormetix.android.ui.views.detailview

import android.view.ViewGroup
import com.google.common.base.CharMatcher
import de.tormetix.android.GSMainActivity
import de.tormetix.android.R
import de.tormetix.android.data.DataLoadingStatus
import de.tormetix.android.data.SyntheticEagleAction
import de.tormetix.android.data.hititems.HitItem
import de.tormetix.android.data.hititems.HitItemBase
import de.tormetix.android.data.hititems.LocalMessageItem
import de.tormetix.android.data.hititems.RecordRegistrationItem
import de.tormetix.android.libraries.tracking.GsAdjust
import de.tormetix.android.libraries.tracking.WipeBase
import de.tormetix.android.libraries.utilities.InternetConnectivityStatus
import de.tormetix.android.libraries.utilities.SimpleDialogs
import de.tormetix.android.libraries.utilities.StringFormatTool
import de.tormetix.android.localtops.TormeTixFavorite
import de.tormetix.android.localtops.LocalTopsClient
import de.tormetix.android.preventdoubleclick.DoubleClickAvoidance
import de.tormetix.android.tools.AboTool
import de.tormetix.android.tools.JsonStorage
import de.tormetix.android.tools.ToastTool
import de.tormetix.android.tracking.Wipe
import de.tormetix.android.tracking.WipeHelper
import de.tormetix.android.ui.views.FavButton
import de.cyrilin.app.androidlog.Log
import de.cyrilin.localtops.client.ApiCallback
import de.cyrilin.localtops.client.model.GetRegistrationsCount
import de.cyrilin.localtops.tools.LtCall

class AddToFavDeco(
    private val activity: GSMainActivity,
    private val viewGroup: ViewGroup?,
    val detail: HitItemBase?,
    private val shouldTrackDetail: Boolean,
) {
    /**
     * Assigned at the end of deco; the remove callback dereferences it with !!, so removeFav
     * expects deco to have run first.
     */
    private var favButton: FavButton? = null
    private val aboTool: AboTool = AboTool(activity)
    /**
     * Guarded by synchronized(this): it is set when a removal request starts and cleared in both
     * the success and the failure callback, so a removeFav call made while one is in flight
     * returns early.
     */
    private var isDeleteRunning: Boolean = false
    /**
     * Created on the first removal and reused afterwards; its lambdas capture type, id and
     * recordId from the call that created it.
     */
    private var internalRemoveListener: ApiCallback<Void?>? = null
    /**
     * Holds the Unpause of the latest removeFav call, which the shared listener releases; it is a
     * field because that listener is built only once.
     */
    private var removeUnpause: DoubleClickAvoidance.Unpause? = null

    fun deco(item: HitItem?, trackItem: Wipe.DetailTrackItem?) {
        // item must be non-null; when no directory favourite exists for its recUID, a default
        // favourite is built and isFavorite is false.
        var recordRegistration = LocalTopsClient.getDirectoryHitFavourite(item!!.recUID)
        var isFavorite = true
        if (recordRegistration == null) {
            isFavorite = false
            recordRegistration = TormeTixFavorite(AboTool.createDefaultFavourite(item))
        }

        deco(recordRegistration, trackItem, item, isFavorite)
    }

    fun deco(item: LocalMessageItem, trackItem: Wipe.DetailTrackItem?) {
        // Uses the registration stored on the item instead of a lookup by recUID.
        var recordRegistration = item.getRegistration()
        var isFavorite = true
        if (recordRegistration == null) {
            isFavorite = false
            recordRegistration = TormeTixFavorite(AboTool.createDefaultFavourite(item))
        }

        deco(recordRegistration, trackItem, item, isFavorite)
    }

    fun deco(
        recordRegistration: TormeTixFavorite,
        trackItem: Wipe.DetailTrackItem?,
        item: HitItemBase?,
        isFavorite: Boolean,
    ) {
        val currentFavButton = FavButton(activity)
        // Counting starts before the button is assigned to favButton; the callback writes through
        // favButton?, so it updates whichever button that field holds when the response arrives.
        addCount(
            recordRegistration,
            true,
            isFavorite,
            null
        )
        // Shows 0 until the count request answers.
        currentFavButton.totalFavs = 0
        currentFavButton.setIsFav(isFavorite)
        viewGroup?.addView(
            currentFavButton
        )

        currentFavButton.let { favButton ->
            favButton.setOnAddToFavListener(DoubleClickAvoidance.createSimpleListener(object : DoubleClickAvoidance.ManuallyUnpauseListener {
                // EDIT removes the favourite and ADD saves it; any other state only releases the
                // pause, so the button accepts clicks again.
                override fun apply(unpause: DoubleClickAvoidance.Unpause, state: Any?) {
                    when (state) {
                        FavButton.AddFavState.EDIT -> {
                            // recordId is passed as id and publisherId's string as recordId; the
                            // type is always HIT here, so removal goes to
                            // removeRecordRegistration.
                            removeFav(
                                item,
                                recordRegistration.recordId,
                                recordRegistration.publisherId.toString(),
                                FavButton.FavType.HIT,
                                trackItem,
                                unpause
                            )
                            activity.invalidateOptionsMenu()
                        }
                        FavButton.AddFavState.ADD -> {
                            // Set here and cleared in the save callback on both success and
                            // failure.
                            DataLoadingStatus.set()
                            GsAdjust.ADD_FAV_DIRECTORY.track()
                            val pageName = if (item is LocalMessageItem) "dsoffers" else "details"
                            Wipe.detailAction("Abo Teilnehmer Start", trackItem, pageName)
                            aboTool?.saveFavourite(
                                recordRegistration,
                                item
                            ) { success ->
                                if (success == true) {
                                    JsonStorage.addLastVisitedHitItemToStorage(
                                        favButton.context,
                                        SyntheticEagleAction(
                                            this@AddToFavDeco.detail,
                                            SyntheticEagleAction.ELocalAction.AddToFavouritesDone,
                                            favButton.resources
                                        )
                                    )
                                    // On success the pause is released by
                                    // finishSearchAfterAddedCount once the refreshed count
                                    // arrives, not here; on failure it is released right away.
                                    addCount(
                                        recordRegistration,
                                        false,
                                        true,
                                        unpause
                                    )
                                    if (item is RecordRegistrationItem) {
                                        item.isFav = true
                                    }
                                } else {
                                    unpause?.callWhenDone()
                                }
                                DataLoadingStatus.clear()
                                activity.invalidateOptionsMenu()
                            }
                        }
                        else -> unpause?.callWhenDone()
                    }
                }
            }))
        }
        favButton = currentFavButton
    }


    /**
     * removes the selected record from favourites
     */
    fun removeFav(
        hitItem: HitItemBase?,
        id: String?,
        recordId: String?,
        type: FavButton.FavType?,
        trackInfo: Wipe.DetailTrackItem?,
        unpause: DoubleClickAvoidance.Unpause?,
    ) {
        // Without connectivity, shows a dialog, releases the pause and stops; an
        // IllegalStateException from the check is printed, releases the pause and lets the method
        // continue.
        try {
            // check if there is an internet connection
            if (!InternetConnectivityStatus.isInternetConnectivityAvailable()) {
                SimpleDialogs.showSimpleDialog(
                    activity,
                    R.string.msg_no_internet_title,
                    R.string.msg_no_internet_hint
                )
                unpause?.callWhenDone()
                return
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            unpause?.callWhenDone()
        }
        // API und view call nur moeglich wenn alles korrekte Werte vorhanden sind
        if (hitItem != null) {
            if (type == FavButton.FavType.CINEMA) {
                Wipe.detailAction("Abo Kino Stop", trackInfo, "details")
            } else if (type == FavButton.FavType.HIT) {
                Wipe.detailAction("Abo Teilnehmer Stop", trackInfo, "details")
            }
        }
        // A missing or empty id ends here with the pause released, after the tracking above has
        // run.
        if (!StringFormatTool.hasText(id)) {
            unpause?.callWhenDone()
            return
        }
        // The check and the set happen under one lock, so two quick calls cannot both start a
        // request; the second returns without touching removeUnpause.
        synchronized(this) {
            if (isDeleteRunning) {
                return
            }
            isDeleteRunning = true
        }

        removeUnpause = unpause
        // null check, prevents multi initialization
        if (internalRemoveListener == null) {
            internalRemoveListener =
                LtCall.ifSuccessNullable<Void?> {
                    synchronized(this@AddToFavDeco) { isDeleteRunning = false }
                    // Clamped at zero: a totalFavs of 0 stays 0 rather than becoming -1.
                    var totalFavs = favButton!!.totalFavs - 1
                    totalFavs = if (totalFavs < 0) 0 else totalFavs
                    favButton!!.totalFavs = totalFavs
                    favButton!!.setIsFav(false, type!!)
                    // update menu after cinema/favorite/dasOrt unfaved this cinema
                    activity.invalidateOptionsMenu()
                    removeUnpause?.callWhenDone()
                    ToastTool.showToast(R.string.changes_saved, activity)
                }
                    .ifFailure {
                        // Failure clears the flag and releases the pause but leaves the button
                        // state unchanged; tracking receives the error's exception and HTTP
                        // status.
                        synchronized(this@AddToFavDeco) { isDeleteRunning = false }
                        removeUnpause?.callWhenDone()
                        if (type == FavButton.FavType.CINEMA) {
                            WipeHelper.handleLocalTopsErrorTracking(
                                it!!.exception,
                                it.httpStatus,
                                "remove cinema registration",
                                "CinemaId = {}", id
                            )
                        } else if (type == FavButton.FavType.HIT) {
                            WipeHelper.handleLocalTopsErrorTracking(
                                it!!.exception,
                                it.httpStatus,
                                "remove dir registration",
                                "{}-{}", recordId, id
                            )
                        }
                    }
        }

        // CINEMA ids are parsed with Integer.valueOf, so a non-numeric id throws
        // NumberFormatException; any type other than CINEMA or HIT sends no request.
        if (type == FavButton.FavType.CINEMA) {
            LocalTopsClient.removeCinemaRegistration(
                activity.baseContext,
                Integer.valueOf(id),
                internalRemoveListener
            )
        } else if (type == FavButton.FavType.HIT) {
            LocalTopsClient.removeRecordRegistration(
                activity.baseContext,
                id,
                internalRemoveListener
            )
        } else {
            unpause?.callWhenDone()
        }
    }

    fun addCount(
        recordRegistration: TormeTixFavorite,
        isSetDfavs: Boolean,
        isFav: Boolean,
        unpause: DoubleClickAvoidance.Unpause?,
    ) {
        // The callback runs on success and failure alike, dereferences the result with !!, and
        // always reports the count as a HIT favourite for the Detailseite_Verzeichnis page.
        LocalTopsClient.countDirectoryFavourites(
            recordRegistration.recordId,
            LtCall.inAnyCaseNullable<GetRegistrationsCount> { finishSearchAfterAddedCount(it!!.model, isSetDfavs, isFav, FavButton.FavType.HIT, "Detailseite_Verzeichnis", unpause) })
    }

    /**
     * Turns the count response into the button's total and favourite state, then releases the
     * pause. Any null along count.data leaves the button at 0 after a debug log.
     */
    fun finishSearchAfterAddedCount(
        count: GetRegistrationsCount?,
        trackAbo: Boolean,
        isFav: Boolean,
        type: FavButton.FavType?,
        pageName: String?,
        unpause: DoubleClickAvoidance.Unpause?,
    ) {
        var nrString: String? = null
        try {
            nrString = count!!.data!!.count.toString()
        } catch (e: NullPointerException) {
            //Ok no registrations_daten
        }
        // assume count is 0
        var countNum = 0

        if (nrString == null) {
            Log.debug(AddToFavDeco::class.java.simpleName, "countFavourites failed")
        } else {
            // only parse if all chars are digits (0-9)
            if (asciiDigit.matchesAllOf(nrString)) {
                countNum = nrString.toInt()
            }
            // The page attribute is set only when the caller asks for tracking, the count is
            // positive and the constructor enabled detail tracking; deco's initial count passes
            // true, and the count after saving passes false.
            if (trackAbo && countNum > 0 && shouldTrackDetail) {
                WipeBase.setCustomPageAttribute(pageName!!, "DS_Favorit_Abos")
            }
        }

        favButton?.totalFavs = countNum
        // type is dereferenced with !!, so callers must pass a non-null type.
        favButton?.setIsFav(isFav, type!!)

        unpause?.callWhenDone()
    }

    companion object {
        /**
         * Matches only the ASCII characters 0 through 9.
         */
        private val asciiDigit: CharMatcher = CharMatcher.inRange('0', '9')
    }
}
