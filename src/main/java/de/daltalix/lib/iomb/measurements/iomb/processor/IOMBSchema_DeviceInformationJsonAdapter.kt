/*
 * Maps IOMBSchema.DeviceInformation to and from a JSON object with the keys pn, pv and to. It
 * takes the same read-then-construct path as the IOMBSchema adapter: values are gathered in one
 * pass and required ones are checked after endObject. A missing pn sends construction through the
 * cached mask-taking constructor.
 */
package de.daltalix.lib.iomb.measurements.iomb.processor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class IOMBSchema_DeviceInformationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IOMBSchema.DeviceInformation>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "pn", "pv", "to")

    /**
     * This non-null String adapter serves both pn and pv, while deviceNameAdapter serves only the
     * nullable to value.
     */
    private val osIdentifierAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "osIdentifier")

    private val deviceNameAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "deviceName")

    @Volatile
    private var constructorRef: Constructor<IOMBSchema.DeviceInformation>? = null

    override fun fromJson(reader: JsonReader): IOMBSchema.DeviceInformation {
        var osIdentifier: String? = null
        var osVersion: String? = null
        var deviceName: String? = null
        // Each cleared bit marks a parameter with a default value that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    osIdentifier = osIdentifierAdapter.fromJson(reader) ?: throw Util.unexpectedNull("osIdentifier", "pn", reader)
                    // osIdentifier is parameter 0, so its bit is 0x1. pv gets no bit because it
                    // has no default and must be present.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> osVersion = osIdentifierAdapter.fromJson(reader) ?: throw Util.unexpectedNull("osVersion", "pv", reader)
                // A JSON null is accepted here and no mask bit is touched, so an absent to key and
                // a null one both leave deviceName null.
                2 -> deviceName = deviceNameAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with pn present, mask0 is ~0x1 and the primary constructor runs; without pn, it
        // stays -1 and bit 0x1 makes the constructor supply the default osIdentifier.
        if (mask0 == 0x1.inv()) {
            return IOMBSchema.DeviceInformation(
                osIdentifier = osIdentifier as String,
                osVersion = osVersion ?: throw Util.missingProperty("osVersion", "pv", reader),
                deviceName = deviceName
            )
        } else {
            // Missing values are filled in by the synthetic defaults constructor.
            val localConstructor: Constructor<IOMBSchema.DeviceInformation> = this.constructorRef
                ?: IOMBSchema.DeviceInformation::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // pv is checked on this branch too, so a missing pv throws missingProperty whichever
            // branch is taken.
            return localConstructor.newInstance(
                osIdentifier,
                osVersion ?: throw Util.missingProperty("osVersion", "pv", reader),
                deviceName,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, `value`: IOMBSchema.DeviceInformation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pn")
        osIdentifierAdapter.toJson(writer, value.osIdentifier)
        writer.name("pv")
        osIdentifierAdapter.toJson(writer, value.osVersion)
        writer.name("to")
        deviceNameAdapter.toJson(writer, value.deviceName)
        writer.endObject()
    }

    /**
     * 50 is the exact result length: 21 prefix characters, 28 for the type name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("IOMBSchema.DeviceInformation").append(')')
    }
}
