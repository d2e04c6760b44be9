/*
 * Models a JSON object for IOMB measurements, with device, site and technical sections stored
 * under two-letter keys.
 */
package de.daltalix.lib.iomb.measurements.iomb.processor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi uses an adapter for each annotated class. Properties with defaults, such as schemaVersion,
 * take them when the key is missing on read.
 */
@JsonClass(generateAdapter = true)
internal data class IOMBSchema(
    @Json(name = "di") val deviceInformation: DeviceInformation,
    @Json(name = "si") val siteInformation: SiteInformation,
    @Json(name = "sv") val schemaVersion: String = "1.0.0",
    @Json(name = "ti") val technicalInformation: TechnicalInformation
) {
    @JsonClass(generateAdapter = true)
    data class DeviceInformation(
        @Json(name = "pn") val osIdentifier: String = "android",
        @Json(name = "pv") val osVersion: String,
        @Json(name = "to") val deviceName: String?
    )

    /**
     * The nullable properties without defaults, comment and event, must still be passed by
     * callers. Moshi omits null values on write unless serializeNulls is enabled.
     */
    @JsonClass(generateAdapter = true)
    data class SiteInformation(
        @Json(name = "cn") val country: String = "de",
        @Json(name = "co") val comment: String?,
        @Json(name = "cp") val contentCode: String? = "",
        @Json(name = "dc") val distributionChannel: String = "app",
        @Json(name = "ev") val event: String?,
        @Json(name = "pt") val pixelType: String = "ap",
        @Json(name = "st") val site: String = "dummy"
    )

    /**
     * checksumMD5 is the only mutable property here, so it can be assigned after the object is
     * built.
     */
    @JsonClass(generateAdapter = true)
    data class TechnicalInformation(
        @Json(name = "cs") var checksumMD5: String? = null,
        @Json(name = "dm") val debugModus: Boolean = false,
        @Json(name = "it") val integrationType: String = "sa",
        @Json(name = "vr") val sensorSDKVersion: String
    )
}
