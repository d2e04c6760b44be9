/*
 * Holds a search request made of a single numeric themeID plus a location given as city, gkz, lat
 * and lon, with Gson mapping each field to the JSON key in its @SerializedName. It implements
 * TrackingSearchRequest and is filled through chainable methods or setters. The nested Modifiable
 * subclass copies another request and keeps chained calls typed as Modifiable. equals, hashCode
 * and toString all cover the same five fields.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class TrackingSearchRequestQuicksearchLocation implements Serializable, TrackingSearchRequest {

	private static final long serialVersionUID = 1L;

	/**
	 * Boxed Integer so that an unset theme stays null rather than 0, and so a null themeID can be
	 * told apart from a set one in equals.
	 */
	@SerializedName("themeID")
	private Integer themeID = null;

	@SerializedName("city")
	private String city = null;

	@SerializedName("gkz")
	private String gkz = null;

	@SerializedName("lat")
	private Double lat = null;

	@SerializedName("lon")
	private Double lon = null;

	/**
	 * A value whose toString is a, newline, b comes out as a, newline, four spaces, b, so the
	 * second line stays aligned inside the printed block.
	 */
	private String toIndentedString(Object o) {
		if (o == null)
			return "null";

		return o.toString().replace("\n", "\n    ");
	}

	public TrackingSearchRequestQuicksearchLocation city(String city) {
		this.city = city;
		return this;
	}

	/**
	 * Accepts any TrackingSearchRequestQuicksearchLocation or subclass instance. A Modifiable
	 * and a plain instance with the same values therefore equal each other in both directions.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		// instanceof admits subclass instances; the five fields are then compared pairwise with
		// Objects.equals, where two nulls count as equal.
		if (!(o instanceof TrackingSearchRequestQuicksearchLocation))
			return false;

		TrackingSearchRequestQuicksearchLocation trackingSearchRequestQuicksearchLocation = (TrackingSearchRequestQuicksearchLocation) o;

		if (Objects.equals(this.themeID, trackingSearchRequestQuicksearchLocation.themeID)
				&& Objects.equals(this.city, trackingSearchRequestQuicksearchLocation.city)
				&& Objects.equals(this.gkz, trackingSearchRequestQuicksearchLocation.gkz)
				&& Objects.equals(this.lat, trackingSearchRequestQuicksearchLocation.lat)
				&& Objects.equals(this.lon, trackingSearchRequestQuicksearchLocation.lon)) {
			return true;
		} else {
			return false;
		}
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

	/**
	 * Get themeID
	 *
	 * @return themeID
	 **/
	public Integer getThemeID() {
		return themeID;
	}

	public TrackingSearchRequestQuicksearchLocation gkz(String gkz) {
		this.gkz = gkz;
		return this;
	}

	/**
	 * Built from the same fields equals compares, so two requests that are equal also share a hash
	 * code.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(themeID, city, gkz, lat, lon);
	}

	public TrackingSearchRequestQuicksearchLocation lat(Double lat) {
		this.lat = lat;
		return this;
	}

	public TrackingSearchRequestQuicksearchLocation lon(Double lon) {
		this.lon = lon;
		return this;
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

	public void setThemeID(Integer themeID) {
		this.themeID = themeID;
	}

	public TrackingSearchRequestQuicksearchLocation themeID(Integer themeID) {
		this.themeID = themeID;
		return this;
	}

	/**
	 * Fields print one per line in the order themeID, city, gkz, lat, lon, each with its field
	 * name as the label.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class TrackingSearchRequestQuicksearchLocation {\n");

		sb.append("    themeID: ").append(toIndentedString(themeID)).append("\n");
		sb.append("    city: ").append(toIndentedString(city)).append("\n");
		sb.append("    gkz: ").append(toIndentedString(gkz)).append("\n");
		sb.append("    lat: ").append(toIndentedString(lat)).append("\n");
		sb.append("    lon: ").append(toIndentedString(lon)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Subclass that adds no state of its own; it makes chain methods return Modifiable and
	 * supplies a copy constructor.
	 */
	public static class Modifiable extends TrackingSearchRequestQuicksearchLocation {

		public Modifiable() {

		}

		/**
		 * Null source leaves all fields null. themeID, city, gkz, lat and lon are Integer, String
		 * or Double, all immutable, so copying the references makes a copy that is independent of
		 * the source.
		 */
		public Modifiable(TrackingSearchRequestQuicksearchLocation o) {
			if (o == null)
				return;

			setThemeID(o.getThemeID());
			setCity(o.getCity());
			setGkz(o.getGkz());
			setLat(o.getLat());
			setLon(o.getLon());

		}

		/**
		 * Overrides exist only to return Modifiable, keeping the subclass type through a chain of
		 * calls.
		 */
		@Override
		public Modifiable city(String city) {
			super.city(city);
			return this;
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

		/**
		 * Setter overrides pass straight through to the base class.
		 */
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

		@Override
		public void setThemeID(Integer themeID) {
			super.setThemeID(themeID);
		}

		@Override
		public Modifiable themeID(Integer themeID) {
			super.themeID(themeID);
			return this;
		}

	}

}
