/*
 * Lists the app events sent to Adjust, each constant carrying its event token; track logs the
 * constant and passes the event object built for it to Adjust.trackEvent.
 */
package de.tormetix.android.libraries.tracking

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import de.tormetix.android.libraries.utilities.logdebug

enum class GsAdjust(
    private val token: String
) {

    ADD_FAV_FUELSTATION("trhz8t"),
    FUEL_SELECTED("5fox5h"),
    UGC_RATING_DONE("tse8m9"),
    UGC_RATING_START("owzqnx"),
    ADD_FAV_DIRECTORY("d54d4l"),
    UGC_PICTURE_DONE("swj2od"),
    UGC_PICTURE_START("bbru3s"),
    ADD_FAV_CINEMA("rsc7nf"),
    CONTACT_DIRECTORY_BUSINESS("rgzz9j"),
    SEARCH_DIRECTORY_TOPIC("5iwget"),
    SEARCH_DIRECTORY_TEXT("xi9xt8"),
    CLEVER_DIALER_ACTIVATE("j1n3v1"),
    ;

    /**
     * Created once per constant at enum initialisation and reused by every track call.
     */
    private val defaultEvent = AdjustEvent(token)

    override fun toString(): String = "GsAdjust.$name($token)"

    fun track(){
        logdebug(this,"tracking adjust event",this)
        Adjust.trackEvent(defaultEvent)
    }

    private companion object {
        private val TAG: String = GsAdjust::class.java.simpleName
    }
}
