/*
 * Moshi adapter that reads an IOMBSetup object key by key into locals. It then builds the setup
 * through the plain constructor when both optional keys were present, or through the reflected
 * default-arguments constructor otherwise. It writes the four properties back as keys. The
 * reflected constructor is looked up once and kept in a volatile field for later reads.
 */
package de.daltalix.lib.iomb.measurements.iomb

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes IOMBSetup by its constructor properties. Unknown keys are skipped;
 * hybridIdentifier and customerData fall back to their defaults when absent.
 */
@Suppress("UNCHECKED_CAST")
internal class IOMBSetupJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IOMBSetup>() {
    /**
     * selectName returns a position in this list, so when branches 0 to 3 must keep this order.
     * Unknown keys give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("baseUrl", "offerIdentifier",
            "hybridIdentifier", "customerData")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
            "baseUrl")

    /**
     * A separate nullable adapter lets an explicit JSON null reach hybridIdentifier and
     * customerData. baseUrl and offerIdentifier go through stringAdapter, where a null value
     * throws unexpectedNull.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            setOf(), "hybridIdentifier")

    /**
     * Caches the default-arguments constructor. Two threads racing here at worst both look it up,
     * and both get the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<IOMBSetup>? = null

    override fun fromJson(reader: JsonReader): IOMBSetup {
        var baseUrl: String? = null
        var offerIdentifier: String? = null
        var hybridIdentifier: String? = null
        var customerData: String? = null
        // Bits 2 and 3 stand for hybridIdentifier and customerData, the parameters with defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> baseUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("baseUrl", "baseUrl", reader)
                1 -> offerIdentifier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offerIdentifier", "offerIdentifier", reader)
                2 -> {
                    hybridIdentifier = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 2 marks hybridIdentifier as given, even when its JSON value is
                    // null, so its default is not applied. For example, -1 and 0xfffffffb keeps
                    // every bit except bit 2.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    customerData = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff3 is -1 with bits 2 and 3 cleared, meaning both optional keys were present, so
        // the plain constructor can take every value as read. With only hybridIdentifier present
        // the mask is 0xfffffffb, which takes the reflected path.
        if (mask0 == 0xfffffff3.toInt()) {
            return IOMBSetup(
                    baseUrl = baseUrl ?: throw Util.missingProperty("baseUrl", "baseUrl", reader),
                    offerIdentifier = offerIdentifier ?: throw Util.missingProperty("offerIdentifier", "offerIdentifier", reader),
                    hybridIdentifier = hybridIdentifier,
                    customerData = customerData
            )
        } else {
            // Here a still-set bit tells the constructor to use the Kotlin default for that
            // parameter instead of the passed null. The trailing null fills the marker parameter.
            // Values over 255 characters fail IOMBSetup's init checks on either path. Through
            // newInstance that failure comes wrapped in InvocationTargetException.
            val localConstructor: Constructor<IOMBSetup> =
                    this.constructorRef ?:
                    IOMBSetup::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                    baseUrl ?: throw Util.missingProperty("baseUrl", "baseUrl", reader),
                    offerIdentifier ?: throw Util.missingProperty("offerIdentifier", "offerIdentifier", reader),
                    hybridIdentifier,
                    customerData,
                    mask0,
                    null
            )
        }
    }

    /**
     * Writing a null setup is refused outright; callers that need null must wrap this adapter with
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: IOMBSetup?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("baseUrl")
        stringAdapter.toJson(writer, value.baseUrl)
        writer.name("offerIdentifier")
        stringAdapter.toJson(writer, value.offerIdentifier)
        writer.name("hybridIdentifier")
        nullableStringAdapter.toJson(writer, value.hybridIdentifier)
        writer.name("customerData")
        nullableStringAdapter.toJson(writer, value.customerData)
        writer.endObject()
    }

    /**
     * Capacity 31 is the exact length of the text built: 21 for the prefix, 9 for IOMBSetup, 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(31) {
            append("GeneratedJsonAdapter(").append("IOMBSetup").append(')')
        }
}
