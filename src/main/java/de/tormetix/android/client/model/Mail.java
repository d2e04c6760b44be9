/*
 * Models a mail entry with an email string, two flags held as enums with the constants J and N,
 * and a datenquelle string, each tied by Gson to its JSON key. Each enum carries its own Gson
 * TypeAdapter: it writes a constant's value text and reads text back through fromValue. Fields are
 * set through void setters or through fluent methods that return the instance. equals, hashCode
 * and toString cover all four fields. The nested Modifiable subclass keeps the Modifiable type
 * through chained calls and can copy an existing Mail.
 */
package de.tormetix.android.client.model;

import androidx.annotation.Nullable;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.Objects;

public class Mail implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("email")
    @Nullable
    private String email = null;
    /**
     * Routes Gson's reading and writing of this enum through the nested Adapter, which matches
     * JSON text against each constant's value.
     */
    @JsonAdapter(VersteckenEnum.Adapter.class)
    public enum VersteckenEnum {
        J("J"),
        N("N");

        private String value;

        VersteckenEnum(String value) {
            this.value = value;
        }

        @Nullable
        public static VersteckenEnum fromValue(String text) {
            // Searches values() in order, comparing each constant's value with text. Only exactly
            // "J" or "N" match; any other text, including lowercase or null, gives null rather
            // than an exception. For example, fromValue("N") returns N, and fromValue("n") returns
            // null.
            for (VersteckenEnum b : VersteckenEnum.values()) {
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

        public static class Adapter extends TypeAdapter<VersteckenEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final VersteckenEnum enumeration) throws IOException {
                // Writes the constant's value as a JSON string, so J is written as "J".
                jsonWriter.value(String.valueOf(enumeration.getValue()));
            }

            @Override
            @Nullable
            public VersteckenEnum read(final JsonReader jsonReader) throws IOException {
                // Reads the next token as a string and maps it through fromValue, so an
                // unrecognised string leaves the field null instead of failing the parse.
                return VersteckenEnum.fromValue(jsonReader.nextString());
            }
        }
    }
    @SerializedName("verstecken")
    @Nullable
    private VersteckenEnum verstecken = null;
    /**
     * Follows the same pattern as VersteckenEnum, with its own lookup and its own Adapter for the
     * formular field.
     */
    @JsonAdapter(FormularEnum.Adapter.class)
    public enum FormularEnum {
        J("J"),
        N("N");

        private String value;

        FormularEnum(String value) {
            this.value = value;
        }

        @Nullable
        public static FormularEnum fromValue(String text) {
            for (FormularEnum b : FormularEnum.values()) {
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

        public static class Adapter extends TypeAdapter<FormularEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final FormularEnum enumeration) throws IOException {
                jsonWriter.value(String.valueOf(enumeration.getValue()));
            }

            @Override
            @Nullable
            public FormularEnum read(final JsonReader jsonReader) throws IOException {
                return FormularEnum.fromValue(jsonReader.nextString());
            }
        }
    }
    @SerializedName("formular")
    @Nullable
    private FormularEnum formular = null;
    @SerializedName("datenquelle")
    @Nullable
    private String datenquelle = null;

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // Continuation lines of a multi-line value are pushed four spaces right. The enums print
        // as their single-line value, so only a string containing a newline is affected.
        return o.toString().replace("\n", "\n    ");
    }

    @Nullable
    public Mail datenquelle(String datenquelle) {
        this.datenquelle = datenquelle;
        return this;
    }

    @Nullable
    public Mail email(String email) {
        this.email = email;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Accepts any Mail, so a plain Mail and a Modifiable with the same values equal each other
        // in either order.
        if (!(o instanceof Mail)) {
            return false;
        }
        Mail _object = (Mail) o;
        // Enum constants are compared by identity through Objects.equals. Two Mails read from the
        // same "J" text therefore hold the same constant and match.
        return Objects.equals(this.email, _object.email) &&
               Objects.equals(this.verstecken, _object.verstecken) &&
               Objects.equals(this.formular, _object.formular) &&
               Objects.equals(this.datenquelle, _object.datenquelle);
    }

    @Nullable
    public Mail formular(FormularEnum formular) {
        this.formular = formular;
        return this;
    }

    /**
     * Get datenquelle
     * @return datenquelle
     **/
    @Nullable
    public String getDatenquelle() {
        return datenquelle;
    }

    /**
     * Get email
     * @return email
     **/
    @Nullable
    public String getEmail() {
        return email;
    }

    /**
     * Get formular
     * @return formular
     **/
    @Nullable
    public FormularEnum getFormular() {
        return formular;
    }

    /**
     * Get verstecken
     * @return verstecken
     **/
    @Nullable
    public VersteckenEnum getVerstecken() {
        return verstecken;
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, keeping the two consistent for plain and Modifiable
        // instances.
        return Objects.hash(email, verstecken, formular, datenquelle);
    }

    public void setDatenquelle(@Nullable String datenquelle) {
        this.datenquelle = datenquelle;
    }

    public void setEmail(@Nullable String email) {
        this.email = email;
    }

    public void setFormular(@Nullable FormularEnum formular) {
        this.formular = formular;
    }

    public void setVerstecken(@Nullable VersteckenEnum verstecken) {
        this.verstecken = verstecken;
    }

    @Override
    public String toString() {
        // Enum fields print through their toString, which gives the value text, so a set flag
        // shows as J or N and an unset one as null.
        return "class Mail {\n" +
                "    email: " + toIndentedString(email) + "\n" +
                "    verstecken: " + toIndentedString(verstecken) + "\n" +
                "    formular: " + toIndentedString(formular) + "\n" +
                "    datenquelle: " + toIndentedString(datenquelle) + "\n" +
                "}";
    }

    @Nullable
    public Mail verstecken(VersteckenEnum verstecken) {
        this.verstecken = verstecken;
        return this;
    }

    public static class Modifiable extends Mail {
        public Modifiable() {
        }

        /**
         * All four fields are immutable strings or enum constants, so copying the references gives
         * a copy independent of clone. A null clone leaves every field null.
         */
        public Modifiable(@Nullable Mail clone) {
            if (clone == null) {
                return;
            }
            setEmail(clone.getEmail());
            setVerstecken(clone.getVerstecken());
            setFormular(clone.getFormular());
            setDatenquelle(clone.getDatenquelle());
        }

        /**
         * Narrows the return type to Mail.Modifiable so that chained calls on a Modifiable keep
         * that type.
         */
        @Override
        public Mail.Modifiable datenquelle(String datenquelle) {
            super.datenquelle(datenquelle);
            return this;
        }

        @Override
        public Mail.Modifiable email(String email) {
            super.email(email);
            return this;
        }

        @Override
        public Mail.Modifiable formular(FormularEnum formular) {
            super.formular(formular);
            return this;
        }

        @Override
        public void setDatenquelle(@Nullable String datenquelle) {
            super.setDatenquelle(datenquelle);
        }

        @Override
        public void setEmail(@Nullable String email) {
            super.setEmail(email);
        }

        @Override
        public void setFormular(@Nullable FormularEnum formular) {
            super.setFormular(formular);
        }

        @Override
        public void setVerstecken(@Nullable VersteckenEnum verstecken) {
            super.setVerstecken(verstecken);
        }

        @Override
        public Mail.Modifiable verstecken(VersteckenEnum verstecken) {
            super.verstecken(verstecken);
            return this;
        }
    }
}
