/*
 * Remembers, per page type, the last banner URL shown and when it was set, and renders all
 * remembered entries as one text block.
 */
package de.tormetix.android.libraries.utilities

import java.util.Locale

import org.apache.commons.lang3.time.FastDateFormat

enum class LastBannerMemorizer {
    Trefferliste,
    Detailseite,
    Ortsauswahl,
    ;


    var lastBannerUrl: String? = null
    var timestamp: Long = 0


    /**
     * Null or blank input is ignored, so an earlier URL and its timestamp survive. Trimming drops
     * every char up to a space.
     */
    fun setLast(lastBannerUrl: String?) {
        lastBannerUrl?.let {
            if (it.trim { c -> c <= ' ' }.isEmpty()) {

            } else {
                this.lastBannerUrl = it
                timestamp = System.currentTimeMillis()
            }
        }
    }

    companion object {
        private val fastDateFormat = FastDateFormat.getTimeInstance(FastDateFormat.SHORT, Locale.GERMAN)

        /**
         * Entries that never got a URL are skipped. Each other entry gives one newline-separated
         * line, "name: url (time)", with the time in German short format.
         */
        fun describeLastBannerUrls(): String {
            return StringBuilder().apply {

                for (entry in values()) {
                    entry.lastBannerUrl?.let {
                        if (isNotEmpty()) {
                            append("\n")
                        }
                        append(entry.name).append(": ").append(it).append(" (").append(
                                fastDateFormat.format(entry.timestamp)).append(")")
                    }
                }
            }.toString()
        }
    }
}
