package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Gson response model wrapping one Movie under the "data" key; data is null when the key is
 * absent.
 */
public class GetMovie implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("data")
    private Movie data = null;

    /**
     * Convert the given object to string with each line indented by 4 spaces (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    public GetMovie data(Movie data) {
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
        // Accepts any GetMovie, including a Modifiable; null and any other type are
        // unequal.
        if (!(o instanceof GetMovie)) {
            return false;
        }
        GetMovie getMovie = (GetMovie) o;
        return (Objects.equals(this.data, getMovie.data));
    }

    public Movie getData() {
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

    public void setData(Movie data) {
        this.data = data;
    }

    /**
     * Convert the instance into string representation
     *
     * @return string representation
     */
    @Override
    public String toString() {
        return "class GetMovie {\n" +
                "    data: " + toIndentedString(data) + "\n" +
                "}";
    }

    public static class Modifiable extends GetMovie {
        public Modifiable() {
            super();
        }

        /**
         * Shares the Movie reference with the source; a null source leaves data null.
         */
        public Modifiable(GetMovie instance) {
            if (instance == null) {
                return;
            }
            this.setData(instance.getData());
        }

        @Override
        public GetMovie.Modifiable data(Movie data) {
            super.data(data);
            return this;
        }

        @Override
        public void setData(Movie data) {
            super.setData(data);
        }
    }
}
