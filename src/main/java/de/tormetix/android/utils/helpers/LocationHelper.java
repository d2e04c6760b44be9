/*
 * Wraps the Android Geocoder for forward and reverse lookups and turns Address objects into
 * display strings, plus checks that reject missing or negative coordinates. Lookups return null or
 * empty text instead of throwing when the geocoder fails or finds nothing.
 */
package de.tormetix.android.utils.helpers;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import de.tormetix.android.map.marker.MapMarker;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.GeoLocationParameter;
import de.velravik.android.api.Position;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class LocationHelper {
	/**
	 * Reverse-geocodes to at most one Address; a null context or location, a null result, an empty
	 * list (through the caught IndexOutOfBoundsException) or an I/O failure all give null.
	 */
	private static Address addressFromLocation(Context context, Location location) {
		if (context == null || location == null) {
			return null;
		}
		try {
			double lat = location.getLatitude();
			double lng = location.getLongitude();

			// Uses the device's default locale for the returned address fields.
			Geocoder geocoder = new Geocoder(context, Locale.getDefault());
			List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
			if (addresses == null) {
				return null;
			}

			return addresses.get(0);

		} catch (IOException ioe) {
			Timber.e("Geocoder nicht bereit");
			ioe.printStackTrace();
		} catch (IndexOutOfBoundsException ex) {
			Timber.e("Index out Of bound");
			ex.printStackTrace();
		}
		return null;
	}

	public static String extractPostalCodeFromLocation(Context context, Location location) {
		Address address = addressFromLocation(context, location);
		return address == null ? null : address.getPostalCode();
	}

	/**
	 * Asks for up to five matches but uses only the first; returns null when nothing matches or
	 * the geocoder throws IOException.
	 */
	public static LatLng findCoordsLatLngOfAddress(Context context, String enteredAddress) {
		Geocoder coder = new Geocoder(context);
		List<Address> addresses;
		LatLng targetPoint = null;

		try {
			// May throw an IOException
			addresses = coder.getFromLocationName(enteredAddress, 5);
			if (addresses == null || addresses.isEmpty()) {
				return null;
			}

			Address targetPlace = addresses.get(0);

			targetPoint = new LatLng(targetPlace.getLatitude(), targetPlace.getLongitude());

		} catch (IOException ex) {

			ex.printStackTrace();
		}
		return targetPoint;
	}

	public static Location findCoordsLocationOfAddress(Context context, String enteredAddress) {
		Geocoder coder = new Geocoder(context);
		List<Address> addresses;
		Location targetPoint = null;

		try {
			// May throw an IOException
			addresses = coder.getFromLocationName(enteredAddress, 5);
			if (addresses == null || addresses.isEmpty()) {
				return null;
			}

			Address targetPlace = addresses.get(0);

			// Uses an empty provider name; only latitude and longitude are filled in.
			targetPoint = new Location("");
			targetPoint.setLatitude(targetPlace.getLatitude());
			targetPoint.setLongitude(targetPlace.getLongitude());

		} catch (IOException ex) {

			ex.printStackTrace();
		}
		return targetPoint;
	}

	/**
	 * Returns a city name from given GeoLocation.
	 */
	public static String getCityFromCoordinates(Context context, GeoLocationParameter geoLocation) {
		Geocoder gcd = new Geocoder(context, Locale.getDefault());
		List<Address> addresses;
		try {
			// getCy is passed as latitude and getCx as longitude.
			addresses = gcd.getFromLocation(geoLocation.getCy(), geoLocation.getCx(), 1);
		} catch (IOException e) {
			e.printStackTrace();
			addresses = null;
		}
		// Returns an empty string rather than null when the lookup fails or finds nothing;
		// getLocality itself may still return null.
		if (addresses != null && addresses.size() > 0) {
			return addresses.get(0).getLocality();
		} else {
			return "";
		}
	}

	public static String get_PLZ_City_Street_from_Address(Address address) {
		if (address == null) {
			return "";
		}
		String plz = address.getPostalCode();
		String city = address.getLocality();
		String street = address.getThoroughfare();
		plz = plz == null ? "" : plz;
		city = city == null ? "" : city;
		street = street == null ? "" : street;

		// Null parts become empty but the spacing stays, e.g. postal code 12345 and city Town with
		// no street give "12345 Town ".
		return String.format("%s %s %s", plz, city, street);
	}

	public static String get_PLZ_City_from_Address(Address address) {
		if (address == null) {
			return "";
		}
		String plz = address.getPostalCode();
		String city = address.getLocality();
		plz = plz == null ? "" : plz;
		city = city == null ? "" : city;

		return String.format("%s %s", plz, city);
	}

	public static String streetStringFromAddress(Address address) {
		if (address == null) {
			return "";
		}
		String street = address.getThoroughfare();
		String streetNumber = address.getSubThoroughfare();
		// Treats both null and the literal text "null" as missing; the separating space is always
		// kept.
		return (street == null || street.equals("null") ? "" : street) + " "
				+ (streetNumber == null || streetNumber.equals("null") ? "" : streetNumber);
	}

	public static boolean validateLocation(Location location) {
		if (location == null) {
			return false;
		}
		// Any negative coordinate fails, so only points with non-negative latitude and longitude
		// pass; zero is accepted.
		if (location.getLongitude() < 0.0) {
			return false;
		}

		if (location.getLatitude() < 0.0) {
			return false;
		}

		return true;
	}

	public static boolean validatePosition(Position ePosition) {
		if (ePosition == null) {
			return false;
		}
		if (ePosition.getLongitude() < 0.0) {
			return false;
		}

		if (ePosition.getLatitude() < 0.0) {
			return false;
		}

		return true;
	}

	public static boolean validateMarker(MapMarker marker) {
		if (marker == null) {
			return false;
		}
		// Unlike the two checks above, zero also fails here: both coordinates must be strictly
		// positive.
		if (marker.getLng() <= 0.0) {
			return false;
		}

		if (marker.getLat() <= 0.0) {
			return false;
		}

		return true;
	}
}
