/*
 * Holds two nullable strings that Gson maps under the JSON keys "image" and "imageMobile". Values
 * are set through void setters or fluent methods that return this instance, equality and hashing
 * cover both fields, and toString lists them on indented lines. The Modifiable subclass copies
 * both values from a source instance and keeps chained calls typed as the subclass.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class V4allItem implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("image")
    private String image = null;

    @SerializedName("imageMobile")
    private String imageMobile = null;

    /**
     * A plain string passes through unchanged; only a value containing a newline gets four spaces
     * after each break.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof V4allItem)) {
            return false;
        }
        V4allItem v4allItem = (V4allItem)o;
        // Both fields must match by String.equals; any two instances with both fields null are
        // equal.
        return Objects.equals(this.image, v4allItem.image) && Objects.equals(this.imageMobile,
            v4allItem.imageMobile);
    }

    /**
     * url to the image
     *
     * @return image
     **/

    public String getImage() {
        return image;
    }

    /**
     * url to the mobile image
     *
     * @return imageMobile
     **/

    public String getImageMobile() {
        return imageMobile;
    }

    @Override
    public int hashCode() {
        return Objects.hash(image, imageMobile);
    }

    public V4allItem image(String image) {
        this.image = image;
        return this;
    }

    public V4allItem imageMobile(String imageMobile) {
        this.imageMobile = imageMobile;
        return this;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageMobile(String imageMobile) {
        this.imageMobile = imageMobile;
    }

    @Override
    public String toString() {
        return "class V4allItem {\n    " + "image: " + toIndentedString(image) + "\n    " + "imageMobile: " + toIndentedString(
            imageMobile) + "\n}";
    }

    /**
     * Create a mutable clone of this object.
     */
    public static class Modifiable extends V4allItem {

        public Modifiable() {
            super();
        }

        /**
         * Both fields are immutable strings, so the copy shares nothing changeable with source; a
         * null source leaves both fields null.
         */
        public Modifiable(V4allItem source) {
            if (source == null) {
                return;
            }
            this.setImage(source.getImage());
            this.setImageMobile(source.getImageMobile());
        }

        /**
         * Covariant overrides keep chains such as new Modifiable(i).image(a).imageMobile(b) typed
         * as Modifiable.
         */
        @Override
        public Modifiable image(String image) {
            super.image(image);
            return this;
        }

        @Override
        public Modifiable imageMobile(String imageMobile) {
            super.imageMobile(imageMobile);
            return this;
        }

        @Override
        public void setImage(String image) {
            super.setImage(image);
        }

        @Override
        public void setImageMobile(String imageMobile) {
            super.setImageMobile(imageMobile);
        }

    }
}
