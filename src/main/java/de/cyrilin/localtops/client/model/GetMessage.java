package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Gson response model wrapping one Message under the "data" key; data is null when the key is
 * absent.
 */
public class GetMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("data")
    private Message data = null;

    /**
     * Convert the given object to string with each line indented by 4 spaces (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    public GetMessage data(Message data) {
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
        // Accepts any GetMessage, including a Modifiable; null and any other type are
        // unequal.
        if (!(o instanceof GetMessage)) {
            return false;
        }
        GetMessage getMessage = (GetMessage) o;
        return (Objects.equals(this.data, getMessage.data));
    }

    public Message getData() {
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

    public void setData(Message data) {
        this.data = data;
    }

    /**
     * Convert the instance into string representation
     *
     * @return string representation
     */
    @Override
    public String toString() {
        return "class GetMessage {\n" +
                "    data: " + toIndentedString(data) + "\n" +
                "}";
    }

    public static class Modifiable extends GetMessage {
        public Modifiable() {
            super();
        }

        /**
         * Shares the Message reference with the source; a null source leaves data null.
         */
        public Modifiable(GetMessage instance) {
            if (instance == null) {
                return;
            }
            this.setData(instance.getData());
        }

        @Override
        public GetMessage.Modifiable data(Message data) {
            super.data(data);
            return this;
        }

        @Override
        public void setData(Message data) {
            super.setData(data);
        }
    }
}
