/*
 * Builds one shared Gson when the class loads, with an adapter that writes Uri as its string and
 * parses it back. get hands out that same instance every time.
 */
package de.evlavo.cdand.util;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * The one Gson of the SDK. Uri values (contact links) travel as their string form.
 */
public final class GsonFactory {

    /**
     * Hierarchy registration makes the adapter cover Uri's subclasses too. That matters because
     * the values at run time are subclasses of the abstract Uri, such as those Uri.parse returns.
     */
    private static final Gson sGson = new GsonBuilder()
            .registerTypeHierarchyAdapter(Uri.class, new UriAdapter())
            .create();

    private GsonFactory() {
    }

    public static Gson get() {
        return sGson;
    }

    private static class UriAdapter extends TypeAdapter<Uri> {
        @Override
        public void write(JsonWriter out, Uri value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                out.value(value.toString());
            }
        }

        @Override
        public Uri read(JsonReader in) throws IOException {
            // A JSON null is consumed and read as a null Uri. Without nextNull the reader would
            // stay on the null token and nextString would fail.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            return Uri.parse(in.nextString());
        }
    }
}
