package de.daltalix.lib.iomb

import de.daltalix.lib.iomb.measurements.Measurement
import de.daltalix.lib.iomb.measurements.iomb.IOMBSetup
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

/**
 * Keeps the running measurements of the app, at most one of each type.
 */
class IomblibManager internal constructor(
    private val recorder: EventRecorder,
    private val scheduler: Scheduler
) {
    /**
     * Builds the measurement on the core scheduler; a running one of the same type is returned as it is.
     */
    fun create(setup: IOMBSetup): Single<Measurement> =
        Single.fromCallable<Measurement> { recorder.getOrCreate(setup) }.subscribeOn(scheduler)

    fun get(type: Measurement.Type): Measurement? = recorder.get(type)

    /**
     * Releases the measurement of this type at once.
     */
    fun delete(type: Measurement.Type) {
        recorder.remove(type)?.release()
    }
}
