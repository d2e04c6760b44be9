/*
 * Configuration whose measurement type follows oewa: IOMB_AT when it is true, otherwise IOMB.
 */
package de.daltalix.lib.iomb.measurements.iomb

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import de.daltalix.lib.iomb.MeasurementConfig
import de.daltalix.lib.iomb.ReadOnlySetter
import de.daltalix.lib.iomb.measurements.Measurement

@Keep
@JsonClass(generateAdapter = true)
class IOMBConfig(
        val oewa: Boolean
) : MeasurementConfig {

    override var type: Measurement.Type
        get() = if (oewa) Measurement.Type.IOMB_AT else Measurement.Type.IOMB
        set(value) {
            // The property has no backing field, so an assigned value goes only to
            // ReadOnlySetter.assign and never changes what the getter returns.
            ReadOnlySetter.assign(value, type)
        }
}
