package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Gson-mapped picture entry. Both fields start null, and url and title return this for chaining.
 */
public class Picture implements Serializable {
    private static final long serialVersionUID = 1;
    @SerializedName("url")
    private String url = null;
    @SerializedName("title")
    private String title = null;

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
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
        // Accepts o that is a Picture or a subclass. So a Picture and a Picture.Modifiable with the
        // same url and title equal each other in both directions.
        if (!(o instanceof Picture)) {
            return false;
        }
        Picture picture = (Picture) o;
        return Objects.equals(this.url, picture.url)
                && Objects.equals(this.title, picture.title);
    }

    /**
     * @return title
     **/
    public String getTitle() {
        return title;
    }

    /**
     * @return url
     **/
    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        // Same two fields as equals, so equal pictures hash alike.
        return Objects.hash(url, title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Picture title(String title) {
        this.title = title;
        return this;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Picture {\n");
        sb.append("    url: ").append(toIndentedString(url)).append("\n");
        sb.append("    title: ").append(toIndentedString(title)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    public Picture url(String url) {
        this.url = url;
        return this;
    }

    /**
     * Modifiable variant of <code>Picture</code>.
     */
    public static class Modifiable extends Picture {

        /**
         * Create a NEW Picture Modifiable instance (parent {@link Picture} fields are all null)
         */
        public Modifiable() {
            super();
        }

        /**
         * Copies the field references of the given instance; does nothing for null.
         *
         * @param picture The instance to copy to modifiable fields
         */
        public Modifiable(Picture picture) {
            super();
            // A null source leaves both fields null instead of throwing.
            if (picture != null) {
                // Only references are copied. Both values are Strings, which cannot change, so the
                // copy stays independent of the source.
                setUrl(picture.getUrl());
                setTitle(picture.getTitle());
            }
        }

        @Override
        public void setTitle(String title) {
            super.setTitle(title);
        }

        @Override
        public void setUrl(String url) {
            super.setUrl(url);
        }

        @Override
        public Modifiable title(String title) {
            super.title(title);
            return this;
        }

        @Override
        public Modifiable url(String url) {
            super.url(url);
            return this;
        }
    }
}
