package de.daltalix.lib.iomb

import de.daltalix.lib.iomb.measurements.Measurement
import io.reactivex.rxjava3.core.Scheduler

internal class SchedulerFactory2 {

    /**
     * Delegates to the shared factory with argument 2, keyed per measurement key.
     */
    fun createScheduler(setup: Measurement.MeasurementSetup): Scheduler = SchedulerFactory3.createScheduler(2, setup.measurementKey)
}
