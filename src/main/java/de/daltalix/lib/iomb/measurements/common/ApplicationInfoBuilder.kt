/*
 * Declares an application record for JSON; its package name maps to the key "package", not its
 * property name.
 */
package de.daltalix.lib.iomb.measurements.common

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

class ApplicationInfoBuilder {

    @JsonClass(generateAdapter = true)
    @Keep
    data class Info(
        @Json(name = "package") val packageName: String,
        val versionName: String?,
        val versionCode: Long
    )
}
