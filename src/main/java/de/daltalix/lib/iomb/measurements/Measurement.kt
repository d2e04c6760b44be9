package de.daltalix.lib.iomb.measurements

import com.squareup.moshi.JsonAdapter
import de.daltalix.lib.iomb.IolEvent
import de.daltalix.lib.iomb.PolymorphicJsonAdapterFactory
import de.daltalix.lib.iomb.measurements.iomb.IOMBSetup
import de.daltalix.lib.iomb.measurements.iombat.IOMBATSetup

/**
 * A running measurement: events logged here are processed and sent to the setup's event server.
 */
interface Measurement {

    val setup: MeasurementSetup

    /**
     * Name of the measurement, the setup's type unless a measurement keeps one of its own.
     */
    var name: String
        get() = setup.type.name
        set(value) {}

    val isEnabled: Boolean
        get() = true

    /**
     * Hands the event to the measurement; it is processed and sent on the measurement's scheduler.
     */
    fun logEvent(event: IolEvent)

    /**
     * Sends the events logged so far at once.
     */
    fun dispatch()

    /**
     * Stops the measurement and drops the events not sent yet.
     */
    fun release()

    enum class Type(val defaultIdentifier: String) {
        IOMB("iomb"),
        IOMB_AT("iomb_at")
    }

    /**
     * What a measurement is created from: its type, the offer and the servers it talks to.
     */
    interface MeasurementSetup {
        var type: Type
        var identifier: String
        val offerIdentifier: String
        val hybridIdentifier: String?
        val customerData: String?
        val configServerUrl: String
        val eventServerUrl: String

        /**
         * Key of this measurement among the running ones, also the name of its threads.
         */
        val measurementKey: String
            get() = "${type.name}:$offerIdentifier"

        fun logTag(name: String): String = "$measurementKey:$name"
    }

    object AdapterFactory {
        /**
         * Reads and writes a [MeasurementSetup] by its "type" label.
         */
        @JvmStatic
        fun create(): JsonAdapter.Factory =
            PolymorphicJsonAdapterFactory(MeasurementSetup::class.java, "type", emptyList(), emptyList(), null, false)
                .withSubtype(IOMBSetup::class.java, Type.IOMB.name)
                .withSubtype(IOMBATSetup::class.java, Type.IOMB_AT.name)
    }
}
