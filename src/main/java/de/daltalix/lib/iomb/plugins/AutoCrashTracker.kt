/*
 * Holds the crash record that Moshi serializes: error info, an optional message, and a creation
 * time that defaults to the moment of construction.
 */
package de.daltalix.lib.iomb.plugins

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

class AutoCrashTracker {
    @Keep
    @JsonClass(generateAdapter = true)
    data class CrashEvent(
        @Json(name = "errorInfo") val errorInfo: String,
        @Json(name = "message") val message: String?,
        @Json(name = "createdAt") val createdAt: Instant = Instant.now()
    )
}
