/*
 * Converts StandardProcessedEvent to and from a JSON object with the keys createdAt, persist and
 * event, handing each value to an adapter taken from the Moshi instance at construction. While
 * reading, a bit mask records whether persist appeared. If it did, the normal constructor is
 * called. If not, the Kotlin synthetic defaults constructor is found by reflection, cached, and
 * given the mask so that persist falls back to its default. createdAt and event are required,
 * explicit nulls are rejected for all three keys, and writing always emits all three keys in the
 * same order.
 */
package de.daltalix.lib.iomb.measurements.common.processor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.Instant

internal class StandardProcessedEventJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StandardProcessedEvent>() {

  /**
   * The name order here fixes the indices selectName returns (0 createdAt, 1 persist, 2 event),
   * and the when branches below depend on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("createdAt", "persist", "event")

  private val createdAtAdapter: JsonAdapter<Instant> = moshi.adapter<Instant>(Instant::class.java,
      emptySet(), "createdAt")

  private val persistAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "persist")

  private val eventAdapter: JsonAdapter<Map<String, Any>> =
      moshi.adapter<Map<String, Any>>(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "event")

  /**
   * Caches the defaults constructor; it is volatile so other threads see it once set, and a race
   * only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<StandardProcessedEvent>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("StandardProcessedEvent").append(')')
  }

  override fun fromJson(reader: JsonReader): StandardProcessedEvent {
    var createdAt: Instant? = null
    var persist: Boolean? = false
    var event: Map<String, Any>? = null
    // All bits set means every defaulted parameter is still missing; bit 1 matches persist, the
    // second constructor parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          createdAt = createdAtAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
              "createdAt", reader)
        }
        1 -> {
          persist = persistAdapter.fromJson(reader) ?: throw Util.unexpectedNull("persist",
              "persist", reader)
          // Clears bit 1: -1 becomes 0xfffffffd, marking persist as supplied.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          event = eventAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event", "event",
              reader)
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return StandardProcessedEvent(
          createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
          persist = persist as Boolean,
          event = event ?: throw Util.missingProperty("event", "event", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<StandardProcessedEvent> = this.constructorRef ?:
          StandardProcessedEvent::class.java.getDeclaredConstructor(Instant::class.java,
          Boolean::class.javaPrimitiveType, Map::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      val localTmp0: Instant? = createdAt
      if (localTmp0 == null) {
        throw Util.missingProperty("createdAt", "createdAt", reader)
      }
      val localTmp2: Map<String, Any>? = event
      if (localTmp2 == null) {
        throw Util.missingProperty("event", "event", reader)
      }
      // With only createdAt and event in the input, mask0 stays -1 and bit 1 is set, so the
      // constructor ignores the false passed here and applies persist's default; the final null
      // fills the marker slot.
      return localConstructor.newInstance(
          localTmp0,
          persist,
          localTmp2,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: StandardProcessedEvent?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("createdAt")
    createdAtAdapter.toJson(writer, value.createdAt)
    writer.name("persist")
    persistAdapter.toJson(writer, value.persist)
    writer.name("event")
    eventAdapter.toJson(writer, value.event)
    writer.endObject()
  }
}
