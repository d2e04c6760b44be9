package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Response wrapper around a list of FuelType entries. The list is null until it is set, added to
 * or received.
 */
public class GetFuelTypes implements Serializable {

  @SerializedName("data")
  private ArrayList<FuelType> data = null;
  /**
   * Cached read-only view of data plus the reference it wraps. Both fields are transient and
   * excluded from serialization.
   */
  private transient List<FuelType> dataUnmodifiable = null;
  private transient ArrayList<FuelType> dataReferencedByUnmodifiable = null;

  private static final long serialVersionUID = 1L;

  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

    /**
     * Creates the list on first use, so adding to null data starts a one-element list.
     */
    public GetFuelTypes addDataItem(FuelType dataItem) {
    if (this.data == null) {
      this.data = new ArrayList<FuelType>();
    }
    this.data.add(dataItem);
    return this;
  }

  public GetFuelTypes data(ArrayList<FuelType> data) {
    this.data = data;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // o must be a GetFuelTypes or a subclass, so a base instance and an equal Modifiable
    // accept each other.
    if (!(o instanceof GetFuelTypes)) {
      return false;
    }
    GetFuelTypes getFuelTypes = (GetFuelTypes) o;
    return Objects.equals(this.data, getFuelTypes.data);
  }

 /**
  * Get data
  * @return data
  */
  public List<FuelType> getData() {
    // Rebuilds the view only when data is replaced. Because the view wraps the live list, later
    // additions still appear.
    if (data != dataReferencedByUnmodifiable) {
      dataUnmodifiable = data == null ? null : Collections.unmodifiableList(data);
      dataReferencedByUnmodifiable = data;
    }
    return dataUnmodifiable;
  }

  public ArrayList<FuelType> getDataModifiable() {
    return data;
  }

  @Override
  public int hashCode() {
    return Objects.hash(data);
  }

  public void setData(ArrayList<FuelType> data) {
    this.data = data;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class GetFuelTypes {\n");
    
    sb.append("    data: ").append(toIndentedString(data)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * A mutable variant of {@link de.cyrilin.localtops.client.model.GetFuelTypes} whose getters return mutable lists.
   */
  public static class Modifiable extends GetFuelTypes  {

    /**
     * Create a mutable copy of the given {@link de.cyrilin.localtops.client.model.GetFuelTypes} instance.
     * @param bean A mutable copy of the fields of this bean are stored in the newly created one.
     */
    public Modifiable(GetFuelTypes bean) {
      if (bean == null) {
        return;
      }
      // The new bean gets its own ArrayList, but the FuelType elements are shared. A null list
      // stays null.
      if (bean.getData() != null) {
        this.setData(new ArrayList<FuelType>(bean.getData()));
      }
    }

    /**
     * Creates a mutable {@link de.cyrilin.localtops.client.model.GetFuelTypes} instance.
     */
    public Modifiable() {
    }

    /**
     * Get data
     * @return data
     */
    public ArrayList<FuelType> getData() {
      // Covariant override that returns the backing list, not a read-only view.
      return super.getDataModifiable();
    }

  
    public void setData(ArrayList<FuelType> data) {
      super.setData(data);
    }



    public Modifiable addDataItem(FuelType dataItem) {
      super.addDataItem(dataItem);
      return this;
    }

    public Modifiable data(ArrayList<FuelType> data) {
      super.data(data);
      return this;
    }

  }

}
