/*
 * Immutable record holding an event map with its creation instant and a persistence flag that
 * defaults to false.
 */
package de.daltalix.lib.iomb.measurements.common.processor

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.time.Instant

@Keep
@JsonClass(generateAdapter = true)
data class StandardProcessedEvent(
    val createdAt: Instant,
    val persist: Boolean = false,
    override val event: Map<String, Any>
) : Processor.ProcessedEvent
