/*
 * Lists the sub-actions that can be attached to a notification, each paired with a string resource
 * used as its button label.
 */
package de.tormetix.android.notifications

import android.content.Intent

import de.tormetix.android.R

enum class NotificationSubaction(val text: Int) {
    CinemaDetails(R.string.subaction_cinema_details),
    CinemaMovies(R.string.subaction_cinema_movies),
    OffsersCompanyDetails(R.string.subaction_offer_details),
    OffersOtherOffers(R.string.subaction_offer_others),
    FuelRoute(R.string.subaction_fuel_route),
    FuelOthers(R.string.subaction_fuel_others);

    fun writeTo(intent: Intent?) {
        // Stores the constant's name under this class's full name; a null intent is skipped.
        intent?.putExtra(NotificationSubaction::class.java.name, name)
    }

    companion object {
        val NOTIFICATION_ID_TO_CANCEL: String = "${NotificationSubaction::class.java.name}.notificationIdToCancel"
    }
}
