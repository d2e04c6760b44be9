package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Response wrapper holding a NewOffersCount under the JSON key "data". It is null until set or
 * deserialized.
 */
public class GetOffersCount implements Serializable {

  private static final long serialVersionUID = 1L;

  @SerializedName("data")
  private NewOffersCount data = null;

  /**
   * Standard empty constructor.
   */
  public GetOffersCount() {
    super();
  }

  public GetOffersCount data(NewOffersCount data) {
    this.data = data;
    return this;
  }

   /**
   * Get data
   * @return data
  **/
  public NewOffersCount getData() {
    return data;
  }

  public void setData(NewOffersCount data) {
    this.data = data;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Subclasses such as Modifiable pass this check, so a GetOffersCount can equal a
    // GetOffersCount.Modifiable with equal data.
    if (!(o instanceof GetOffersCount)) {
      return false;
    }
    GetOffersCount getOffersCount = (GetOffersCount) o;
    return Objects.equals(this.data, getOffersCount.data);
  }

  @Override
  public int hashCode() {
    return Objects.hash(data);
  }


  @Override
  public String toString() {

    return "class GetOffersCount {\n" +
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
   * Variant of {@link GetOffersCount} whose fluent methods return
   * {@link GetOffersCount.Modifiable}.
   */
  public static class Modifiable extends GetOffersCount {

    /**
     * Standard empty constructor.
     */
    public Modifiable() {
      super();
    }

    /**
     * Initializes this POJO with all property values of the given POJO.
     */
    public Modifiable(GetOffersCount object) {
      if (object == null) {
      	return;
      }
      // Copies the reference only, so both objects share the same NewOffersCount; a null source
      // leaves data null.
      this.setData(object.getData());
    }

    @Override
    public Modifiable data(NewOffersCount data) {
      super.data(data);
      return this;
    }

    @Override
    public void setData(NewOffersCount data) {
      super.setData(data);
    }

  }

}
