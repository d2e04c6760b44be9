/*
 * Builds the web form URL for creating a new listing entry or editing an existing one, and logs
 * it.
 */
package de.tormetix.android.tools

import de.cyrilin.app.androidlog.Log

object AddEntryTool {
    /**
     * Build feedback url
     */
    fun buildUserFeedBackURL(isNew: Boolean, entryId: String?): String {
        var feedBackURL = String()
        // New entries get the plain form URL; edits add the entry id and start at step 1.
        feedBackURL += if (isNew) {
            "https://www.listing.example/starteintrag"
        } else {
            String.format("https://www.listing.example/starteintrag/edit?id=%s&step=1", entryId)
        }
        Log.info("IOUtils", "{}", Log.string { feedBackURL })
        return feedBackURL
    }
}
