package de.daltalix.lib.iomb.measurements.iombat

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import de.daltalix.lib.iomb.ReadOnlySetter
import de.daltalix.lib.iomb.measurements.Measurement

/**
 * @param baseUrl Base URL from which the event server URL is built.
 * @param offerIdentifier Offer identifier, at most 255 characters.
 * @param hybridIdentifier Optional hybrid identifier, at most 255 characters.
 * @param customerData Optional customer data, at most 255 characters.
 */
@Keep
@JsonClass(generateAdapter = true)
data class IOMBATSetup(val baseUrl: String,
                       @Json(name = "offerIdentifier") override val offerIdentifier: String,
                       @Json(name = "hybridIdentifier") override val hybridIdentifier: String? = null,
                       @Json(name = "customerData") override val customerData: String? = null) : Measurement.MeasurementSetup {

    /**
     * Each limit is checked at construction, so any value longer than 255 characters throws
     * IllegalArgumentException. Null optional fields skip the check.
     */
    init {
        require(offerIdentifier.length <= 255)
        hybridIdentifier?.let {
            require(it.length <= 255)
        }
        customerData?.let {
            require(it.length <= 255)
        }
    }

    @Json(name = "configServerUrl")
    override val configServerUrl: String
        get() = ""

    /**
     * This is rebuilt on every read. For example, a baseUrl of "b" gives "b/base.io", and a
     * baseUrl ending in "/" gives a double slash.
     */
    @Json(name = "eventServerUrl")
    override val eventServerUrl: String
        get() = "${baseUrl}/base.io"

    // Fixed for this measurement; assignments are handed to ReadOnlySetter together with the current value.
    override var type: Measurement.Type
        get() = Measurement.Type.IOMB_AT
        set(value) {
            ReadOnlySetter.assign(value, type)
        }

    /**
     * Like type, reads ignore any assignment and always return the IOMB_AT default identifier.
     */
    override var identifier: String
        get() = Measurement.Type.IOMB_AT.defaultIdentifier
        set(value) {
            ReadOnlySetter.assign(value, identifier)
        }
}
