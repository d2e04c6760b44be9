/*
 * Replaces every slash in a string with a space, for places sent in search requests.
 */
package de.tormetix.android.searches.searchresults.defaultsearch.request.creator

class CleanUriHelper {
    companion object {
        @JvmStatic
        fun cleanUpString(value: String): String {
            val regex = """/""".toRegex()
            return value.replace(regex, " ")
        }
    }
}
