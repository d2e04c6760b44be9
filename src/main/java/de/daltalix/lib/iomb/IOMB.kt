package de.daltalix.lib.iomb

import android.content.Context
import de.daltalix.lib.iomb.measurements.Measurement
import de.daltalix.lib.iomb.measurements.iomb.IOMBSetup
import io.reactivex.rxjava3.core.Observable

/**
 * Entry point of the library: creates, finds and deletes measurements. [IOLInitProvider] hands it the
 * application context at process start.
 */
object IOMB {

    @Volatile
    private var component: IomblibComponent? = null

    @JvmStatic
    @Synchronized
    fun init(context: Context) {
        if (component == null) {
            component = DaggerIomblibComponent.builder().build(context.applicationContext ?: context)
        }
    }

    private val manager: IomblibManager
        get() = (component ?: throw IllegalStateException("IOMB is not initialised: IOLInitProvider has not run")).manager

    /**
     * Creates the measurement of the setup's type, or returns the running one of that type; the
     * measurement is delivered once, on the library's core scheduler.
     */
    @JvmStatic
    fun create(setup: IOMBSetup): Observable<Measurement> = manager.create(setup).toObservable()

    /**
     * Stops the measurement of this type and drops its unsent events.
     */
    @JvmStatic
    fun delete(type: Measurement.Type) = manager.delete(type)

    @JvmStatic
    fun getBlocking(type: Measurement.Type): Measurement? = manager.get(type)
}
