/*
 * Maps a free-text opening-status string to OPENED, CLOSED or UNKNOWN through forStringValue.
 */
package de.tormetix.android.data

import de.tormetix.android.libraries.utilities.StringFormatTool
import java.util.Locale

enum class OpenStatus {
    UNKNOWN, OPENED, CLOSED;


    companion object {

        /**
         * Input that StringFormatTool.hasText rejects gives UNKNOWN. "geöffnet" and "24h service"
         * must match whole with case ignored, while "geschlossen" may appear anywhere once
         * lowercased with the default Locale.
         */
        fun forStringValue(s_in: String?): OpenStatus {
            if (!StringFormatTool.hasText(s_in)) return UNKNOWN

            val isOpenedInDeutschland = "geöffnet".equals(s_in, ignoreCase = true)
            val isClosed = s_in?.lowercase(Locale.getDefault())?.contains("geschlossen") == true
            val is24hOpen = "24h service".equals(s_in, ignoreCase = true)

            when {
                isOpenedInDeutschland -> return OPENED
                isClosed -> return CLOSED
                is24hOpen -> return OPENED
                else -> return UNKNOWN
            }
        }
    }
}
