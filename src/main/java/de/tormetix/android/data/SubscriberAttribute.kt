/*
 * Enumerates subscriber filter attributes, each with its string id.
 */
package de.tormetix.android.data

enum class SubscriberAttribute(val id: String) {
    NO_FILTER(""),
    NOW_OPEN("jetzt"),
    WITH_TRANSACTION_RESERVIERMICH("reserviermich"),
    WITH_TRANSACTION_AGENDIZE("agendize");

    companion object {
    }
}
