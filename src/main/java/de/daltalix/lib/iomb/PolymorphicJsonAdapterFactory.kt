/*
 * Builds Moshi adapters for a base type whose JSON objects carry a label key that selects the
 * concrete subtype. The factory is immutable. of() starts with no subtypes, and each with-method
 * returns a copy, so labels[i] always pairs with subtypes[i]. create() resolves one delegate
 * adapter per subtype. Reading peeks ahead for the label, then hands the whole object to the
 * matching delegate. Writing emits the label and flattens the delegate's fields into the same
 * object.
 */
package de.daltalix.lib.iomb

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

internal class PolymorphicJsonAdapterFactory<T>(
    private val baseType: Class<T>,
    private val labelKey: String,
    private val labels: List<String>,
    private val subtypes: List<Type>,
    private val fallbackValue: T?,
    private val lenient: Boolean,
    private val omitLabel: Boolean = false
) : JsonAdapter.Factory {

    /**
     * Returns a new factory that omits the type label key while encoding.
     */
    fun withoutLabel(): PolymorphicJsonAdapterFactory<T> {
        // Keeps the registered labels. Because withSubtype() resets omitLabel to false,
        // withoutLabel() has to be called after the last withSubtype() to take effect.
        return PolymorphicJsonAdapterFactory(
            baseType,
            labelKey,
            labels,
            subtypes,
            fallbackValue,
            lenient,
            omitLabel = true
        )
    }

    /**
     * Returns a new factory with [label] as the type label for [subtype]. Each label must be unique.
     */
    fun withSubtype(subtype: Class<out T>?, label: String?): PolymorphicJsonAdapterFactory<T> {
        if (subtype == null) throw NullPointerException("subtype == null")
        if (label == null) throw NullPointerException("label == null")
        require(!labels.contains(label)) { "Labels must be unique." }
        // Copies the lists so the receiver factory stays usable unchanged.
        val newLabels = labels.toMutableList()
        newLabels.add(label)
        val newSubtypes = subtypes.toMutableList()
        newSubtypes.add(subtype)
        return PolymorphicJsonAdapterFactory(
            baseType,
            labelKey,
            newLabels,
            newSubtypes,
            fallbackValue,
            lenient,
            omitLabel = false
        )
    }

    override fun create(
        type: Type,
        annotations: Set<Annotation>,
        moshi: Moshi,
    ): JsonAdapter<*>? {
        // Returning null lets Moshi try the next factory. Only the exact raw base type with no
        // qualifier annotations is handled.
        if (Types.getRawType(type) != baseType || annotations.isNotEmpty()) {
            return null
        }
        // Delegates are looked up when the adapter is created, in the same order as labels, so an
        // index from selectIndex() or indexOf() addresses both lists.
        val jsonAdapters = subtypes.map {
            moshi.adapter<Any>(it)
        }
        // nullSafe() turns JSON null into null and writes null values directly, so toJson's
        // requireNotNull is never reached with null.
        return PolymorphicJsonAdapter(
            labelKey,
            labels,
            subtypes,
            jsonAdapters,
            fallbackValue,
            lenient,
            omitLabel
        ).nullSafe()
    }

    internal class PolymorphicJsonAdapter(
        private val labelKey: String,
        private val labels: List<String>,
        private val subtypes: List<Type>,
        private val jsonAdapters: List<JsonAdapter<Any>>,
        private val fallbackValue: Any?,
        private val lenient: Boolean,
        private val omitLabel: Boolean
    ) : JsonAdapter<Any>() {
        /**
         * Precomputed options let selectName/selectString match without allocating strings.
         */
        private val labelKeyOptions = JsonReader.Options.of(labelKey)
        private val labelOptions = JsonReader.Options.of(*labels.toTypedArray())

        override fun fromJson(reader: JsonReader): Any? {
            // peekJson() reads ahead without consuming, so the real reader stays at the object
            // start and the delegate sees every field, label included. Unknown-name failure is
            // turned off because the scan skips all other keys.
            val labelIndex = reader.peekJson().use {
                it.setFailOnUnknown(false)
                selectIndex(it)
            }
            // -1 can only come back when lenient is set and the label is unrecognised. The object
            // is skipped and fallbackValue, null from of(), is returned.
            if (labelIndex == -1) {
                reader.skipValue()
                return fallbackValue
            }
            return jsonAdapters[labelIndex].fromJson(reader)
        }

        private fun selectIndex(reader: JsonReader): Int {
            reader.beginObject()
            while (reader.hasNext()) {
                // The label key may appear at any position. Preceding name/value pairs are
                // skipped.
                if (reader.selectName(labelKeyOptions) == -1) {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                val labelIndex = reader.selectString(labelOptions)
                // With lenient off, an unrecognised label ends the read with a message naming the
                // offending value.
                if (labelIndex != -1 || lenient) {
                    return labelIndex
                }
                val expected = "one of $labels for key '$labelKey'"
                throw JsonDataException("Expected $expected but found '${reader.nextString()}'. Register a subtype for this label.")
            }
            // Reached when the object closes without the label key, even in lenient mode.
            throw JsonDataException("Missing label for $labelKey")
        }

        override fun toJson(
            writer: JsonWriter,
            value: Any?,
        ) {
            requireNotNull(value)
            // The match is on the exact runtime class, so an instance of a subclass of a
            // registered subtype fails the require below.
            val labelIndex = subtypes.indexOf(value.javaClass)
            require(labelIndex != -1) { "Expected one of $subtypes but found $value, a ${value.javaClass}. Register this subtype." }
            val adapter = jsonAdapters[labelIndex]

            writer.beginObject()
            if (!omitLabel) {
                writer.name(labelKey).value(labels[labelIndex])
            }
            // Flattening makes the delegate's own beginObject/endObject no-ops, so its fields land
            // beside the label. For example, label "a" and field x=1 give {"type":"a","x":1} when
            // labelKey is "type".
            val flattenToken = writer.beginFlatten()
            adapter.toJson(writer, value)
            writer.endFlatten(flattenToken)
            writer.endObject()
        }

        override fun toString() = "PolymorphicJsonAdapter($labelKey)"
    }

    companion object {
        /**
         * @param baseType The base type for which this factory will create adapters.
         * @param labelKey The key in the JSON object used to identify the subtype.
         */
        fun <T> of(baseType: Class<T>?, labelKey: String?): PolymorphicJsonAdapterFactory<T> {
            if (baseType == null) throw NullPointerException("baseType == null")
            if (labelKey == null) throw NullPointerException("labelKey == null")
            return PolymorphicJsonAdapterFactory(baseType, labelKey, emptyList(), emptyList(), null, false)
        }
    }
}
