package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

 /**
  * Response wrapper around a single FuelType. With no list field, no read-only view is cached.
  */
 public class GetFuelType implements Serializable {

  @SerializedName("data")
  private FuelType data = null;

  private static final long serialVersionUID = 1L;

  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  public GetFuelType data(FuelType data) {
    this.data = data;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // o must be a GetFuelType or a subclass, so a base instance and an equal Modifiable
    // accept each other.
    if (!(o instanceof GetFuelType)) {
      return false;
    }
    GetFuelType getFuelType = (GetFuelType) o;
    return Objects.equals(this.data, getFuelType.data);
  }

 /**
   * Get data
   * @return data
  **/
  public FuelType getData() {
    return data;
  }

  @Override
  public int hashCode() {
    return Objects.hash(data);
  }

  public void setData(FuelType data) {
    this.data = data;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class GetFuelType {\n");
    
    sb.append("    data: ").append(toIndentedString(data)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * A mutable variant of {@link de.cyrilin.localtops.client.model.GetFuelType}.
   */
  public static class Modifiable extends GetFuelType  {

    /**
     * Create a mutable copy of the given {@link de.cyrilin.localtops.client.model.GetFuelType} instance.
     * @param bean A mutable copy of the fields of this bean are stored in the newly created one.
     */
    public Modifiable(GetFuelType bean) {
      if (bean == null) {
        return;
      }
      // The FuelType object is shared with the source bean, so changes to it affect both beans.
      this.setData(bean.getData());
    }

    /**
     * Creates a mutable {@link de.cyrilin.localtops.client.model.GetFuelType} instance.
     */
    public Modifiable() {
    }

  
    public void setData(FuelType data) {
      super.setData(data);
    }



    /**
     * Returns Modifiable so that chained calls keep the subtype.
     */
    public Modifiable data(FuelType data) {
      super.data(data);
      return this;
    }

  }

}
