/*
 * Lists the two fuel sort keys with their wire strings. Gson serializes the enum through the
 * nested Adapter named in @JsonAdapter, writing getValue and reading through fromValue.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gets or Sets orderByFuel
 */
@JsonAdapter(OrderByFuel.Adapter.class)
public enum OrderByFuel {
    PRICE("price"),

    DISTANCE("distance");

    private String value;

    OrderByFuel(String value) {
        this.value = value;
    }

    /**
     * Case-sensitive match against each constant's string: "distance" gives DISTANCE, and any text
     * not listed gives null.
     */
    public static OrderByFuel fromValue(String text) {
        for (OrderByFuel b : OrderByFuel.values()) {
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
        return String.valueOf(value);
    }

    public static class Adapter extends TypeAdapter<OrderByFuel> {
        @Override
        public void write(JsonWriter jsonWriter, OrderByFuel enumeration) throws IOException {
            jsonWriter.value(String.valueOf(enumeration.getValue()));
        }

        @Override
        public OrderByFuel read(JsonReader jsonReader) throws IOException {
            // Unknown strings become null here rather than a parse error.
            return OrderByFuel.fromValue(jsonReader.nextString());
        }
    }
}
