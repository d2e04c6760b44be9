/*
 * Defines the three opening states a location can report. The nested Gson adapter, registered
 * through @JsonAdapter, writes and reads each state as its plain string value.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@JsonAdapter(DDSOpeningStatus.Adapter.class)
public enum DDSOpeningStatus {
    
    OPEN("OPEN"),
    
    CLOSED("CLOSED"),
    
    TEMPRARILY_CLOSED("TEMPRARILY_CLOSED");

    private String value;

    DDSOpeningStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * Makes an exact, case-sensitive match against each constant's string. Any other text,
     * including null, gives null instead of an exception.
     */
    public static DDSOpeningStatus fromValue(String text) {
        for (DDSOpeningStatus b : DDSOpeningStatus.values()) {
            if (b.value.equals(text)) {
                return b;
            }
        }
        return null;
    }
    
    public static class Adapter extends TypeAdapter<DDSOpeningStatus> {
        @Override
        public void write(final JsonWriter jsonWriter, final DDSOpeningStatus enumeration) throws IOException {
            jsonWriter.value(String.valueOf(enumeration.getValue()));
        }

        @Override
        public DDSOpeningStatus read(final JsonReader jsonReader) throws IOException {
            // Maps the token text through fromValue, so an unknown state becomes null.
            String value =  jsonReader.nextString();
            return DDSOpeningStatus.fromValue(value);
        }
    }
}
