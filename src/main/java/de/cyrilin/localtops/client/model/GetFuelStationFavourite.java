/*
 * Wraps one FuelStationFavourite that Gson maps to the JSON key "data". data(), setData and the
 * Modifiable copy constructor all write this one field, and the other members only read it. The
 * fluent form returns the receiver so calls can chain. Modifiable's override keeps that receiver
 * typed as Modifiable.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * Answer holding one saved fuel station favourite.
 */
public class GetFuelStationFavourite implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("data")
    private FuelStationFavourite data = null;

    public GetFuelStationFavourite data(FuelStationFavourite data) {
        this.data = data;
        return this;
    }

    public FuelStationFavourite getData() {
        return data;
    }

    public void setData(FuelStationFavourite data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GetFuelStationFavourite)) {
            return false;
        }
        GetFuelStationFavourite other = (GetFuelStationFavourite) o;
        return Objects.equals(this.data, other.data);
    }

    @Override
    public int hashCode() {
        return Objects.hash(data);
    }

    @Override
    public String toString() {
        // The nested value's toString is inserted as is after "data: ", and an unset field prints
        // as null.
        return "class GetFuelStationFavourite {\n" +
                "    data: " + data + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends GetFuelStationFavourite {
        public Modifiable() {
        }

        public Modifiable(GetFuelStationFavourite source) {
            if (source == null) {
                return;
            }
            // Shares the source's favourite object; nothing is cloned. A null source leaves data
            // null.
            setData(source.getData());
        }

        @Override
        public Modifiable data(FuelStationFavourite data) {
            super.data(data);
            return this;
        }
    }
}
