/*
 * Reads and writes the JSON form of IOMBConfigData.Remote with Moshi. Building the adapter fetches
 * one delegate adapter per property type from the given Moshi instance, and a single Boolean
 * adapter serves all three flags. fromJson walks the object once and keeps each known value in a
 * local. It clears a bit in an Int mask for every defaultable property it sees, and the mask then
 * chooses between the primary constructor and a cached reflective constructor that supplies
 * defaults. toJson writes all nine properties in a fixed order.
 */
package de.daltalix.lib.iomb.measurements.iomb.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import de.daltalix.lib.iomb.measurements.common.config.ConfigData.ConfigType
import java.io.IOException
import java.lang.reflect.Constructor

class IOMBConfigData_RemoteJsonAdapter(moshi: Moshi) :
    JsonAdapter<IOMBConfigData.Remote>() {
    /**
     * Order matters here: selectName returns the index of the matched name in this list, and the
     * when branches and mask bits in fromJson are keyed to those indexes, so inserting a name
     * shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("oewa", "configType", "cache",
        "formatVersion", "offlineMode", "secureMode",
        "sendAutoEvents", "specialParameters", "activeEvents")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "oewa")

    private val configTypeAdapter: JsonAdapter<ConfigType> =
            moshi.adapter<ConfigType>(ConfigType::class.java, emptySet(), "configType")

    private val cacheAdapter: JsonAdapter<IOMBConfigData.Remote.Cache> =
            moshi.adapter<IOMBConfigData.Remote.Cache>(IOMBConfigData.Remote.Cache::class.java,
                    emptySet(), "cache")

    private val formatVersionAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "formatVersion")

    private val sendAutoEventsAdapter: JsonAdapter<IOMBConfigData.Remote.SendAutoEvents> =
            moshi.adapter<IOMBConfigData.Remote.SendAutoEvents>(IOMBConfigData.Remote.SendAutoEvents::class.java,
                    emptySet(), "sendAutoEvents")

    private val specialParametersAdapter: JsonAdapter<IOMBConfigData.Remote.SpecialParameters> =
            moshi.adapter<IOMBConfigData.Remote.SpecialParameters>(IOMBConfigData.Remote.SpecialParameters::class.java,
                    emptySet(), "specialParameters")

    /**
     * MutableMap::class.java is java.util.Map, so the nested parameterized type asks Moshi for an
     * adapter of Map<String, Map<String, ActiveEvent>>.
     */
    private val activeEventsAdapter: JsonAdapter<Map<String, Map<String, IOMBConfigData.Remote.ActiveEvent>>> =
            moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
                    Types.newParameterizedType(MutableMap::class.java, String::class.java,
                            IOMBConfigData.Remote.ActiveEvent::class.java)), emptySet(), "activeEvents")

    @Volatile
    private var constructorRef: Constructor<IOMBConfigData.Remote>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): IOMBConfigData.Remote {
        reader.beginObject()
        var oewa: Boolean? = null
        var configType: ConfigType? = null
        var cache: IOMBConfigData.Remote.Cache? = null
        var formatVersion: String? = null
        // These false starting values are only placeholders: if the key is absent its mask bit
        // stays set, and the constructor uses its own default instead.
        var offlineMode: Boolean? = false
        var secureMode: Boolean? = false
        var sendAutoEvents: IOMBConfigData.Remote.SendAutoEvents? = null
        var specialParameters: IOMBConfigData.Remote.SpecialParameters? = null
        var activeEvents: Map<String, Map<String, IOMBConfigData.Remote.ActiveEvent>>? = null
        // All bits start set; each defaultable property clears its own bit, from configType at bit
        // 1 (0x2) to activeEvents at bit 8 (0x100). oewa has no default, so bit 0 is never
        // cleared.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // oewa is required: it clears no mask bit, and if the key never appears,
                // missingProperty is thrown when the object is built.
                0 -> {
                    oewa = booleanAdapter.fromJson(reader)
                    // An explicit JSON null throws for the non-nullable properties; cache,
                    // formatVersion, sendAutoEvents and specialParameters take null without a
                    // check.
                    if (oewa == null) {
                        throw Util.unexpectedNull("oewa", "oewa", reader)
                    }
                }
                1 -> {
                    configType = configTypeAdapter.fromJson(reader)
                    if (configType == null) {
                        throw Util.unexpectedNull("configType",
                                "configType", reader)
                    }
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    cache = cacheAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    formatVersion = formatVersionAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    offlineMode = booleanAdapter.fromJson(reader)
                    if (offlineMode == null) {
                        throw Util.unexpectedNull("offlineMode",
                                "offlineMode", reader)
                    }
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    secureMode = booleanAdapter.fromJson(reader)
                    if (secureMode == null) {
                        throw Util.unexpectedNull("secureMode",
                                "secureMode", reader)
                    }
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    sendAutoEvents = sendAutoEventsAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    specialParameters = specialParametersAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    activeEvents = activeEventsAdapter.fromJson(reader)
                    if (activeEvents == null) {
                        throw Util.unexpectedNull("activeEvents",
                                "activeEvents", reader)
                    }
                    mask = mask and 0xfffffeff.toInt()
                }
                -1 -> {
                    // Unknown key: selectName gives -1, so both the name and its value are
                    // discarded and reading continues with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property with a default value was read: use the primary constructor.
        if (mask == -511) {
            // configType, offlineMode, secureMode and activeEvents were each read and null-checked
            // on this path, so their !! casts hold; oewa still needs its own presence check.
            return IOMBConfigData.Remote(oewa ?: throw Util.missingProperty("oewa",
                    "oewa", reader), configType!!, cache, formatVersion, offlineMode!!, secureMode!!,
                    sendAutoEvents, specialParameters, activeEvents!!)
        } else {
            // The synthetic constructor fills in defaults for the properties whose mask bit is still set.
            val localConstructor: Constructor<IOMBConfigData.Remote>? = this.constructorRef
                    ?: IOMBConfigData.Remote::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                            ConfigType::class.java, IOMBConfigData.Remote.Cache::class.java, String::class.java,
                            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                            IOMBConfigData.Remote.SendAutoEvents::class.java, IOMBConfigData.Remote.SpecialParameters::class.java,
                                    MutableMap::class.java, Int::class.javaPrimitiveType,
                                    Util.DEFAULT_CONSTRUCTOR_MARKER)!!
                                .also { this.constructorRef = it }
            // Eleven slots: the nine properties, the mask in slot 9 and null for the marker
            // parameter in slot 10. Absent properties are passed as null or their placeholder, and
            // the constructor swaps in defaults wherever the mask bit is still set.
            val args = arrayOfNulls<Any>(11)
            args[0] = oewa ?: throw Util.missingProperty("oewa", "oewa", reader)
            args[1] = configType
            args[2] = cache
            args[3] = formatVersion
            args[4] = offlineMode
            args[5] = secureMode
            args[6] = sendAutoEvents
            args[7] = specialParameters
            args[8] = activeEvents
            args[9] = mask
            args[10] = null
            val localInstance: IOMBConfigData.Remote = localConstructor!!.newInstance(*args)
            return localInstance
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: IOMBConfigData.Remote?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("oewa")
            // The primitive Boolean is boxed explicitly to match the JsonAdapter<Boolean>
            // delegate.
            booleanAdapter.toJson(writer, java.lang.Boolean.valueOf(value.oewa))
            writer.name("configType")
            configTypeAdapter.toJson(writer, value.configType)
            writer.name("cache")
            cacheAdapter.toJson(writer, value.cache)
            writer.name("formatVersion")
            formatVersionAdapter.toJson(writer, value.formatVersion)
            writer.name("offlineMode")
            booleanAdapter.toJson(writer, java.lang.Boolean.valueOf(value.offlineMode))
            writer.name("secureMode")
            booleanAdapter.toJson(writer, java.lang.Boolean.valueOf(value.secureMode))
            writer.name("sendAutoEvents")
            sendAutoEventsAdapter.toJson(writer, value.sendAutoEvents)
            writer.name("specialParameters")
            // The value is read from specialParameters_2 but written under the specialParameters
            // key, which is the name fromJson reads back.
            specialParametersAdapter.toJson(writer, value.specialParameters_2)
            writer.name("activeEvents")
            activeEventsAdapter.toJson(writer, value.activeEvents)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(IOMBConfigData.Remote)"
    }
}
