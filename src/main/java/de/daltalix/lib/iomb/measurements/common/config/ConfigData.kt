package de.daltalix.lib.iomb.measurements.common.config

/**
 * A measurement's configuration and where it came from.
 */
interface ConfigData {
    val configType: ConfigType

    enum class ConfigType {
        Default,
        Remote
    }
}
