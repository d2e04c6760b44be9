package de.daltalix.lib.iomb.measurements.iomb

import com.squareup.moshi.JsonClass
import de.daltalix.lib.iomb.ReadOnlySetter
import de.daltalix.lib.iomb.measurements.Measurement

/**
 * Setup of an IOMb measurement.
 *
 * @param baseUrl Base URL from which the event server URL is built.
 * @param offerIdentifier Offer identifier, at most 255 characters.
 * @param hybridIdentifier Optional hybrid identifier, at most 255 characters.
 * @param customerData Optional customer data, at most 255 characters.
 */
@JsonClass(generateAdapter = true)
data class IOMBSetup(
    val baseUrl: String,
    override val offerIdentifier: String,
    override val hybridIdentifier: String? = null,
    override val customerData: String? = null
) : Measurement.MeasurementSetup {

    init {
        require(offerIdentifier.length <= 255)
        hybridIdentifier?.let { require(it.length <= 255) }
        customerData?.let { require(it.length <= 255) }
    }

    override val configServerUrl: String
        get() = ""

    override val eventServerUrl: String
        get() = "${baseUrl}/base.io"

    override var type: Measurement.Type
        get() = Measurement.Type.IOMB
        set(value) {
            ReadOnlySetter.assign(value, type)
        }

    override var identifier: String
        get() = Measurement.Type.IOMB.defaultIdentifier
        set(value) {
            ReadOnlySetter.assign(value, identifier)
        }
}
