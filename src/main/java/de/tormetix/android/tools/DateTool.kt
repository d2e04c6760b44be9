package de.tormetix.android.tools

import java.util.Date
import java.util.Locale

/**
 * Offers some more methods to work with dates.
 */
object DateTool {

    /**
     * Converts a date to a German-pretty-printed string. Does also handle nulls nicly.
     * @param date The date to be converted.
     * @return Date as String or empty string if the date is null.
     */
    fun getStringFromDate(date: Date?): String {
        // Always German 24-hour style, e.g. "07.03.2021 14:05:09" in the default time zone.
        return if (date == null) {
            ""
        } else String.format(Locale.GERMANY, "%1\$td.%1\$tm.%1\$tY %1\$tH:%1\$tM:%1\$tS", date)

    }

}
