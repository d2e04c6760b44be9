/*
 * Reads and writes IOMBConfig as a JSON object with the keys oewa and type. oewa is required, and
 * type, when present, is applied afterwards through the property setter. Because the getter
 * derives type from oewa, the written type always reflects oewa rather than any value read.
 * Unknown keys are skipped and explicit nulls are rejected.
 */
package de.daltalix.lib.iomb.measurements.iomb

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import de.daltalix.lib.iomb.measurements.Measurement

internal class IOMBConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IOMBConfig>() {

  private val options: JsonReader.Options = JsonReader.Options.of("oewa", "type")

  private val oewaAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "oewa")

  private val typeAdapter: JsonAdapter<Measurement.Type> =
      moshi.adapter<Measurement.Type>(Measurement.Type::class.java, emptySet(), "type")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("IOMBConfig").append(')')
  }

  override fun fromJson(reader: JsonReader): IOMBConfig {
    var oewa: Boolean? = null
    var type: Measurement.Type? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          oewa = oewaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oewa", "oewa", reader)
        }
        1 -> {
          type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
      }
    }
    reader.endObject()
    return IOMBConfig(
        oewa = oewa ?: throw Util.missingProperty("oewa", "oewa", reader)
    ).apply {
      // A type that was read goes through the setter; when it is absent, the current derived value
      // is reassigned, so the setter runs in both cases.
      this.type = type ?: this.type
    }
  }

  override fun toJson(writer: JsonWriter, value: IOMBConfig?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("oewa")
    oewaAdapter.toJson(writer, value.oewa)
    writer.name("type")
    // Writes the getter's value, for example IOMB_AT whenever oewa is true.
    typeAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
