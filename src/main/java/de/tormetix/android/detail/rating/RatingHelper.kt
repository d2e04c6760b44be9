/*
 * Derives counts, lists and star histograms from a BewertungDTO, whose partner list holds
 * per-partner totals and optional customer reviews, and picks rating-bar drawables per partner.
 * Most methods return zero or an empty result when the partner list is null. Review lists are
 * built by wrapping each KundenbewertungDTO in CustomKundenbewertungDTO, which parses its date at
 * construction. getThreeLatestReviews builds on getAllReviewsWithText, so it inherits that
 * method's newest-first date order.
 */
package de.tormetix.android.detail.rating

import android.content.Context
import de.tormetix.android.R
import de.tormetix.android.views.GSRatingBar
import de.tormetix.restview2.dto.teilnehmer.BewertungDTO
import de.tormetix.restview2.dto.teilnehmer.BewertungsPartnerDTO
import de.tormetix.restview2.dto.teilnehmer.KundenbewertungDTO
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO

object RatingHelper {

    /**
     * Partner names counted by getReviewPartnerInAverageCount; List.contains matches exactly and
     * case-sensitively.
     */
    private val listOfAverageReviewPartners = listOf(
        "opendi",
        "Speisekarte",
        "bewertet_de",
        "Dialo",
        "Houzz",
        "KennstDuEinen",
        "anwalt_de",
        "Autoplenum",
        "resmio",
        "golocal",
        "holidaycheck",
        "meinungsmeister"
    )

    /**
     * Returns the id of the first external content whose quelle is exactly "golocal", or an empty
     * string when the list is null or nothing matches.
     */
    fun getGoLocalId(subscriber: TeilnehmerDTO): String {
        if (subscriber.externeInhalte == null) return ""
        for (externeInhalteDTO in subscriber.externeInhalte) {
            if (externeInhalteDTO.quelle == "golocal") {
                return externeInhalteDTO.id
            }
        }
        return ""
    }

    /**
     * Adds each partner's reported anzahl, not the size of its review list, but only for partners
     * whose kundenbewertungen is non-null. For example, partners with anzahl 12 (reviews present)
     * and 30 (null reviews) give 12.
     */
    fun getReviewCountWithText(bewertungDTO: BewertungDTO): Int {
        var anzahl = 0
        if (bewertungDTO.bewertungsPartner == null) {
            return 0
        }
        for (bewertungPartner in bewertungDTO.bewertungsPartner) {
            if (bewertungPartner.kundenbewertungen != null) {
                anzahl += bewertungPartner.anzahl
            }
        }
        return anzahl
    }

    /**
     * Counts partner entries, not reviews; a partner listed twice is counted twice.
     */
    fun getReviewPartnerInAverageCount(bewertungDTO: BewertungDTO): Int {
        var anzahl = 0
        if (bewertungDTO.bewertungsPartner == null) {
            return 0
        }
        for (bewertungPartner in bewertungDTO.bewertungsPartner) {
            if (listOfAverageReviewPartners.contains(bewertungPartner.partner))
                anzahl += 1
        }
        return anzahl
    }

    /**
     * Builds a five-slot histogram where index 0 counts one-star reviews and index 4 counts
     * five-star reviews. The ranges overlap by a tenth, so a wert of 1.45 is counted in both index
     * 0 and index 1. Values at or below 0.9, or at or above 5.1, fall in no slot.
     */
    fun getSingleRatingCount(bewertungDTO: BewertungDTO): IntArray {
        val bewertungsanzahl = IntArray(5)
        if (bewertungDTO.bewertungsPartner == null) {
            return bewertungsanzahl
        }

        // Flattens the reviews of every partner so that the counts span all partners together.
        val kundenbewertungenDTOs = mutableListOf<KundenbewertungDTO>()
        for (bewertungPartner in bewertungDTO.bewertungsPartner) {
            if (bewertungPartner.kundenbewertungen != null) {
                for (kundenbewertungDTO in bewertungPartner.kundenbewertungen) {
                    kundenbewertungenDTOs.add(kundenbewertungDTO)
                }
            }
        }
        bewertungsanzahl[0] = kundenbewertungenDTOs.count {
            it.wert > 0.9 && it.wert < 1.5
        }
        bewertungsanzahl[1] = kundenbewertungenDTOs.count {
            it.wert > 1.4 && it.wert < 2.5
        }
        bewertungsanzahl[2] = kundenbewertungenDTOs.count {
            it.wert > 2.4 && it.wert < 3.5
        }
        bewertungsanzahl[3] = kundenbewertungenDTOs.count {
            it.wert > 3.4 && it.wert < 4.5
        }
        bewertungsanzahl[4] = kundenbewertungenDTOs.count {
            it.wert > 4.4 && it.wert < 5.1
        }
        return bewertungsanzahl
    }

    /**
     * Works on a copy of the partner list and inserts a synthetic entry at index 0 that carries
     * the localized "overall" label, the total count and the overall rating.
     */
    fun getAllReviewPartners(context: Context, bewertungDTO: BewertungDTO): MutableList<BewertungsPartnerDTO> {
        val bewertungsPartner = bewertungDTO.bewertungsPartner.toMutableList()
        val bewertungsPartnerDTO = BewertungsPartnerDTO()
        bewertungsPartnerDTO.partner = context.getString(R.string.overall)
        bewertungsPartnerDTO.anzahl = bewertungDTO.bewertungAnzahl
        bewertungsPartnerDTO.bewertung = bewertungDTO.bewertungGesamt
        bewertungsPartner.add(0, bewertungsPartnerDTO)
        return bewertungsPartner
    }

