/*
 * Builds display strings for hit items and dates: an address from name, house number and street, a
 * city–district line, a shareable contact text, localized day names and a formatted time. The
 * object holds no state. Functions that need labels read them from Resources or Context through !!
 * and throw when given null there.
 */
package de.tormetix.android.tools

import android.content.Context
import android.content.res.Resources

import de.tormetix.android.R
import de.tormetix.android.data.hititems.HitItem
import de.tormetix.android.data.hititems.HitItemBase
import de.tormetix.android.libraries.utilities.StringFormatTool.hasText
import de.tormetix.android.libraries.utilities.StringFormatTool.isToday
import de.tormetix.android.libraries.utilities.StringFormatTool.isTomorrow
import de.tormetix.android.libraries.utilities.StringFormatTool.isYesterday
import de.velravik.android.api.Waypoint

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object HititemStringsTool {

    /**
     * A missing name starts the text with a single space, which still counts as non-empty and gets
     * the newline. For example, name null, house "5", street "Main" gives " \n5 Main", and all
     * parts missing give " ".
     */
    fun getAddressString(
        street: String?,
        houseNumber: String?,
        name: String?
    ): String {
        val addressBuilder: StringBuilder =
            if (hasText(name)) StringBuilder(name) else StringBuilder(" ")
        if (hasText(houseNumber) || hasText(street)) {
            if (addressBuilder.isNotEmpty()) {
                addressBuilder.append('\n')
            }
            if (hasText(houseNumber)) {
                addressBuilder.append(houseNumber).append(' ')
            }
            if (hasText(street)) {
                addressBuilder.append(street)
            }
        }

        return addressBuilder.toString()
    }

    /**
     * Only a null name gives the leading space; an empty name leaves the builder empty, so no
     * separator is added. For example, name "Cafe", addition "Ost", house "5", street "Main" with
     * newLine false gives "Cafe Ost, 5 Main". A house number without a street keeps a trailing
     * space.
     */
    fun getAddressString(
        street: String?,
        houseNumber: String?,
        name: String?,
        addition: String?,
        newLine: Boolean
    ): String {
        val addressBuilder: StringBuilder
        if (name == null) {
            addressBuilder = StringBuilder(" ")
        } else {
            addressBuilder = StringBuilder(name)
            if (hasText(addition)) {
                addressBuilder.append(' ').append(addition)
            }
        }
        if (hasText(houseNumber) || hasText(street)) {
            if (addressBuilder.isNotEmpty()) {
                if (newLine) {
                    addressBuilder.append('\n')
                } else {
                    addressBuilder.append(", ")
                }
            }
            if (hasText(houseNumber)) {
                addressBuilder.append(houseNumber).append(" ")
            }
            if (hasText(street)) {
                addressBuilder.append(street)
            }
        }

        return addressBuilder.toString()
    }

    fun getCityPartText(wp: Waypoint): String =
        getCityPartText(wp.city, wp.district)

    /**
     * City "Berlin" with district "Mitte" gives "Berlin - Mitte". A district without a city is
     * dropped and gives "".
     */
    fun getCityPartText(city: String?, district: String?) =
        (if (hasText(city)) city else "") +
                (if (hasText(district) && hasText(city)) " - $district" else "")

    /**
     * Throws on a null base or context. Lines are added in the order name, URL, e-mail, phone,
     * address, the saved-by line with today's date in the default locale, then the fixed site
     * line. The HitItem website URL is used only when no share URL is present.
     */
    fun getContactText(base: HitItemBase?, context: Context?): String {
        val builder = StringBuilder(2048)
        val sdf = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        val date = sdf.format(Date())
        if (base!!.name() != null) {
            builder.append(base.name()).append('\n')
        }
        if (hasText(base.getShareUrl())) {
            builder.append("URL: ").append(base.getShareUrl()).append('\n')
        } else if (base is HitItem) {
            if (hasText(base.firstWebSiteUrl())) {
                builder.append("URL: ").append(base.firstWebSiteUrl()).append('\n')
            }
        }
        if (hasText(base.getShareEmail())) {
            builder.append("E-Mail: ").append(base.getShareEmail()).append('\n')
        }
        if (hasText(base.sharePhone?.number)) {
            // The check uses the phone number, but the appended text is sharePhone's own string
            // form.
            builder.append("Telefon: ").append(base.sharePhone).append('\n')
        }
        if (base.getAddress() != null) {
            builder.append(base.getAddress()).append('\n')
        }
        builder.append(String.format(context!!.getString(R.string.contact_saved_by_gs), date))
        builder.append('\n').append("www.listings.example").append('\n')
        return builder.toString()
    }

    /**
     * Yesterday, today and tomorrow use their own resource words; any other date takes its name
     * from R.array.days. A null date or an empty name gives "". The beautify flag only matters for
     * those three words; other days always get the date appended.
     */
    fun getDayName(
        date: Date?,
        resources: Resources?,
        beautify: Boolean
    ): String {
        if (date != null) {
            val dayName: String
            var isSpecialDay = false
            when {
                isToday(date) -> {
                    dayName = resources!!.getString(R.string.day_today)
                    isSpecialDay = true
                }
                isTomorrow(date) -> {
                    dayName = resources!!.getString(R.string.day_tomorrow)
                    isSpecialDay = true
                }
                isYesterday(date) -> {
                    dayName = resources!!.getString(R.string.day_yesterday)
                    isSpecialDay = true
                }
                else -> {
                    val cal = Calendar.getInstance()
                    cal.time = date
                    val dayNames = resources!!.getStringArray(R.array.days)
                    val day = cal.get(Calendar.DAY_OF_WEEK)
                    // Calendar counts SUNDAY as 1, so the array must list Sunday first; a value
                    // outside 1..7 gives an empty name and thus "".
                    dayName = if (day in 1..7) dayNames[day - 1] else ""
                }
            }

            if (hasText(dayName)) {
                return if (isSpecialDay && !beautify) {
                    dayName
                } else {
                    val formatter: DateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.GERMAN)
                    // Capitalizes the first letter and appends the date as dd.MM.yyyy, so "montag"
                    // becomes "Montag, " followed by that date.
                    dayName[0].toUpperCase().toString() + dayName.substring(1) + ", " + formatter.format(date)
                }
            }
        }
        return ""
    }

    /**
     * Formats 24-hour HH:mm into the R.string.time template. A null date returns "" without
     * touching resources.
     */
    fun getTimeString(
        date: Date?,
        resources: Resources?
    ): String {
        val sdf: DateFormat = SimpleDateFormat("HH:mm", Locale.GERMAN)
        return if (date != null) {
            val time = resources!!.getString(R.string.time)
            String.format(time, sdf.format(date))
        } else {
            ""
        }
    }
}
