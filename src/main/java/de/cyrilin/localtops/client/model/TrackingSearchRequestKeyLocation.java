/*
 * Holds a search request made of a keyword string plus a location given as city, gkz, lat and lon,
 * with Gson mapping each field to the JSON key in its @SerializedName. It implements
 * TrackingSearchRequest, and callers fill it through chainable methods that return this or through
 * plain setters. The nested Modifiable subclass copies an existing request and narrows each chain
 * method's return type. equals, hashCode and toString all work over the same five fields.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class TrackingSearchRequestKeyLocation implements Serializable, TrackingSearchRequest {

	private static final long serialVersionUID = 1L;

	/**
	 * Kept as one string under the JSON key keywords; this class does no splitting or trimming.
	 */
	@SerializedName("keywords")
	private String keywords = null;

	@SerializedName("city")
	private String city = null;

	@SerializedName("gkz")
	private String gkz = null;

	@SerializedName("lat")
	private Double lat = null;

	@SerializedName("lon")
	private Double lon = null;

	/**
	 * Shifts each line after the first four spaces to the right so a nested multi-line value stays
	 * under its label; null prints as null.
	 */
	private String toIndentedString(Object o) {
		if (o == null)
			return "null";

		return o.toString().replace("\n", "\n    ");
	}

	public TrackingSearchRequestKeyLocation city(String city) {
		this.city = city;
		return this;
	}

	/**
	 * Accepts any TrackingSearchRequestKeyLocation or subclass instance. A Modifiable
	 * and a plain instance with the same values therefore equal each other in both directions.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		// Each field is compared with Objects.equals, so two null fields match, but a field left
		// null never equals one that holds any value.
		if (!(o instanceof TrackingSearchRequestKeyLocation))
			return false;

		TrackingSearchRequestKeyLocation trackingSearchRequestKeyLocation = (TrackingSearchRequestKeyLocation) o;

		if (Objects.equals(this.keywords, trackingSearchRequestKeyLocation.keywords)
				&& Objects.equals(this.city, trackingSearchRequestKeyLocation.city)
				&& Objects.equals(this.gkz, trackingSearchRequestKeyLocation.gkz)
				&& Objects.equals(this.lat, trackingSearchRequestKeyLocation.lat)
				&& Objects.equals(this.lon, trackingSearchRequestKeyLocation.lon)) {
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
	 * Get keywords
	 *
	 * @return keywords
	 **/
	public String getKeywords() {
		return keywords;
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

	public TrackingSearchRequestKeyLocation gkz(String gkz) {
		this.gkz = gkz;
		return this;
	}

	/**
	 * Same five fields as equals, which keeps equal objects on equal hash codes.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(keywords, city, gkz, lat, lon);
	}

	public TrackingSearchRequestKeyLocation keywords(String keywords) {
		this.keywords = keywords;
		return this;
	}

	public TrackingSearchRequestKeyLocation lat(Double lat) {
		this.lat = lat;
		return this;
	}

	public TrackingSearchRequestKeyLocation lon(Double lon) {
		this.lon = lon;
		return this;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setGkz(String gkz) {
		this.gkz = gkz;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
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
		sb.append("class TrackingSearchRequestKeyLocation {\n");

		sb.append("    keywords: ").append(toIndentedString(keywords)).append("\n");
		sb.append("    city: ").append(toIndentedString(city)).append("\n");
		sb.append("    gkz: ").append(toIndentedString(gkz)).append("\n");
		sb.append("    lat: ").append(toIndentedString(lat)).append("\n");
		sb.append("    lon: ").append(toIndentedString(lon)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Adds no state or behavior of its own; it only makes chain calls return Modifiable and offers
	 * a copy constructor.
	 */
	public static class Modifiable extends TrackingSearchRequestKeyLocation {

		public Modifiable() {

		}

		/**
		 * A null source gives a request with every field null. All five fields are String or
		 * Double, which are immutable, so sharing their references leaves the copy independent of
		 * the source.
		 */
		public Modifiable(TrackingSearchRequestKeyLocation o) {
			if (o == null)
				return;

			setKeywords(o.getKeywords());
			setCity(o.getCity());
			setGkz(o.getGkz());
			setLat(o.getLat());
			setLon(o.getLon());

		}

		/**
		 * Narrows the return type so a chain such as new Modifiable().city(c).gkz(g) stays a
		 * Modifiable.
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
		public Modifiable keywords(String keywords) {
			super.keywords(keywords);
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
		 * Setter overrides only delegate to the base class and add no behavior.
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
		public void setKeywords(String keywords) {
			super.setKeywords(keywords);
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
