/*
 * Maps the three opening states to and from their lower-case wire strings. The @JsonAdapter
 * annotation makes Gson read and write the enum through the nested Adapter, which converts via
 * getValue and fromValue.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * open | closed | unknown
 */
@JsonAdapter(OpeningStatus.Adapter.class)
public enum OpeningStatus {
    OPEN("open"),

    CLOSED("closed"),

    UNKNOWN("unknown");

    private String value;

    OpeningStatus(String value) {
        this.value = value;
    }

    /**
     * Case-sensitive scan over the constants: "open" gives OPEN, while "Open" or any unlisted text
     * gives null instead of an exception.
     */
    public static OpeningStatus fromValue(String text) {
        for (OpeningStatus b : OpeningStatus.values()) {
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

    public static class Adapter extends TypeAdapter<OpeningStatus> {
        @Override
        public void write(JsonWriter jsonWriter, OpeningStatus enumeration) throws IOException {
            jsonWriter.value(String.valueOf(enumeration.getValue()));
        }

        @Override
        public OpeningStatus read(JsonReader jsonReader) throws IOException {
            return OpeningStatus.fromValue(jsonReader.nextString());
        }
    }
}
