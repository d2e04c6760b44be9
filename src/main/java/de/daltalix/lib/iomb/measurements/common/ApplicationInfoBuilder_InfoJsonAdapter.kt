/*
 * Reads and writes Info records as JSON objects through Moshi. Three delegate adapters, fetched
 * once from the Moshi instance at construction, convert each field's value. The options table maps
 * the keys package, versionName and versionCode to indexes 0 to 2 for name matching. Reading
 * gathers fields into nullable locals and builds the record only after the object closes, so keys
 * may arrive in any order. Writing emits all three keys in a fixed order.
 */
package de.daltalix.lib.iomb.measurements.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApplicationInfoBuilder_InfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApplicationInfoBuilder.Info>() {
  /**
   * Index order must match the when branches in fromJson: 0 is package, 1 is versionName, 2 is
   * versionCode.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("package", "versionName",
      "versionCode")

  private val packageNameAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "packageName")

  private val versionNameAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "versionName")

  private val versionCodeAdapter: JsonAdapter<Long> =
      moshi.adapter<Long>(Long::class.java, emptySet(), "versionCode")

  public override fun fromJson(reader: JsonReader): ApplicationInfoBuilder.Info {
    var packageName: String? = null
    var versionName: String? = null
    var versionCode: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for package or versionCode fails at once, but versionName accepts null.
        0 -> packageName = packageNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("packageName", "package", reader)
        1 -> versionName = versionNameAdapter.fromJson(reader)
        2 -> versionCode = versionCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("versionCode", "versionCode", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required key that never appeared leaves its local null and raises a missing-property
    // error, while an absent versionName simply becomes null.
    return ApplicationInfoBuilder.Info(
        packageName = packageName ?: throw Util.missingProperty("packageName", "package", reader),
        versionName = versionName,
        versionCode = versionCode ?: throw Util.missingProperty("versionCode", "versionCode",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: ApplicationInfoBuilder.Info?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("package")
    packageNameAdapter.toJson(writer, value.packageName)
    writer.name("versionName")
    versionNameAdapter.toJson(writer, value.versionName)
    writer.name("versionCode")
    versionCodeAdapter.toJson(writer, value.versionCode)
    writer.endObject()
  }

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ApplicationInfoBuilder.Info").append(')') }
}