    /**
     * Keeps, in their original order, the partners that report only totals and have no review
     * list.
     */
    fun getReviewPartnerWithoutText(bewertungDTO: BewertungDTO): List<BewertungsPartnerDTO> {
        val result = mutableListOf<BewertungsPartnerDTO>()
        for (bewertungPartnerDTO in bewertungDTO.bewertungsPartner) {
            if (bewertungPartnerDTO.kundenbewertungen == null) {
                result.add(bewertungPartnerDTO)
            }
        }
        return result
    }

    /**
     * The partner name must match exactly. If several entries share that name, their reviews are
     * appended in list order.
     */
    fun getReviewsFromPartner(bewertungDTO: BewertungDTO, partnerName: String): MutableList<CustomKundenbewertungDTO> {
        val result = mutableListOf<CustomKundenbewertungDTO>()
        if (bewertungDTO.bewertungsPartner == null) return result
        for (bewertungsPartnerDTO in bewertungDTO.bewertungsPartner) {
            if (bewertungsPartnerDTO.kundenbewertungen != null && bewertungsPartnerDTO.partner.equals(partnerName)) {
                for (kundenbewertungDTO in bewertungsPartnerDTO.kundenbewertungen) {
                    result.add(CustomKundenbewertungDTO(bewertungsPartnerDTO.partner, kundenbewertungDTO))
                }
            }
        }
        return result
    }

    fun getAllReviewsWithText(bewertungDTO: BewertungDTO): List<CustomKundenbewertungDTO> {
        val result = mutableListOf<CustomKundenbewertungDTO>()
        if (bewertungDTO.bewertungsPartner == null) return result
        for (bewertungsPartnerDTO in bewertungDTO.bewertungsPartner) {
            if (bewertungsPartnerDTO.kundenbewertungen != null) {
                for (kundenbewertungDTO in bewertungsPartnerDTO.kundenbewertungen) {
                    result.add(CustomKundenbewertungDTO(bewertungsPartnerDTO.partner, kundenbewertungDTO))
                }
            }
        }
        // Sorts newest first by year, then month, then day. For example, 3.5.2021 comes before
        // 28.4.2021 because month 5 is greater than 4. The sort is stable, so reviews with the
        // same date keep their partner order.
        return result.sortedWith(compareByDescending<CustomKundenbewertungDTO> { it.year }.thenByDescending { it.month }.thenByDescending { it.day })
    }

    fun getThreeLatestReviews(bewertungDTO: BewertungDTO): List<CustomKundenbewertungDTO> {
        val allReviewsWithText = getAllReviewsWithText(bewertungDTO)
        // Takes the first min(size, 3) entries: two reviews yield both, and seven reviews yield
        // the three newest.
        return allReviewsWithText.subList(0, if (allReviewsWithText.size <= 3) allReviewsWithText.size else 3)
    }

    /**
     * Partner names are matched case-sensitively, and any unknown name falls back to the generic
     * star drawables. For Yelp, the full drawable is chosen by half-point bands, so a rating of
     * 3.7 gets full_4.
     */
    fun setProgressBarDrawable(ratingBar: GSRatingBar, partner: String, rating: Float) {
        when (partner) {
            "Yelp" -> {
                when {
                    rating < 1.5 -> ratingBar.setFullDrawable(R.drawable.ic_rating_yelp_full_1)
                    rating < 2.5 -> ratingBar.setFullDrawable(R.drawable.ic_rating_yelp_full_2)
                    rating < 3.5 -> ratingBar.setFullDrawable(R.drawable.ic_rating_yelp_full_3)
                    rating < 4.5 -> ratingBar.setFullDrawable(R.drawable.ic_rating_yelp_full_4)
                    // A rating of 5.5 or higher matches no band, so the full drawable is left
                    // unchanged and only the empty drawable is set.
                    rating < 5.5 -> ratingBar.setFullDrawable(R.drawable.ic_rating_yelp_full_5)
                }
                ratingBar.setEmptyDrawable(R.drawable.ic_rating_yelp_empty)
            }
            "Meinungsmeister" -> {
                ratingBar.setFullDrawable(R.drawable.ic_rating_meinungsmeister_full)
                ratingBar.setEmptyDrawable(R.drawable.ic_rating_meinungsmeister_empty)
            }
            "golocal" -> {
                ratingBar.setFullDrawable(R.drawable.ic_rating_golocal_full)
                ratingBar.setEmptyDrawable(R.drawable.ic_rating_golocal_empty)
            }
            "Varta Restaurant", "Varta Hotel" -> {
                ratingBar.setFullDrawable(R.drawable.ic_rating_varta_full)
                ratingBar.setEmptyDrawable(R.drawable.ic_rating_varta_empty)
            }
            else -> {
                ratingBar.setFullDrawable(R.drawable.ic_ratingstar_full_12dp)
                ratingBar.setEmptyDrawable(R.drawable.ic_ratingstar_empty_12dp)
            }
        }
    }
}
