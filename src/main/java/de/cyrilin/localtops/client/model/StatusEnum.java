/*
 * Converts three status constants to and from their lowercase JSON strings. Gson uses the nested
 * Adapter, attached by the JsonAdapter annotation, in place of its default enum handling.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@JsonAdapter(StatusEnum.Adapter.class)
public enum StatusEnum {

    UNCONFIRMED("unconfirmed"),
    CONFIRMED("confirmed"),
    CANCELLED("cancelled");

    private String value;

    StatusEnum(String value) {
        this.value = value;
    }

    /**
     * Compares the text against each constant's string exactly and case-sensitively, so
     * "Confirmed" or an unknown word yields null rather than an exception.
     */
    public static StatusEnum fromValue(String text) {
        for (StatusEnum b : StatusEnum.values()) {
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

    public static class Adapter extends TypeAdapter<StatusEnum> {

        @Override
        public StatusEnum read(final JsonReader jsonReader) throws IOException {
            // An unrecognised string therefore deserialises to null instead of failing.
            String value = jsonReader.nextString();
            return StatusEnum.fromValue(value);
        }

        @Override
        public void write(final JsonWriter jsonWriter, final StatusEnum enumeration) throws IOException {
            jsonWriter.value(String.valueOf(enumeration.getValue()));
        }
    }

}
