/*
 * Wraps a single Integer count under the JSON key count as a mutable Gson bean. equals, hashCode
 * and toString are based on that field's value, and the nested Modifiable copies it.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * How often an entry is a favourite.
 */
public class RegistrationsCount implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("count")
    private Integer count = null;

    public RegistrationsCount count(Integer count) {
        this.count = count;
        return this;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    /**
     * Integer values are compared with Objects.equals, not ==, so two separately boxed counts of
     * 1000 still compare equal; a null count equals only another null count.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || !(o instanceof RegistrationsCount)) {
            return false;
        }
        RegistrationsCount other = (RegistrationsCount) o;
        return Objects.equals(this.count, other.count);
    }

    @Override
    public int hashCode() {
        return Objects.hash(count);
    }

    @Override
    public String toString() {
        return "class RegistrationsCount {\n" +
                "    count: " + count + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends RegistrationsCount {
        public Modifiable() {
        }

        /**
         * A null source leaves count null, which is distinct from a count of zero.
         */
        public Modifiable(RegistrationsCount source) {
            if (source == null) {
                return;
            }
            setCount(source.getCount());
        }

        @Override
        public Modifiable count(Integer count) {
            super.count(count);
            return this;
        }
    }
}
