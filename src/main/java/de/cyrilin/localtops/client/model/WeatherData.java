/*
 * Holds three strings (lastUpdate, sunrise, sunset), one current WeatherInfo and a forecast list
 * of WeatherInfo, which Gson maps from the annotated JSON keys. The forecast is read either
 * through getForecast, which returns a cached read-only view, or through getForecastModifiable,
 * which returns the live list; addForecastItem creates the list on first use. Two transient fields
 * hold the cached view and the list it was built from, and they play no part in equality, hashing
 * or toString. The Modifiable subclass copies a source into its own forecast list and makes
 * getForecast return the live list.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * home weather info
 */
public class WeatherData implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("lastUpdate")
    private String lastUpdate = null;

    @SerializedName("sunrise")
    private String sunrise = null;

    @SerializedName("sunset")
    private String sunset = null;

    @SerializedName("current")
    private WeatherInfo current = null;

    @SerializedName("forecast")
    private ArrayList<WeatherInfo> forecast = null;

    /**
     * Transient, so these cache fields are skipped by Java serialization and by Gson's default
     * field handling; after deserialization both are null, and the first getForecast call builds a
     * view if forecast is set.
     */
    transient private List<WeatherInfo> forecastUnmodifiable = null;
    transient private ArrayList<WeatherInfo> forecastReferencedByUnmodifiable = null;

    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * The list is created on the first item, which gives forecast a new reference and makes the
     * next getForecast build a fresh view. Later items go into the same list, and a view already
     * handed out shows them because it wraps that list.
     */
    public WeatherData addForecastItem(WeatherInfo forecastItem) {
        if (this.forecast == null) {
            this.forecast = new ArrayList<WeatherInfo>();
        }
        this.forecast.add(forecastItem);
        return this;
    }

    public WeatherData current(WeatherInfo current) {
        this.current = current;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WeatherData)) {
            return false;
        }
        WeatherData weatherData = (WeatherData)o;
        // The forecast lists are compared element by element by ArrayList.equals; the cache fields
        // are excluded, so whether getForecast has been called never affects equality.
        return Objects.equals(this.lastUpdate, weatherData.lastUpdate) && Objects.equals(this.sunrise,
            weatherData.sunrise) && Objects.equals(this.sunset, weatherData.sunset) && Objects.equals(this.current,
                weatherData.current) && Objects.equals(this.forecast, weatherData.forecast);
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes the caller makes to it show
     * here and in any view built over it.
     */
    public WeatherData forecast(ArrayList<WeatherInfo> forecast) {
        this.forecast = forecast;
        return this;
    }

    /**
     * Get current
     *
     * @return current
     **/

    public WeatherInfo getCurrent() {
        return current;
    }

    /**
     * Get forecast
     *
     * @return forecast
     **/

    public List<WeatherInfo> getForecast() {
        // the unmodifiable view is rebuilt only when the backing list was replaced
        if (this.forecast != this.forecastReferencedByUnmodifiable) {
            // Example: the first call with forecast = L builds view V over L and remembers L; a
            // repeat call sees the same L and returns V; after setForecast(M) the references
            // differ and a view over M replaces V. A null forecast caches and returns null.
            this.forecastUnmodifiable = this.forecast == null
                ? null
                : Collections.unmodifiableList(this.forecast);
            this.forecastReferencedByUnmodifiable = this.forecast;
        }
        return this.forecastUnmodifiable;
    }

    /**
     * Returns the backing list itself, so edits made through it bypass the read-only guard yet
     * appear in the view, which wraps the same list; it is null until a list is set or an item is
     * added.
     */
    public ArrayList<WeatherInfo> getForecastModifiable() {
        return forecast;
    }

    /**
     * Get lastUpdate
     *
     * @return lastUpdate
     **/

    public String getLastUpdate() {
        return lastUpdate;
    }

    /**
     * Get sunrise
     *
     * @return sunrise
     **/

    public String getSunrise() {
        return sunrise;
    }

    /**
     * Get sunset
     *
     * @return sunset
     **/

    public String getSunset() {
        return sunset;
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals, so instances that are equal hash alike.
        return Objects.hash(lastUpdate, sunrise, sunset, current, forecast);
    }

    public WeatherData lastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
        return this;
    }

    public void setCurrent(WeatherInfo current) {
        this.current = current;
    }

    public void setForecast(ArrayList<WeatherInfo> forecast) {
        this.forecast = forecast;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public void setSunset(String sunset) {
        this.sunset = sunset;
    }

    public WeatherData sunrise(String sunrise) {
        this.sunrise = sunrise;
        return this;
    }

    public WeatherData sunset(String sunset) {
        this.sunset = sunset;
        return this;
    }

    @Override
    public String toString() {
        return "class WeatherData {\n    " + "lastUpdate: " + toIndentedString(
            lastUpdate) + "\n    " + "sunrise: " + toIndentedString(sunrise) + "\n    " + "sunset: " + toIndentedString(
                sunset) + "\n    " + "current: " + toIndentedString(current) + "\n    " + "forecast: " + toIndentedString(
                    forecast) + "\n}";
    }

    /**
     * Create a mutable clone of this object.
     */
    public static class Modifiable extends WeatherData {

        public Modifiable() {
            super();
        }

        /**
         * Copies the strings and current by reference, but puts the forecast into a new ArrayList,
         * so adding or removing entries on one instance leaves the other's list untouched while
         * the WeatherInfo elements stay shared. A null source or null forecast leaves forecast
         * null.
         */
        public Modifiable(WeatherData source) {
            if (source == null) {
                return;
            }
            this.setLastUpdate(source.getLastUpdate());
            this.setSunrise(source.getSunrise());
            this.setSunset(source.getSunset());
            this.setCurrent(source.getCurrent());
            if (source.getForecast() != null) {
                this.setForecast(new ArrayList<WeatherInfo>(source.getForecast()));
            }
        }

        /**
         * Returns Modifiable so chained calls keep the subclass; the lazy list creation still
         * happens in the parent method.
         */
        @Override
        public Modifiable addForecastItem(WeatherInfo forecastItem) {
            super.addForecastItem(forecastItem);
            return this;
        }

        @Override
        public Modifiable current(WeatherInfo current) {
            super.current(current);
            return this;
        }

        @Override
        public Modifiable forecast(ArrayList<WeatherInfo> forecast) {
            super.forecast(forecast);
            return this;
        }

        /**
         * Narrows the return type to ArrayList and returns the live list, so callers holding a
         * Modifiable edit the forecast directly and never build the parent's cached view through
         * this path.
         */
        @Override
        public ArrayList<WeatherInfo> getForecast() {
            return getForecastModifiable();
        }

        @Override
        public Modifiable lastUpdate(String lastUpdate) {
            super.lastUpdate(lastUpdate);
            return this;
        }

        @Override
        public void setCurrent(WeatherInfo current) {
            super.setCurrent(current);
        }

        @Override
        public void setForecast(ArrayList<WeatherInfo> forecast) {
            super.setForecast(forecast);
        }

        @Override
        public void setLastUpdate(String lastUpdate) {
            super.setLastUpdate(lastUpdate);
        }

        @Override
        public void setSunrise(String sunrise) {
            super.setSunrise(sunrise);
        }

        @Override
        public void setSunset(String sunset) {
            super.setSunset(sunset);
        }

        @Override
        public Modifiable sunrise(String sunrise) {
            super.sunrise(sunrise);
            return this;
        }

        @Override
        public Modifiable sunset(String sunset) {
            super.sunset(sunset);
            return this;
        }

    }
}
