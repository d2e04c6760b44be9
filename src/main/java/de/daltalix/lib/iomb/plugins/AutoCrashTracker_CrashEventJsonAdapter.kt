/*
 * Reads and writes CrashEvent as a JSON object with the keys errorInfo, message and createdAt,
 * using one nested adapter per field. When reading, a bitmask records whether createdAt was
 * present. If it was, the regular constructor is called; otherwise a cached reflective constructor
 * fills in the default creation time.
 */
package de.daltalix.lib.iomb.plugins

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.Instant

@Suppress("UNCHECKED_CAST")
internal class AutoCrashTracker_CrashEventJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AutoCrashTracker.CrashEvent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("errorInfo", "message",
            "createdAt")

    private val errorInfoAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
            "errorInfo")

    private val messageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(),
            "message")

    private val createdAtAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, setOf(),
            "createdAt")

    /**
     * Looked up on the first read that lacks createdAt and reused for later reads.
     */
    @Volatile
    private var constructorRef: Constructor<AutoCrashTracker.CrashEvent>? = null

    override fun fromJson(reader: JsonReader): AutoCrashTracker.CrashEvent {
        var errorInfo: String? = null
        var message: String? = null
        var createdAt: Instant? = null
        // All bits start set, meaning every parameter takes its default. Reading createdAt clears
        // bit 2, its position in the constructor.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, its last value wins. An explicit null for errorInfo or createdAt
            // fails at once, while message may be null or absent.
            when (reader.selectName(options)) {
                // errorInfo is non-null
                0 -> errorInfo = errorInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorInfo", "errorInfo", reader)
                1 -> message = messageAdapter.fromJson(reader)
                // createdAt is non-null
                2 -> { createdAt = createdAtAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With createdAt present the mask equals 0xfffffffb and the primary constructor runs;
        // without it the mask stays -1 and createdAt becomes Instant.now(). In both branches a
        // missing errorInfo throws only after the whole object has been read.
        if (mask0 == 0xfffffffb.toInt()) {
            return AutoCrashTracker.CrashEvent(
                    errorInfo = errorInfo ?: throw Util.missingProperty("errorInfo", "errorInfo", reader),
                    message = message,
                    createdAt = createdAt as Instant
            )
        } else {
            // The extra Int and marker parameters belong to Kotlin's constructor for default
            // arguments, whose set mask bits select the parameters to compute.
            val localConstructor: Constructor<AutoCrashTracker.CrashEvent> =
                    this.constructorRef ?:
                    AutoCrashTracker.CrashEvent::class.java.getDeclaredConstructor(String::class.java, String::class.java, Instant::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                    errorInfo ?: throw Util.missingProperty("errorInfo", "errorInfo", reader),
                    message,
                    createdAt,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AutoCrashTracker.CrashEvent?) {
        writeEvent(writer, value)
    }

    /**
     * A null event throws instead of writing JSON null. All three names are written in a fixed
     * order, and message is passed to its adapter even when it is null.
     */
    private fun writeEvent(writer: JsonWriter, event: AutoCrashTracker.CrashEvent?) {
        if (event == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("errorInfo")
            errorInfoAdapter.toJson(this, event.errorInfo)
            name("message")
            messageAdapter.toJson(this, event.message)
            name("createdAt")
            createdAtAdapter.toJson(this, event.createdAt)
            endObject()
        }
    }

    override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(").append("AutoCrashTracker.CrashEvent").append(')')
        }
}
