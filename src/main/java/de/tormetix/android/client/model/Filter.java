/*
 * Describes a filter by id, name and an Integer anzahl, with Gson mapping them to the JSON keys
 * id, name and anzahl. Fields are assigned through setters or through chaining methods that return
 * this. equals, hashCode and toString each cover the same three fields. The nested Modifiable
 * subclass offers a copy constructor and Modifiable-typed chaining methods, so construction chains
 * do not fall back to the base type.
 */
package de.tormetix.android.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Filter
 */
public class Filter implements Serializable {
    
    private static final long serialVersionUID = 1L;
    
	@SerializedName("id")
    private String id = null;

	@SerializedName("name")
    private String name = null;

	@SerializedName("anzahl")
    private Integer anzahl = null;

    /**
     * Indents each continuation line by four spaces, for example "x\ny" becomes "x\n    y", so
     * nested output aligns in toString; null prints as null.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Assigns anzahl and returns the same instance, so a call such as new
     * Filter().id("a").anzahl(3) sets both fields on one object.
     */
    public Filter anzahl(Integer anzahl) {
        this.anzahl = anzahl;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Filter)) {
            return false;
        }
        Filter filter = (Filter) o;
        // Fields compare with Objects.equals, so two nulls match, while an anzahl of null and one
        // of 0 count as different.
        return Objects.equals(this.id, filter.id) &&
            Objects.equals(this.name, filter.name) &&
            Objects.equals(this.anzahl, filter.anzahl);
    }

    /**
     * Anzahl der Ergebnisse zum Filter
     *
     * @return anzahl
     **/
    public Integer getAnzahl() {
        return anzahl;
    }

    /**
     * ID des Filters
     *
     * @return id
     **/
    public String getId() {
        return id;
    }

    /**
     * Name des Filters
     *
     * @return name
     **/
    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, anzahl);
    }

    public Filter id(String id) {
        this.id = id;
        return this;
    }

    public Filter name(String name) {
        this.name = name;
        return this;
    }

    public void setAnzahl(Integer anzahl) {
        this.anzahl = anzahl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Filter {\n");
        
        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    name: ").append(toIndentedString(name)).append("\n");
        sb.append("    anzahl: ").append(toIndentedString(anzahl)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Modifiable variant of Filter
     */
    public static class Modifiable extends Filter {

        /**
         * Create Modifiable
         */
        public Modifiable() {
            super();
        }

        /**
         * Create Modifiable object from an existing Filter object
         * @param o Filter object to be copied
         */
        public Modifiable(
                Filter o) {
            // Returns early on null, leaving id, name and anzahl unset.
            if (o == null) {
                return;
            }
            
            setId(o.getId());
            setName(o.getName());
            setAnzahl(o.getAnzahl());
        }
        
        public void setAnzahl(Integer anzahl) {
            super.setAnzahl(anzahl);
        }

        public void setId(String id) {
            super.setId(id);
        }

        public void setName(String name) {
            super.setName(name);
        }
        
        public Modifiable anzahl (
                Integer anzahl) {
            super.anzahl(anzahl);
            return this;
        }
        
        public Modifiable id (
                String id) {
            super.id(id);
            return this;
        }
        
        public Modifiable name (
                String name) {
            super.name(name);
            return this;
        }
        
    }

}
