/*
 * Converts ClientInfoLegacyMapping.Screen to and from a JSON object with the members resolution,
 * dpi and size. It uses a string adapter and a primitive int adapter taken from the Moshi
 * instance. All three members are required: fromJson rejects a null value when it is read and an
 * absent one when building the result, and skips any other member. toJson writes the three members
 * in the same order.
 */
package de.daltalix.lib.iomb.measurements.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated Moshi JsonAdapter for [ClientInfoLegacyMapping.Screen].
 */
class ClientInfoLegacyMapping_ScreenJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ClientInfoLegacyMapping.Screen>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "resolution",
        "dpi",
        "size",
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "resolution")

    /**
     * Primitive int type, shared by dpi and size.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "dpi")

    override fun fromJson(reader: JsonReader): ClientInfoLegacyMapping.Screen {
        var resolution: String? = null
        var dpi: Int? = null
        var size: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // The index follows the options order: 0 is resolution, 1 is dpi and 2 is size.
            when (reader.selectName(options)) {
                0 -> resolution = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("resolution", "resolution", reader)

                1 -> dpi = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("dpi", "dpi", reader)

                2 -> size = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("size", "size", reader)

                -1 -> {
                    // An unmatched name is still pending after selectName, so skipName must come
                    // before skipValue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The constructor is called directly with all three values, and any member that never
        // appeared throws missingProperty instead.
        return ClientInfoLegacyMapping.Screen(
            resolution = resolution ?: throw Util.missingProperty("resolution", "resolution", reader),
            dpi = dpi ?: throw Util.missingProperty("dpi", "dpi", reader),
            size = size ?: throw Util.missingProperty("size", "size", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ClientInfoLegacyMapping.Screen?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("resolution")
        stringAdapter.toJson(writer, value.resolution)

        writer.name("dpi")
        intAdapter.toJson(writer, value.dpi)

        writer.name("size")
        intAdapter.toJson(writer, value.size)

        writer.endObject()
    }

    /**
     * Capacity 52 matches the result length: 21 for the prefix, 30 for the qualified name and 1
     * for the parenthesis.
     */
    override fun toString(): String =
        buildString(52) {
            append("GeneratedJsonAdapter(").append("ClientInfoLegacyMapping.Screen").append(')')
        }
}
