package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Gson response model wrapping one NumberOfNewMessages under the "data" key; data is null when the
 * key is absent.
 */
public class GetMessagesCount implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("data")
    private NumberOfNewMessages data = null;

    /**
     * Convert the given object to string with each line indented by 4 spaces (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    public GetMessagesCount data(NumberOfNewMessages data) {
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
        // Accepts any GetMessagesCount, including a Modifiable; null and any other type are
        // unequal.
        if (!(o instanceof GetMessagesCount)) {
            return false;
        }
        GetMessagesCount getMessagesCount = (GetMessagesCount) o;
        return (Objects.equals(this.data, getMessagesCount.data));
    }

    public NumberOfNewMessages getData() {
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

    public void setData(NumberOfNewMessages data) {
        this.data = data;
    }

    /**
     * Convert the instance into string representation
     *
     * @return string representation
     */
    @Override
    public String toString() {
        return "class GetMessagesCount {\n" +
                "    data: " + toIndentedString(data) + "\n" +
                "}";
    }

    public static class Modifiable extends GetMessagesCount {
        public Modifiable() {
            super();
        }

        /**
         * Shares the NumberOfNewMessages reference with the source; a null source leaves data
         * null.
         */
        public Modifiable(GetMessagesCount instance) {
            if (instance == null) {
                return;
            }
            this.setData(instance.getData());
        }

        @Override
        public GetMessagesCount.Modifiable data(NumberOfNewMessages data) {
            super.data(data);
            return this;
        }

        @Override
        public void setData(NumberOfNewMessages data) {
            super.setData(data);
        }
    }
}
