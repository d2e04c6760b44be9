package de.daltalix.lib.iomb

import de.daltalix.lib.iomb.measurements.iomb.IOMBConfig
import de.daltalix.lib.iomb.measurements.iomb.IOMBSetup

/**
 * Builds a measurement's own component from the app component and returns its started measurement.
 */
class ConfigHolder(private val builder: MeasurementComponent.MeasurementComponentBuilder) {
    fun build(setup: IOMBSetup, config: IOMBConfig?): IOMBMeasurement =
        builder.build(setup, config).measurement.also { it.start() }
}
