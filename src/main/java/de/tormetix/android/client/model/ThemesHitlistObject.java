/*
 * Pairs an Info object with a ThemesHitlistPayload under the JSON keys info and daten. It offers
 * getters, void setters and chainable setters for both. equals and hashCode delegate to the two
 * nested objects' own equals and hashCode. The nested Modifiable subclass only adds a copy
 * constructor and overrides that return Modifiable.
 */
package de.tormetix.android.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class ThemesHitlistObject implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("info")
    private Info info = null;

    /**
     * ThemesHitlistPayload equals compares its thema list element by element, so two hitlists
     * equal each other only when their themes match in order.
     */
    @SerializedName("daten")
    private ThemesHitlistPayload daten = null;

    
    public ThemesHitlistObject daten(ThemesHitlistPayload daten) {
        this.daten = daten;
        return this;
    }

    /**
     * Get daten
     * @return daten
    **/
    public ThemesHitlistPayload getDaten() {
        return daten;
    }
    

    /**
     * Get info
     * @return info
    **/
    public Info getInfo() {
        return info;
    }
    

    
    public ThemesHitlistObject info(Info info) {
        this.info = info;
        return this;
    }

    
    public void setDaten(ThemesHitlistPayload daten) {
        this.daten = daten;
    }


    
    public void setInfo(Info info) {
        this.info = info;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ThemesHitlistObject)) {
            return false;
        }
        ThemesHitlistObject themesHitlistObject = (ThemesHitlistObject) o;
        // Two null parts count as equal, and a null part never equals a non-null one.
        return Objects.equals(this.info, themesHitlistObject.info) &&
                Objects.equals(this.daten, themesHitlistObject.daten);
    }

    @Override
    public int hashCode() {
        return Objects.hash(info, daten);
    }


    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        sb.append("class ThemesHitlistObject {\n");
        
        sb.append("    info: ").append(toIndentedString(info)).append("\n");
        sb.append("    daten: ").append(toIndentedString(daten)).append("\n");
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
     * Modifiable type for {@link ThemesHitlistObject}
     */
    public static class Modifiable extends ThemesHitlistObject {

        public Modifiable() {
            super();
        }
        
        /**
         * Unlike the list copies in the other models, this copy shares origin's Info and
         * ThemesHitlistPayload objects. Adding a theme through getDaten on the copy therefore also
         * changes origin. A null origin yields an instance with both fields null.
         */
        public Modifiable(ThemesHitlistObject origin) {
            
            if (origin == null) {
                return;
            }

            this.setInfo(origin.getInfo());
            this.setDaten(origin.getDaten());

        }    

        
        /**
         * Returns Modifiable so chains on the subclass keep its type.
         */
        @Override
        public Modifiable daten(ThemesHitlistPayload daten) {
            super.daten(daten);
            return this;
        }

        
        @Override
        public Modifiable info(Info info) {
            super.info(info);
            return this;
        }

        
        @Override
        public void setDaten(ThemesHitlistPayload daten) {
            super.setDaten(daten);
        }


        
        @Override
        public void setInfo(Info info) {
            super.setInfo(info);
        }

    }
}
