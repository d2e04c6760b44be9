/*
 * Pairs an external id with its quelle, both plain strings mapped to the JSON keys id and quelle
 * through Gson. Each field has a void setter and a chaining method that returns the instance.
 * equals and hashCode both use exactly id and quelle, so the two stay consistent. The nested
 * Modifiable copies another ExternalData's values and keeps its chaining methods typed as
 * Modifiable.
 */
package de.tormetix.android.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Externe IDs
 */
public class ExternalData implements Serializable {
    
    private static final long serialVersionUID = 1L;
    
	@SerializedName("id")
    private String id = null;

	@SerializedName("quelle")
    private String quelle = null;

    /**
     * Pads every newline in the value with four spaces so multi-line content stays indented under
     * its label; for null it returns the text null.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Null and other types fail here, while a Modifiable passes, so a copy compares equal to
        // its source by value.
        if (!(o instanceof ExternalData)) {
            return false;
        }
        ExternalData externalData = (ExternalData) o;
        return Objects.equals(this.id, externalData.id) &&
            Objects.equals(this.quelle, externalData.quelle);
    }

    /**
     * Externe ID
     *
     * @return id
     **/
    public String getId() {
        return id;
    }

    /**
     * Quelle der externen ID
     *
     * @return quelle
     **/
    public String getQuelle() {
        return quelle;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, quelle);
    }

    public ExternalData id(String id) {
        this.id = id;
        return this;
    }

    public ExternalData quelle(String quelle) {
        this.quelle = quelle;
        return this;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setQuelle(String quelle) {
        this.quelle = quelle;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ExternalData {\n");
        
        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    quelle: ").append(toIndentedString(quelle)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Modifiable variant of ExternalData
     */
    public static class Modifiable extends ExternalData {

        /**
         * Create Modifiable
         */
        public Modifiable() {
            super();
        }

        /**
         * Create Modifiable object from an existing ExternalData object
         * @param o ExternalData object to be copied
         */
        public Modifiable(
                ExternalData o) {
            // With a null source, the new object keeps id and quelle at null.
            if (o == null) {
                return;
            }
            
            setId(o.getId());
            setQuelle(o.getQuelle());
        }
        
        public void setId(String id) {
            super.setId(id);
        }

        public void setQuelle(String quelle) {
            super.setQuelle(quelle);
        }
        
        /**
         * Calls the base chaining method for the assignment, then returns this so the chain keeps
         * the Modifiable type.
         */
        public Modifiable id (
                String id) {
            super.id(id);
            return this;
        }
        
        public Modifiable quelle (
                String quelle) {
            super.quelle(quelle);
            return this;
        }
        
    }

}
