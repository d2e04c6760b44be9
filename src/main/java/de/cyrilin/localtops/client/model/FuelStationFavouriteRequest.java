/*
 * Holds one FuelStationFavourite under the JSON key "fuelstation" for Gson, with a fluent setter,
 * a plain setter, equals and hashCode based on that one field, and an indented toString. The
 * nested Modifiable subclass can copy another request through its constructor and narrows the
 * fluent setter's return type, so chained calls keep the subclass type.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * FuelStationFavouriteRequest
 */

public class FuelStationFavouriteRequest implements Serializable {
	private static final long serialVersionUID = 1L;

	@SerializedName("fuelstation")
	private FuelStationFavourite fuelstation = null;

	/**
	 * Pushes every line after the first four spaces to the right, so a nested object's multi-line
	 * toString lines up inside this one; "a\nb" becomes "a\n    b", and null prints as the text
	 * null.
	 */
	private String toIndentedString(Object o) {
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// Accepts o when it is any FuelStationFavouriteRequest, so a plain instance and its
		// Modifiable copy are equal in both directions.
		if (o == null || (o instanceof FuelStationFavouriteRequest) == false) {
			return false;
		}
		FuelStationFavouriteRequest fuelStationFavouriteRequest = (FuelStationFavouriteRequest) o;
		return Objects.equals(fuelstation, fuelStationFavouriteRequest.fuelstation);
	}

	/**
	 * Returns this so calls can be chained; the caller's own object reference is stored, not a
	 * copy of it.
	 */
	public FuelStationFavouriteRequest fuelstation(FuelStationFavourite fuelstation) {
		this.fuelstation = fuelstation;
		return this;
	}

	/**
	 * Get fuelstation
	 * 
	 * @return fuelstation
	 **/
	public FuelStationFavourite getFuelstation() {
		return fuelstation;
	}

	@Override
	public int hashCode() {
		return Objects.hash(fuelstation);
	}

	/**
	 * Set fuelstation
	 * 
	 * @param fuelstation
	 **/
	public void setFuelstation(FuelStationFavourite fuelstation) {
		this.fuelstation = fuelstation;
	}

	@Override
	public String toString() {
		return "class FuelStationFavouriteRequest {\n" + "    fuelstation: " + toIndentedString(fuelstation) + "\n"
				+ "}";
	}

	public static class Modifiable extends FuelStationFavouriteRequest {
		public Modifiable() {
		}

		/**
		 * A null source leaves the new instance with fuelstation null; otherwise the favourite
		 * reference is shared with the source, not duplicated.
		 */
		public Modifiable(FuelStationFavouriteRequest from) {
			if (from == null) {
				return;
			}
			setFuelstation(from.getFuelstation());
		}

		@Override
		public Modifiable fuelstation(FuelStationFavourite fuelstation) {
			super.fuelstation(fuelstation);
			return this;
		}

		@Override
		public void setFuelstation(FuelStationFavourite fuelstation) {
			super.setFuelstation(fuelstation);
		}
	}
}
