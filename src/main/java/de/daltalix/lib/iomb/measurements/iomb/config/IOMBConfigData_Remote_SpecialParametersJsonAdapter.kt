/*
 * Maps the single JSON key "comment" to the Boolean property of SpecialParameters in both
 * directions with Moshi. Reading skips unknown keys, rejects a JSON null for "comment", and tracks
 * in a one-bit mask whether the key was seen. Writing always emits the key.
 */
package de.daltalix.lib.iomb.measurements.iomb.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IOMBConfigData_Remote_SpecialParametersJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IOMBConfigData.Remote.SpecialParameters>() {
    private val options: JsonReader.Options = JsonReader.Options.of("comment")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "comment")

    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("IOMBConfigData.Remote.SpecialParameters").append(')')
    }

    @Volatile
    private var constructorRef: Constructor<IOMBConfigData.Remote.SpecialParameters>? = null

    override fun fromJson(reader: JsonReader): IOMBConfigData.Remote.SpecialParameters {
        var comment: Boolean? = false
        // Bit 0 is cleared when "comment" is read. If it was read, mask0 is -2 (0xfffffffe) and
        // the direct constructor runs.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    comment = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comment",
                    "comment", reader)
                    mask0 = mask0 and (1.inv())
                }
            }
        }
        reader.endObject()
        // An object without "comment", such as {}, leaves mask0 at -1. The reflective constructor
        // then receives the mask, and the class's own default replaces the false placeholder.
        return if (mask0 == 0xfffffffe.toInt()) {
            // Non-transient constructor fast-path
            IOMBConfigData.Remote.SpecialParameters(
                comment = comment!!
            )
        } else {
            // Looked up once per adapter and then reused from the volatile field; at worst,
            // concurrent first calls each look it up.
            val localConstructor: Constructor<IOMBConfigData.Remote.SpecialParameters> = this.constructorRef ?:
                IOMBConfigData.Remote.SpecialParameters::class.java.getDeclaredConstructor(Boolean::class.java,
                Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }

            localConstructor.newInstance(comment,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: IOMBConfigData.Remote.SpecialParameters?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("comment")
        booleanAdapter.toJson(writer, value.comment)

        writer.endObject()
    }
}
