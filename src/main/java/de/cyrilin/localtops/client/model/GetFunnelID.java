package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

 /**
  * Response wrapper around a single FunnelIdWrapper. With no list field, no read-only view is
  * cached.
  */
 public class GetFunnelID implements Serializable {

  @SerializedName("data")
  private FunnelIdWrapper data = null;

  private static final long serialVersionUID = 1L;

  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  public GetFunnelID data(FunnelIdWrapper data) {
    this.data = data;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // o may be any GetFunnelID, so a base instance and an equal Modifiable accept each
    // other.
    if (!(o instanceof GetFunnelID)) {
      return false;
    }
    GetFunnelID getFunnelID = (GetFunnelID) o;
    return Objects.equals(this.data, getFunnelID.data);
  }

 /**
   * Get data
   * @return data
  **/
  public FunnelIdWrapper getData() {
    return data;
  }

  @Override
  public int hashCode() {
    return Objects.hash(data);
  }

  public void setData(FunnelIdWrapper data) {
    this.data = data;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class GetFunnelID {\n");
    
    sb.append("    data: ").append(toIndentedString(data)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * A mutable variant of {@link de.cyrilin.localtops.client.model.GetFunnelID}.
   */
  public static class Modifiable extends GetFunnelID  {

    /**
     * Create a mutable copy of the given {@link de.cyrilin.localtops.client.model.GetFunnelID} instance.
     * @param bean A mutable copy of the fields of this bean are stored in the newly created one.
     */
    public Modifiable(GetFunnelID bean) {
      if (bean == null) {
        return;
      }
      // The FunnelIdWrapper object is shared with the source bean, so changes to it affect both
      // beans.
      this.setData(bean.getData());
    }

    /**
     * Creates a mutable {@link de.cyrilin.localtops.client.model.GetFunnelID} instance.
     */
    public Modifiable() {
    }

  
    public void setData(FunnelIdWrapper data) {
      super.setData(data);
    }



    /**
     * Returns Modifiable so that chained calls keep the subtype.
     */
    public Modifiable data(FunnelIdWrapper data) {
      super.data(data);
      return this;
    }

  }

}
