/*
 * Pairs an id with a name, mapped by Gson to the JSON keys id and name, both null until set. It
 * offers setters and fluent methods, and a Modifiable subtype whose copy constructor copies both
 * fields and whose fluent methods return Modifiable.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * A channel of the support form.
 */
public class Channel implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    private String id = null;

    @SerializedName("name")
    private String name = null;

    public Channel id(String id) {
        this.id = id;
        return this;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Channel name(String name) {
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
        if (!(o instanceof Channel)) {
            return false;
        }
        Channel other = (Channel) o;
        // Both fields take part; the instanceof check lets a Channel.Modifiable equal a plain
        // Channel with the same values.
        return Objects.equals(this.id, other.id) && Objects.equals(this.name, other.name);
    }

    @Override
    public int hashCode() {
        // Null id and name give 31 * 31 = 961, the value every Channel with no fields set hashes
        // to.
        return Objects.hash(id, name);
    }

    @Override
    public String toString() {
        return "class Channel {\n" +
                "    id: " + id + "\n" +
                "    name: " + name + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends Channel {
        public Modifiable() {
        }

        /**
         * Returns early on null, leaving a copy with both fields null.
         */
        public Modifiable(Channel source) {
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
