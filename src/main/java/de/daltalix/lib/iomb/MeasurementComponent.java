package de.daltalix.lib.iomb;

import de.daltalix.lib.iomb.measurements.iomb.IOMBConfig;
import de.daltalix.lib.iomb.measurements.iomb.IOMBSetup;

/**
 * Component that provides a single measurement.
 */
public interface MeasurementComponent {
    IOMBMeasurement getMeasurement();

    /**
     * Creates a measurement component for the given setup and config.
     */
    interface MeasurementComponentBuilder {
        /**
         * setup must not be null; config may be null, because the builder checks only setup.
         */
        MeasurementComponent build(IOMBSetup setup,
                                   IOMBConfig config);
    }
}
