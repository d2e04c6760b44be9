/*
 * Holds an average rating and a rating count as nullable boxed numbers mapped by Gson. It offers
 * fluent and plain setters, plus value-based equality and hashing over both fields. A nested
 * Modifiable subclass returns its own type from the fluent methods, and its constructor copies
 * another rating.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Average rating and number of ratings.
 */
public class Rating implements Serializable {

  /**
   * Modifiable variant of Rating.
   */
  public static class Modifiable extends Rating {
    public Modifiable() {
      // Empty constructor
    }

    /**
     * Copies both values; a null rating leaves both fields null.
     */
    public Modifiable(final Rating rating) {

      if (rating == null) {
        return;
      }

      this.setAverage(rating.getAverage());
      this.setCount(rating.getCount());
    }

    /**
     * Returns this as Modifiable, so chains keep the subclass type.
     */
    @Override
    public Modifiable average(Double average) {
      super.average(average);
      return this;
    }

    @Override
    public Modifiable count(Integer count) {
      super.count(count);
      return this;
    }

    @Override
    public void setAverage(Double average) {
      super.setAverage(average);
    }

    @Override
    public void setCount(Integer count) {
      super.setCount(count);
    }
  }

  private static final long serialVersionUID = 1L;

  /**
   * Both values are boxed and stay null when the JSON lacks the key, so a missing value stays
   * distinct from zero.
   */
  @SerializedName("average")
  private Double average = null;

  @SerializedName("count")
  private Integer count = null;

  private String toIndentedString(final Object object) {
    if (object == null) {
      return "null";
    }
    return object.toString().replace("\n", "\n    ");
  }

  public Rating average(final Double average) {
    this.average = average;
    return this;
  }

  public Rating count(final Integer count) {
    this.count = count;
    return this;
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof Rating)) {
      return false;
    }
    final Rating rating = (Rating) obj;
    // False if either value differs. Averages are compared with Double.equals, so 0.0 and -0.0
    // count as different while two NaN averages count as equal.
    final boolean result =
        !Objects.equals(this.average, rating.average)
            || !Objects.equals(this.count, rating.count) ? false : true;
    return result;
  }

  /**
   * average rating.
   * 
   * @return average
   **/
  public Double getAverage() {
    return this.average;
  }

  /**
   * total number of ratings.
   * 
   * @return count
   **/
  public Integer getCount() {
    return this.count;
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields as equals, so equal ratings hash alike.
    return Objects.hash(this.average, this.count);
  }

  /**
   * average rating.
   *
   * @param average
   */
  public void setAverage(final Double average) {
    this.average = average;
  }

  /**
   * total number of ratings.
   *
   * @param count
   */
  public void setCount(final Integer count) {
    this.count = count;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Rating {\n");
    // Prints both values, with "null" for an unset one.
    sb.append("    average: ").append(this.toIndentedString(this.average)).append("\n");
    sb.append("    count: ").append(this.toIndentedString(this.count)).append("\n");
    sb.append("}");
    return sb.toString();
  }

}
