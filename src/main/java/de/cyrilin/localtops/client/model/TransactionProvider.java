/*
 * A serializable model of a transaction's provider with an id and a name, both null until set,
 * which Gson maps from the JSON keys "id" and "name". Each field has a plain getter and setter and
 * a fluent setter that returns the object for chaining. equals and hashCode both use id and name,
 * so two providers with the same values are equal and hash alike. The nested Modifiable copies
 * another provider's values and overrides the fluent setters to return Modifiable.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * The provider of a transaction.
 */
public class TransactionProvider implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    private String id = null;

    @SerializedName("name")
    private String name = null;

    public TransactionProvider id(String id) {
        this.id = id;
        return this;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public TransactionProvider name(String name) {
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
        // instanceof admits subclasses, so a Modifiable with the same id and name equals a plain
        // TransactionProvider.
        if (!(o instanceof TransactionProvider)) {
            return false;
        }
        TransactionProvider other = (TransactionProvider) o;
        return Objects.equals(this.id, other.id) && Objects.equals(this.name, other.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name);
    }

    @Override
    public String toString() {
        return "class TransactionProvider {\n" +
                "    id: " + id + "\n" +
                "    name: " + name + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends TransactionProvider {
        public Modifiable() {
        }

        public Modifiable(TransactionProvider source) {
            // A null source leaves both fields null, the same as the no-argument constructor.
            if (source == null) {
                return;
            }
            setId(source.getId());
            setName(source.getName());
        }

        @Override
        public Modifiable id(String id) {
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
