package de.daltalix.lib.iomb

import de.daltalix.lib.iomb.measurements.Measurement

/**
 * Configuration of one kind of measurement.
 */
interface MeasurementConfig {
    var type: Measurement.Type
}
