/*
 * Holds a background and a text colour as strings, mapped by Gson to the JSON keys background and
 * text; both start as null. No format is checked, so any string, or null, is kept as given. Fluent
 * methods return the object for chaining, and the Modifiable subtype copies another instance and
 * keeps the chain typed.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * Colours of a generic content list.
 */
public class Colors implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("background")
    private String background = null;

    @SerializedName("text")
    private String text = null;

    public Colors background(String background) {
        this.background = background;
        return this;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public Colors text(String text) {
        this.text = text;
        return this;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Colors)) {
            return false;
        }
        Colors other = (Colors) o;
        // Strings compare exactly, so two spellings of the same colour count as different.
        return Objects.equals(this.background, other.background) && Objects.equals(this.text, other.text);
    }

    @Override
    public int hashCode() {
        // With both fields null this yields 961, from Objects.hash over two nulls.
        return Objects.hash(background, text);
    }

    @Override
    public String toString() {
        // Prints null for unset colours.
        return "class Colors {\n" +
                "    background: " + background + "\n" +
                "    text: " + text + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends Colors {
        public Modifiable() {
        }

        /**
         * A null source leaves both colours null.
         */
        public Modifiable(Colors source) {
            if (source == null) {
                return;
            }
            setBackground(source.getBackground());
            setText(source.getText());
        }

        @Override
        public Modifiable background(String background) {
            super.background(background);
            return this;
        }

        @Override
        public Modifiable text(String text) {
            super.text(text);
            return this;
        }
    }
}
