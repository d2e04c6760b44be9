/*
 * Wraps one Transaction under the JSON key "data" with fluent and plain setters, equality and
 * hashing based only on that value, and an indented toString. The nested Modifiable starts empty
 * or takes over another instance's Transaction reference.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class GetTransaction implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("data")
  private Transaction data = null;

  /**
   * Pushes every line after the first four spaces to the right, so a multi-line nested toString
   * sits inside this object's braces; null becomes the text null.
   */
  private String toIndentedString(Object obj) {
    if(obj == null) return "null";
    return obj.toString().replace("\n", "\n    ");
  }

  public GetTransaction data(Transaction data) {
    this.data = data;
    return this;
  }

  @Override
  public boolean equals(Object other) {
    if(this == other) return true;
    // instanceof lets subclasses of this type through, so the check holds both ways between the
    // base type and Modifiable.
    if(!(other instanceof GetTransaction)) return false;

    GetTransaction that = (GetTransaction) other;

    return Objects.equals(this.data, that.data);
  }

  public Transaction getData() {
    return this.data;
  }

  @Override
  public int hashCode() {
    // Hashes only data, matching equals; a null data field gives 31.
    return Objects.hash(this.data);
  }

  public void setData(Transaction data) {
    this.data = data;
  }

  @Override
  public String toString() {
    return "class GetTransaction {\n    data: " + this.toIndentedString(this.data) + "\n}";
  }

  public static class Modifiable extends GetTransaction {
    public Modifiable() {
    }

    public Modifiable(GetTransaction orig) {
      if(orig == null) return;

      // The Transaction is not cloned, so both wrappers refer to one object afterwards.
      this.setData(orig.getData());
    }

    public GetTransaction.Modifiable data(Transaction data) {
      super.data(data);
      return this;
    }

    @Override
    public void setData(Transaction data) {
      super.setData(data);
    }
  }
}
