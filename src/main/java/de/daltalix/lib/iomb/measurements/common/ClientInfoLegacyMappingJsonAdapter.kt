/*
 * Reads and writes ClientInfoLegacyMapping as a JSON object with ten named members. Nested uuids
 * and screen objects and the scalar values go through adapters obtained once from the Moshi
 * instance at construction. fromJson stores each member in a local and rejects a JSON null or an
 * absent member for the five non-null properties without defaults. It also keeps a bit mask of
 * which defaulted properties appeared, and that mask chooses between the primary constructor and a
 * reflectively found defaults constructor, cached in a volatile field for later calls. toJson
 * writes all ten members in the same order as the options table.
 */
package de.daltalix.lib.iomb.measurements.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated Moshi JsonAdapter for [ClientInfoLegacyMapping].
 */
class ClientInfoLegacyMappingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ClientInfoLegacyMapping>() {

    /**
     * The position of each name here is the index selectName returns, so the when branches below
     * and the mask bit of each defaulted property depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuids",
        "screen",
        "language",
        "country",
        "carrier",
        "network",
        "osIdentifier",
        "osVersion",
        "platform",
        "deviceName",
    )

    private val deviceIdentifiersAdapter: JsonAdapter<ClientInfoLegacyMapping.DeviceIdentifiers> =
        moshi.adapter(
            ClientInfoLegacyMapping.DeviceIdentifiers::class.java,
            emptySet(),
            "uuids",
        )

    private val screenAdapter: JsonAdapter<ClientInfoLegacyMapping.Screen> =
        moshi.adapter(
            ClientInfoLegacyMapping.Screen::class.java,
            emptySet(),
            "screen",
        )

    /**
     * One non-null string adapter serves language, country, osIdentifier, osVersion and platform
     * alike.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "language")

    /**
     * Same String type as stringAdapter, held separately so carrier and deviceName can take null
     * without an unexpectedNull check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "carrier")

    /**
     * Boxed Integer type so that network can come back as null.
     */
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "network")

    /**
     * Starts null, is filled on the first parse that lacks a defaulted member, and is reused by
     * later calls.
     */
    @Volatile
    private var constructorRef: Constructor<ClientInfoLegacyMapping>? = null

    override fun fromJson(reader: JsonReader): ClientInfoLegacyMapping {
        // Locals stay null until their member is read, which lets the end of the method tell an
        // absent member from a present one.
        var uuids: ClientInfoLegacyMapping.DeviceIdentifiers? = null
        var screen: ClientInfoLegacyMapping.Screen? = null
        var language: String? = null
        var country: String? = null
        var carrier: String? = null
        var network: Int? = null
        var osIdentifier: String? = null
        var osVersion: String? = null
        var platform: String? = null
        var deviceName: String? = null
        // A cleared bit marks a defaulted property that was present in the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // uuids clears bit 0 even when its value is JSON null, so an explicit null
                // replaces the default instead of falling back to it.
                0 -> {
                    uuids = deviceIdentifiersAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                // Required members throw unexpectedNull on a JSON null here, and throw
                // missingProperty later if they never appear.
                1 -> screen = screenAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("screen", "screen", reader)

                2 -> language = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("language", "language", reader)

                3 -> country = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("country", "country", reader)

                4 -> {
                    carrier = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    network = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                // osIdentifier is non-null yet defaulted: a null is rejected, but a present value
                // still clears bit 6.
                6 -> {
                    osIdentifier = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("osIdentifier", "osIdentifier", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> osVersion = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("osVersion", "osVersion", reader)

                8 -> platform = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("platform", "platform", reader)

                9 -> {
                    deviceName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its value must be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every defaulted property was present: the primary constructor can be used directly.
        if (mask0 == 0xfffffd8e.toInt()) {
            // 0xfffffd8e is -1 with bits 0, 4, 5, 6 and 9 cleared, the five defaulted parameters,
            // so it matches only when all five were seen; the cast of osIdentifier cannot fail
            // here because bit 6 is cleared only after a non-null value was stored.
            @Suppress("UNCHECKED_CAST")
            return ClientInfoLegacyMapping(
                uuids = uuids,
                screen = screen ?: throw Util.missingProperty("screen", "screen", reader),
                language = language ?: throw Util.missingProperty("language", "language", reader),
                country = country ?: throw Util.missingProperty("country", "country", reader),
                carrier = carrier,
                network = network,
                osIdentifier = osIdentifier as String,
                osVersion = osVersion ?: throw Util.missingProperty("osVersion", "osVersion", reader),
                platform = platform ?: throw Util.missingProperty("platform", "platform", reader),
                deviceName = deviceName,
            )
        } else {
            // Otherwise the synthetic defaults constructor fills in the missing properties.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ClientInfoLegacyMapping> =
                constructorRef
                    ?: ClientInfoLegacyMapping::class.java.getDeclaredConstructor(
                        ClientInfoLegacyMapping.DeviceIdentifiers::class.java,
                        ClientInfoLegacyMapping.Screen::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { constructorRef = it }

            // The looked-up signature is the ten properties in declaration order, then the int
            // mask and the marker, and the final null fills the marker. A set bit makes that
            // parameter take its default, so JSON lacking only carrier leaves bit 4 set, giving
            // mask 0xfffffd9e. carrier then gets its declared default, and the rest use the parsed
            // values.
            return localConstructor.newInstance(
                uuids,
                screen ?: throw Util.missingProperty("screen", "screen", reader),
                language ?: throw Util.missingProperty("language", "language", reader),
                country ?: throw Util.missingProperty("country", "country", reader),
                carrier,
                network,
                osIdentifier,
                osVersion ?: throw Util.missingProperty("osVersion", "osVersion", reader),
                platform ?: throw Util.missingProperty("platform", "platform", reader),
                deviceName,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ClientInfoLegacyMapping?) {
        // A null value is rejected before anything is written, so the writer never holds a
        // half-opened object.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Members follow the order of options, and the nullable ones go through their own
        // adapters, so the output shape matches what fromJson reads.
        writer.beginObject()
        writer.name("uuids")
        deviceIdentifiersAdapter.toJson(writer, value.uuids)

        writer.name("screen")
        screenAdapter.toJson(writer, value.screen)

        writer.name("language")
        stringAdapter.toJson(writer, value.language)

        writer.name("country")
        stringAdapter.toJson(writer, value.country)

        writer.name("carrier")
        nullableStringAdapter.toJson(writer, value.carrier)

        writer.name("network")
        intAdapter.toJson(writer, value.network)

        writer.name("osIdentifier")
        stringAdapter.toJson(writer, value.osIdentifier)

        writer.name("osVersion")
        stringAdapter.toJson(writer, value.osVersion)

        writer.name("platform")
        stringAdapter.toJson(writer, value.platform)

        writer.name("deviceName")
        nullableStringAdapter.toJson(writer, value.deviceName)

        writer.endObject()
    }

    /**
     * Capacity 45 is the exact result length: 21 characters for the prefix, 23 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(45) {
            append("GeneratedJsonAdapter(").append("ClientInfoLegacyMapping").append(')')
        }
}
