package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * What a service provider says about the service.
 */
public class ServiceInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("name")
    private String name = null;

    @SerializedName("description")
    private String description = null;

    public ServiceInfo name(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ServiceInfo description(String description) {
        this.description = description;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || !getClass().isAssignableFrom(o.getClass())) {
            return false;
        }
        ServiceInfo other = (ServiceInfo) o;
        return Objects.equals(this.name, other.name) && Objects.equals(this.description, other.description);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, description);
    }

    @Override
    public String toString() {
        return "class ServiceInfo {\n" +
                "    name: " + name + "\n" +
                "    description: " + description + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends ServiceInfo {
        public Modifiable() {
        }

        public Modifiable(ServiceInfo source) {
            if (source == null) {
                return;
            }
            setName(source.getName());
            setDescription(source.getDescription());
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
    }
}
