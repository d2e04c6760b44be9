package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Response wrapper holding a single Record under the JSON key "data". It is null until set or
 * deserialized.
 */
public class GetRecord implements Serializable {

  private static final long serialVersionUID = 1L;

  @SerializedName("data")
  private Record data = null;

  /**
   * Standard empty constructor.
   */
  public GetRecord() {
    super();
  }

  public GetRecord data(Record data) {
    this.data = data;
    return this;
  }

   /**
   * Get data
   * @return data
  **/
  public Record getData() {
    return data;
  }

  public void setData(Record data) {
    this.data = data;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Subclasses such as Modifiable pass this check, so a GetRecord can equal a
    // GetRecord.Modifiable with equal data.
    if (!(o instanceof GetRecord)) {
      return false;
    }
    GetRecord getRecord = (GetRecord) o;
    return Objects.equals(this.data, getRecord.data);
  }

  @Override
  public int hashCode() {
    return Objects.hash(data);
  }


  @Override
  public String toString() {

    return "class GetRecord {\n" +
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
   * Variant of {@link GetRecord} whose fluent methods return
   * {@link GetRecord.Modifiable}.
   */
  public static class Modifiable extends GetRecord {

    /**
     * Standard empty constructor.
     */
    public Modifiable() {
      super();
    }

    /**
     * Initializes this POJO with all property values of the given POJO.
     */
    public Modifiable(GetRecord object) {
      if (object == null) {
      	return;
      }
      // Copies the reference only, so both objects share the same Record.
      this.setData(object.getData());
    }

    @Override
    public Modifiable data(Record data) {
      super.data(data);
      return this;
    }

    @Override
    public void setData(Record data) {
      super.setData(data);
    }

  }

}
