/*
 * Holds the texts, price and duration of a service as nullable fields that Gson maps to same-named
 * JSON keys. Every field can be set by a fluent method that returns the object, or by a plain
 * setter. All six fields take part in equals, hashCode and toString. The Modifiable subtype copies
 * an existing instance field by field and keeps its own type through chained calls.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * A service that a company offers for booking.
 */
public class Service implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The id is a String here, unlike the Integer ids of Retargeting and Teaser, so it is compared
     * as text.
     */
    @SerializedName("id")
    private String id = null;

    @SerializedName("name")
    private String name = null;

    @SerializedName("description")
    private String description = null;

    @SerializedName("picture")
    private String picture = null;

    /**
     * A boxed Double that stays null when absent. equals compares it through Double.equals, so 0.0
     * and -0.0 count as different prices.
     */
    @SerializedName("price")
    private Double price = null;

    /**
     * A boxed Integer; unboxing a missing duration throws NullPointerException.
     */
    @SerializedName("duration")
    private Integer duration = null;

    public Service id(String id) {
        this.id = id;
        return this;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Service name(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Service description(String description) {
        this.description = description;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Service picture(String picture) {
        this.picture = picture;
        return this;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public Service price(Double price) {
        this.price = price;
        return this;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Service duration(Integer duration) {
        this.duration = duration;
        return this;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Service)) {
            return false;
        }
        Service other = (Service) o;
        // Compares all six fields with Objects.equals, so two nulls match. The instanceof check
        // lets a Modifiable equal a plain Service that holds the same values.
        return Objects.equals(this.id, other.id)
                && Objects.equals(this.name, other.name)
                && Objects.equals(this.description, other.description)
                && Objects.equals(this.picture, other.picture)
                && Objects.equals(this.price, other.price)
                && Objects.equals(this.duration, other.duration);
    }

    @Override
    public int hashCode() {
        // Uses the same six fields as equals, which keeps equal objects on equal hash codes.
        return Objects.hash(id, name, description, picture, price, duration);
    }

    @Override
    public String toString() {
        return "class Service {\n" +
                "    id: " + id + "\n" +
                "    name: " + name + "\n" +
                "    description: " + description + "\n" +
                "    picture: " + picture + "\n" +
                "    price: " + price + "\n" +
                "    duration: " + duration + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends Service {
        public Modifiable() {
        }

        /**
         * Copies through the public getters and setters, one field at a time; a null source leaves
         * every field null. A field added to Service must also be copied here, or copies will drop
         * it.
         */
        public Modifiable(Service source) {
            if (source == null) {
                return;
            }
            setId(source.getId());
            setName(source.getName());
            setDescription(source.getDescription());
            setPicture(source.getPicture());
            setPrice(source.getPrice());
            setDuration(source.getDuration());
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
    }
}
