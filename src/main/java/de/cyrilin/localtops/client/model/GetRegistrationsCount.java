package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Response wrapper holding a RegistrationsCount under the JSON key "data". It is null until set or
 * deserialized.
 */
public class GetRegistrationsCount implements Serializable {

  private static final long serialVersionUID = 1L;

  @SerializedName("data")
  private RegistrationsCount data = null;

  /**
   * Standard empty constructor.
   */
  public GetRegistrationsCount() {
    super();
  }

  public GetRegistrationsCount data(RegistrationsCount data) {
    this.data = data;
    return this;
  }

   /**
   * Get data
   * @return data
  **/
  public RegistrationsCount getData() {
    return data;
  }

  public void setData(RegistrationsCount data) {
    this.data = data;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Subclasses such as Modifiable pass this check, so a GetRegistrationsCount can equal a
    // GetRegistrationsCount.Modifiable with equal data.
    if (!(o instanceof GetRegistrationsCount)) {
      return false;
    }
    GetRegistrationsCount getRegistrationsCount = (GetRegistrationsCount) o;
    return Objects.equals(this.data, getRegistrationsCount.data);
  }

  @Override
  public int hashCode() {
    return Objects.hash(data);
  }


  @Override
  public String toString() {

    return "class GetRegistrationsCount {\n" +
        "    data: " + toIndentedString(data) + "\n" +
        "}";
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    // Indents the continuation lines of nested output, e.g. "a\nb" becomes "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Variant of {@link GetRegistrationsCount} whose fluent methods return
   * {@link GetRegistrationsCount.Modifiable}.
   */
  public static class Modifiable extends GetRegistrationsCount {

    /**
     * Standard empty constructor.
     */
    public Modifiable() {
      super();
    }

    /**
     * Initializes this POJO with all property values of the given POJO.
     */
    public Modifiable(GetRegistrationsCount object) {
      if (object == null) {
      	return;
      }
      // Copies the reference only, so both objects share the same RegistrationsCount; a null
      // source leaves data null.
      this.setData(object.getData());
    }

    @Override
    public Modifiable data(RegistrationsCount data) {
      super.data(data);
      return this;
    }

    @Override
    public void setData(RegistrationsCount data) {
      super.setData(data);
    }

  }

}
