/*
 * Accessors for a place result: coordinates, address and city-part texts, country, and a noData
 * flag.
 */
package de.tormetix.android.map;

public interface ReverseGeoResult {
	public boolean noData();

	public double getLatitude();

	public double getLongitude();

	public String getCityPartText();

	public String getAddressString();

	public String getCountry();

}
