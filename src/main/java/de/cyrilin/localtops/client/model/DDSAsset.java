/*
 * Wraps a nullable list of strings that Gson binds to "images", with fluent, void and getter
 * accessors and equality over the list. There is no add-item helper, so a caller must supply the
 * list before entries can be added.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

/**
 * The images of a location.
 */
public class DDSAsset implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("images")
    private ArrayList<String> images = null;

    public DDSAsset images(ArrayList<String> images) {
        this.images = images;
        return this;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DDSAsset)) {
            return false;
        }
        DDSAsset other = (DDSAsset) o;
        // ArrayList equality checks element by element in order, so the same images in another
        // order make two assets unequal.
        return Objects.equals(this.images, other.images);
    }

    @Override
    public int hashCode() {
        return Objects.hash(images);
    }

    @Override
    public String toString() {
        return "class DDSAsset {\n" +
                "    images: " + images + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends DDSAsset {
        public Modifiable() {
        }

        public Modifiable(DDSAsset source) {
            if (source == null) {
                return;
            }
            // The source's list instance is stored as is and not copied, so a change to that list
            // through either object shows in both.
            setImages(source.getImages());
        }

        @Override
        public Modifiable images(ArrayList<String> images) {
            super.images(images);
            return this;
        }
    }
}
