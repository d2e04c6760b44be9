/*
 * Request body holding a latitude, a longitude and a list of Integer ids under the JSON keys
 * "lat", "lon" and "id". Equality, hashing and toString consider all three fields. As in the
 * single-list models, getId returns a cached unmodifiable view tied by reference to the current
 * list. The nested Modifiable exposes the raw list and copies another body field by field.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class IdLatLonRequestBody implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("lat")
  private Double lat = null;

  @SerializedName("lon")
  private Double lon = null;

  @SerializedName("id")
  private ArrayList<Integer> id = null;
  /**
   * Neither cache field is serialized; with both null after reading, the first getId builds the
   * view from the deserialized list.
   */
  private transient List<Integer> idUnmodifiable = null;
  private transient ArrayList<Integer> idReferencedByUnmodifiable = null;

  private String toIndentedString(Object obj) {
    if(obj == null) return "null";
    return obj.toString().replace("\n", "\n    ");
  }

  /**
   * Only the id list is built lazily; lat and lon stay null until set.
   */
  public IdLatLonRequestBody addIdItem(Integer idItem) {
    if(this.id == null) this.id = new ArrayList<Integer>();
    this.id.add(idItem);
    return this;
  }

  @Override
  public boolean equals(Object other) {
    if(this == other) return true;
    if(!(other instanceof IdLatLonRequestBody)) return false;

    IdLatLonRequestBody that = (IdLatLonRequestBody) other;

    // All three fields must match, and two null values count as equal, so two empty bodies are
    // equal.
    return Objects.equals(this.lat, that.lat) && Objects.equals(this.lon, that.lon) && Objects.equals(this.id, that.id);
  }

  /**
   * The wrapper is replaced only when id refers to a different list; adds to the current list stay
   * visible through the existing view.
   */
  public List<Integer> getId() {
    if(this.id != this.idReferencedByUnmodifiable) {
      this.idUnmodifiable = this.id == null ? null : Collections.unmodifiableList(this.id);
      this.idReferencedByUnmodifiable = this.id;
    }

    return this.idUnmodifiable;
  }

  public ArrayList<Integer> getIdModifiable() {
    return this.id;
  }

  public Double getLat() {
    return this.lat;
  }

  public Double getLon() {
    return this.lon;
  }

  @Override
  public int hashCode() {
    // Uses the same three fields as equals, in the same order, so equal bodies hash alike; three
    // nulls give 29791, which is 31 cubed.
    return Objects.hash(this.lat, this.lon, this.id);
  }

  public IdLatLonRequestBody id(ArrayList<Integer> id) {
    this.id = id;
    return this;
  }

  public IdLatLonRequestBody lat(Double lat) {
    this.lat = lat;
    return this;
  }

  public IdLatLonRequestBody lon(Double lon) {
    this.lon = lon;
    return this;
  }

  public void setId(ArrayList<Integer> id) {
    this.id = id;
  }

  public void setLat(Double lat) {
    this.lat = lat;
  }

  public void setLon(Double lon) {
    this.lon = lon;
  }

  @Override
  public String toString() {
    // Each field goes on its own indented line; a list of ids 1 and 2 prints as "id: [1, 2]", and
    // unset fields print null.
    return "class IdLatLonRequestBody {\n    lat: " + this.toIndentedString(this.lat) + "\n    lon: " + this.toIndentedString(this.lon) + "\n    id: " + this.toIndentedString(this.id) + "\n}";
  }

  public static class Modifiable extends IdLatLonRequestBody {
    public Modifiable() {
    }

    public Modifiable(IdLatLonRequestBody orig) {
      if(orig == null) return;

      // Double values are immutable, so copying the references is enough.
      this.setLat(orig.getLat());
      this.setLon(orig.getLon());
      // The ids get a fresh list of their own, so edits on this copy do not reach orig; a null
      // list stays null here.
      if(orig.getId() != null) this.setId(new ArrayList<Integer>(orig.getId()));
    }

    public IdLatLonRequestBody.Modifiable addIdItem(Integer idItem) {
      super.addIdItem(idItem);
      return this;
    }

    /**
     * Returns the mutable backing list rather than the read-only view, so edits here change the
     * body.
     */
    public ArrayList<Integer> getId() {
      return this.getIdModifiable();
    }

    public IdLatLonRequestBody.Modifiable id(ArrayList<Integer> id) {
      super.id(id);
      return this;
    }

    /**
     * Overrides the fluent setter so a chain started on a Modifiable keeps its type.
     */
    public IdLatLonRequestBody.Modifiable lat(Double lat) {
      super.lat(lat);
      return this;
    }

    public IdLatLonRequestBody.Modifiable lon(Double lon) {
      super.lon(lon);
      return this;
    }

    @Override
    public void setId(ArrayList<Integer> id) {
      super.setId(id);
    }

    @Override
    public void setLat(Double lat) {
      super.setLat(lat);
    }

    @Override
    public void setLon(Double lon) {
      super.setLon(lon);
    }
  }
}
