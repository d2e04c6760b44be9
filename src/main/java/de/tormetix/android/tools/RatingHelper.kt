/*
 * Maps a rating partner name to the color resource used for its rating, review or score text.
 * Names are compared ignoring case, several partners also accept an underscore spelling, and any
 * unmatched name falls back to a default color.
 */
package de.tormetix.android.tools

import androidx.annotation.ColorRes
import de.tormetix.android.R

/** rating partner colors */
object RatingHelper {
    /**
     * Returns a resource for a rating/review/score text color used w/ rating BG
     *
     *
     * The partner name is matched ignoring case, for some partners with or without an underscore.
     *
     * @param name rating partner name
     *
     * @return the resId for the color, or if unknown, `R.color.rating_partner_default`
     */
    @ColorRes
    fun getRatingPartnerColorResId(name: String): Int {
        // Each check calls equals on the string literal, so the comparison never dereferences
        // name. The first matching branch returns immediately.
        if ("golocal".equals(name, ignoreCase = true)) {
            return R.color.golocal
        } else if ("meinungsmeister".equals(name, ignoreCase = true)) {
            return R.color.meinungsmeister
        } else if ("yelp".equals(name, ignoreCase = true)) {
            return R.color.yelp
        } else if ("varta".equals(name, ignoreCase = true)) {
            return R.color.varta
        } else if ("koelnjournal".equals(name, ignoreCase = true)) {
            return R.color.koelnjournal
        } else if ("bewertetde".equals(name, ignoreCase = true) || "bewertet_de".equals(name, ignoreCase = true)) {
            return R.color.bewertet_de
        } else if ("dialo".equals(name, ignoreCase = true)) {
            return R.color.dialo
        } else if ("doxter".equals(name, ignoreCase = true)) {
            return R.color.doxter
        } else if ("holidaycheck".equals(name, ignoreCase = true) || "holiday_check".equals(name, ignoreCase = true)) {
            return R.color.holidaycheck
        } else if ("houzz".equals(name, ignoreCase = true)) {
            return R.color.houzz
        } else if ("hrs".equals(name, ignoreCase = true)) {
            return R.color.hrs
        } else if ("kennstdueinen".equals(name, ignoreCase = true)) {
            return R.color.kennstdueinen
        } else if ("opendi".equals(name, ignoreCase = true)) {
            return R.color.opendi
        } else if ("speisekarte".equals(name, ignoreCase = true)) {
            return R.color.speisekarte
        } else if ("autoplenum".equals(name, ignoreCase = true)) {
            return R.color.autoplenum
        } else if ("tormetix".equals(name, ignoreCase = true)) { // our own rating partner
            return R.color.gs_yellow
        } else if ("shore".equals(name, ignoreCase = true)) {
            return R.color.shore
        } else if ("anwaltde".equals(name, ignoreCase = true) || "anwalt_de".equals(name, ignoreCase = true)) {
            return R.color.anwalt_de
        } else if ("aerztede".equals(name, ignoreCase = true) || "aerzte_de".equals(name, ignoreCase = true)) {
            return R.color.aerzte_de
        } else if ("resmio".equals(name, ignoreCase = true)) {
            return R.color.resmio
        }

        // The fallback is reached for an empty string and for any spelling not listed above,
        // including other separators such as "bewertet-de".
        return R.color.rating_partner_default
    }
}
