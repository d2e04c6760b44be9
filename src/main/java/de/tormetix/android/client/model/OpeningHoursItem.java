/*
 * Holds a Day value and three strings, mapped by Gson to the JSON keys named in the annotations,
 * and serves as the element type of the OpeningHours entry list. It offers getters, void and
 * fluent setters, field-by-field equality with a matching hashCode and a multi-line toString. The
 * nested Modifiable subclass adds a copy constructor and fluent setters that return Modifiable.
 */
package de.tormetix.android.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class OpeningHoursItem implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("tag")
    private Day tag = null;

    @SerializedName("freitext")
    private String freitext = null;

    /**
     * von and bis are kept as raw strings; nothing here parses, orders or checks them, so an entry
     * with bis before von, or with both null, is accepted.
     */
    @SerializedName("von")
    private String von = null;

    @SerializedName("bis")
    private String bis = null;

    /**
     * Turns each line break into a break plus four spaces so multi-line values stay indented under
     * their label, and prints null as the text null.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    public OpeningHoursItem bis(String bis) {
        this.bis = bis;
        return this;
    }

    /**
     * Compares tag with Objects.equals, so it relies on Day's own equals; because of instanceof, a
     * Modifiable can equal a plain item.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpeningHoursItem)) {
            return false;
        }
        final OpeningHoursItem openingHoursItem = (OpeningHoursItem) obj;
        return Objects.equals(this.tag, openingHoursItem.tag)
            && Objects.equals(this.freitext, openingHoursItem.freitext)
            && Objects.equals(this.von, openingHoursItem.von)
            && Objects.equals(this.bis, openingHoursItem.bis);
    }

    public OpeningHoursItem freitext(String freitext) {
        this.freitext = freitext;
        return this;
    }

    /**
     * bis.
     *
     * @return bis.
     */
    public String getBis() {
        return bis;
    }

    /**
     * freitext.
     *
     * @return freitext.
     */
    public String getFreitext() {
        return freitext;
    }

    /**
     * Tag.
     *
     * @return Tag.
     */
    public Day getTag() {
        return tag;
    }

    /**
     * von.
     *
     * @return von.
     */
    public String getVon() {
        return von;
    }

    /**
     * Hashes the same four fields equals reads, so equal items always land in the same hash
     * bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(tag, freitext, von, bis);
    }

    public void setBis(String bis) {
        this.bis = bis;
    }

    public void setFreitext(String freitext) {
        this.freitext = freitext;
    }

    public void setTag(Day tag) {
        this.tag = tag;
    }

    public void setVon(String von) {
        this.von = von;
    }

    public OpeningHoursItem tag(Day tag) {
        this.tag = tag;
        return this;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class OpeningHoursItem {\n");

        // tag is printed through its own toString, while the string fields appear unquoted, so a
        // null field and the word null look alike.
        sb.append("    tag: ").append(toIndentedString(tag)).append("\n");
        sb.append("    freitext: ").append(toIndentedString(freitext)).append("\n");
        sb.append("    von: ").append(toIndentedString(von)).append("\n");
        sb.append("    bis: ").append(toIndentedString(bis)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    public OpeningHoursItem von(String von) {
        this.von = von;
        return this;
    }

    /**
     * Modifiable.
     */
    public static class Modifiable extends OpeningHoursItem {
        public Modifiable() {
            super();
        }

        /**
         * @param openingHoursItem OpeningHoursItem
         */
        public Modifiable(OpeningHoursItem openingHoursItem) {
            super();
            // A null source yields an item with all four fields null.
            if (openingHoursItem != null) {
                // The tag reference is shared with the source, not copied; the strings are
                // immutable anyway.
                this.setTag(openingHoursItem.getTag());
                this.setFreitext(openingHoursItem.getFreitext());
                this.setVon(openingHoursItem.getVon());
                this.setBis(openingHoursItem.getBis());
            }
        }

        @Override
        public OpeningHoursItem.Modifiable bis(String bis) {
            super.bis(bis);
            return this;
        }

        @Override
        public OpeningHoursItem.Modifiable freitext(String freitext) {
            super.freitext(freitext);
            return this;
        }

        @Override
        public void setBis(String bis) {
            super.setBis(bis);
        }

        @Override
        public void setFreitext(String freitext) {
            super.setFreitext(freitext);
        }

        @Override
        public void setTag(Day tag) {
            super.setTag(tag);
        }

        @Override
        public void setVon(String von) {
            super.setVon(von);
        }

        /**
         * Returns this as Modifiable so a chain such as tag(d).von(a).bis(b) keeps the subclass
         * type.
         */
        @Override
        public OpeningHoursItem.Modifiable tag(Day tag) {
            super.tag(tag);
            return this;
        }

        @Override
        public OpeningHoursItem.Modifiable von(String von) {
            super.von(von);
            return this;
        }
    }

}
