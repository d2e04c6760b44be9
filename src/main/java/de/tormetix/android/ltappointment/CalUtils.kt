package de.tormetix.android.ltappointment

import de.cyrilin.app.androidlog.Log

import java.text.ParseException
import java.util.Calendar
import java.util.Locale

import org.apache.commons.lang3.time.FastDateFormat

object CalUtils {

    /**
     * A fixed English locale keeps the digits and the format independent of the device locale.
     */
    private val jsonDateFormat: FastDateFormat = FastDateFormat.getInstance("yyyy-MM-dd", Locale.ENGLISH)

    fun interface EditCalendar {
        fun edit(calendar: Calendar)
    }

    /**
     * Copy a calendar day. Make sure you get a new calendar with no remaining time fields set.
     * @param original this copy will be only a day; may be null for current day
     * @param opPriorToCopy operation applied to the clean copy before it is returned
     */
    fun calDayCopy(original: Calendar?, opPriorToCopy: EditCalendar?): Calendar {
        var original = original
        if (original == null) {
            val now = Calendar.getInstance()
            val year = now[Calendar.YEAR]
            val month = now[Calendar.MONTH]
            val dayOfMonth = now[Calendar.DATE]
            // clear() drops the time fields, so copies of the same day compare equal.
            now.clear()
            now[year, month] = dayOfMonth
            original = now
        } else {
            val temp = Calendar.getInstance()
            // A fresh instance is built, so the caller's calendar is never mutated.
            temp.clear()
            temp[original[Calendar.YEAR], original[Calendar.MONTH]] = original[Calendar.DATE]
            original = temp
        }

        // The edit runs on the new copy, never on the argument.
        if (opPriorToCopy != null) {
            opPriorToCopy.edit(original)
        }

        return original
    }

    /**
     * Format a calendar day to a JSON-compatible date of the format "yyyy-MM-dd".
     * This depends on the English locale
     */
    fun formatDay(day: Calendar?): String? {
        return if (day == null) null else jsonDateFormat.format(day)
    }

    /**
     * Parse JSON-compatible date of the format "yyyy-MM-dd" to a calendar day.
     * This depends on the English locale
     */
    fun parseDayToCalendar(day: String?): Calendar? {
        if (day == null) {
            return null
        }

        try {
            // assume noon to safe from offsets
            val date = jsonDateFormat.parse(day).time + 1000L * 60L * 60L * 12L

            val ret = Calendar.getInstance()
            ret.timeInMillis = date

            ret[Calendar.HOUR_OF_DAY] = 0
            ret[Calendar.MINUTE] = 0
            ret[Calendar.SECOND] = 0
            ret[Calendar.MILLISECOND] = 0

            return ret
        } catch (e: ParseException) {
            // Unparsable input returns null instead of throwing.
            Log.debug("this was wasteful: failed to parse ", e, day)
            return null
        }

    }
}
