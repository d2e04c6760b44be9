/*
 * Holds a retargeting entry as an id and a name that Gson maps to and from the JSON keys "id" and
 * "name". Values are set through fluent methods that return the same object for chaining, or
 * through plain setters. equals and hashCode both use the two fields, so two instances with the
 * same id and name count as equal. The nested Modifiable subtype copies an existing instance and
 * keeps its own type through fluent chains.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * An offer shown again to a client.
 */
public class Retargeting implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    private Integer id = null;

    @SerializedName("name")
    private String name = null;

    public Retargeting id(Integer id) {
        this.id = id;
        return this;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Retargeting name(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Retargeting)) {
            return false;
        }
        Retargeting other = (Retargeting) o;
        // The instanceof test above means a Modifiable, which adds no fields, can equal a plain
        // Retargeting that has the same id and name.
        return Objects.equals(this.id, other.id) && Objects.equals(this.name, other.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name);
    }

    @Override
    public String toString() {
        return "class Retargeting {\n" +
                "    id: " + id + "\n" +
                "    name: " + name + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends Retargeting {
        public Modifiable() {
        }

        public Modifiable(Retargeting source) {
            if (source == null) {
                return;
            }
            setId(source.getId());
            setName(source.getName());
        }

        @Override
        public Modifiable id(Integer id) {
            super.id(id);
            return this;
        }

        @Override
        public Modifiable name(String name) {
            super.name(name);
            return this;
        }
    }
}
