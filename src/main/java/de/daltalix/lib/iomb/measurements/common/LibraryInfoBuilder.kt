package de.daltalix.lib.iomb.measurements.common

import de.daltalix.lib.iomb.IOLDebug
import de.daltalix.lib.iomb.measurements.Measurement

/**
 * Describes the library and the offer that a measurement reports for.
 */
class LibraryInfoBuilder(private val setup: Measurement.MeasurementSetup) {

    data class Info(
        val offerIdentifier: String,
        val libVersion: String,
        val debug: Boolean
    )

    val version: String
        get() = IOLDebug.libraryVersion
}
