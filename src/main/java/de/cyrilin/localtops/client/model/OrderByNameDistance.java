/*
 * Lists the two sort keys, distance and name, with their wire strings. The @JsonAdapter annotation
 * routes Gson through the nested Adapter, which writes getValue and reads back through fromValue.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gets or Sets orderByNameDistance
 */
@JsonAdapter(OrderByNameDistance.Adapter.class)
public enum OrderByNameDistance {
    DISTANCE("distance"),

    NAME("name");

    private String value;

    OrderByNameDistance(String value) {
        this.value = value;
    }

    /**
     * Returns the constant whose string equals text exactly, or null when none does, so callers
     * must handle null for unknown or differently cased input.
     */
    public static OrderByNameDistance fromValue(String text) {
        for (OrderByNameDistance b : OrderByNameDistance.values()) {
            if (String.valueOf(b.value).equals(text)) {
                return b;
            }
        }
        return null;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        // Gives the wire string rather than the constant name, so NAME prints as "name", matching
        // what the Adapter writes.
        return String.valueOf(value);
    }

    public static class Adapter extends TypeAdapter<OrderByNameDistance> {
        @Override
        public void write(JsonWriter jsonWriter, OrderByNameDistance enumeration) throws IOException {
            jsonWriter.value(String.valueOf(enumeration.getValue()));
        }

        @Override
        public OrderByNameDistance read(JsonReader jsonReader) throws IOException {
            return OrderByNameDistance.fromValue(jsonReader.nextString());
        }
    }
}
