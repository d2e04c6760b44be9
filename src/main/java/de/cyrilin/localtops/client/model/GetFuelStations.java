/*
 * Holds a fuel station filter, a radius, a list of fuel type strings and a list of fuel stations,
 * each bound to a JSON key through Gson's @SerializedName. Every field has a plain setter and a
 * fluent method that returns this for chaining, and the list fields also have add...Item methods.
 * getFueltypes and getData return cached read-only views, while the ...Modifiable getters return
 * the stored lists themselves. The nested Modifiable subclass makes its getters return those
 * stored lists, and its copy constructor places both lists into fresh ArrayLists. equals and
 * hashCode use all four fields.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class GetFuelStations implements Serializable {

  @SerializedName("filter")
  private FuelStationFilter filter = null;

  @SerializedName("fueltypes")
  private ArrayList<String> fueltypes = null;
  /**
   * Transient, so neither Java serialization nor Gson's default settings write it. The second
   * field remembers which list object the cached view wraps.
   */
  private transient List<String> fueltypesUnmodifiable = null;
  private transient ArrayList<String> fueltypesReferencedByUnmodifiable = null;

  @SerializedName("radius")
  private Integer radius = null;

  @SerializedName("data")
  private ArrayList<FuelStation> data = null;
  private transient List<FuelStation> dataUnmodifiable = null;
  private transient ArrayList<FuelStation> dataReferencedByUnmodifiable = null;

  private static final long serialVersionUID = 1L;

  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

    /**
     * Creates the list on first use, so adding to a fresh instance works. Once data() or setData
     * has stored a caller's list, items are appended to that same caller-owned list.
     */
    public GetFuelStations addDataItem(FuelStation dataItem) {
    if (this.data == null) {
      this.data = new ArrayList<FuelStation>();
    }
    this.data.add(dataItem);
    return this;
  }
    /**
     * Same lazy creation as addDataItem. A list passed to fueltypes() or setFueltypes is changed
     * in place.
     */
    public GetFuelStations addFueltypesItem(String fueltypesItem) {
    if (this.fueltypes == null) {
      this.fueltypes = new ArrayList<String>();
    }
    this.fueltypes.add(fueltypesItem);
    return this;
  }

  public GetFuelStations data(ArrayList<FuelStation> data) {
    this.data = data;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // o must be a GetFuelStations or a subclass, so a base instance and an equal Modifiable
    // accept each other.
    if (!(o instanceof GetFuelStations)) {
      return false;
    }
    GetFuelStations getFuelStations = (GetFuelStations) o;
    // Lists compare by content and order through ArrayList.equals, and two null fields count as
    // equal. The transient view caches are left out.
    return Objects.equals(this.filter, getFuelStations.filter) &&
        Objects.equals(this.fueltypes, getFuelStations.fueltypes) &&
        Objects.equals(this.radius, getFuelStations.radius) &&
        Objects.equals(this.data, getFuelStations.data);
  }

  public GetFuelStations filter(FuelStationFilter filter) {
    this.filter = filter;
    return this;
  }

 /**
  * Get filter
  * @return filter
  */
  public FuelStationFilter getFilter() {
    return filter;
  }

  public GetFuelStations fueltypes(ArrayList<String> fueltypes) {
    this.fueltypes = fueltypes;
    return this;
  }

 /**
  * Get fueltypes
  * @return fueltypes
  */
  public List<String> getFueltypes() {
    // The view is rebuilt only when the field holds a different list object than the one cached.
    // For example, after setFueltypes(b) replaces list a, the next call wraps b. Adding to a needs
    // no rebuild, because the view reads through to it. While the field is null, both references
    // are null and the result is null.
    if (fueltypes != fueltypesReferencedByUnmodifiable) {
      fueltypesUnmodifiable = fueltypes == null ? null : Collections.unmodifiableList(fueltypes);
      fueltypesReferencedByUnmodifiable = fueltypes;
    }
    return fueltypesUnmodifiable;
  }

  public ArrayList<String> getFueltypesModifiable() {
    return fueltypes;
  }
 /**
  * Get radius
  * @return radius
  */
  public Integer getRadius() {
    return radius;
  }

  public GetFuelStations radius(Integer radius) {
    this.radius = radius;
    return this;
  }

 /**
  * Get data
  * @return data
  */
  public List<FuelStation> getData() {
    // Uses the same caching as getFueltypes. Writing through the returned view throws
    // UnsupportedOperationException.
    if (data != dataReferencedByUnmodifiable) {
      dataUnmodifiable = data == null ? null : Collections.unmodifiableList(data);
      dataReferencedByUnmodifiable = data;
    }
    return dataUnmodifiable;
  }

  public ArrayList<FuelStation> getDataModifiable() {
    return data;
  }

  @Override
  public int hashCode() {
    // Hashes the same four fields that equals compares, so equal instances hash alike.
    return Objects.hash(filter, fueltypes, radius, data);
  }

  public void setData(ArrayList<FuelStation> data) {
    this.data = data;
  }

  public void setFilter(FuelStationFilter filter) {
    this.filter = filter;
  }

  public void setFueltypes(ArrayList<String> fueltypes) {
    this.fueltypes = fueltypes;
  }

  public void setRadius(Integer radius) {
    this.radius = radius;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class GetFuelStations {\n");
    
    sb.append("    filter: ").append(toIndentedString(filter)).append("\n");
    sb.append("    fueltypes: ").append(toIndentedString(fueltypes)).append("\n");
    sb.append("    radius: ").append(toIndentedString(radius)).append("\n");
    sb.append("    data: ").append(toIndentedString(data)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * A mutable variant of {@link de.cyrilin.localtops.client.model.GetFuelStations} whose getters return mutable lists.
   */
  public static class Modifiable extends GetFuelStations  {

    /**
     * Create a mutable copy of the given {@link de.cyrilin.localtops.client.model.GetFuelStations} instance.
     * @param bean A mutable copy of the fields of this bean are stored in the newly created one.
     */
    public Modifiable(GetFuelStations bean) {
      // A null source leaves every field null.
      if (bean == null) {
        return;
      }
      // The filter object is shared with the source, not duplicated.
      this.setFilter(bean.getFilter());
      this.setRadius(bean.getRadius());
      // On a plain bean this reads the view, and on a Modifiable it reads the raw list. In both
      // cases the elements are copied into a new list, which is shallow: the element objects stay
      // shared. A null list stays null rather than becoming empty.
      if (bean.getFueltypes() != null) {
        this.setFueltypes(new ArrayList<String>(bean.getFueltypes()));
      }
      if (bean.getData() != null) {
        this.setData(new ArrayList<FuelStation>(bean.getData()));
      }
    }

    /**
     * Creates a mutable {@link de.cyrilin.localtops.client.model.GetFuelStations} instance.
     */
    public Modifiable() {
    }

  
    public void setFilter(FuelStationFilter filter) {
      super.setFilter(filter);
    }


  
    public void setFueltypes(ArrayList<String> fueltypes) {
      super.setFueltypes(fueltypes);
    }


  
    public void setRadius(Integer radius) {
      super.setRadius(radius);
    }


    /**
     * Get data
     * @return data
     */
    public ArrayList<FuelStation> getData() {
      // The covariant ArrayList return skips the read-only view, so callers edit the stored list
      // directly.
      return super.getDataModifiable();
    }

  
    public void setData(ArrayList<FuelStation> data) {
      super.setData(data);
    }



    /**
     * Returns Modifiable, so a chain keeps access to the subclass's mutable getters.
     */
    public Modifiable addDataItem(FuelStation dataItem) {
      super.addDataItem(dataItem);
      return this;
    }

    public Modifiable data(ArrayList<FuelStation> data) {
      super.data(data);
      return this;
    }

    public Modifiable addFueltypesItem(String fueltypesItem) {
      super.addFueltypesItem(fueltypesItem);
      return this;
    }

    public Modifiable fueltypes(ArrayList<String> fueltypes) {
      super.fueltypes(fueltypes);
      return this;
    }

    /**
     * Get fueltypes
     * @return fueltypes
     */
    public ArrayList<String> getFueltypes() {
      return super.getFueltypesModifiable();
    }


    public Modifiable filter(FuelStationFilter filter) {
      super.filter(filter);
      return this;
    }


    public Modifiable radius(Integer radius) {
      super.radius(radius);
      return this;
    }

  }

}
