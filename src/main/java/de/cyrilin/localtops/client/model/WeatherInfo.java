/*
 * Holds one weather reading as nineteen nullable fields that Gson maps to and from the JSON keys
 * named in each @SerializedName. Each field has a plain getter and setter, plus a chainable method
 * that sets it and returns the same object. equals and hashCode both cover every field, so two
 * readings with the same values behave as one key in hash-based collections. toString prints each
 * field on its own indented line. The nested Modifiable subclass adds a copy constructor and
 * re-declares every setter and chainable method, so chains started on a Modifiable keep returning
 * a Modifiable; no method checks ranges or ties between fields, and every value, null included, is
 * stored as given.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Every field starts as null, so an instance made with new, or read from JSON that lacks a key,
 * reports that value as null; callers must check each getter's result before unboxing it into a
 * primitive.
 */
public class WeatherInfo implements Serializable {
  /**
   * If this value is changed, streams written with the old value are rejected with
   * InvalidClassException on reading; if it stays the same, fields added later read back from old
   * streams at their Java defaults.
   */
  private static final long serialVersionUID = 1L;

  /**
   * The annotation string is the JSON key Gson reads and writes, so renaming the field keeps the
   * wire format only while this string stays the same; the timestamp is kept as the raw text, with
   * no parsing or format check.
   */
  @SerializedName("timestamp")
  private String timestamp = null;

  /**
   * A Boolean rather than a boolean gives three states: true, false and null when the value was
   * not supplied.
   */
  @SerializedName("daylight")
  private Boolean daylight = null;

  @SerializedName("temperature")
  private Integer temperature = null;

  @SerializedName("temperatureFeelsLike")
  private Integer temperatureFeelsLike = null;

  @SerializedName("temperatureMin")
  private Integer temperatureMin = null;

  @SerializedName("temperatureMax")
  private Integer temperatureMax = null;

  @SerializedName("propabilityOfPrecipitation")
  private Integer propabilityOfPrecipitation = null;

  /**
   * The two precipitation volumes are the only Float fields; equals compares them with
   * Float.equals, which compares bit patterns rather than using ==.
   */
  @SerializedName("rainVolume1h")
  private Float rainVolume1h = null;

  @SerializedName("snowVolume1h")
  private Float snowVolume1h = null;

  @SerializedName("clouds")
  private Integer clouds = null;

  @SerializedName("visibility")
  private Integer visibility = null;

  @SerializedName("humidity")
  private Integer humidity = null;

  @SerializedName("pressure")
  private Integer pressure = null;

  @SerializedName("windDirection")
  private String windDirection = null;

  @SerializedName("windSpeed")
  private Integer windSpeed = null;

  @SerializedName("windSpeedGusts")
  private Integer windSpeedGusts = null;

  @SerializedName("windDescription")
  private String windDescription = null;

  @SerializedName("weatherDescription")
  private String weatherDescription = null;

  /**
   * An Integer like the other numeric fields; nothing here limits its range or links it to
   * weatherDescription.
   */
  @SerializedName("weatherIndex")
  private Integer weatherIndex = null;



  /**
  * Cloudiness
  * @return clouds
   */
  public Integer getClouds() {
    return clouds;
  }
  public void setClouds(Integer clouds) {
    this.clouds = clouds;
  }

  /**
  * Is it daylight or night time
  * @return daylight
   */
  public Boolean isDaylight() {
    // Returns the boxed value, so a caller writing if (info.isDaylight()) gets a
    // NullPointerException when daylight was never set.
    return daylight;
  }
  public void setDaylight(Boolean daylight) {
    this.daylight = daylight;
  }

  /**
  * Humidity
  * @return humidity
   */
  public Integer getHumidity() {
    return humidity;
  }
  public void setHumidity(Integer humidity) {
    this.humidity = humidity;
  }

  /**
  * Pressure
  * @return pressure
   */
  public Integer getPressure() {
    return pressure;
  }
  public void setPressure(Integer pressure) {
    this.pressure = pressure;
  }

