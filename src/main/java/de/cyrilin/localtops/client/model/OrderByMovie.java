/*
 * Lists four movie sort keys with their lower-case wire strings, converted by the nested Adapter
 * that @JsonAdapter registers with Gson.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gets or Sets orderByMovie
 */
@JsonAdapter(OrderByMovie.Adapter.class)
public enum OrderByMovie {
    RELEVANCE("relevance"),

    NAME("name"),

    FSK("fsk"),

    YEAR("year");

    private String value;

    OrderByMovie(String value) {
        this.value = value;
    }

    /**
     * Exact, case-sensitive lookup: "fsk" gives FSK, while "FSK" gives null, as does null input,
     * since String.equals(null) is false.
     */
    public static OrderByMovie fromValue(String text) {
        for (OrderByMovie b : OrderByMovie.values()) {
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

    public static class Adapter extends TypeAdapter<OrderByMovie> {
        @Override
        public void write(JsonWriter jsonWriter, OrderByMovie enumeration) throws IOException {
            // Writes the lower-case string, not the constant name, so YEAR goes out as "year".
            jsonWriter.value(String.valueOf(enumeration.getValue()));
        }

        @Override
        public OrderByMovie read(JsonReader jsonReader) throws IOException {
            return OrderByMovie.fromValue(jsonReader.nextString());
        }
    }
}
