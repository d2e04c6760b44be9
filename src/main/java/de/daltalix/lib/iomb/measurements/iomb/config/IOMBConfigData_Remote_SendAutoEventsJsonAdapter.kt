/*
 * Reads and writes the two-flag SendAutoEvents object as JSON with Moshi, mapping the keys "audit"
 * and "regular" to its Boolean properties. fromJson records in a bit mask which keys appeared. It
 * uses the plain constructor when both did, or else a cached reflective constructor that lets the
 * class's defaults fill the missing ones. toJson always writes both keys.
 */
package de.daltalix.lib.iomb.measurements.iomb.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IOMBConfigData_Remote_SendAutoEventsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IOMBConfigData.Remote.SendAutoEvents>() {
    /**
     * selectName returns the index in this list, so 0 means "audit" and 1 means "regular",
     * matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("audit", "regular")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "audit")

    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("IOMBConfigData.Remote.SendAutoEvents").append(')')
    }

    @Volatile
    private var constructorRef: Constructor<IOMBConfigData.Remote.SendAutoEvents>? = null

    override fun fromJson(reader: JsonReader): IOMBConfigData.Remote.SendAutoEvents {
        var audit: Boolean? = false
        var regular: Boolean? = false
        // All bits start set, and each key read clears its bit (audit is bit 0, regular is bit 1),
        // so a set bit means that property was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws instead of falling back to the default.
                    audit = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("audit",
                    "audit", reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    regular = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("regular",
                    "regular", reader)
                    mask0 = mask0 and (2.inv())
                }
            }
        }
        reader.endObject()
        // Reading both keys clears bits 0 and 1 of -1, giving -4. With only "audit" present, mask0
        // is -2, bit 1 stays set and the else branch runs, so regular gets its declared default
        // instead of the false placeholder.
        return if (mask0 == 0xfffffffc.toInt()) {
            // Non-transient constructor fast-path
            IOMBConfigData.Remote.SendAutoEvents(
                audit = audit!!,
                regular = regular!!
            )
        } else {
            val localConstructor: Constructor<IOMBConfigData.Remote.SendAutoEvents> = this.constructorRef ?:
                IOMBConfigData.Remote.SendAutoEvents::class.java.getDeclaredConstructor(Boolean::class.java,
                Boolean::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }

            localConstructor.newInstance(audit,
                regular,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: IOMBConfigData.Remote.SendAutoEvents?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("audit")
        booleanAdapter.toJson(writer, value.audit)

        writer.name("regular")
        booleanAdapter.toJson(writer, value.regular)

        writer.endObject()
    }
}
