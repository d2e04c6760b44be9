/*
 * Maps six sort keys to the lowercase strings sent in JSON, and the Gson adapter converts between
 * the two.
 */
package de.tormetix.android.client.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Die möglichen Sortierarten sind: - &#x60;relevanz&#x60; - &#x60;name&#x60; -
 * &#x60;entfernung&#x60; - &#x60;plz&#x60; - &#x60;bewertung&#x60; - &#x60;branchen&#x60;
 */
@JsonAdapter(SortingEnum.Adapter.class)
public enum SortingEnum {
  RELEVANZ("relevanz"),

  NAME("name"),

  PLZ("plz"),

  BRANCHEN("branchen"),

  BEWERTUNG("bewertung"),

  ENTFERNUNG("entfernung");

  private String value;

  SortingEnum(String value) {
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
   * Exact, case-sensitive match on the wire text: "name" gives NAME, while "Name" or null give
   * null.
   */
  public static SortingEnum fromValue(String text) {
    for (SortingEnum b : SortingEnum.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<SortingEnum> {
    @Override
    public void write(final JsonWriter jsonWriter, final SortingEnum enumeration)
        throws IOException {
      // Writes the lowercase wire text, so ENTFERNUNG is written as "entfernung".
      jsonWriter.value(String.valueOf(enumeration.getValue()));
    }

    @Override
    public SortingEnum read(final JsonReader jsonReader) throws IOException {
      // An unrecognised string such as "distance" makes fromValue return null, so the field ends
      // up null instead of the parse failing.
      Object value = jsonReader.nextString();
      return SortingEnum.fromValue("" + value);
    }
  }
}
