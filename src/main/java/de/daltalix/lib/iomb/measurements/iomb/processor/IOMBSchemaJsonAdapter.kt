/*
 * Reads and writes IOMBSchema as a JSON object with the short keys di, si, sv and ti, passing each
 * value to the Moshi adapter for its type. fromJson reads the object in one pass into locals. It
 * then builds the result directly when the defaulted sv was present, or otherwise through the
 * constructor that takes a defaults mask. That constructor is looked up by reflection once and
 * kept in constructorRef. toJson writes the four keys in a fixed order and needs no mask.
 */
package de.daltalix.lib.iomb.measurements.iomb.processor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class IOMBSchemaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IOMBSchema>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "di", "si", "sv", "ti")

    private val deviceInformationAdapter: JsonAdapter<IOMBSchema.DeviceInformation> = moshi.adapter<IOMBSchema.DeviceInformation>(IOMBSchema.DeviceInformation::class.java, emptySet(), "deviceInformation")

    private val siteInformationAdapter: JsonAdapter<IOMBSchema.SiteInformation> = moshi.adapter<IOMBSchema.SiteInformation>(IOMBSchema.SiteInformation::class.java, emptySet(), "siteInformation")

    private val schemaVersionAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "schemaVersion")

    private val technicalInformationAdapter: JsonAdapter<IOMBSchema.TechnicalInformation> = moshi.adapter<IOMBSchema.TechnicalInformation>(IOMBSchema.TechnicalInformation::class.java, emptySet(), "technicalInformation")

    /**
     * Starts null and is filled the first time an object lacks sv. Volatile makes the stored
     * handle visible to other threads, and if two threads race, both look it up and either result
     * is kept.
     */
    @Volatile
    private var constructorRef: Constructor<IOMBSchema>? = null

    override fun fromJson(reader: JsonReader): IOMBSchema {
        var deviceInformation: IOMBSchema.DeviceInformation? = null
        var siteInformation: IOMBSchema.SiteInformation? = null
        var schemaVersion: String? = null
        var technicalInformation: IOMBSchema.TechnicalInformation? = null
        // Each cleared bit marks a parameter with a default value that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index of a matching name in options, or -1 for an unknown one;
            // a repeated key is read again and the later value wins.
            when (reader.selectName(options)) {
                // A JSON null for a non-null property fails at once, while an absent di, si or ti
                // is only reported after the whole object is read.
                0 -> deviceInformation = deviceInformationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceInformation", "di", reader)
                1 -> siteInformation = siteInformationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("siteInformation", "si", reader)
                2 -> {
                    schemaVersion = schemaVersionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("schemaVersion", "sv", reader)
                    // schemaVersion is constructor parameter 2, so bit 0x4 stands for it; clearing
                    // the bit records that its default is not needed.
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> technicalInformation = technicalInformationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("technicalInformation", "ti", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // mask0 equals ~0x4 only when sv was read. Example: an object without sv leaves mask0 at
        // -1, which is unequal, so it takes the reflective branch.
        if (mask0 == 0x4.inv()) {
            return IOMBSchema(
                deviceInformation = deviceInformation ?: throw Util.missingProperty("deviceInformation", "di", reader),
                siteInformation = siteInformation ?: throw Util.missingProperty("siteInformation", "si", reader),
                schemaVersion = schemaVersion as String,
                technicalInformation = technicalInformation ?: throw Util.missingProperty("technicalInformation", "ti", reader)
            )
        } else {
            // Missing values are filled in by the synthetic defaults constructor.
            val localConstructor: Constructor<IOMBSchema> = this.constructorRef
                ?: IOMBSchema::class.java.getDeclaredConstructor(
                    IOMBSchema.DeviceInformation::class.java,
                    IOMBSchema.SiteInformation::class.java,
                    String::class.java,
                    IOMBSchema.TechnicalInformation::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // mask0 still has bit 0x4 set here, so the constructor uses the default schemaVersion
            // in place of the null passed. The final null fills the marker parameter.
            return localConstructor.newInstance(
                deviceInformation ?: throw Util.missingProperty("deviceInformation", "di", reader),
                siteInformation ?: throw Util.missingProperty("siteInformation", "si", reader),
                schemaVersion,
                technicalInformation ?: throw Util.missingProperty("technicalInformation", "ti", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, `value`: IOMBSchema?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("di")
        deviceInformationAdapter.toJson(writer, value.deviceInformation)
        writer.name("si")
        siteInformationAdapter.toJson(writer, value.siteInformation)
        writer.name("sv")
        schemaVersionAdapter.toJson(writer, value.schemaVersion)
        writer.name("ti")
        technicalInformationAdapter.toJson(writer, value.technicalInformation)
        writer.endObject()
    }

    /**
     * 32 is the exact result length: 21 characters of prefix, 10 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("IOMBSchema").append(')')
    }
}
