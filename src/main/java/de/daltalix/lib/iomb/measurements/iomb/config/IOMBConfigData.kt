/*
 * The base config holds only the isIOMBATConfig flag, which oewa also returns, and reports itself
 * as Default. Remote is what Moshi builds from a server's JSON. It maps the key oewa onto that
 * flag, reports Remote, and gives every other field a default when its key is absent.
 */
package de.daltalix.lib.iomb.measurements.iomb.config

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import de.daltalix.lib.iomb.DefaultConfig
import de.daltalix.lib.iomb.measurements.common.config.ConfigData

/**
 * Configuration of an IOMb measurement; [Remote] is the form a config server sends.
 */
open class IOMBConfigData(val isIOMBATConfig: Boolean) : ConfigData {

    /**
     * Same value as isIOMBATConfig, under the name the remote JSON uses.
     */
    val oewa: Boolean
        get() = isIOMBATConfig

    override val configType: ConfigData.ConfigType
        get() = ConfigData.ConfigType.Default

    /**
     * Keep stops code shrinking from removing or renaming this class and its nested types, which
     * the generated adapters need at run time.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    class Remote(
        @Json(name = "oewa") isIOMBATConfig: Boolean,
        override val configType: ConfigData.ConfigType = ConfigData.ConfigType.Remote,
        val cache: Cache? = null,
        val formatVersion: String? = null,
        val offlineMode: Boolean = false,
        val secureMode: Boolean = false,
        val sendAutoEvents: SendAutoEvents? = null,
        @Json(name = "specialParameters") val specialParameters_2: SpecialParameters? = null,
        val activeEvents: Map<String, Map<String, ActiveEvent>> = DefaultConfig.INSTANCE.defaultActiveEvents
    ) : IOMBConfigData(isIOMBATConfig) {

        /**
         * Applied when the server omits a key: 20 events per bulk, 1 in audit mode, and no ttl.
         */
        @Keep
        @JsonClass(generateAdapter = true)
        data class Cache(
            val maxBulkEvents: Int = 20,
            val maxBulkEventsAuditMode: Int = 1,
            val ttl: Long? = null
        )

        @Keep
        @JsonClass(generateAdapter = true)
        data class SendAutoEvents(val audit: Boolean = false, val regular: Boolean = true)

        @Keep
        @JsonClass(generateAdapter = true)
        data class SpecialParameters(val comment: Boolean = true)

        /**
         * An entry sent as an empty object gets all three flags false.
         */
        @Keep
        @JsonClass(generateAdapter = true)
        data class ActiveEvent(val audit: Boolean = false, val pi: Boolean = false, val regular: Boolean = false)
    }
}
