/*
 * Keeps a list of Transaction objects under the JSON key "data". It hands a cached read-only view
 * to general callers and the raw list to the nested Modifiable. The view and the list it wraps are
 * remembered in two transient fields. getData compares that remembered reference with the current
 * field to decide whether to build a new wrapper. Setters and data store the given list directly,
 * and addDataItem creates one when none exists.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class GetTransactionList implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("data")
  private ArrayList<Transaction> data = null;
  /**
   * Skipped by Java serialization and Gson alike, so only data travels; the view is recreated
   * lazily after reading.
   */
  private transient List<Transaction> dataUnmodifiable = null;
  private transient ArrayList<Transaction> dataReferencedByUnmodifiable = null;

  private String toIndentedString(Object obj) {
    if(obj == null) return "null";
    return obj.toString().replace("\n", "\n    ");
  }

  public GetTransactionList addDataItem(Transaction dataItem) {
    // Without this null check the first add on a new or deserialized-empty object would have no
    // list to add to.
    if(this.data == null) this.data = new ArrayList<Transaction>();
    this.data.add(dataItem);
    return this;
  }

  /**
   * Keeps the caller's list as is, so the caller and this object share one list.
   */
  public GetTransactionList data(ArrayList<Transaction> data) {
    this.data = data;
    return this;
  }

  @Override
  public boolean equals(Object other) {
    if(this == other) return true;
    if(!(other instanceof GetTransactionList)) return false;

    GetTransactionList that = (GetTransactionList) other;

    return Objects.equals(this.data, that.data);
  }

  public List<Transaction> getData() {
    // If data was swapped for another list, or set to null, the cached view no longer matches and
    // is rebuilt; a null data field gives a null view.
    if(this.data != this.dataReferencedByUnmodifiable) {
      this.dataUnmodifiable = this.data == null ? null : Collections.unmodifiableList(this.data);
      this.dataReferencedByUnmodifiable = this.data;
    }

    return this.dataUnmodifiable;
  }

  public ArrayList<Transaction> getDataModifiable() {
    return this.data;
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.data);
  }

  public void setData(ArrayList<Transaction> data) {
    this.data = data;
  }

  @Override
  public String toString() {
    return "class GetTransactionList {\n    data: " + this.toIndentedString(this.data) + "\n}";
  }

  public static class Modifiable extends GetTransactionList {
    public Modifiable() {
    }

    public Modifiable(GetTransactionList orig) {
      if(orig == null) return;

      // New list holding the same Transaction references, so this copy's list can grow or shrink
      // without changing orig.
      if(orig.getData() != null) this.setData(new ArrayList<Transaction>(orig.getData()));
    }

    public GetTransactionList.Modifiable addDataItem(Transaction dataItem) {
      super.addDataItem(dataItem);
      return this;
    }

    public GetTransactionList.Modifiable data(ArrayList<Transaction> data) {
      super.data(data);
      return this;
    }

    /**
     * Covariant override: even through a base-typed reference, a Modifiable returns its mutable
     * backing list here.
     */
    public ArrayList<Transaction> getData() {
      return this.getDataModifiable();
    }

    public void setData(ArrayList<Transaction> data) {
      super.setData(data);
    }
  }
}
