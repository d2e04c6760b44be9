/*
 * Converts IOMBSchema.TechnicalInformation to and from a JSON object whose keys are "cs", "dm",
 * "it" and "vr". Reading fills four locals and a bit mask recording which defaultable properties
 * were present. The mask then picks the direct constructor or a cached reflective defaults
 * constructor. Writing emits all four keys in a fixed order.
 */
package de.daltalix.lib.iomb.measurements.iomb.processor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class IOMBSchema_TechnicalInformationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IOMBSchema.TechnicalInformation>() {

    /**
     * The index of each name here is the branch number that selectName returns in fromJson, so the
     * order must match the when cases.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cs", "dm", "it", "vr")

    private val checksumMD5Adapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "checksumMD5")

    private val debugModusAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "debugModus")

    private val integrationTypeAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "integrationType")

    /**
     * Caches the reflectively found defaults constructor after its first lookup so later reads
     * reuse it.
     */
    @Volatile
    private var constructorRef: Constructor<IOMBSchema.TechnicalInformation>? = null

    override fun fromJson(reader: JsonReader): IOMBSchema.TechnicalInformation {
        var checksumMD5: String? = null
        // Starts as false but is passed on only when "dm" was read; otherwise its mask bit stays
        // set.
        var debugModus: Boolean? = false
        var integrationType: String? = null
        var sensorSDKVersion: String? = null
        // All bits start set. Reading "cs", "dm" or "it" clears bit 0, 1 or 2 respectively. A set
        // bit means that property was absent.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A return value of -1 means the name is not in options.
            when (reader.selectName(options)) {
                0 -> {
                    // No null check here, so an explicit JSON null leaves checksumMD5 null with
                    // its bit cleared.
                    checksumMD5 = checksumMD5Adapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    debugModus = debugModusAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "debugModus",
                            "dm",
                            reader
                        )
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    integrationType = integrationTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "integrationType",
                            "it",
                            reader
                        )
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    // "vr" reuses the String adapter and clears no mask bit, because it has no
                    // default and is checked after the object ends.
                    sensorSDKVersion = integrationTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "sensorSDKVersion",
                            "vr",
                            reader
                        )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xfffffff8 is -1 with the low three bits cleared, meaning cs, dm and it were all
        // present. For example, JSON with only "it" and "vr" gives -1 and ~0x4 = 0xfffffffb, which
        // takes the reflective branch.
        if (mask == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return IOMBSchema.TechnicalInformation(
                checksumMD5,
                debugModus!!,
                integrationType!!,
                sensorSDKVersion ?: throw Util.missingProperty(
                    "sensorSDKVersion",
                    "vr",
                    reader
                )
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<IOMBSchema.TechnicalInformation> =
                this.constructorRef ?: IOMBSchema.TechnicalInformation::class.java.getDeclaredConstructor(
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            // The mask is passed as the Integer.TYPE argument, so the constructor applies defaults
            // for the properties whose bits are still set. A missing "vr" throws before the call.
            return localConstructor.newInstance(
                checksumMD5,
                debugModus,
                integrationType,
                sensorSDKVersion ?: throw Util.missingProperty(
                    "sensorSDKVersion",
                    "vr",
                    reader
                ),
                mask,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: IOMBSchema.TechnicalInformation?) {
        // Non-null values are required here. Callers needing nulls must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("cs")
        checksumMD5Adapter.toJson(writer, value.checksumMD5)
        writer.name("dm")
        debugModusAdapter.toJson(writer, value.debugModus)
        writer.name("it")
        integrationTypeAdapter.toJson(writer, value.integrationType)
        writer.name("vr")
        // sensorSDKVersion is written with the same String adapter that reads it.
        integrationTypeAdapter.toJson(writer, value.sensorSDKVersion)
        writer.endObject()
    }

    override fun toString(): String {
        // 53 is only the initial capacity of the builder.
        return buildString(53) {
            append("GeneratedJsonAdapter(")
            append("IOMBSchema.TechnicalInformation")
            append(')')
        }
    }
}
