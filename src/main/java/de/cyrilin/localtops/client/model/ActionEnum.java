/*
 * Lists the action codes, each paired with the camel-case string it carries in JSON. A Gson
 * TypeAdapter, attached through JsonAdapter, makes reads and writes use those strings instead of
 * the constant names. fromValue walks the constants in declaration order and returns the first one
 * whose string matches. The adapter's read passes the next JSON string to fromValue, and write
 * emits getValue.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * A user action reported as interest, or carried by a message or a history entry.
 */
@JsonAdapter(ActionEnum.Adapter.class)
public enum ActionEnum {

    CALLSTART("callStart"),
    CALLDONE("callDone"),
    EMAILSTART("emailStart"),
    EMAILDONE("emailDone"),
    NAVIGATIONSTART("navigationStart"),
    NAVIGATIONDONE("navigationDone"),
    SHARESTART("shareStart"),
    SHAREDONE("shareDone"),
    RATINGSTART("ratingStart"),
    RATINGSAVED("ratingSaved"),
    RATINGDONE("ratingDone"),
    ADDTOFAVORITESDONE("addToFavoritesDone"),
    CONTACTSAVEDONE("contactSaveDone"),
    APPOINTMENTSTART("appointmentStart"),
    APPOINTMENTDONE("appointmentDone"),
    APPOINTMENTREQUESTDONE("appointmentRequestDone"),
    LOCALSEARCHDONE("localSearchDone"),
    UGCNEWSTART("ugcNewStart"),
    UGCUPDATESTART("ugcUpdateStart"),
    UGCDELETESTART("ugcDeleteStart"),
    URL("url");

    private String value;

    ActionEnum(String value) {
        this.value = value;
    }

    /**
     * Unknown text returns null rather than throwing. A null argument becomes the string "null"
     * through String.valueOf, which none of the values equals, so it returns null too.
     */
    public static ActionEnum fromValue(String text) {
        for (ActionEnum b : ActionEnum.values()) {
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
        // Gives the JSON string rather than the constant name, so CALLSTART prints as callStart.
        return String.valueOf(value);
    }

    public static class Adapter extends TypeAdapter<ActionEnum> {

        @Override
        public ActionEnum read(final JsonReader jsonReader) throws IOException {
            // An unrecognized string therefore deserializes to null instead of failing.
            return ActionEnum.fromValue(jsonReader.nextString());
        }

        @Override
        public void write(final JsonWriter jsonWriter, final ActionEnum enumeration) throws IOException {
            jsonWriter.value(enumeration.getValue());
        }
    }
}
