/*
 * Holds five nullable strings that Gson reads from and writes to the JSON keys named in each
 * @SerializedName, and gives them value semantics through equals, hashCode and a multi-line
 * toString. Each field has a plain getter, a void setter and a fluent setter that returns the
 * object, so calls can be chained. The nested Modifiable subclass adds a copy constructor and
 * narrows every fluent setter's return type to Modifiable, so a chain started on it stays typed as
 * Modifiable.
 */
package de.tormetix.android.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class MediaItem implements Serializable {
    /**
     * Fixed version for Java serialization; while it stays 1, a stream written with a different
     * field set still loads, with unknown fields dropped and new ones left null.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Every field starts as null, meaning absent; a JSON key missing from the input leaves its
     * field null.
     */
    @SerializedName("url")
    private String url = null;

    @SerializedName("datenquelle")
    private String datenquelle = null;

    @SerializedName("vorschau")
    private String vorschau = null;

    @SerializedName("ueberschrift")
    private String ueberschrift = null;

    @SerializedName("typ")
    private String typ = null;

    /**
     * Indents every line after the first by four spaces so a nested value's multi-line toString
     * lines up under its label; for example "a\nb" becomes "a\n    b". A null value prints as the
     * text null instead of throwing.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    public MediaItem datenquelle(String datenquelle) {
        this.datenquelle = datenquelle;
        return this;
    }

    /**
     * Uses instanceof rather than a class comparison, so a Modifiable and a plain MediaItem with
     * the same five fields are equal in both directions; Objects.equals treats two nulls as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaItem)) {
            return false;
        }
        final MediaItem mediaItem = (MediaItem) obj;
        return Objects.equals(this.url, mediaItem.url)
            && Objects.equals(this.datenquelle, mediaItem.datenquelle)
            && Objects.equals(this.vorschau, mediaItem.vorschau)
            && Objects.equals(this.ueberschrift, mediaItem.ueberschrift)
            && Objects.equals(this.typ, mediaItem.typ);
    }

    /**
     * data source.
     *
     * @return data source.
     */
    public String getDatenquelle() {
        return datenquelle;
    }

    /**
     * type.
     *
     * @return type.
     */
    public String getTyp() {
        return typ;
    }

    /**
     * heading.
     *
     * @return heading.
     */
    public String getUeberschrift() {
        return ueberschrift;
    }

    /**
     * url.
     *
     * @return url.
     */
    public String getUrl() {
        return url;
    }

    /**
     * vorschau.
     *
     * @return vorschau.
     */
    public String getVorschau() {
        return vorschau;
    }

    /**
     * Hashes exactly the fields equals compares, so equal objects get equal hashes; changing a
     * field after the object is stored in a HashSet or used as a HashMap key changes its hash and
     * loses it there.
     */
    @Override
    public int hashCode() {
        return Objects.hash(url, datenquelle, vorschau, ueberschrift, typ);
    }

    public void setDatenquelle(String datenquelle) {
        this.datenquelle = datenquelle;
    }

    public void setTyp(String typ) {
        this.typ = typ;
    }

    public void setUeberschrift(String ueberschrift) {
        this.ueberschrift = ueberschrift;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVorschau(String vorschau) {
        this.vorschau = vorschau;
    }

    /**
     * Builds a fixed layout with one indented line per field, in declaration order; it is not the
     * JSON form.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class MediaItem {\n");

        sb.append("    url: ").append(toIndentedString(url)).append("\n");
        sb.append("    datenquelle: ").append(toIndentedString(datenquelle)).append("\n");
        sb.append("    vorschau: ").append(toIndentedString(vorschau)).append("\n");
        sb.append("    ueberschrift: ").append(toIndentedString(ueberschrift)).append("\n");
        sb.append("    typ: ").append(toIndentedString(typ)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    public MediaItem typ(String typ) {
        this.typ = typ;
        return this;
    }

    public MediaItem ueberschrift(String ueberschrift) {
        this.ueberschrift = ueberschrift;
        return this;
    }

    public MediaItem url(String url) {
        this.url = url;
        return this;
    }

    public MediaItem vorschau(String vorschau) {
        this.vorschau = vorschau;
        return this;
    }

    /**
     * Modifiable.
     */
    public static class Modifiable extends MediaItem {
        public Modifiable() {
            super();
        }

        /**
         * @param mediaItem MediaItem.
         */
        public Modifiable(MediaItem mediaItem) {
            super();
            // A null source leaves every field null instead of failing.
            if (mediaItem != null) {
                // Copies each field through its getter; Strings are immutable, so the two objects
                // stay independent afterwards.
                this.setUrl(mediaItem.getUrl());
                this.setDatenquelle(mediaItem.getDatenquelle());
                this.setVorschau(mediaItem.getVorschau());
                this.setUeberschrift(mediaItem.getUeberschrift());
                this.setTyp(mediaItem.getTyp());
            }
        }

        /**
         * Each fluent override calls the parent's version and returns this typed as Modifiable, so
         * a chain like new Modifiable().url(a).typ(b) keeps the subclass type.
         */
        @Override
        public MediaItem.Modifiable datenquelle(String datenquelle) {
            super.datenquelle(datenquelle);
            return this;
        }

        /**
         * The void setter overrides only forward to the parent's versions.
         */
        @Override
        public void setDatenquelle(String datenquelle) {
            super.setDatenquelle(datenquelle);
        }

        @Override
        public void setTyp(String typ) {
            super.setTyp(typ);
        }

        @Override
        public void setUeberschrift(String ueberschrift) {
            super.setUeberschrift(ueberschrift);
        }

        @Override
        public void setUrl(String url) {
            super.setUrl(url);
        }

        @Override
        public void setVorschau(String vorschau) {
            super.setVorschau(vorschau);
        }

        @Override
        public MediaItem.Modifiable typ(String typ) {
            super.typ(typ);
            return this;
        }

        @Override
        public MediaItem.Modifiable ueberschrift(String ueberschrift) {
            super.ueberschrift(ueberschrift);
            return this;
        }

        @Override
        public MediaItem.Modifiable url(String url) {
            super.url(url);
            return this;
        }

        @Override
        public MediaItem.Modifiable vorschau(String vorschau) {
            super.vorschau(vorschau);
            return this;
        }
    }

}
