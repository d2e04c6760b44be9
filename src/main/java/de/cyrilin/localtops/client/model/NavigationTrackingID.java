/*
 * Wraps a single TrackingID under the JSON key data, with fluent and void setters, equals and
 * hashCode that rest on that TrackingID, and a toString that nests its text. The nested Modifiable
 * returns its own type from data(...). Its copy constructor takes the same TrackingID reference
 * through setData rather than copying it, so the source and the copy share it.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class NavigationTrackingID implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("data")
  private TrackingID data = null;


  public NavigationTrackingID data(TrackingID data) {
    this.data = data;
    return this;
  }

  /**
   * Get data
   * @return data
  **/
  public TrackingID getData() {
    return data;
  }

  public void setData(TrackingID data) {
    this.data = data;
  }



  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof NavigationTrackingID)) {
      return false;
    }
    NavigationTrackingID navigationTrackingID = (NavigationTrackingID) o;
    // Equality depends only on TrackingID.equals through Objects.equals; two wrappers whose data
    // is null are equal.
    return Objects.equals(this.data, navigationTrackingID.data);
  }

  @Override
  public int hashCode() {
    return Objects.hash(data);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class NavigationTrackingID {\n");
    
    sb.append("    data: ").append(toIndentedString(data)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Create a mutable clone of this object.
  **/
  public static class Modifiable extends NavigationTrackingID {

    public Modifiable() {
    }

    /**
     * A null source leaves data null, as the no-argument constructor does.
     */
    public Modifiable(NavigationTrackingID instance) {
      if (instance == null) {
        return;
      }
      
      setData(instance.getData());
    }

    public Modifiable data(TrackingID data) {
      super.data(data);
      return this;
    }

    @Override
    public void setData(TrackingID data) {
      super.setData(data);
    }


  }
}
