/*
 * Groups three V4allItem values under the JSON keys "png", "jpg" and "webp"; each is nullable and
 * set independently of the others. Each slot can be set through a void setter or a fluent method
 * returning this instance, and read through its getter. Equality and hashing compare the three
 * items by their own equals and hashCode, and toString nests their text with extra indentation.
 * The Modifiable subclass copies the three references from a source and keeps chained calls typed
 * as Modifiable.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class V4all implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("png")
    private V4allItem png = null;

    @SerializedName("jpg")
    private V4allItem jpg = null;

    @SerializedName("webp")
    private V4allItem webp = null;

    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // Since V4allItem.toString spans several lines, the four spaces added after each newline
        // push its inner lines one level deeper than "png:", "jpg:" and "webp:".
        return o.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof V4all)) {
            return false;
        }
        V4all v4all = (V4all)o;
        // Compares slot by slot through V4allItem.equals; because of instanceof, a Modifiable
        // equals a plain instance holding equal items.
        return Objects.equals(this.png, v4all.png) && Objects.equals(this.jpg,
            v4all.jpg) && Objects.equals(this.webp, v4all.webp);
    }

    /**
     * Get jpg
     *
     * @return jpg
     **/

    public V4allItem getJpg() {
        return jpg;
    }

    /**
     * Get png
     *
     * @return png
     **/

    public V4allItem getPng() {
        return png;
    }

    /**
     * Get webp
     *
     * @return webp
     **/

    public V4allItem getWebp() {
        return webp;
    }

    @Override
    public int hashCode() {
        return Objects.hash(png, jpg, webp);
    }

    public V4all jpg(V4allItem jpg) {
        this.jpg = jpg;
        return this;
    }

    public V4all png(V4allItem png) {
        this.png = png;
        return this;
    }

    public void setJpg(V4allItem jpg) {
        this.jpg = jpg;
    }

    public void setPng(V4allItem png) {
        this.png = png;
    }

    public void setWebp(V4allItem webp) {
        this.webp = webp;
    }

    @Override
    public String toString() {
        return "class V4all {\n    " + "png: " + toIndentedString(png) + "\n    " + "jpg: " + toIndentedString(
            jpg) + "\n    " + "webp: " + toIndentedString(webp) + "\n}";
    }

    public V4all webp(V4allItem webp) {
        this.webp = webp;
        return this;
    }

    /**
     * Create a mutable clone of this object.
     */
    public static class Modifiable extends V4all {

        public Modifiable() {
            super();
        }

        /**
         * Shallow copy: the new instance points at the same V4allItem objects as source, and since
         * those items have setters, a change made to an item through either instance shows in
         * both. A null source leaves all three slots null.
         */
        public Modifiable(V4all source) {
            if (source == null) {
                return;
            }
            this.setPng(source.getPng());
            this.setJpg(source.getJpg());
            this.setWebp(source.getWebp());
        }

        /**
         * Returns Modifiable so that chains like new Modifiable(v).png(a).webp(b) stay on the
         * subclass.
         */
        @Override
        public Modifiable jpg(V4allItem jpg) {
            super.jpg(jpg);
            return this;
        }

        @Override
        public Modifiable png(V4allItem png) {
            super.png(png);
            return this;
        }

        @Override
        public void setJpg(V4allItem jpg) {
            super.setJpg(jpg);
        }

        @Override
        public void setPng(V4allItem png) {
            super.setPng(png);
        }

        @Override
        public void setWebp(V4allItem webp) {
            super.setWebp(webp);
        }

        @Override
        public Modifiable webp(V4allItem webp) {
            super.webp(webp);
            return this;
        }

    }
}
