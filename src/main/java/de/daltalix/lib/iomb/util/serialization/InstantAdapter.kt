/*
 * Moshi turns an Instant into its ISO-8601 text and back. Unparsable text makes Instant.parse
 * throw DateTimeParseException.
 */
package de.daltalix.lib.iomb.util.serialization

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.Instant

/**
 * An [Instant] as its ISO-8601 text.
 */
internal object InstantAdapter {
    @ToJson
    fun toJson(instant: Instant): String = instant.toString()

    @FromJson
    fun fromJson(text: String): Instant = Instant.parse(text)
}
