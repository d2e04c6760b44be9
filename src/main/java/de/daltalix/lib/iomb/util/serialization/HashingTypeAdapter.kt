package de.daltalix.lib.iomb.util.serialization

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import de.daltalix.lib.IOLConfig

/**
 * A hashing type as the number a config server uses for it.
 */
internal object HashingTypeAdapter {
    @ToJson
    fun toJson(type: IOLConfig.HashingTypes): Int = type.value

    @FromJson
    fun fromJson(value: Int): IOLConfig.HashingTypes = IOLConfig.HashingTypes.fromValue(value)
}
