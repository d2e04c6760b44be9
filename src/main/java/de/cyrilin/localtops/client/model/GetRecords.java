package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Response wrapper for a list of records under the JSON key "data". The list stays null until set
 * or deserialized.
 */
public class GetRecords implements Serializable {

  private static final long serialVersionUID = 1L;

  @SerializedName("data")
  private ArrayList<Record> data = null;

  /**
   * Transient, so it is never serialized; after deserialization it is rebuilt on the first getData
   * call.
   */
  private transient List<Record> dataUnmodifiable = null;

  /**
   * The list the cached view wraps, compared by reference to tell whether the view is stale.
   */
  private transient ArrayList<Record> dataReferencedByUnmodifiable = null;

  /**
   * Standard empty constructor.
   */
  public GetRecords() {
    super();
  }

  /**
   * Creates the list on first use, so an item can be added without calling data(...) first.
   */
  public GetRecords addDataItem(Record dataItem) {
    if (this.data == null) {
      this.data = new ArrayList<Record>();
    }
    this.data.add(dataItem);
    return this;
  }

  /**
   * Stores the caller's list itself, not a copy.
   */
  public GetRecords data(ArrayList<Record> data) {
    this.data = data;
    return this;
  }

  /**
   * Read-only view of data, rebuilt only when the list itself is replaced.
   */
  public List<Record> getData() {
    ArrayList<Record> data = this.data;
    // Only replacing the list triggers a rebuild; added items show through the existing view.
    if (data != dataReferencedByUnmodifiable) {
      dataUnmodifiable = data == null ? null : Collections.unmodifiableList(data);
      dataReferencedByUnmodifiable = this.data;
    }
    return dataUnmodifiable;
  }

   /**
   * Get data
   * @return data
  **/
  public ArrayList<Record> getDataModifiable() {
    return data;
  }

  public void setData(ArrayList<Record> data) {
    this.data = data;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Subclasses such as Modifiable pass this check, so a GetRecords can equal a
    // GetRecords.Modifiable with the same list.
    if (!(o instanceof GetRecords)) {
      return false;
    }
    GetRecords getRecords = (GetRecords) o;
    return Objects.equals(this.data, getRecords.data);
  }

  @Override
  public int hashCode() {
    return Objects.hash(data);
  }


  @Override
  public String toString() {

    return "class GetRecords {\n" +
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
   * Variant of {@link GetRecords} whose fluent methods return
   * {@link GetRecords.Modifiable} and whose getters return the modifiable data.
   */
  public static class Modifiable extends GetRecords {

    /**
     * Standard empty constructor.
     */
    public Modifiable() {
      super();
    }

    /**
     * Initializes this POJO with all property values of the given POJO.
     */
    public Modifiable(GetRecords object) {
      if (object == null) {
      	return;
      }
      if(object.getData() != null) {
        // Copies the list so it is not shared; the Record objects are still shared.
        this.setData(new ArrayList<>(object.getData()));
      }
    }

    @Override
    public Modifiable addDataItem(Record dataItem) {
      super.addDataItem(dataItem);
      return this;
    }

    @Override
    public Modifiable data(ArrayList<Record> data) {
      super.data(data);
      return this;
    }

    @Override
    public ArrayList<Record> getData() {
      // Returns the live list rather than a read-only view.
      return getDataModifiable();
    }

    @Override
    public void setData(ArrayList<Record> data) {
      super.setData(data);
    }

  }

}
