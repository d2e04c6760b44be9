/*
 * Holds one phone number of a location together with its kind, which Gson maps under the keys
 * phoneNumber and type. The kind is the nested TypeEnum, which its own adapter writes and reads as
 * a plain string. The nested Modifiable subclass copies another instance and keeps fluent calls
 * typed as the subclass.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.Objects;

/**
 * A phone number belonging to the location
 */
public class DDSPhoneNumber implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Both fields start as null, and a key missing from the JSON leaves its field null.
     */
    @SerializedName("phoneNumber")
    private String phoneNumber = null;

    @SerializedName("type")
    private TypeEnum type = null;

    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Two numbers are equal when both the number text and the type match, and a Modifiable equals
     * a plain DDSPhoneNumber with the same values. hashCode uses the same two fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || !(o instanceof DDSPhoneNumber)) {
            return false;
        }
        DDSPhoneNumber ddsPhoneNumber = (DDSPhoneNumber) o;
        return Objects.equals(this.phoneNumber, ddsPhoneNumber.phoneNumber) &&
                Objects.equals(this.type, ddsPhoneNumber.type);
    }

    /**
     * Get phoneNumber
     *
     * @return phoneNumber
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Get type
     *
     * @return type
     */
    public TypeEnum getType() {
        return type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(phoneNumber, type);
    }

    public DDSPhoneNumber phoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    /**
     * Set phoneNumber
     *
     * @param phoneNumber phoneNumber
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Set type
     *
     * @param type type
     */
    public void setType(TypeEnum type) {
        this.type = type;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class DDSPhoneNumber {\n");
        sb.append("    phoneNumber: ").append(toIndentedString(phoneNumber)).append("\n");
        sb.append("    type: ").append(toIndentedString(type)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    public DDSPhoneNumber type(TypeEnum type) {
        this.type = type;
        return this;
    }


    /**
     * Five kinds of number, each serialized as a string identical to its constant name.
     */
    @JsonAdapter(TypeEnum.Adapter.class)
    public enum TypeEnum {

        FAX("FAX"),

        LANDLINE("LANDLINE"),

        MOBILE("MOBILE"),

        TOLL_FREE("TOLL_FREE"),

        VOICE("VOICE");

        private String value;

        TypeEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Makes an exact, case-sensitive match, so unknown text or null returns null. For example,
         * a JSON value of mobile in lower case leaves type null after reading.
         */
        public static TypeEnum fromValue(String text) {
            for (TypeEnum b : TypeEnum.values()) {
                if (b.value.equals(text)) {
                    return b;
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }

        public static class Adapter extends TypeAdapter<TypeEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final TypeEnum enumeration) throws IOException {
                jsonWriter.value(String.valueOf(enumeration.getValue()));
            }

            @Override
            public TypeEnum read(final JsonReader jsonReader) throws IOException {
                // An unrecognized kind becomes null here rather than raising an error.
                String value = jsonReader.nextString();
                return TypeEnum.fromValue(value);
            }
        }
    }

    public static class Modifiable extends DDSPhoneNumber {
        public Modifiable() {
            super();
        }

        /**
         * Copy constructor, where a null source leaves both fields null. Otherwise both fields are
         * taken over by reference, which is enough because String and the enum are immutable.
         */
        public Modifiable(DDSPhoneNumber other) {
            if (other == null) {
                return;
            }
            setPhoneNumber(other.getPhoneNumber());
            setType(other.getType());
        }

        /**
         * Returns Modifiable so chained calls stay on the subclass, e.g. new
         * Modifiable().phoneNumber("1").type(TypeEnum.FAX).
         */
        @Override
        public Modifiable phoneNumber(String phoneNumber) {
            super.phoneNumber(phoneNumber);
            return this;
        }

        @Override
        public void setPhoneNumber(String phoneNumber) {
            super.setPhoneNumber(phoneNumber);
        }

        @Override
        public void setType(TypeEnum type) {
            super.setType(type);
        }

        @Override
        public Modifiable type(TypeEnum type) {
            super.type(type);
            return this;
        }

    }
}
