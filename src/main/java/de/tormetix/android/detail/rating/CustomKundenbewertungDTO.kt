/*
 * Pairs a customer review with its partner name and parses its datum, split on dots as
 * day.month.year, into integer fields used for date sorting.
 */
package de.tormetix.android.detail.rating

import de.tormetix.restview2.dto.teilnehmer.KundenbewertungDTO

class CustomKundenbewertungDTO(
    val partner: String,
    val kundenbewertungDTO: KundenbewertungDTO
) {
    var day: Int
    var month: Int
    var year: Int

    init {
        // datum is expected as day.month.year
        val date = kundenbewertungDTO.datum.split(".")
        day = date[0].toInt()
        month = date[1].toInt()
        year = date[2].toInt()
    }
}
