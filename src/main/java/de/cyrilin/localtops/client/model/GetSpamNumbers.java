/*
 * Holds a list of strings under the JSON key "data". Plain callers get a read-only view of it, and
 * the nested Modifiable subclass exposes the backing list for editing. getData builds its
 * unmodifiable wrapper lazily and reuses it until the data field points at a different list, which
 * two transient cache fields track. Modifiable can copy another instance into its own shallow list
 * copy, and its chained setters return the subclass type so builder-style calls keep access to the
 * mutable getters.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class GetSpamNumbers implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("data")
  private ArrayList<String> data = null;
  /**
   * Transient, so neither Java serialization nor Gson writes it; after deserialization both cache
   * fields are null and getData rebuilds the view on its first call.
   */
  private transient List<String> dataUnmodifiable = null;
  private transient ArrayList<String> dataReferencedByUnmodifiable = null;

  private String toIndentedString(Object obj) {
    if(obj == null) return "null";
    return obj.toString().replace("\n", "\n    ");
  }

  /**
   * Creates the list on first use, so adding to an instance whose data is null starts a
   * one-element list.
   */
  public GetSpamNumbers addDataItem(String dataItem) {
    if(this.data == null) this.data = new ArrayList<String>();
    this.data.add(dataItem);
    return this;
  }

  /**
   * Stores the caller's list itself rather than a copy, so later edits the caller makes to that
   * list show through this object.
   */
  public GetSpamNumbers data(ArrayList<String> data) {
    this.data = data;
    return this;
  }

  @Override
  public boolean equals(Object other) {
    if(this == other) return true;
    // A Modifiable and a base instance compare equal from either side.
    if(!(other instanceof GetSpamNumbers)) return false;

    GetSpamNumbers that = (GetSpamNumbers) other;

    return Objects.equals(this.data, that.data);
  }

  public List<String> getData() {
    // Compares references, so the wrapper is rebuilt only when data is replaced; items added to
    // the same list still appear because the wrapper is a view over it.
    if(this.data != this.dataReferencedByUnmodifiable) {
      this.dataUnmodifiable = this.data == null ? null : Collections.unmodifiableList(this.data);
      this.dataReferencedByUnmodifiable = this.data;
    }

    return this.dataUnmodifiable;
  }

  public ArrayList<String> getDataModifiable() {
    return this.data;
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.data);
  }

  public void setData(ArrayList<String> data) {
    this.data = data;
  }

  @Override
  public String toString() {
    return "class GetSpamNumbers {\n    data: " + this.toIndentedString(this.data) + "\n}";
  }

  public static class Modifiable extends GetSpamNumbers {
    public Modifiable() {
    }

    public Modifiable(GetSpamNumbers orig) {
      if(orig == null) return;

      // Copies the elements into a fresh list, so structural edits on this copy leave orig
      // unchanged; a null orig or null list leaves data null.
      if(orig.getData() != null) this.setData(new ArrayList<String>(orig.getData()));
    }

    public GetSpamNumbers.Modifiable addDataItem(String dataItem) {
      super.addDataItem(dataItem);
      return this;
    }

    public GetSpamNumbers.Modifiable data(ArrayList<String> data) {
      super.data(data);
      return this;
    }

    public ArrayList<String> getData() {
      return this.getDataModifiable();
    }

    public void setData(ArrayList<String> data) {
      super.setData(data);
    }
  }
}
