/*
 * Holds two nullable Integer values read from the JSON keys ranking and entfernung_in_meter. It
 * offers plain setters, fluent setters that return this, and value-based equals, hashCode and
 * toString. The nested Modifiable adds a copy constructor and narrows the fluent return type.
 */
package de.tormetix.android.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class Search implements Serializable {

  private static final long serialVersionUID = 1L;

  @SerializedName("ranking")
  private Integer ranking = null;

  @SerializedName("entfernung_in_meter")
  private Integer entfernungInMeter = null;

  /** Get entfernungInMeter */
  public Integer getEntfernungInMeter() {
    return entfernungInMeter;
  }

  /** Get ranking */
  public Integer getRanking() {
    return ranking;
  }

  /** Set entfernungInMeter */
  public void setEntfernungInMeter(Integer entfernungInMeter) {
    this.entfernungInMeter = entfernungInMeter;
  }

  /** Set ranking */
  public void setRanking(Integer ranking) {
    this.ranking = ranking;
  }

  public Search entfernungInMeter(Integer entfernungInMeter) {
    this.entfernungInMeter = entfernungInMeter;
    return this;
  }

  public Search ranking(Integer ranking) {
    this.ranking = ranking;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The instanceof check lets a Search and a Search.Modifiable holding the same two values
    // compare equal.
    if (!(o instanceof Search)) {
      return false;
    }
    Search search = (Search) o;
    return Objects.equals(this.ranking, search.ranking)
        && Objects.equals(this.entfernungInMeter, search.entfernungInMeter);
  }

  @Override
  public int hashCode() {
    return Objects.hash(ranking, entfernungInMeter);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Search {\n");

    sb.append("    ranking: ").append(toIndentedString(ranking)).append("\n");
    sb.append("    entfernungInMeter: ")
        .append(toIndentedString(entfernungInMeter))
        .append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces (except the first line).
   */
  private String toIndentedString(Object o) {
    // Null prints as null. The Integer fields contain no line breaks, so a value appears
    // unchanged, for example 250 prints as 250.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  public static class Modifiable extends Search {
    public Modifiable() {};

    /**
     * Copies both values; a null source leaves both null. Integer objects are immutable, so the
     * copy is independent of the source.
     */
    public Modifiable(Search s) {
      if (s == null) return;
      this.setRanking(s.getRanking());
      this.setEntfernungInMeter(s.getEntfernungInMeter());
    }

    @Override
    public void setEntfernungInMeter(Integer entfernungInMeter) {
      super.setEntfernungInMeter(entfernungInMeter);
    }

    @Override
    public void setRanking(Integer ranking) {
      super.setRanking(ranking);
    }

    @Override
    public Modifiable entfernungInMeter(Integer entfernungInMeter) {
      // Returns this as Modifiable so chained calls stay on the subclass type.
      super.entfernungInMeter(entfernungInMeter);
      return this;
    }

    @Override
    public Modifiable ranking(Integer ranking) {
      super.ranking(ranking);
      return this;
    }
  }
}
