/*
 * Keeps at most one measurement per type, in insertion order, and builds and starts it through
 * ConfigHolder the first time that type is asked for. All three methods lock on the instance, so
 * concurrent getOrCreate calls do not build the same type twice.
 */
package de.daltalix.lib.iomb

import android.content.Context
import de.daltalix.lib.iomb.measurements.Measurement
import de.daltalix.lib.iomb.measurements.iomb.IOMBConfig
import de.daltalix.lib.iomb.measurements.iomb.IOMBSetup
import io.reactivex.rxjava3.core.Scheduler

/**
 * Records which measurement runs for which type.
 */
class EventRecorder internal constructor(
    private val context: Context,
    private val configHolder: ConfigHolder,
    private val scheduler: Scheduler
) {
    private val measurements = LinkedHashMap<Measurement.Type, Measurement>()

    @Synchronized
    fun getOrCreate(setup: IOMBSetup): Measurement =
        measurements.getOrPut(setup.type) {
            // The config flag is true only for the IOMB_AT type.
            configHolder.build(setup, IOMBConfig(setup.type == Measurement.Type.IOMB_AT))
        }

    @Synchronized
    fun get(type: Measurement.Type): Measurement? = measurements[type]

    @Synchronized
    fun remove(type: Measurement.Type): Measurement? = measurements.remove(type)
}
