/*
 * Wraps the Resource list that Gson reads from the JSON key "data". Only whole lists can be set,
 * through data() or setData. The list is stored by reference, and getData returns that same list,
 * so adding to it updates this answer. The Modifiable copy constructor shares the source's list
 * too. equals and hashCode delegate to the list and depend on element order.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Answer holding the resources of a company.
 */
public class ProxyAppointmentGetResources implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("data")
    private ArrayList<Resource> data = null;

    public ProxyAppointmentGetResources data(ArrayList<Resource> data) {
        this.data = data;
        return this;
    }

    public ArrayList<Resource> getData() {
        return data;
    }

    public void setData(ArrayList<Resource> data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProxyAppointmentGetResources)) {
            return false;
        }
        ProxyAppointmentGetResources other = (ProxyAppointmentGetResources) o;
        return Objects.equals(this.data, other.data);
    }

    @Override
    public int hashCode() {
        return Objects.hash(data);
    }

    @Override
    public String toString() {
        return "class ProxyAppointmentGetResources {\n" +
                "    data: " + data + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends ProxyAppointmentGetResources {
        public Modifiable() {
        }

        public Modifiable(ProxyAppointmentGetResources source) {
            if (source == null) {
                return;
            }
            // Reuses the source's list object. A null source or a null list leaves data null.
            setData(source.getData());
        }

        @Override
        public Modifiable data(ArrayList<Resource> data) {
            super.data(data);
            return this;
        }
    }
}
