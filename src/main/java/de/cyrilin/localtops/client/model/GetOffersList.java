/*
 * Holds a list of Offer items and an insertion-ordered map from string keys to Backfill values,
 * mapped to the JSON keys data and backfill. Each collection has a cached read-only view from its
 * getter and a live accessor whose name ends in Modifiable. A view is rebuilt only when its field
 * points to a different object. The fluent add and put methods create their collection on first
 * use. The nested Modifiable subclass keeps its own type through fluent chains and returns the
 * live collections from both getters.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class GetOffersList implements Serializable {

  private static final long serialVersionUID = 1L;

  @SerializedName("data")
  private ArrayList<Offer> data = null;

  /**
   * LinkedHashMap keeps keys in insertion order, so iteration and toString follow the order of the
   * putBackfillItem calls.
   */
  @SerializedName("backfill")
  private LinkedHashMap<String, Backfill> backfill = null;

  private transient List<Offer> dataUnmodifiable = null;

  private transient ArrayList<Offer> dataReferencedByUnmodifiable = null;

  private transient Map<String, Backfill> backfillUnmodifiable = null;

  /**
   * Used only for the identity comparison in getBackfill; it is transient like the view, so it is
   * not serialized.
   */
  private transient Map<String, Backfill> backfillReferencedByUnmodifiable = null;

  /**
   * Standard empty constructor.
   */
  public GetOffersList() {
    super();
  }

  public GetOffersList addDataItem(Offer dataItem) {
    if (this.data == null) {
      this.data = new ArrayList<Offer>();
    }
    this.data.add(dataItem);
    return this;
  }

  public GetOffersList backfill(LinkedHashMap<String, Backfill> backfill) {
    this.backfill = backfill;
    return this;
  }

  public GetOffersList data(ArrayList<Offer> data) {
    this.data = data;
    return this;
  }

  /**
   * Read-only view of data, rebuilt only when the list itself is replaced.
   */
  public List<Offer> getData() {
    ArrayList<Offer> data = this.data;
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
  public ArrayList<Offer> getDataModifiable() {
    return data;
  }

  public void setData(ArrayList<Offer> data) {
    this.data = data;
  }

  /**
   * Read-only view of backfill, rebuilt only when the map itself is replaced.
   */
  public Map<String, Backfill> getBackfill() {
    LinkedHashMap<String, Backfill> backfill = this.backfill;
    // Uses the same identity test as getData. setBackfill with a new map rebuilds the view, while
    // putBackfillItem on the existing map keeps the view, which still shows the new entry.
    if (backfill != backfillReferencedByUnmodifiable) {
      backfillUnmodifiable = backfill == null ? null : Collections.unmodifiableMap(backfill);
      backfillReferencedByUnmodifiable = this.backfill;
    }
    return backfillUnmodifiable;
  }

   /**
   * Get backfill
   * @return backfill
  **/
  public Map<String, Backfill> getBackfillModifiable() {
    return backfill;
  }

  /**
   * Creates the map on the first call. Putting an existing key replaces its value and keeps its
   * original position, as LinkedHashMap.put does.
   */
  public GetOffersList putBackfillItem(String key, Backfill backfillItem) {
    if (this.backfill == null) {
      this.backfill = new LinkedHashMap<String, Backfill>();
    }
    this.backfill.put(key, backfillItem);
    return this;
  }

  public void setBackfill(LinkedHashMap<String, Backfill> backfill) {
    this.backfill = backfill;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof GetOffersList)) {
      return false;
    }
    GetOffersList getOffersList = (GetOffersList) o;
    // Compares the collections by content through List and Map equals, so separate but equal
    // collections match.
    return Objects.equals(this.data, getOffersList.data) &&
        Objects.equals(this.backfill, getOffersList.backfill);
  }

  @Override
  public int hashCode() {
    return Objects.hash(data, backfill);
  }


  @Override
  public String toString() {

    return "class GetOffersList {\n" +
        "    data: " + toIndentedString(data) + "\n" +
        "    backfill: " + toIndentedString(backfill) + "\n" +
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
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Variant of {@link GetOffersList} whose fluent methods return
   * {@link GetOffersList.Modifiable} and whose getters return the modifiable
   * data and backfill.
   */
  public static class Modifiable extends GetOffersList {

    /**
     * Standard empty constructor.
     */
    public Modifiable() {
      super();
    }

    /**
     * Initializes this POJO with all property values of the given POJO.
     */
    public Modifiable(GetOffersList object) {
      if (object == null) {
      	return;
      }
      // Each collection is copied shallowly into a new container, so the copy and the source can
      // change independently while sharing the Offer and Backfill objects. A null collection stays
      // null.
      if(object.getData() != null) {
        this.setData(new ArrayList<>(object.getData()));
      }
      if(object.getBackfill() != null) {
        // Copying into a LinkedHashMap keeps the source map's key order.
        this.setBackfill(new LinkedHashMap<>(object.getBackfill()));
      }
    }

    @Override
    public Modifiable addDataItem(Offer dataItem) {
      super.addDataItem(dataItem);
      return this;
    }

    @Override
    public Modifiable backfill(LinkedHashMap<String, Backfill> backfill) {
      super.backfill(backfill);
      return this;
    }

    @Override
    public Modifiable data(ArrayList<Offer> data) {
      super.data(data);
      return this;
    }

    @Override
    public ArrayList<Offer> getData() {
      return getDataModifiable();
    }

    @Override
    public void setData(ArrayList<Offer> data) {
      super.setData(data);
    }

    @Override
    public Map<String, Backfill> getBackfill() {
      // Returns the live map so callers can edit entries directly; the return type stays Map
      // because getBackfillModifiable declares it that way.
      return getBackfillModifiable();
    }

    @Override
    public Modifiable putBackfillItem(String key, Backfill backfillItem) {
      super.putBackfillItem(key, backfillItem);
      return this;
    }

    @Override
    public void setBackfill(LinkedHashMap<String, Backfill> backfill) {
      super.setBackfill(backfill);
    }

  }

}
