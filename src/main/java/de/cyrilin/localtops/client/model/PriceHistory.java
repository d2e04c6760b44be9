/*
 * Holds a list of boxed Double prices that Gson maps to the JSON key "prices". Every setter, the
 * getter and the Modifiable copy constructor store or return the list by reference. equals and
 * hashCode go through the list, so the same values in another order make two histories unequal.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Earlier prices of a fuel.
 */
public class PriceHistory implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("prices")
    private ArrayList<Double> prices = null;

    public PriceHistory prices(ArrayList<Double> prices) {
        this.prices = prices;
        return this;
    }

    public ArrayList<Double> getPrices() {
        return prices;
    }

    public void setPrices(ArrayList<Double> prices) {
        this.prices = prices;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PriceHistory)) {
            return false;
        }
        PriceHistory other = (PriceHistory) o;
        // List equality uses Double.equals, which treats two NaN entries as equal and 0.0 and -0.0
        // as different, unlike ==.
        return Objects.equals(this.prices, other.prices);
    }

    @Override
    public int hashCode() {
        return Objects.hash(prices);
    }

    @Override
    public String toString() {
        return "class PriceHistory {\n" +
                "    prices: " + prices + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends PriceHistory {
        public Modifiable() {
        }

        public Modifiable(PriceHistory source) {
            if (source == null) {
                return;
            }
            setPrices(source.getPrices());
        }

        @Override
        public Modifiable prices(ArrayList<Double> prices) {
            super.prices(prices);
            return this;
        }
    }
}
