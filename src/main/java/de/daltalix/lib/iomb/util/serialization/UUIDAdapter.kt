/*
 * Moshi turns a UUID into its text and back. Malformed text makes UUID.fromString throw
 * IllegalArgumentException.
 */
package de.daltalix.lib.iomb.util.serialization

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.UUID

/**
 * A [UUID] as its text.
 */
internal object UUIDAdapter {
    @ToJson
    fun toJson(uuid: UUID): String = uuid.toString()

    @FromJson
    fun fromJson(text: String): UUID = UUID.fromString(text)
}
