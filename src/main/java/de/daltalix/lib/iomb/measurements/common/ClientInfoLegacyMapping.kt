package de.daltalix.lib.iomb.measurements.common

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * The client part of the identifier set, in the form the older library sent it.
 */
@Keep
@JsonClass(generateAdapter = true)
data class ClientInfoLegacyMapping(
    val uuids: DeviceIdentifiers? = null,
    val screen: Screen,
    val language: String,
    val country: String,
    val carrier: String? = null,
    val network: Int? = null,
    val osIdentifier: String = "android",
    val osVersion: String,
    val platform: String,
    val deviceName: String? = null
) {
    @Keep
    data class DeviceIdentifiers(val installationId: String?)

    @Keep
    @JsonClass(generateAdapter = true)
    data class Screen(val resolution: String, val dpi: Int, val size: Int)
}