  /**
  * Chance of precipitation
  * @return propabilityOfPrecipitation
   */
  public Integer getPropabilityOfPrecipitation() {
    return propabilityOfPrecipitation;
  }
  public void setPropabilityOfPrecipitation(Integer propabilityOfPrecipitation) {
    this.propabilityOfPrecipitation = propabilityOfPrecipitation;
  }

  /**
  * Rain measured within the last 1h
  * @return rainVolume1h
   */
  public Float getRainVolume1h() {
    return rainVolume1h;
  }
  public void setRainVolume1h(Float rainVolume1h) {
    this.rainVolume1h = rainVolume1h;
  }

  /**
  * Snow measured within the last 1h
  * @return snowVolume1h
   */
  public Float getSnowVolume1h() {
    return snowVolume1h;
  }
  public void setSnowVolume1h(Float snowVolume1h) {
    this.snowVolume1h = snowVolume1h;
  }

  /**
  * Current temp
  * @return temperature
   */
  public Integer getTemperature() {
    return temperature;
  }
  public void setTemperature(Integer temperature) {
    this.temperature = temperature;
  }

  /**
  * Perceived temperature.
  * @return temperatureFeelsLike
   */
  public Integer getTemperatureFeelsLike() {
    return temperatureFeelsLike;
  }
  public void setTemperatureFeelsLike(Integer temperatureFeelsLike) {
    this.temperatureFeelsLike = temperatureFeelsLike;
  }

  /**
  * Maximum temperature
  * @return temperatureMax
   */
  public Integer getTemperatureMax() {
    return temperatureMax;
  }
  public void setTemperatureMax(Integer temperatureMax) {
    this.temperatureMax = temperatureMax;
  }

  /**
  * Minimum temperature
  * @return temperatureMin
   */
  public Integer getTemperatureMin() {
    return temperatureMin;
  }
  public void setTemperatureMin(Integer temperatureMin) {
    this.temperatureMin = temperatureMin;
  }

  /**
  * Date time of timestamp
  * @return timestamp
   */
  public String getTimestamp() {
    // Returns the same string that was stored or read from JSON, unchanged.
    return timestamp;
  }
  public void setTimestamp(String timestamp) {
    this.timestamp = timestamp;
  }

  /**
  * Visibility
  * @return visibility
   */
  public Integer getVisibility() {
    return visibility;
  }
  public void setVisibility(Integer visibility) {
    this.visibility = visibility;
  }

  /**
  * Textual description of the weather.
  * @return weatherDescription
   */
  public String getWeatherDescription() {
    return weatherDescription;
  }
  public void setWeatherDescription(String weatherDescription) {
    this.weatherDescription = weatherDescription;
  }

  /**
  * Weather index
  * @return weatherIndex
   */
  public Integer getWeatherIndex() {
    return weatherIndex;
  }
  public void setWeatherIndex(Integer weatherIndex) {
    this.weatherIndex = weatherIndex;
  }

  /**
  * textual description of wind conditions
  * @return windDescription
   */
  public String getWindDescription() {
    return windDescription;
  }
  public void setWindDescription(String windDescription) {
    this.windDescription = windDescription;
  }

  /**
  * major wind direction at location
  * @return windDirection
   */
  public String getWindDirection() {
    return windDirection;
  }
  public void setWindDirection(String windDirection) {
    this.windDirection = windDirection;
  }

  /**
  * Wind speed
  * @return windSpeed
   */
  public Integer getWindSpeed() {
    return windSpeed;
  }
  public void setWindSpeed(Integer windSpeed) {
    this.windSpeed = windSpeed;
  }

  /**
  * Wind speed gusts
  * @return windSpeedGusts
   */
  public Integer getWindSpeedGusts() {
    return windSpeedGusts;
  }
  public void setWindSpeedGusts(Integer windSpeedGusts) {
    this.windSpeedGusts = windSpeedGusts;
  }



