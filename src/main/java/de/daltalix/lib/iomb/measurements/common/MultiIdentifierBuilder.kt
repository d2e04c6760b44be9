/*
 * Keeps the Moshi instance, library info builder, common measurement, scheduler and setup it was
 * built with. Its nested mapper pairs library info with legacy client info.
 */
package de.daltalix.lib.iomb.measurements.common

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import de.daltalix.lib.iomb.measurements.Measurement
import io.reactivex.rxjava3.core.Scheduler

/**
 * Builds the identifier set that a measurement hands to web content.
 */
class MultiIdentifierBuilder internal constructor(
    private val moshi: Moshi,
    private val libraryInfoBuilder: LibraryInfoBuilder,
    private val commonMeasurement: CommonMeasurement,
    private val scheduler: Scheduler,
    private val setup: Measurement.MeasurementSetup
) {
    /**
     * Moshi generates the adapter for this pair at compile time, so it reads and writes an object
     * whose keys are library and client.
     */
    @JsonClass(generateAdapter = true)
    data class InternalMapper(
        val library: LibraryInfoBuilder.Info,
        val client: ClientInfoLegacyMapping
    )
}
