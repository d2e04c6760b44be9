/*
 * Wraps a single WeatherData under the JSON key "data" and provides a chaining setter, a plain
 * setter, value-based equality and an indented toString. The nested Modifiable either starts empty
 * or adopts another instance's WeatherData reference.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class GetWeatherData implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("data")
  private WeatherData data = null;

  /**
   * Adds four spaces after each newline of the value's text, so "x\ny" becomes "x\n    y"; null
   * yields the literal text null.
   */
  private String toIndentedString(Object obj) {
    if(obj == null) return "null";
    return obj.toString().replace("\n", "\n    ");
  }

  /**
   * Returns this so calls can be chained; Modifiable overrides it to keep its own type.
   */
  public GetWeatherData data(WeatherData data) {
    this.data = data;
    return this;
  }

  @Override
  public boolean equals(Object other) {
    if(this == other) return true;
    // Passes any GetWeatherData, so a plain instance and a Modifiable can equal each other in
    // either direction.
    if(!(other instanceof GetWeatherData)) return false;

    GetWeatherData that = (GetWeatherData) other;

    return Objects.equals(this.data, that.data);
  }

  public WeatherData getData() {
    return this.data;
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.data);
  }

  public void setData(WeatherData data) {
    this.data = data;
  }

  @Override
  public String toString() {
    return "class GetWeatherData {\n    data: " + this.toIndentedString(this.data) + "\n}";
  }

  public static class Modifiable extends GetWeatherData {
    public Modifiable() {
    }

    public Modifiable(GetWeatherData orig) {
      if(orig == null) return;

      // A null orig returns early and leaves data null; otherwise the same WeatherData object is
      // shared between the two wrappers.
      this.setData(orig.getData());
    }

    public GetWeatherData.Modifiable data(WeatherData data) {
      super.data(data);
      return this;
    }

    @Override
    public void setData(WeatherData data) {
      super.setData(data);
    }
  }
}
