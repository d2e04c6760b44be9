/*
 * Measures how long the start page took to appear by subtracting a timestamp stored in preferences
 * under KEY_STARTPAGE_LOADING_TIME from the current time. It then logs the result and tracks it as
 * a one-second bucket label. It does nothing unless the intent it is given carries a "MEASURING"
 * extra set to true. The timestamp must therefore be written before this runs, or the difference
 * is meaningless.
 */
package de.tormetix.android.utils.date

import android.content.Context
import android.content.Intent
import de.tormetix.android.R
import de.tormetix.android.utils.helpers.PreferencesHelper
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper
import java.util.Date
import timber.log.Timber

class MeasureLoadingTime {
    companion object {

        @JvmStatic
        fun measureStartUp(intent: Intent, context: Context) {
            // The hasExtra check is needed because getBooleanExtra defaults to true here, so a
            // missing extra alone would otherwise count as a measuring start.
            if (intent.hasExtra("MEASURING") && intent.getBooleanExtra("MEASURING", true)) {
                val sStartUpTime =
                    PreferencesHelper.readLong(context.getString(R.string.KEY_STARTPAGE_LOADING_TIME), context)
                // Buckets are inclusive, so 1000 ms gives "0-1 Sekunde" and 1001 ms gives "1-2
                // Sekunden". A negative difference, from a stored time later than now, falls
                // through to ">10 Sekunden" like anything over 10000.
                val diffInMs = Date().time - sStartUpTime
                val diffString: String = when (diffInMs) {
                    in 0..1000 -> "0-1 Sekunde"
                    in 1001..2000 -> "1-2 Sekunden"
                    in 2001..3000 -> "2-3 Sekunden"
                    in 3001..4000 -> "3-4 Sekunden"
                    in 4001..5000 -> "4-5 Sekunden"
                    in 5001..6000 -> "5-6 Sekunden"
                    in 6001..7000 -> "6-7 Sekunden"
                    in 7001..8000 -> "7-8 Sekunden"
                    in 8001..9000 -> "8-9 Sekunden"
                    in 9001..10000 -> "9-10 Sekunden"
                    else -> ">10 Sekunden"
                }
                Timber.e("Time Difference: $diffString")
                TrackerWrapper.trackAction("Startseite Ladezeit: $diffString")
            }
        }

    }
}
