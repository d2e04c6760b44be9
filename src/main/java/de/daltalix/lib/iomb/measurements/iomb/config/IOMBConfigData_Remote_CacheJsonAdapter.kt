/*
 * Reads and writes IOMBConfigData.Remote.Cache, which holds two Int limits and an optional Long
 * ttl. The Int adapter serves both limits, while ttl uses the boxed Long type so its value can be
 * null. fromJson tracks the keys it sees in a mask, as the other adapters do, and uses the primary
 * constructor only when all three keys appeared. Otherwise it uses a cached reflective constructor
 * that applies defaults. toJson writes the three keys in order.
 */
package de.daltalix.lib.iomb.measurements.iomb.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class IOMBConfigData_Remote_CacheJsonAdapter(moshi: Moshi) :
    JsonAdapter<IOMBConfigData.Remote.Cache>() {
    private val options: JsonReader.Options = JsonReader.Options.of("maxBulkEvents",
        "maxBulkEventsAuditMode", "ttl")

    private val maxBulkEventsAdapter: JsonAdapter<Int> =
            moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "maxBulkEvents")

    /**
     * Assigned in init. Long::class.javaObjectType is java.lang.Long, which keeps ttl nullable
     * where the Int limits use the primitive type.
     */
    private val ttlAdapter: JsonAdapter<Long?>

    @Volatile
    private var constructorRef: Constructor<IOMBConfigData.Remote.Cache>? = null

    init {
        val ttlType: Type = Long::class.javaObjectType
        ttlAdapter = moshi.adapter(ttlType, emptySet(), "ttl")
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): IOMBConfigData.Remote.Cache {
        reader.beginObject()
        // The zeros are placeholders; an absent key leaves its mask bit set, and the constructor's
        // default replaces the value.
        var maxBulkEvents: Int? = 0
        var maxBulkEventsAuditMode: Int? = 0
        var ttl: Long? = null
        // maxBulkEvents clears bit 0, maxBulkEventsAuditMode clears bit 1 and ttl clears bit 2.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    maxBulkEvents = this.maxBulkEventsAdapter.fromJson(reader)
                    // Both Int limits reject an explicit JSON null with an exception.
                    if (maxBulkEvents == null) {
                        throw Util.unexpectedNull("maxBulkEvents",
                                "maxBulkEvents", reader)
                    }

                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    maxBulkEventsAuditMode = maxBulkEventsAdapter.fromJson(reader)
                    if (maxBulkEventsAuditMode == null) {
                        throw Util.unexpectedNull("maxBulkEventsAuditMode",
                                "maxBulkEventsAuditMode", reader)
                    }

                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    // ttl is not null-checked and still clears bit 2, so an explicit null counts
                    // as given and is passed on instead of any default.
                    ttl = ttlAdapter.fromJson(reader)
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
            return IOMBConfigData.Remote.Cache(maxBulkEvents!!, maxBulkEventsAuditMode!!, ttl)
        } else {
            // The synthetic constructor fills in defaults for the properties whose mask bit is still set.
            val localConstructor: Constructor<IOMBConfigData.Remote.Cache>?
                    = this.constructorRef ?: IOMBConfigData.Remote.Cache::class.java.getDeclaredConstructor(
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Long::class.javaObjectType, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER)!!.also {
                                this.constructorRef = it
                            }
            // Arguments are the three values, the mask, and null for the marker parameter.
            val localInstance: IOMBConfigData.Remote.Cache = localConstructor!!.newInstance(
                    maxBulkEvents, maxBulkEventsAuditMode, ttl, mask, null)!!
            return localInstance
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, cache: IOMBConfigData.Remote.Cache?) {
        if (cache == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("maxBulkEvents")
            // Each Int limit is boxed explicitly to fit the JsonAdapter<Int> delegate.
            maxBulkEventsAdapter.toJson(writer, java.lang.Integer.valueOf(cache.maxBulkEvents))
            writer.name("maxBulkEventsAuditMode")
            maxBulkEventsAdapter.toJson(writer, java.lang.Integer.valueOf(cache.maxBulkEventsAuditMode))
            writer.name("ttl")
            ttlAdapter.toJson(writer, cache.ttl)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(IOMBConfigData.Remote.Cache)"
    }
}
