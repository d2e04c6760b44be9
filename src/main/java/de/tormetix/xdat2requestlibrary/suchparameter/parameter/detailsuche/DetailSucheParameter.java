/*
 * Holds the inputs for a detail lookup: an id, a free-text "was" value and a geo location. The
 * one-argument constructor keeps the field defaults for "was" and the location, and the
 * three-argument constructor replaces all three. The nested Builder collects the same three values
 * on top of the shared search-parameter builder.
 */
package de.tormetix.xdat2requestlibrary.suchparameter.parameter.detailsuche;

import de.tormetix.xdat2requestlibrary.suchparameter.parameter.AbstractSuchParameter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.GeoLocationParameter;

public class DetailSucheParameter {

	/**
	 * Defaults to an empty string rather than null, so a parameter built with only an id still
	 * returns a non-null "was".
	 */
	private String was = "";
	/**
	 * Every instance starts with this fixed location; only the three-argument constructor
	 * overwrites it, and it stores whatever it is given, including null.
	 */
	private GeoLocationParameter geoLocationParameter = new GeoLocationParameter(9.030072, 50.607484);
	private String id;

	public DetailSucheParameter(String id) {
		this.id = id;
	}

	public DetailSucheParameter(String id, String was, GeoLocationParameter geoLocationParameter) {
		this.id = id;
		this.was = was;
		this.geoLocationParameter = geoLocationParameter;
	}

	public static Builder builder() {
		return new Builder();
	}

	public String getWas() {
		return was;
	}

	public String getId() {
		return id;
	}

	public GeoLocationParameter getGeoLocationParameter() {
		return geoLocationParameter;
	}

	/**
	 * The type argument is this Builder itself, so the base builder is typed against this class.
	 * Its own setters hold id, "was" and location apart from the instance fields of the enclosing
	 * class.
	 */
	public static class Builder extends AbstractSuchParameter.Builder<Builder> {

		private String id;
		private String was;
		private GeoLocationParameter geoLocationParameter;

		private Builder() {
			super();
		}

		public Builder setId(String id) {
			this.id = id;
			return this;
		}

		public Builder setWas(String was) {
			this.was = was;
			return this;
		}

		public Builder setGeoLocation(GeoLocationParameter geoLocationParameter) {
			this.geoLocationParameter = geoLocationParameter;
			return this;
		}

	}
}
