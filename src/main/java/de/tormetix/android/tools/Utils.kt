package de.tormetix.android.tools

import de.tormetix.android.libraries.utilities.StringFormatTool

object Utils {

    fun addHTTPSSuffixToURL(urlString: String?): String? {
        var returnString = urlString

        if (StringFormatTool.hasText(urlString)) {
            if (urlString!!.startsWith("http://")) {
                returnString = urlString.replaceFirst("http://", "https://")
            } else if (!urlString.startsWith("https://")) {
                returnString = "https://$urlString"
            }
        }

        return returnString
    }
}
