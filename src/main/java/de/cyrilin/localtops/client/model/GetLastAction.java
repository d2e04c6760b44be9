package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Gson response model wrapping a single LastAction under the "data" key; data is null when the key
 * is absent.
 */
public class GetLastAction implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("data")
    private LastAction data = null;

    /**
     * Convert the given object to string with each line indented by 4 spaces (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    public GetLastAction data(LastAction data) {
        this.data = data;
        return this;
    }

    /**
     * Return true if this object is equal to o.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Accepts any GetLastAction, including a Modifiable; null and any other type are
        // unequal.
        if (!(o instanceof GetLastAction)) {
            return false;
        }
        GetLastAction getLastAction = (GetLastAction) o;
        return (Objects.equals(this.data, getLastAction.data));
    }

    public LastAction getData() {
        return data;
    }

    /**
     * Generate hashcode with all properties.
     *
     * @return hashcode
     */
    @Override
    public int hashCode() {
        return Objects.hash(data);
    }

    public void setData(LastAction data) {
        this.data = data;
    }

    /**
     * Convert the instance into string representation
     *
     * @return string representation
     */
    @Override
    public String toString() {
        return "class GetLastAction {\n" +
                "    data: " + toIndentedString(data) + "\n" +
                "}";
    }

    public static class Modifiable extends GetLastAction {
        public Modifiable() {
            super();
        }

        /**
         * Copies the reference, so both objects share the same LastAction. A null source leaves
         * data null.
         */
        public Modifiable(GetLastAction instance) {
            if (instance == null) {
                return;
            }
            this.setData(instance.getData());
        }

        @Override
        public GetLastAction.Modifiable data(LastAction data) {
            super.data(data);
            return this;
        }

        @Override
        public void setData(LastAction data) {
            super.setData(data);
        }
    }
}
