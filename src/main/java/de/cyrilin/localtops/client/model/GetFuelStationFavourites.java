package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Response wrapper around a list of FuelStationFavourite entries. The list is null until it is
 * set, added to or received.
 */
public class GetFuelStationFavourites implements Serializable {

  @SerializedName("data")
  private ArrayList<FuelStationFavourite> data = null;
  /**
   * Cached read-only view of data, kept with the list reference it wraps. Both fields are
   * transient, so neither Java serialization nor Gson writes them.
   */
  private transient List<FuelStationFavourite> dataUnmodifiable = null;
  private transient ArrayList<FuelStationFavourite> dataReferencedByUnmodifiable = null;

  private static final long serialVersionUID = 1L;

  /**
   * Indents every line after the first by four spaces so nested output lines up under its field.
   * For example, "a\nb" becomes "a\n    b", and null prints as "null".
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

    /**
     * Creates the list on first use, so the first add on an instance with null data yields a
     * one-element list.
     */
    public GetFuelStationFavourites addDataItem(FuelStationFavourite dataItem) {
    if (this.data == null) {
      this.data = new ArrayList<FuelStationFavourite>();
    }
    this.data.add(dataItem);
    return this;
  }

  /**
   * Stores the caller's list itself, not a copy. Later changes to that list show through this
   * bean.
   */
  public GetFuelStationFavourites data(ArrayList<FuelStationFavourite> data) {
    this.data = data;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // o must be a GetFuelStationFavourites or a subclass, so a base instance and a Modifiable
    // with equal data accept each other.
    if (!(o instanceof GetFuelStationFavourites)) {
      return false;
    }
    GetFuelStationFavourites getFuelStationFavourites = (GetFuelStationFavourites) o;
    return Objects.equals(this.data, getFuelStationFavourites.data);
  }

 /**
  * Get data
  * @return data
  */
  public List<FuelStationFavourite> getData() {
    // Rebuilds the view only when data has been replaced. The view wraps the live list, so items
    // added later still appear. After deserialization the cached reference is null, so a non-null
    // list triggers a rebuild.
    if (data != dataReferencedByUnmodifiable) {
      dataUnmodifiable = data == null ? null : Collections.unmodifiableList(data);
      dataReferencedByUnmodifiable = data;
    }
    return dataUnmodifiable;
  }

  /**
   * Returns the backing list, and changes to it appear through getData.
   */
  public ArrayList<FuelStationFavourite> getDataModifiable() {
    return data;
  }

  @Override
  public int hashCode() {
    return Objects.hash(data);
  }

  public void setData(ArrayList<FuelStationFavourite> data) {
    this.data = data;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class GetFuelStationFavourites {\n");
    
    sb.append("    data: ").append(toIndentedString(data)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * A mutable variant of {@link de.cyrilin.localtops.client.model.GetFuelStationFavourites} whose getters return mutable lists.
   */
  public static class Modifiable extends GetFuelStationFavourites  {

    /**
     * Create a mutable copy of the given {@link de.cyrilin.localtops.client.model.GetFuelStationFavourites} instance.
     * @param bean A mutable copy of the fields of this bean are stored in the newly created one.
     */
    public Modifiable(GetFuelStationFavourites bean) {
      if (bean == null) {
        return;
      }
      // Shallow copy: the new bean gets its own ArrayList but shares the elements. A null list
      // stays null, and a null bean gives an empty instance.
      if (bean.getData() != null) {
        this.setData(new ArrayList<FuelStationFavourite>(bean.getData()));
      }
    }

    /**
     * Creates a mutable {@link de.cyrilin.localtops.client.model.GetFuelStationFavourites} instance.
     */
    public Modifiable() {
    }

    /**
     * Get data
     * @return data
     */
    public ArrayList<FuelStationFavourite> getData() {
      // Covariant override that returns the backing list instead of a read-only view.
      return super.getDataModifiable();
    }

  
    public void setData(ArrayList<FuelStationFavourite> data) {
      super.setData(data);
    }



    public Modifiable addDataItem(FuelStationFavourite dataItem) {
      super.addDataItem(dataItem);
      return this;
    }

    public Modifiable data(ArrayList<FuelStationFavourite> data) {
      super.data(data);
      return this;
    }

  }

}
