/*
 * Holds a map from string keys to PriceBlock values, which Gson fills from the JSON object under
 * "prices". The map is kept by reference: prices(), setPrices, getPrices and the Modifiable copy
 * constructor all pass the same Map object along. equals uses Map equality, so two instances match
 * when they hold the same key-value pairs, whatever the map's iteration order or implementation.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Map;
import java.util.Objects;

/**
 * Current fuel prices of a station, by fuel type.
 */
public class Prices implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("prices")
    private Map<String, PriceBlock> prices = null;

    public Prices prices(Map<String, PriceBlock> prices) {
        this.prices = prices;
        return this;
    }

    public Map<String, PriceBlock> getPrices() {
        return prices;
    }

    public void setPrices(Map<String, PriceBlock> prices) {
        this.prices = prices;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Prices)) {
            return false;
        }
        Prices other = (Prices) o;
        return Objects.equals(this.prices, other.prices);
    }

    @Override
    public int hashCode() {
        return Objects.hash(prices);
    }

    @Override
    public String toString() {
        return "class Prices {\n" +
                "    prices: " + prices + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends Prices {
        public Modifiable() {
        }

        public Modifiable(Prices source) {
            if (source == null) {
                return;
            }
            // Shares the source's map, so putting an entry through the copy changes the source
            // too. A null source leaves prices null.
            setPrices(source.getPrices());
        }

        @Override
        public Modifiable prices(Map<String, PriceBlock> prices) {
            super.prices(prices);
            return this;
        }
    }
}
