/*
 * Reads and writes IOMBConfigData.Remote.ActiveEvent, an object of three Boolean flags: audit, pi
 * and regular. A single Boolean adapter from Moshi, held as auditAdapter, decodes and encodes all
 * three. fromJson records in a bit mask which flags appeared and uses the primary constructor only
 * when all three did. Otherwise a cached reflective constructor applies the defaults.
 */
package de.daltalix.lib.iomb.measurements.iomb.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class IOMBConfigData_Remote_ActiveEventJsonAdapter(moshi: Moshi) :
    JsonAdapter<IOMBConfigData.Remote.ActiveEvent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("audit", "pi", "regular")

    private val auditAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "audit")

    @Volatile
    private var constructorRef: Constructor<IOMBConfigData.Remote.ActiveEvent>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): IOMBConfigData.Remote.ActiveEvent {
        reader.beginObject()
        // The false values are placeholders; absent flags keep their mask bit set, so the
        // constructor's defaults apply instead.
        var audit: Boolean? = false
        var pi: Boolean? = false
        var regular: Boolean? = false
        // audit clears bit 0 (0x1), pi clears bit 1 (0x2) and regular clears bit 2 (0x4). A
        // repeated key overwrites the value and clears the same bit again.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    audit = auditAdapter.fromJson(reader)
                    // A key that is present but holds JSON null throws rather than falling back to
                    // the default.
                    if (audit == null) {
                        throw Util.unexpectedNull("audit", "audit", reader)
                    }

                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    pi = auditAdapter.fromJson(reader)
                    if (pi == null) {
                        throw Util.unexpectedNull("pi", "pi", reader)
                    }

                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    regular = auditAdapter.fromJson(reader)
                    if (regular == null) {
                        throw Util.unexpectedNull("regular", "regular",
                                reader)
                    }

                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Every property with a default value was read: use the primary constructor.
        if (mask == -8) {
            return IOMBConfigData.Remote.ActiveEvent(audit!!, pi!!, regular!!)
        } else {
            // The synthetic constructor fills in defaults for the properties whose mask bit is still set.
            val localConstructor: Constructor<IOMBConfigData.Remote.ActiveEvent>? = this.constructorRef
                    ?: IOMBConfigData.Remote.ActiveEvent::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)!!
                                .also { this.constructorRef = it }
            // Arguments are the three flags, the mask, and null for the marker parameter; the
            // order must match the constructor looked up above.
            val localInstance = localConstructor!!.newInstance(audit, pi, regular, mask, null)!!
            return localInstance
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: IOMBConfigData.Remote.ActiveEvent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("audit")
            // All three flags are always written, each boxed to fit the Boolean adapter.
            auditAdapter.toJson(writer, java.lang.Boolean.valueOf(value.audit))
            writer.name("pi")
            auditAdapter.toJson(writer, java.lang.Boolean.valueOf(value.pi))
            writer.name("regular")
            auditAdapter.toJson(writer, java.lang.Boolean.valueOf(value.regular))
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(IOMBConfigData.Remote.ActiveEvent)"
    }
}