  /**
   * Each chainable method does the same assignment as its setX counterpart and returns this, so
   * new WeatherInfo().temperature(21).humidity(60) fills a single instance without making a copy.
   */
  public WeatherInfo timestamp(String timestamp){
    this.timestamp = timestamp;
    return this;
  }

  public WeatherInfo daylight(Boolean daylight){
    this.daylight = daylight;
    return this;
  }

  public WeatherInfo temperature(Integer temperature){
    this.temperature = temperature;
    return this;
  }

  public WeatherInfo temperatureFeelsLike(Integer temperatureFeelsLike){
    this.temperatureFeelsLike = temperatureFeelsLike;
    return this;
  }

  public WeatherInfo temperatureMin(Integer temperatureMin){
    this.temperatureMin = temperatureMin;
    return this;
  }

  public WeatherInfo temperatureMax(Integer temperatureMax){
    this.temperatureMax = temperatureMax;
    return this;
  }

  public WeatherInfo propabilityOfPrecipitation(Integer propabilityOfPrecipitation){
    this.propabilityOfPrecipitation = propabilityOfPrecipitation;
    return this;
  }

  public WeatherInfo rainVolume1h(Float rainVolume1h){
    this.rainVolume1h = rainVolume1h;
    return this;
  }

  public WeatherInfo snowVolume1h(Float snowVolume1h){
    this.snowVolume1h = snowVolume1h;
    return this;
  }

  public WeatherInfo clouds(Integer clouds){
    this.clouds = clouds;
    return this;
  }

  public WeatherInfo visibility(Integer visibility){
    this.visibility = visibility;
    return this;
  }

  public WeatherInfo humidity(Integer humidity){
    this.humidity = humidity;
    return this;
  }

  public WeatherInfo pressure(Integer pressure){
    this.pressure = pressure;
    return this;
  }

  public WeatherInfo windDirection(String windDirection){
    this.windDirection = windDirection;
    return this;
  }

  public WeatherInfo windSpeed(Integer windSpeed){
    this.windSpeed = windSpeed;
    return this;
  }

  public WeatherInfo windSpeedGusts(Integer windSpeedGusts){
    this.windSpeedGusts = windSpeedGusts;
    return this;
  }

  public WeatherInfo windDescription(String windDescription){
    this.windDescription = windDescription;
    return this;
  }

  public WeatherInfo weatherDescription(String weatherDescription){
    this.weatherDescription = weatherDescription;
    return this;
  }

  public WeatherInfo weatherIndex(Integer weatherIndex){
    this.weatherIndex = weatherIndex;
    return this;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    // The identity check returns early and also covers comparing an object with itself when fields
    // hold NaN or null.
    if (this == o) {
      return true;
    }
    // This accepts o when it is any WeatherInfo, including a Modifiable. A plain WeatherInfo
    // and a Modifiable that hold the same values therefore equal each other.
    if (!(o instanceof WeatherInfo)) {
      return false;
    }
    WeatherInfo weatherInfo = (WeatherInfo) o;
    // Fields are compared one by one with Objects.equals, so two nulls match but null and 0 do
    // not. For example, two readings with temperature 21 and everything else null are equal, while
    // adding humidity 0 to one of them makes them unequal. For the Float fields, 0.0f and -0.0f
    // differ and NaN equals NaN.
    return Objects.equals(this.timestamp, weatherInfo.timestamp) && 
        Objects.equals(this.daylight, weatherInfo.daylight) && 
        Objects.equals(this.temperature, weatherInfo.temperature) && 
        Objects.equals(this.temperatureFeelsLike, weatherInfo.temperatureFeelsLike) && 
        Objects.equals(this.temperatureMin, weatherInfo.temperatureMin) && 
        Objects.equals(this.temperatureMax, weatherInfo.temperatureMax) && 
        Objects.equals(this.propabilityOfPrecipitation, weatherInfo.propabilityOfPrecipitation) && 
        Objects.equals(this.rainVolume1h, weatherInfo.rainVolume1h) && 
        Objects.equals(this.snowVolume1h, weatherInfo.snowVolume1h) && 
        Objects.equals(this.clouds, weatherInfo.clouds) && 
        Objects.equals(this.visibility, weatherInfo.visibility) && 
        Objects.equals(this.humidity, weatherInfo.humidity) && 
        Objects.equals(this.pressure, weatherInfo.pressure) && 
        Objects.equals(this.windDirection, weatherInfo.windDirection) && 
        Objects.equals(this.windSpeed, weatherInfo.windSpeed) && 
        Objects.equals(this.windSpeedGusts, weatherInfo.windSpeedGusts) && 
        Objects.equals(this.windDescription, weatherInfo.windDescription) && 
        Objects.equals(this.weatherDescription, weatherInfo.weatherDescription) && 
        Objects.equals(this.weatherIndex, weatherInfo.weatherIndex);
  }

