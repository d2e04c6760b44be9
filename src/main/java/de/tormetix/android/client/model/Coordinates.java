/*
 * Holds a point as two nullable Float values, x and y, plus a format string, mapped to the JSON
 * keys x, y and format through Gson's SerializedName. Values are set either through void setters
 * or through fluent methods that assign and return the same instance for chaining. Equality,
 * hashing and the text form all use the same three fields. The nested Modifiable subclass adds a
 * copy constructor and narrows the fluent methods' return type, so chains stay typed as
 * Modifiable.
 */
package de.tormetix.android.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Coordinates
        implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * All three fields start as null, so a key absent from the JSON leaves its getter returning
     * null rather than 0.
     */
    @SerializedName("x")
    private Float x = null;

    @SerializedName("y")
    private Float y = null;

    @SerializedName("format")
    private String format = null;

    /**
     * Indents every line after the first by four spaces so a multi-line nested value lines up
     * under its field label; for example "a\nb" becomes "a\n    b", and null prints as the word
     * null.
     */
    private java.lang.String toIndentedString(
            java.lang.Object object) {
        if (object == null) {
            return "null";
        } else {
            return object.toString().replace("\n",
                    "\n    ");
        }
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        } else {
            // Any Coordinates, including a Modifiable, matches when x, y and format are pairwise
            // equal or both null. Float values compare through Float.equals, so two NaN values
            // count as equal while 0.0f and -0.0f do not.
            if (o instanceof Coordinates) {
                Coordinates coordinates = (Coordinates) o;
                return java.util.Objects.equals(x, coordinates.x)
                        && java.util.Objects.equals(y, coordinates.y)
                        && java.util.Objects.equals(format, coordinates.format);
            } else {
                return false;
            }
        }
    }

    public Coordinates format(java.lang.String format) {
        this.format = format;
        return this;
    }

    public String getFormat() {
        return format;
    }

    public Float getX() {
        return x;
    }

    public Float getY() {
        return y;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal objects always share a hash
        // code; null fields are accepted.
        return java.util.Objects.hash(x, y, format);
    }

    public void setFormat(java.lang.String format) {
        this.format = format;
    }

    public void setX(Float x) {
        this.x = x;
    }

    public void setY(Float y) {
        this.y = y;
    }

    @Override
    public java.lang.String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("class Coordinates {\n");

        stringBuilder.append("    x: ")
                .append(toIndentedString(x))
                .append("\n");
        stringBuilder.append("    y: ")
                .append(toIndentedString(y))
                .append("\n");
        stringBuilder.append("    format: ")
                .append(toIndentedString(format))
                .append("\n");
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    public Coordinates x(Float x) {
        this.x = x;
        return this;
    }

    public Coordinates y(Float y) {
        this.y = y;
        return this;
    }

    public static class Modifiable extends Coordinates {
        /**
         * Create Modifiable object
         */
        public Modifiable() {
        }

        /**
         * Create Modifiable object from an existing Coordinates object
         * @param o Coordinates object to be copied
         */
        public Modifiable(
                Coordinates o) {
            // A null source yields a Modifiable with all three fields still null instead of
            // throwing.
            if (o == null) {
                return;
            }

            setX(o.getX());
            setY(o.getY());
            setFormat(o.getFormat());
        }

        public Modifiable format(
                java.lang.String format) {
            super.format(format);
            return this;
        }

        public void setFormat(java.lang.String format) {
            super.setFormat(format);
        }

        public void setX(Float x) {
            super.setX(x);
        }

        public void setY(Float y) {
            super.setY(y);
        }

        public Modifiable x(Float x) {
            super.x(x);
            return this;
        }

        public Modifiable y(Float y) {
            super.y(y);
            return this;
        }
    }
}
