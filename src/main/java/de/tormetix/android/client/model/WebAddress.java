/*
 * Holds three strings, url, datenquelle and linktext, that Gson binds to the same-named JSON keys,
 * with a void setter and a chainable fluent method for each. equals, hashCode and toString all use
 * the three fields in declaration order. The nested Modifiable copies the three values from
 * another WebAddress and overrides each fluent method to return Modifiable, adding no state of its
 * own.
 */
package de.tormetix.android.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * WebAddress
 */
public class WebAddress implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Gson uses the annotation string, not the field name, as the JSON key, so the string must
     * stay in step with the payload.
     */
    @SerializedName("url")
    private String url = null;

    @SerializedName("datenquelle")
    private String datenquelle = null;

    @SerializedName("linktext")
    private String linktext = null;

    public WebAddress() {
    }

    public WebAddress datenquelle(String datenquelle) {
        this.datenquelle = datenquelle;
        return this;
    }

    /**
     * Accepts any WebAddress, so a plain WebAddress and a Modifiable holding the same url,
     * datenquelle and linktext equal each other in either order.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WebAddress)) {
            return false;
        }
        WebAddress webAddress = (WebAddress) o;
        return Objects.equals(this.url, webAddress.url) &&
               Objects.equals(this.datenquelle, webAddress.datenquelle) &&
               Objects.equals(this.linktext, webAddress.linktext);
    }

    public String getDatenquelle() {
        return datenquelle;
    }

    public String getLinktext() {
        return linktext;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields equals compares, so equal addresses hash alike; a null
        // field contributes 0 within Objects.hash.
        return Objects.hash(url,
                            datenquelle,
                            linktext);
    }

    public WebAddress linktext(String linktext) {
        this.linktext = linktext;
        return this;
    }

    public void setDatenquelle(String datenquelle) {
        this.datenquelle = datenquelle;
    }

    public void setLinktext(String linktext) {
        this.linktext = linktext;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Example: with only url set to "u" the text is "class WebAddress {\n    url: u\n
        // datenquelle: null\n    linktext: null\n}".
        StringBuilder sb = new StringBuilder();
        sb.append("class WebAddress {\n");
        sb.append("    url: ").append(toIndentedString(this.url)).append("\n");
        sb.append("    datenquelle: ").append(toIndentedString(this.datenquelle)).append("\n");
        sb.append("    linktext: ").append(toIndentedString(this.linktext)).append("\n");
        sb.append("}");
        return sb.toString();
    }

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

    /**
     * Returns this for chaining, e.g. new WebAddress().url(u).linktext(t) sets two fields in one
     * expression.
     */
    public WebAddress url(String url) {
        this.url = url;
        return this;
    }

    public static class Modifiable extends WebAddress {

        public Modifiable() {
            super();
        }

        /**
         * super() runs before the null check, so new Modifiable(null) equals new WebAddress().
         * Otherwise the three references are copied, and later setter calls on the source leave
         * this copy unchanged.
         */
        public Modifiable( WebAddress webAddress ) {
            if (webAddress == null) {
                return;
            }
            setUrl(webAddress.getUrl());
            setDatenquelle(webAddress.getDatenquelle());
            setLinktext(webAddress.getLinktext());
        }

        @Override
        public Modifiable datenquelle(String datenquelle) {
            super.datenquelle(datenquelle);
            return this;
        }

        @Override
        public Modifiable linktext(String linktext) {
            super.linktext(linktext);
            return this;
        }

        @Override
        public void setDatenquelle(String datenquelle) {
            super.setDatenquelle(datenquelle);
        }

        @Override
        public void setLinktext(String linktext) {
            super.setLinktext(linktext);
        }

        @Override
        public void setUrl(String url) {
            super.setUrl(url);
        }

        /**
         * Like the other overrides here, this one delegates to WebAddress and only narrows the
         * return type, keeping chains typed as Modifiable.
         */
        @Override
        public Modifiable url(String url) {
            super.url(url);
            return this;
        }

    }

}
