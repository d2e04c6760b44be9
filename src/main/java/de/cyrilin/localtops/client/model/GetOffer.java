package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Response wrapper holding a single offer under the JSON key "data". It is null until set or
 * deserialized.
 */
public class GetOffer implements Serializable {

  private static final long serialVersionUID = 1L;

  @SerializedName("data")
  private Offer data = null;

  /**
   * Standard empty constructor.
   */
  public GetOffer() {
    super();
  }

  public GetOffer data(Offer data) {
    this.data = data;
    return this;
  }

   /**
   * Get data
   * @return data
  **/
  public Offer getData() {
    return data;
  }

  public void setData(Offer data) {
    this.data = data;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Subclasses such as Modifiable pass this check, so a GetOffer can equal a GetOffer.Modifiable
    // holding an equal offer.
    if (!(o instanceof GetOffer)) {
      return false;
    }
    GetOffer getOffer = (GetOffer) o;
    return Objects.equals(this.data, getOffer.data);
  }

  @Override
  public int hashCode() {
    return Objects.hash(data);
  }


  @Override
  public String toString() {

    return "class GetOffer {\n" +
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
   * Variant of {@link GetOffer} whose fluent methods return
   * {@link GetOffer.Modifiable}.
   */
  public static class Modifiable extends GetOffer {

    /**
     * Standard empty constructor.
     */
    public Modifiable() {
      super();
    }

    /**
     * Initializes this POJO with all property values of the given POJO.
     */
    public Modifiable(GetOffer object) {
      if (object == null) {
      	return;
      }
      // Copies the reference only, so both objects share the same Offer.
      this.setData(object.getData());
    }

    @Override
    public Modifiable data(Offer data) {
      super.data(data);
      return this;
    }

    @Override
    public void setData(Offer data) {
      super.setData(data);
    }

  }

}
