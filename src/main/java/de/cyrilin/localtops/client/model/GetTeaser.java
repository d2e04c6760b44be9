/*
 * Carries a list of Teaser objects under the JSON key "data". General readers see it through a
 * cached unmodifiable view, while the nested Modifiable hands out the real ArrayList. The cache is
 * two transient fields: the wrapper and the list reference it was built for. The wrapper is
 * refreshed whenever getData notices that the field now holds a different list.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class GetTeaser implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("data")
  private ArrayList<Teaser> data = null;
  /**
   * Not serialized; a freshly deserialized object starts with this null and the reference marker
   * null, so the first getData builds the wrapper.
   */
  private transient List<Teaser> dataUnmodifiable = null;
  private transient ArrayList<Teaser> dataReferencedByUnmodifiable = null;

  private String toIndentedString(Object obj) {
    if(obj == null) return "null";
    return obj.toString().replace("\n", "\n    ");
  }

  public GetTeaser addDataItem(Teaser dataItem) {
    // A null list is replaced by an empty one before the add, so the first item yields a
    // one-element list.
    if(this.data == null) this.data = new ArrayList<Teaser>();
    this.data.add(dataItem);
    return this;
  }

  public GetTeaser data(ArrayList<Teaser> data) {
    this.data = data;
    return this;
  }

  @Override
  public boolean equals(Object other) {
    if(this == other) return true;
    if(!(other instanceof GetTeaser)) return false;

    GetTeaser that = (GetTeaser) other;

    return Objects.equals(this.data, that.data);
  }

  public List<Teaser> getData() {
    // Only a change of list identity triggers a rebuild; a null data field stores and returns a
    // null view.
    if(this.data != this.dataReferencedByUnmodifiable) {
      this.dataUnmodifiable = this.data == null ? null : Collections.unmodifiableList(this.data);
      this.dataReferencedByUnmodifiable = this.data;
    }

    return this.dataUnmodifiable;
  }

  public ArrayList<Teaser> getDataModifiable() {
    return this.data;
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.data);
  }

  public void setData(ArrayList<Teaser> data) {
    this.data = data;
  }

  @Override
  public String toString() {
    return "class GetTeaser {\n    data: " + this.toIndentedString(this.data) + "\n}";
  }

  public static class Modifiable extends GetTeaser {
    public Modifiable() {
    }

    public Modifiable(GetTeaser orig) {
      if(orig == null) return;

      // Copies the element references into a new list, so adding or removing here does not touch
      // orig, though the Teaser objects themselves are shared.
      if(orig.getData() != null) this.setData(new ArrayList<Teaser>(orig.getData()));
    }

    public GetTeaser.Modifiable addDataItem(Teaser dataItem) {
      super.addDataItem(dataItem);
      return this;
    }

    public GetTeaser.Modifiable data(ArrayList<Teaser> data) {
      super.data(data);
      return this;
    }

    /**
     * Returns the backing list rather than a read-only view, so edits here change this object's
     * state directly.
     */
    public ArrayList<Teaser> getData() {
      return this.getDataModifiable();
    }

    public void setData(ArrayList<Teaser> data) {
      super.setData(data);
    }
  }
}
