/*
 * Holds a search request made of a list of category IDs plus a location given as city, gkz, lat
 * and lon, with Gson mapping each field to the JSON key named in its @SerializedName. Fields are
 * filled through chainable methods or plain setters. The base class hands out categoryIDs only as
 * a cached read-only view, while the nested Modifiable subclass returns the backing ArrayList and
 * keeps every chain call typed as Modifiable. equals, hashCode and toString all cover the same
 * five fields.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class TrackingSearchRequestCatListLocation implements Serializable, TrackingSearchRequest {

	private static final long serialVersionUID = 1L;

	/**
	 * Stays null until a list is set or the first item is added; equals and hashCode keep a null
	 * list distinct from an empty one.
	 */
	@SerializedName("categoryIDs")
	private ArrayList<Integer> categoryIDs = null;

	@SerializedName("city")
	private String city = null;

	@SerializedName("gkz")
	private String gkz = null;

	@SerializedName("lat")
	private Double lat = null;

	@SerializedName("lon")
	private Double lon = null;

	/**
	 * Read-only view cached by getCategoryIDs; transient, so Java serialization leaves it out and
	 * it is rebuilt on the first read after deserialization.
	 */
	private transient List<Integer> categoryIDsUnmodifiable = null;
	/**
	 * The list the cached view was built over; getCategoryIDs compares it by reference with
	 * categoryIDs to notice that the field now points elsewhere.
	 */
	private transient ArrayList<Integer> categoryIDsReferencedByUnmodifiable = null;

	/**
	 * Indents every line after the first by four spaces, so a multi-line nested value lines up
	 * under its field label in toString; null becomes the text null.
	 */
	private String toIndentedString(Object o) {
		if (o == null)
			return "null";

		return o.toString().replace("\n", "\n    ");
	}

	/**
	 * Creates the list on first use, so adding 5 to a fresh instance gives [5]; a list passed in
	 * earlier is stored by reference, so the item then lands in the caller's own list.
	 */
	public TrackingSearchRequestCatListLocation addCategoryIDsItem(Integer categoryIDsItem) {
		if (categoryIDs == null)
			categoryIDs = new ArrayList<Integer>();

		categoryIDs.add(categoryIDsItem);

		return this;
	}

	public TrackingSearchRequestCatListLocation categoryIDs(ArrayList<Integer> categoryIDs) {
		this.categoryIDs = categoryIDs;
		return this;
	}

	public TrackingSearchRequestCatListLocation city(String city) {
		this.city = city;
		return this;
	}

	/**
	 * Accepts any TrackingSearchRequestCatListLocation or subclass instance. A Modifiable
	 * and a plain instance with the same values therefore equal each other in both directions.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof TrackingSearchRequestCatListLocation))
			return false;

		TrackingSearchRequestCatListLocation trackingSearchRequestCatListLocation = (TrackingSearchRequestCatListLocation) o;

		if (Objects.equals(this.categoryIDs, trackingSearchRequestCatListLocation.categoryIDs)
				&& Objects.equals(this.city, trackingSearchRequestCatListLocation.city)
				&& Objects.equals(this.gkz, trackingSearchRequestCatListLocation.gkz)
				&& Objects.equals(this.lat, trackingSearchRequestCatListLocation.lat)
				&& Objects.equals(this.lon, trackingSearchRequestCatListLocation.lon)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Get categoryIDs
	 * 
	 * @return categoryIDs
	 **/
	public List<Integer> getCategoryIDs() {
		// Rebuilds the view only when the field holds a different list object: after
		// setCategoryIDs(a), two reads return the same view over a, and after setCategoryIDs(b)
		// the next read wraps b. Items added to the current list show through the existing view
		// without a rebuild.
		if (categoryIDs != categoryIDsReferencedByUnmodifiable) {
			categoryIDsUnmodifiable = categoryIDs == null ? null : Collections.unmodifiableList(categoryIDs);
			categoryIDsReferencedByUnmodifiable = categoryIDs;
		}

		return categoryIDsUnmodifiable;

	}

	/**
	 * Returns the backing list itself, so any change the caller makes alters this request.
	 */
	public ArrayList<Integer> getCategoryIDsModifiable() {
		return categoryIDs;

	}

	/**
	 * Get city
	 * 
	 * @return city
	 **/
	public String getCity() {
		return city;
	}

	/**
	 * Get gkz
	 * 
	 * @return gkz
	 **/
	public String getGkz() {
		return gkz;
	}

	/**
	 * Get lat
	 * 
	 * @return lat
	 **/
	public Double getLat() {
		return lat;
	}

	/**
	 * Get lon
	 * 
	 * @return lon
	 **/
	public Double getLon() {
		return lon;
	}

	public TrackingSearchRequestCatListLocation gkz(String gkz) {
		this.gkz = gkz;
		return this;
	}

	/**
	 * Hashes the same five fields that equals compares, so equal instances, plain or Modifiable,
	 * hash alike.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(categoryIDs, city, gkz, lat, lon);
	}

	public TrackingSearchRequestCatListLocation lat(Double lat) {
		this.lat = lat;
		return this;
	}

	public TrackingSearchRequestCatListLocation lon(Double lon) {
		this.lon = lon;
		return this;
	}

	public void setCategoryIDs(ArrayList<Integer> categoryIDs) {
		this.categoryIDs = categoryIDs;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setGkz(String gkz) {
		this.gkz = gkz;
	}

	public void setLat(Double lat) {
		this.lat = lat;
	}

	public void setLon(Double lon) {
		this.lon = lon;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class TrackingSearchRequestCatListLocation {\n");

		sb.append("    categoryIDs: ").append(toIndentedString(categoryIDs)).append("\n");
		sb.append("    city: ").append(toIndentedString(city)).append("\n");
		sb.append("    gkz: ").append(toIndentedString(gkz)).append("\n");
		sb.append("    lat: ").append(toIndentedString(lat)).append("\n");
		sb.append("    lon: ").append(toIndentedString(lon)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Subclass whose getCategoryIDs exposes the mutable backing list and whose chain methods
	 * return Modifiable, so a chain of calls keeps the subclass type.
	 */
	public static class Modifiable extends TrackingSearchRequestCatListLocation {

		public Modifiable() {

		}

		/**
		 * A null source leaves every field null. The category list is copied into a new ArrayList,
		 * so later edits to either instance's list do not reach the other; the other fields are
		 * immutable String and Double values.
		 */
		public Modifiable(TrackingSearchRequestCatListLocation o) {
			if (o == null)
				return;

			setCity(o.getCity());
			setGkz(o.getGkz());
			setLat(o.getLat());
			setLon(o.getLon());
			if (o.getCategoryIDs() != null) {
				setCategoryIDs(new ArrayList<Integer>(o.getCategoryIDs()));
			}

		}

		@Override
		public Modifiable addCategoryIDsItem(Integer categoryIDsItem) {
			super.addCategoryIDsItem(categoryIDsItem);
			return this;
		}

		@Override
		public Modifiable categoryIDs(ArrayList<Integer> categoryIDs) {
			super.categoryIDs(categoryIDs);
			return this;
		}

		@Override
		public Modifiable city(String city) {
			super.city(city);
			return this;
		}

		/**
		 * Covariant override that returns the backing ArrayList instead of the read-only view.
		 */
		@Override
		public ArrayList<Integer> getCategoryIDs() {
			return super.getCategoryIDsModifiable();
		}

		@Override
		public Modifiable gkz(String gkz) {
			super.gkz(gkz);
			return this;
		}

		@Override
		public Modifiable lat(Double lat) {
			super.lat(lat);
			return this;
		}

		@Override
		public Modifiable lon(Double lon) {
			super.lon(lon);
			return this;
		}

		@Override
		public void setCategoryIDs(ArrayList<Integer> categoryIDs) {
			super.setCategoryIDs(categoryIDs);
		}

		@Override
		public void setCity(String city) {
			super.setCity(city);
		}

		@Override
		public void setGkz(String gkz) {
			super.setGkz(gkz);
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