  /**
   * Objects.hash takes the same nineteen fields that equals compares, so equal readings hash
   * alike. Every field is mutable, so changing one after the object is stored in a HashSet or used
   * as a HashMap key changes its hash, and that entry can no longer be found.
   */
  @Override
  public int hashCode() {
    return Objects.hash(timestamp, daylight, temperature, temperatureFeelsLike, temperatureMin, temperatureMax, propabilityOfPrecipitation, rainVolume1h, snowVolume1h, clouds, visibility, humidity, pressure, windDirection, windSpeed, windSpeedGusts, windDescription, weatherDescription, weatherIndex);
  }

  /**
   * Builds a block that starts with the class name and then gives one "name: value" line per
   * field, in declaration order, each indented by four spaces. Each value passes through
   * toIndentedString first, so multi-line values stay aligned under the block.
   */
  @Override
  public java.lang.String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class WeatherInfo {\n");

    sb.append("    timestamp: ").append(toIndentedString(timestamp)).append("\n");
    sb.append("    daylight: ").append(toIndentedString(daylight)).append("\n");
    sb.append("    temperature: ").append(toIndentedString(temperature)).append("\n");
    sb.append("    temperatureFeelsLike: ").append(toIndentedString(temperatureFeelsLike)).append("\n");
    sb.append("    temperatureMin: ").append(toIndentedString(temperatureMin)).append("\n");
    sb.append("    temperatureMax: ").append(toIndentedString(temperatureMax)).append("\n");
    sb.append("    propabilityOfPrecipitation: ").append(toIndentedString(propabilityOfPrecipitation)).append("\n");
    sb.append("    rainVolume1h: ").append(toIndentedString(rainVolume1h)).append("\n");
    sb.append("    snowVolume1h: ").append(toIndentedString(snowVolume1h)).append("\n");
    sb.append("    clouds: ").append(toIndentedString(clouds)).append("\n");
    sb.append("    visibility: ").append(toIndentedString(visibility)).append("\n");
    sb.append("    humidity: ").append(toIndentedString(humidity)).append("\n");
    sb.append("    pressure: ").append(toIndentedString(pressure)).append("\n");
    sb.append("    windDirection: ").append(toIndentedString(windDirection)).append("\n");
    sb.append("    windSpeed: ").append(toIndentedString(windSpeed)).append("\n");
    sb.append("    windSpeedGusts: ").append(toIndentedString(windSpeedGusts)).append("\n");
    sb.append("    windDescription: ").append(toIndentedString(windDescription)).append("\n");
    sb.append("    weatherDescription: ").append(toIndentedString(weatherDescription)).append("\n");
    sb.append("    weatherIndex: ").append(toIndentedString(weatherIndex)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private java.lang.String toIndentedString(java.lang.Object o) {
    // A missing value prints as the text null instead of causing a NullPointerException on
    // toString.
    if (o == null) {
      return "null";
    }
    // Every line break gets four spaces added after it so continuation lines sit under the field.
    // For example, a weatherDescription of "clear\nwindy" is printed as "clear" followed by a line
    // "    windy", which the caller's own four-space prefix leaves level with the other field
    // lines.
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Adds no fields of its own. It exists so a reading can be copied from another instance, and so
   * that fluent chains keep the Modifiable type. Because equals tests instanceof WeatherInfo and
   * the field values match, it stays interchangeable with the base class in equality and hashing.
   */
  public static class Modifiable extends WeatherInfo {
    public Modifiable(){}

    /**
     * Copies each of the nineteen fields through the public getters and setters. The copy shares
     * the same Integer, Float, Boolean and String objects as the source, but these are immutable,
     * so a later set on either object does not affect the other.
     */
    public Modifiable(WeatherInfo weatherInfo) {
      // A null source gives an empty Modifiable with every field null rather than throwing.
      if(weatherInfo == null){
        return;
      }
      // Any field added to WeatherInfo also needs a line here, or copies silently leave it null.
      this.setTimestamp(weatherInfo.getTimestamp());
      this.setDaylight(weatherInfo.isDaylight());
      this.setTemperature(weatherInfo.getTemperature());
      this.setTemperatureFeelsLike(weatherInfo.getTemperatureFeelsLike());
      this.setTemperatureMin(weatherInfo.getTemperatureMin());
      this.setTemperatureMax(weatherInfo.getTemperatureMax());
      this.setPropabilityOfPrecipitation(weatherInfo.getPropabilityOfPrecipitation());
      this.setRainVolume1h(weatherInfo.getRainVolume1h());
      this.setSnowVolume1h(weatherInfo.getSnowVolume1h());
      this.setClouds(weatherInfo.getClouds());
      this.setVisibility(weatherInfo.getVisibility());
      this.setHumidity(weatherInfo.getHumidity());
      this.setPressure(weatherInfo.getPressure());
      this.setWindDirection(weatherInfo.getWindDirection());
      this.setWindSpeed(weatherInfo.getWindSpeed());
      this.setWindSpeedGusts(weatherInfo.getWindSpeedGusts());
      this.setWindDescription(weatherInfo.getWindDescription());
      this.setWeatherDescription(weatherInfo.getWeatherDescription());
      this.setWeatherIndex(weatherInfo.getWeatherIndex());
    }

    /**
     * Each setter override only delegates to the base setter, so storing a value works exactly as
     * in WeatherInfo.
     */
    @Override
    public void setTimestamp(String timestamp) {
      super.setTimestamp(timestamp);
    }

    /**
     * The chainable overrides narrow the return type to Modifiable, using a covariant return, so
     * new Modifiable().timestamp(t).temperature(21) can still call Modifiable methods at any point
     * in the chain.
     */
    @Override
    public Modifiable timestamp(String timestamp) {
      super.timestamp(timestamp);
      return this;
    }

    @Override
    public void setDaylight(Boolean daylight) {
      super.setDaylight(daylight);
    }

    @Override
    public Modifiable daylight(Boolean daylight) {
      super.daylight(daylight);
      return this;
    }

    @Override
    public void setTemperature(Integer temperature) {
      super.setTemperature(temperature);
    }

    @Override
    public Modifiable temperature(Integer temperature) {
      super.temperature(temperature);
      return this;
    }

    @Override
    public void setTemperatureFeelsLike(Integer temperatureFeelsLike) {
      super.setTemperatureFeelsLike(temperatureFeelsLike);
    }

    @Override
    public Modifiable temperatureFeelsLike(Integer temperatureFeelsLike) {
      super.temperatureFeelsLike(temperatureFeelsLike);
      return this;
    }

    @Override
    public void setTemperatureMin(Integer temperatureMin) {
      super.setTemperatureMin(temperatureMin);
    }

    @Override
    public Modifiable temperatureMin(Integer temperatureMin) {
      super.temperatureMin(temperatureMin);
      return this;
    }

    @Override
    public void setTemperatureMax(Integer temperatureMax) {
      super.setTemperatureMax(temperatureMax);
    }

    @Override
    public Modifiable temperatureMax(Integer temperatureMax) {
      super.temperatureMax(temperatureMax);
      return this;
    }

    @Override
    public void setPropabilityOfPrecipitation(Integer propabilityOfPrecipitation) {
      super.setPropabilityOfPrecipitation(propabilityOfPrecipitation);
    }

    @Override
    public Modifiable propabilityOfPrecipitation(Integer propabilityOfPrecipitation) {
      super.propabilityOfPrecipitation(propabilityOfPrecipitation);
      return this;
    }

    @Override
    public void setRainVolume1h(Float rainVolume1h) {
      super.setRainVolume1h(rainVolume1h);
    }

    @Override
    public Modifiable rainVolume1h(Float rainVolume1h) {
      super.rainVolume1h(rainVolume1h);
      return this;
    }

    @Override
    public void setSnowVolume1h(Float snowVolume1h) {
      super.setSnowVolume1h(snowVolume1h);
    }

    @Override
    public Modifiable snowVolume1h(Float snowVolume1h) {
      super.snowVolume1h(snowVolume1h);
      return this;
    }

    @Override
    public void setClouds(Integer clouds) {
      super.setClouds(clouds);
    }

    @Override
    public Modifiable clouds(Integer clouds) {
      super.clouds(clouds);
      return this;
    }

    @Override
    public void setVisibility(Integer visibility) {
      super.setVisibility(visibility);
    }

    @Override
    public Modifiable visibility(Integer visibility) {
      super.visibility(visibility);
      return this;
    }

    @Override
    public void setHumidity(Integer humidity) {
      super.setHumidity(humidity);
    }

    @Override
    public Modifiable humidity(Integer humidity) {
      super.humidity(humidity);
      return this;
    }

    @Override
    public void setPressure(Integer pressure) {
      super.setPressure(pressure);
    }

    @Override
    public Modifiable pressure(Integer pressure) {
      super.pressure(pressure);
      return this;
    }

    @Override
    public void setWindDirection(String windDirection) {
      super.setWindDirection(windDirection);
    }

    @Override
    public Modifiable windDirection(String windDirection) {
      super.windDirection(windDirection);
      return this;
    }

    @Override
    public void setWindSpeed(Integer windSpeed) {
      super.setWindSpeed(windSpeed);
    }

    @Override
    public Modifiable windSpeed(Integer windSpeed) {
      super.windSpeed(windSpeed);
      return this;
    }

    @Override
    public void setWindSpeedGusts(Integer windSpeedGusts) {
      super.setWindSpeedGusts(windSpeedGusts);
    }

    @Override
    public Modifiable windSpeedGusts(Integer windSpeedGusts) {
      super.windSpeedGusts(windSpeedGusts);
      return this;
    }

    @Override
    public void setWindDescription(String windDescription) {
      super.setWindDescription(windDescription);
    }

    @Override
    public Modifiable windDescription(String windDescription) {
      super.windDescription(windDescription);
      return this;
    }

    @Override
    public void setWeatherDescription(String weatherDescription) {
      super.setWeatherDescription(weatherDescription);
    }

    @Override
    public Modifiable weatherDescription(String weatherDescription) {
      super.weatherDescription(weatherDescription);
      return this;
    }

    @Override
    public void setWeatherIndex(Integer weatherIndex) {
      super.setWeatherIndex(weatherIndex);
    }

    /**
     * The last field follows the same pattern as the others. A new field needs matching entries in
     * the base accessors, equals, hashCode, toString, the copy constructor and a pair of overrides
     * here.
     */
    @Override
    public Modifiable weatherIndex(Integer weatherIndex) {
      super.weatherIndex(weatherIndex);
      return this;
    }
  }
}
