/*
 * Converts IOMBSchema.SiteInformation to and from a JSON object with seven short keys. Two String
 * adapters cover all seven fields: countryAdapter for the non-null ones and commentAdapter for the
 * nullable ones. fromJson records in mask0 which of the five defaulted parameters arrived. It uses
 * the primary constructor if all five did, and otherwise the cached mask-taking constructor.
 * toJson writes all seven keys in option order.
 */
package de.daltalix.lib.iomb.measurements.iomb.processor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class IOMBSchema_SiteInformationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IOMBSchema.SiteInformation>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cn", "co", "cp", "dc", "ev", "pt", "st")

    private val countryAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "country")

    private val commentAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "comment")

    @Volatile
    private var constructorRef: Constructor<IOMBSchema.SiteInformation>? = null

    override fun fromJson(reader: JsonReader): IOMBSchema.SiteInformation {
        var country: String? = null
        var comment: String? = null
        var contentCode: String? = null
        var distributionChannel: String? = null
        var event: String? = null
        var pixelType: String? = null
        var site: String? = null
        // Each cleared bit marks a parameter with a default value that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    country = countryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country", "cn", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> comment = commentAdapter.fromJson(reader)
                2 -> {
                    // contentCode may be null yet has a default, so it still clears bit 0x4: an
                    // explicit JSON null keeps null rather than the default.
                    contentCode = commentAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    distributionChannel = countryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("distributionChannel", "dc", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                // event, like comment, has no mask bit, so an absent or null ev both leave it
                // null.
                4 -> event = commentAdapter.fromJson(reader)
                5 -> {
                    pixelType = countryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pixelType", "pt", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    site = countryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("site", "st", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The bits are the constructor positions of the defaulted parameters: 0 country, 2
        // contentCode, 3 distributionChannel, 5 pixelType and 6 site, together 0x6D. Example: an
        // object lacking only pt ends with mask0 = ~0x4D, with bit 0x20 still set, so it takes the
        // else branch and pixelType gets its default.
        if (mask0 == (0x1 or 0x4 or 0x8 or 0x20 or 0x40).inv()) {
            // The as String casts hold because each of these bits is cleared only after a non-null
            // value was assigned.
            return IOMBSchema.SiteInformation(
                country = country as String,
                comment = comment,
                contentCode = contentCode,
                distributionChannel = distributionChannel as String,
                event = event,
                pixelType = pixelType as String,
                site = site as String
            )
        } else {
            // Missing values are filled in by the synthetic defaults constructor.
            val localConstructor: Constructor<IOMBSchema.SiteInformation> = this.constructorRef
                ?: IOMBSchema.SiteInformation::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // No missingProperty checks occur here, since every non-null parameter was either read
            // or still has its mask bit set. The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                country,
                comment,
                contentCode,
                distributionChannel,
                event,
                pixelType,
                site,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, `value`: IOMBSchema.SiteInformation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // co, cp and ev go through commentAdapter and may be written as null; whether those pairs
        // appear in the output depends on the writer's null setting.
        writer.beginObject()
        writer.name("cn")
        countryAdapter.toJson(writer, value.country)
        writer.name("co")
        commentAdapter.toJson(writer, value.comment)
        writer.name("cp")
        commentAdapter.toJson(writer, value.contentCode)
        writer.name("dc")
        countryAdapter.toJson(writer, value.distributionChannel)
        writer.name("ev")
        commentAdapter.toJson(writer, value.event)
        writer.name("pt")
        countryAdapter.toJson(writer, value.pixelType)
        writer.name("st")
        countryAdapter.toJson(writer, value.site)
        writer.endObject()
    }

    /**
     * 48 equals the result length: 21 + 26 + 1.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("IOMBSchema.SiteInformation").append(')')
    }
}
