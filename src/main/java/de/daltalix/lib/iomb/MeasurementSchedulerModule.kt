/*
 * Creates the scheduler for one measurement setup via ThreadPoolSchedulerFactory, passing 2 and
 * the setup's measurementKey.
 */
package de.daltalix.lib.iomb

import de.daltalix.lib.iomb.measurements.Measurement
import io.reactivex.rxjava3.core.Scheduler

internal class MeasurementSchedulerModule {

    fun createScheduler(setup: Measurement.MeasurementSetup): Scheduler = ThreadPoolSchedulerFactory.createScheduler(2, setup.measurementKey)
}
