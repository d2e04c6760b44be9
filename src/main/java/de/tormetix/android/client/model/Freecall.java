/*
 * Wraps a single J/N flag as an enum that Gson reads and writes as the plain strings J and N
 * through the attached TypeAdapter. Parsing goes through fromValue, which maps a string back to
 * its constant. The wrapper class holds one such value under the JSON key freecall. equals,
 * hashCode and toString depend only on that flag, and the nested Modifiable copies it from another
 * Freecall.
 */
package de.tormetix.android.client.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.Objects;

/**
 * Freecall
 */
public class Freecall implements Serializable {
    
    private static final long serialVersionUID = 1L;

    /**
     * Freecall-Kennzeichen (J/N)
     */
	@JsonAdapter(FreecallEnum.Adapter.class)
    public enum FreecallEnum {
        J("J"),
    
        N("N");
  

        private String value;

        FreecallEnum (String value) {
            this.value = value;
        }

        /**
         * Scans the constants and returns the one whose value equals v. Any other string,
         * including null, gives null, because value.equals(null) is false.
         */
        public static FreecallEnum fromValue(String v) {
            for (FreecallEnum b : FreecallEnum.values()) {
                if (b.value.equals(v)) {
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
            // Returns the wire value, so toString of a Freecall prints J or N rather than the
            // constant's name.
            return String.valueOf(value);
        }

        /**
         * Attached to FreecallEnum by the JsonAdapter annotation, so Gson uses it wherever the
         * enum appears, in place of its default enum handling by constant name.
         */
        public static class Adapter extends TypeAdapter<FreecallEnum> {
            
            @Override
            public void write(final JsonWriter jsonWriter,
                    final FreecallEnum enumeration) throws IOException {
                jsonWriter.value(String.valueOf(enumeration.getValue()));
            }

            @Override
            public FreecallEnum read(final JsonReader jsonReader) throws IOException {
                // Reads the token as a string and maps it through fromValue, so an unknown value
                // such as "X" becomes a null field rather than an error.
                Object value = jsonReader.nextString();
                return FreecallEnum.fromValue(String.valueOf(value));
            }
        }
    }
    
	@SerializedName("freecall")
    private FreecallEnum freecall = null;

    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Freecall)) {
            return false;
        }
        Freecall freecall = (Freecall) o;
        return Objects.equals(this.freecall, freecall.freecall);
    }

    public Freecall freecall(FreecallEnum freecall) {
        this.freecall = freecall;
        return this;
    }

    public FreecallEnum getFreecall() {
        return freecall;
    }

    @Override
    public int hashCode() {
        return Objects.hash(freecall);
    }

    public void setFreecall(FreecallEnum freecall) {
        this.freecall = freecall;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Freecall {\n");
        
        sb.append("    freecall: ").append(toIndentedString(freecall)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Modifiable variant of Freecall
     */
    public static class Modifiable extends Freecall {

        /**
         * Create Modifiable
         */
        public Modifiable() {
            super();
        }

        /**
         * Create Modifiable object from an existing Freecall object
         * @param o Freecall object to be copied
         */
        public Modifiable(
                Freecall o) {
            // A null source leaves freecall null.
            if (o == null) {
                return;
            }
            
            setFreecall(o.getFreecall());
        }
        
        public void setFreecall(FreecallEnum freecall) {
            super.setFreecall(freecall);
        }
        
        public Modifiable freecall (
                FreecallEnum freecall) {
            super.freecall(freecall);
            return this;
        }
        
    }

}
