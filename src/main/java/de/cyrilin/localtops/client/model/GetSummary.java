/*
 * Wraps a single Summary under the JSON key "data" and offers fluent and plain setters,
 * value-based equals and hashCode, and an indented toString. The nested Modifiable copies another
 * instance by sharing its Summary reference rather than cloning it.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class GetSummary implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("data")
  private Summary data = null;

  /**
   * Indents nested output: each newline in the value's text gains four spaces, so "a\nb" becomes
   * "a\n    b" and lines up under the field label; null prints as null.
   */
  private String toIndentedString(Object obj) {
    if(obj == null) return "null";
    return obj.toString().replace("\n", "\n    ");
  }

  public GetSummary data(Summary data) {
    this.data = data;
    return this;
  }

  @Override
  public boolean equals(Object other) {
    if(this == other) return true;
    // Subclass instances pass this check, so a base object and a Modifiable can equal each other
    // in either direction.
    if(!(other instanceof GetSummary)) return false;

    GetSummary that = (GetSummary) other;

    return Objects.equals(this.data, that.data);
  }

  public Summary getData() {
    return this.data;
  }

  @Override
  public int hashCode() {
    // With data null this yields 31, the hash of a one-element array holding null, and it agrees
    // with equals because both use only data.
    return Objects.hash(this.data);
  }

  public void setData(Summary data) {
    this.data = data;
  }

  @Override
  public String toString() {
    return "class GetSummary {\n    data: " + this.toIndentedString(this.data) + "\n}";
  }

  public static class Modifiable extends GetSummary {
    public Modifiable() {
    }

    public Modifiable(GetSummary orig) {
      if(orig == null) return;

      // Passes the same Summary object along, so changes made to it through one wrapper are
      // visible through the other.
      this.setData(orig.getData());
    }

    public GetSummary.Modifiable data(Summary data) {
      super.data(data);
      return this;
    }

    @Override
    public void setData(Summary data) {
      super.setData(data);
    }
  }
}
