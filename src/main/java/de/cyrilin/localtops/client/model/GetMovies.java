/*
 * Holds a response body made of three parts: a filter, a timestamp string and a list of Movie
 * items. Gson maps them to the JSON keys filter, timestamp and data. Callers fill it through
 * fluent methods or setters, then read the list either as a cached read-only view from getData or
 * as the live list from getDataModifiable. The nested Modifiable subclass returns itself from
 * every fluent method and hands back the live list from getData. Equality, hashing and the text
 * form all come from the three serialized fields.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class GetMovies implements Serializable {

  private static final long serialVersionUID = 1L;

  @SerializedName("filter")
  private MovieFilters filter = null;

  @SerializedName("timestamp")
  private String timestamp = null;

  @SerializedName("data")
  private ArrayList<Movie> data = null;

  /**
   * Cached view handed out by getData. It is transient, so neither Java serialization nor Gson
   * writes it, and after deserialization it is rebuilt on the next call.
   */
  private transient List<Movie> dataUnmodifiable = null;

  /**
   * The list that dataUnmodifiable wraps; getData compares it with data by reference to tell
   * whether the view is stale.
   */
  private transient ArrayList<Movie> dataReferencedByUnmodifiable = null;

  /**
   * Standard empty constructor.
   */
  public GetMovies() {
    super();
  }

  /**
   * Creates the list on first use. An existing view from getData stays valid because the list
   * object is unchanged, and the view shows the added item.
   */
  public GetMovies addDataItem(Movie dataItem) {
    if (this.data == null) {
      this.data = new ArrayList<Movie>();
    }
    this.data.add(dataItem);
    return this;
  }

  public GetMovies data(ArrayList<Movie> data) {
    this.data = data;
    return this;
  }

  /**
   * Read-only view of data, rebuilt only when the list itself is replaced.
   */
  public List<Movie> getData() {
    ArrayList<Movie> data = this.data;
    // The test is identity, not equals. setData with a new list rebuilds the view, while adding to
    // the same list keeps the old view, which still shows the change because unmodifiableList
    // wraps rather than copies. If data is null, the result is null.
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
  public ArrayList<Movie> getDataModifiable() {
    // Edits through this live list change this object and also show through the view from getData.
    return data;
  }

  public void setData(ArrayList<Movie> data) {
    this.data = data;
  }

  public GetMovies filter(MovieFilters filter) {
    this.filter = filter;
    return this;
  }

   /**
   * Get filter
   * @return filter
  **/
  public MovieFilters getFilter() {
    return filter;
  }

  public void setFilter(MovieFilters filter) {
    this.filter = filter;
  }

  public GetMovies timestamp(String timestamp) {
    this.timestamp = timestamp;
    return this;
  }

   /**
   * Get timestamp
   * @return timestamp
  **/
  public String getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(String timestamp) {
    this.timestamp = timestamp;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Using instanceof lets a Modifiable equal a plain GetMovies that has the same three fields.
    if (!(o instanceof GetMovies)) {
      return false;
    }
    GetMovies getMovies = (GetMovies) o;
    return Objects.equals(this.filter, getMovies.filter) &&
        Objects.equals(this.timestamp, getMovies.timestamp) &&
        Objects.equals(this.data, getMovies.data);
  }

  @Override
  public int hashCode() {
    return Objects.hash(filter, timestamp, data);
  }


  @Override
  public String toString() {

    return "class GetMovies {\n" +
        "    filter: " + toIndentedString(filter) + "\n" +
        "    timestamp: " + toIndentedString(timestamp) + "\n" +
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
    // A value printing as lines a and b becomes a, newline, four spaces, b, so nested lines align
    // under the field label.
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Variant of {@link GetMovies} whose fluent methods return
   * {@link GetMovies.Modifiable} and whose getters return the modifiable data.
   */
  public static class Modifiable extends GetMovies {

    /**
     * Standard empty constructor.
     */
    public Modifiable() {
      super();
    }

    /**
     * Initializes this POJO with all property values of the given POJO.
     */
    public Modifiable(GetMovies object) {
      if (object == null) {
      	return;
      }
      this.setFilter(object.getFilter());
      this.setTimestamp(object.getTimestamp());
      // The shallow copy lets items be added or removed on the copy without touching the source
      // list; the Movie items, filter and timestamp are shared.
      if(object.getData() != null) {
        this.setData(new ArrayList<>(object.getData()));
      }
    }

    @Override
    public Modifiable addDataItem(Movie dataItem) {
      super.addDataItem(dataItem);
      return this;
    }

    @Override
    public Modifiable data(ArrayList<Movie> data) {
      super.data(data);
      return this;
    }

    @Override
    public ArrayList<Movie> getData() {
      // The covariant ArrayList return type lets callers mutate the live list without a cast.
      return getDataModifiable();
    }

    @Override
    public void setData(ArrayList<Movie> data) {
      super.setData(data);
    }

    @Override
    public Modifiable filter(MovieFilters filter) {
      super.filter(filter);
      return this;
    }

    @Override
    public void setFilter(MovieFilters filter) {
      super.setFilter(filter);
    }

    @Override
    public Modifiable timestamp(String timestamp) {
      super.timestamp(timestamp);
      return this;
    }

    @Override
    public void setTimestamp(String timestamp) {
      super.setTimestamp(timestamp);
    }

  }

}
