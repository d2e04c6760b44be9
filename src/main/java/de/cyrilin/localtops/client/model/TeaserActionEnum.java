/*
 * Lists the teaser action types with their JSON texts and converts between the two. The nested
 * adapter, registered through @JsonAdapter, makes Gson read and write the text rather than the
 * constant name.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * What a teaser opens.
 */
@JsonAdapter(TeaserActionEnum.Adapter.class)
public enum TeaserActionEnum {

    ANGEBOT("angebot");

    private String value;

    TeaserActionEnum(String value) {
        this.value = value;
    }

    /**
     * Scans the constants and returns the one whose text matches exactly, or null when none does.
     * String.valueOf turns a null argument into the text null, which matches no constant here.
     */
    public static TeaserActionEnum fromValue(String text) {
        for (TeaserActionEnum b : TeaserActionEnum.values()) {
            if (String.valueOf(b.value).equals(String.valueOf(text))) {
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

    public static class Adapter extends TypeAdapter<TeaserActionEnum> {

        @Override
        public TeaserActionEnum read(final JsonReader jsonReader) throws IOException {
            return TeaserActionEnum.fromValue(jsonReader.nextString());
        }

        @Override
        public void write(final JsonWriter jsonWriter, final TeaserActionEnum enumeration) throws IOException {
            jsonWriter.value(enumeration.getValue());
        }
    }
}
