package de.tormetix.android.libraries.utilities

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan
import io.github.inflationx.calligraphy3.TypefaceUtils

import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object StringFormatTool {
    // constants
    @JvmField
    val utf8s = arrayOf("%C3%84", "%C3%96", "%C3%9C", "%C3%A4", "%C3%B6", "%C3%BC", "%C3%9F")
    @JvmField
    val umlaute = arrayOf("Ä", "Ö", "Ü", "ä", "ö", "ü", "ß")

    /**
     * converts old reference text which are now in utf8 format to the representative
     * umlaute
     */
    fun convertFromUTF8(pS: String): String {
        val length = utf8s.size

        var s = pS
        // Only these seven uppercase-hex sequences are replaced; any other percent escape, or
        // lowercase hex such as "%c3%a4", stays as it is.
        for (i in 0 until length) {
            s = s.replace(utf8s[i], umlaute[i])
        }

        return s
    }

    fun formatDateFromUStoGerman(s: String?): String {
        // format date string with yyyy-MM-dd pattern to german representation
        // return the input on error or an empty string if the input is null
        if (s == null) {
            return ""
        }
        val usDate = "yyyy-MM-dd"
        val germanDate = "dd.MM.yyyy"
        try {
            val inputDateFormat = SimpleDateFormat(usDate)
            // The parser is lenient by default, so out-of-range fields roll over, e.g.
            // "2024-02-30" becomes "01.03.2024". Text that does not start with the pattern throws,
            // and the input is returned unchanged.
            val date = inputDateFormat.parse(s)
            if (date != null) {
                val outputDateFormat = SimpleDateFormat(germanDate)
                return outputDateFormat.format(date)
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return s
    }

    fun getDistanceText(iMeters: Int, realMode: Boolean): CharSequence {
        return if (iMeters == 0) {
            if (realMode) "0 m" else ""
        } else if (iMeters < 0) {
            // errornous state
            ""
        } else if (iMeters < 1000) {
            "$iMeters m"
        } else {
            // First decimal digit, truncated rather than rounded: 1530 gives "1,5 km", 1990 gives
            // "1,9 km", 2040 gives "2 km". A comma is the decimal separator.
            val dFloat = iMeters % 1000 / 100
            ((iMeters / 1000).toString() + if (dFloat != 0) ",$dFloat" else "") + " km"
        }
    }

    fun getGeoCodeFromString(s: String?): Double {
        if (s == null) {
            return 0.0
        }
        return try {
            s.toDouble()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            // A null or unparsable value yields 0.0, which callers cannot tell apart from a real
            // zero coordinate.
            0.0
        }
    }

    /**
     * creates a string format of the given res id and applies given varargs and applies a rendering
     * with bold part (in string data tagged with <b> and </b>
     * @param iThis activity context
     * @param withLightness lightness in style
     * @param idRes string resource id
     * @param args varargs
     * @return a formatted rendered text
     */
    fun getStyledFormattedText(iThis: Context?, withLightness: Boolean, idRes: Int,
                               vararg args: Any?): SpannableStringBuilder {
        if (iThis == null) {
            return SpannableStringBuilder("")
        }

        // crawl parts
        var s = String.format(iThis.resources.getString(idRes), *args)
        var tagOpen: Int
        var tagClose: Int
        var sPart1: String
        var sPart2: String
        var sPart3: String
        val tmpBoldEntries = ArrayList<IntArray>()
        // Each pass removes the first <b>...</b> pair until none is left. The start index is taken
        // before the 3-char "<b>" is cut, so the end is tagClose - 3. For example, "a <b>xy</b> z"
        // becomes "a xy z" with range [2, 4]. Later pairs lie after earlier ones, so ranges
        // already recorded stay valid.
        do {
            tagOpen = s.indexOf("<b>")
            tagClose = s.indexOf("</b>", tagOpen)
            if (tagOpen >= 0 && tagClose >= 0) {
                tmpBoldEntries.add(intArrayOf(tagOpen, tagClose - 3))
                sPart1 = s.substring(0, tagOpen)
                sPart2 = s.substring(tagOpen + 3, tagClose)
                sPart3 = s.substring(tagClose + 4)
                s = sPart1 + sPart2 + sPart3
            }
        } while (tagOpen >= 0 && tagClose >= 0)

        // process styling
        val ssb = SpannableStringBuilder(s)
        // The base span covers the whole text, and the tagged ranges get a heavier face on top.
        // With lightness the faces are light and regular; without it they are regular and medium.
        if (withLightness) {
            ssb.setSpan(CalligraphyTypefaceSpan(TypefaceUtils.load(iThis.assets, "RobotoLight.ttf")),
                0, s.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // format specific parts
            for (tmpPositionInfoLight in tmpBoldEntries) {
                ssb.setSpan(
                    CalligraphyTypefaceSpan(TypefaceUtils.load(iThis.assets, "RobotoRegular.ttf")),
                    tmpPositionInfoLight[0],
                    tmpPositionInfoLight[1],
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } else {
            ssb.setSpan(
                CalligraphyTypefaceSpan(TypefaceUtils.load(iThis.assets, "RobotoRegular.ttf")),
                0,
                s.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // format specific parts
            for (tmpPositionInfoRegular in tmpBoldEntries) {
                ssb.setSpan(
                    CalligraphyTypefaceSpan(TypefaceUtils.load(iThis.assets, "RobotoMedium.ttf")),
                    tmpPositionInfoRegular[0],
                    tmpPositionInfoRegular[1],
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        return ssb
    }

    /**
     * applies a rendering to the given text
     * @param iThis activity context
     * @param withLightness regular style if true, light style otherwise
     * @param cs text as char sequence
     * @return a formatted rendered text
     */
    fun getStyledText(iThis: Context, cs: String?, withLightness: Boolean): SpannableStringBuilder {
        val ret = SpannableStringBuilder(cs)
        if (!withLightness) {
            ret.setSpan(CalligraphyTypefaceSpan(TypefaceUtils.load(iThis.assets, "RobotoLight.ttf")),
                0, ret.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            ret.setSpan(CalligraphyTypefaceSpan(TypefaceUtils.load(iThis.assets, "RobotoRegular.ttf")),
                0, ret.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return ret
    }

    /**

     * @param cs the string to check
     * *
     * @return true if whitespace string is not empty otherwise false
     */
    fun hasText(cs: String?): Boolean {
        // check by trimming
        var ret = false
        if (cs != null) {
            var st = 0
            var len = cs.length - 1
            var value: CharSequence = cs
            var startFound = false
            while (st <= len) {
                // Any char up to ' ' counts as whitespace, the same rule as String.trim. The scan
                // runs from the start until a non-blank char, then from the end.
                val isWhitespace = value[if (startFound == false) st else len] <= ' '
                if (startFound != false) {
                    if (isWhitespace == false) {
                        break
                    }
                    --len
                } else if (isWhitespace == false) {
                    startFound = true
                } else {
                    ++st
                }
            }

            // eat the trim
            ret = value.subSequence(st, len + 1).toString() != ""
        }

        return ret
    }

    fun isSameDay(date1: Date, date2: Date): Boolean {
        // work with checking by the calendar
        val cal1 = Calendar.getInstance()
        val cal2 = Calendar.getInstance()
        cal1.time = date1
        cal2.time = date2

        // Both calendars use the default time zone, so the day boundary is local. Comparing YEAR
        // as well as DAY_OF_YEAR keeps 1 Jan of different years apart.
        return cal1[Calendar.YEAR] == cal2[Calendar.YEAR] && cal1[Calendar.DAY_OF_YEAR] == cal2[Calendar.DAY_OF_YEAR]
    }

    fun isToday(date: Date): Boolean {
        // create an instance of Calendar class
        val currentDate = Calendar.getInstance().time
        return isSameDay(date, currentDate)
    }

    fun isTomorrow(date: Date): Boolean {
        // create an instance of Calendar class with current date + plus one
        val calendar = Calendar.getInstance()
        // add carries over the year end, so 31 Dec gives 1 Jan of the next year.
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        val currentDate = calendar.time
        return isSameDay(date, currentDate)
    }

    fun isYesterday(date: Date): Boolean {
        // create an instance of Calendar class with current date - minus one
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, -1)
        val currentDate = calendar.time
        return isSameDay(date, currentDate)
    }

    /**
     * some Strings we have to crawl through a decoding action
     * @param pS the string to decode
     * *
     * @return the utf8 decoded string or an empty string if the encoding is not supported
     */
    fun utf8Decode(pS: String?): String {
        var retVal: String
        try {
            // '+' is decoded as a space.
            retVal = if (pS == null) "" else URLDecoder.decode(pS, "UTF-8")
        } catch (ex: UnsupportedEncodingException) {
            retVal = ""
        }

        return retVal
    }
}
