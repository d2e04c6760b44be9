/*
 * Describes one bookable item as a mutable Gson bean: four strings, a Double price and three
 * Integers, each mapped to the JSON key in its SerializedName. Fields start null and are set by
 * void setters or by chaining methods that return the object. equals, hashCode and toString all
 * read the same eight fields, so value-equal resources hash alike and print alike. The nested
 * Modifiable copies every field from an existing resource and returns itself from each chaining
 * call.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * A bookable resource of a company (a lane, a table, a room).
 */
public class Resource implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    private String id = null;

    @SerializedName("name")
    private String name = null;

    @SerializedName("description")
    private String description = null;

    /**
     * Stored as a string; nothing here loads or validates it.
     */
    @SerializedName("picture")
    private String picture = null;

    /**
     * Boxed Double, so an unset price is null rather than 0.0, and an item priced at zero can
     * still be told apart from one with no price.
     */
    @SerializedName("price")
    private Double price = null;

    /**
     * Duration, capacity and maxiterations are boxed Integers; no range is checked, so zero or
     * negative values pass through unchanged.
     */
    @SerializedName("duration")
    private Integer duration = null;

    @SerializedName("capacity")
    private Integer capacity = null;

    @SerializedName("maxiterations")
    private Integer maxiterations = null;

    public Resource id(String id) {
        this.id = id;
        return this;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Resource name(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Resource description(String description) {
        this.description = description;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Resource picture(String picture) {
        this.picture = picture;
        return this;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public Resource price(Double price) {
        this.price = price;
        return this;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Resource duration(Integer duration) {
        this.duration = duration;
        return this;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Resource capacity(Integer capacity) {
        this.capacity = capacity;
        return this;
    }

    public Integer getCapacity() {
        return capacity;
    }

    public void setCapacity(Integer capacity) {
        this.capacity = capacity;
    }

    public Resource maxiterations(Integer maxiterations) {
        this.maxiterations = maxiterations;
        return this;
    }

    public Integer getMaxiterations() {
        return maxiterations;
    }

    public void setMaxiterations(Integer maxiterations) {
        this.maxiterations = maxiterations;
    }

    /**
     * Objects.equals compares the Integer and Double fields by value, so prices of 10.0 match and
     * durations of 300 match even when boxed separately. The first differing field ends the check.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Resource)) {
            return false;
        }
        Resource other = (Resource) o;
        return Objects.equals(this.id, other.id)
                && Objects.equals(this.name, other.name)
                && Objects.equals(this.description, other.description)
                && Objects.equals(this.picture, other.picture)
                && Objects.equals(this.price, other.price)
                && Objects.equals(this.duration, other.duration)
                && Objects.equals(this.capacity, other.capacity)
                && Objects.equals(this.maxiterations, other.maxiterations);
    }

    /**
     * Uses the same eight fields as equals, which keeps hashing consistent when resources go into
     * a HashMap or HashSet.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, name, description, picture, price, duration, capacity, maxiterations);
    }

    /**
     * Prints the price as Double.toString gives it, so a price of 10 shows as price: 10.0, and
     * unset fields show as null.
     */
    @Override
    public String toString() {
        return "class Resource {\n" +
                "    id: " + id + "\n" +
                "    name: " + name + "\n" +
                "    description: " + description + "\n" +
                "    picture: " + picture + "\n" +
                "    price: " + price + "\n" +
                "    duration: " + duration + "\n" +
                "    capacity: " + capacity + "\n" +
                "    maxiterations: " + maxiterations + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends Resource {
        public Modifiable() {
        }

        /**
         * Copies all eight fields through the setters. The values are immutable strings and boxed
         * numbers, so later changes to the copy leave the source as it was. A null source gives an
         * all-null copy.
         */
        public Modifiable(Resource source) {
            if (source == null) {
                return;
            }
            setId(source.getId());
            setName(source.getName());
            setDescription(source.getDescription());
            setPicture(source.getPicture());
            setPrice(source.getPrice());
            setDuration(source.getDuration());
            setCapacity(source.getCapacity());
            setMaxiterations(source.getMaxiterations());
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

        @Override
        public Modifiable description(String description) {
            super.description(description);
            return this;
        }

        @Override
        public Modifiable picture(String picture) {
            super.picture(picture);
            return this;
        }

        @Override
        public Modifiable price(Double price) {
            super.price(price);
            return this;
        }

        @Override
        public Modifiable duration(Integer duration) {
            super.duration(duration);
            return this;
        }

        @Override
        public Modifiable capacity(Integer capacity) {
            super.capacity(capacity);
            return this;
        }

        /**
         * Last of the chaining overrides: delegates to Resource.maxiterations and returns this as
         * Modifiable.
         */
        @Override
        public Modifiable maxiterations(Integer maxiterations) {
            super.maxiterations(maxiterations);
            return this;
        }
    }
}
