package de.tormetix.android.map;

import de.tormetix.android.client.model.Coordinates;
import de.tormetix.android.libraries.utilities.Nullsafe;

public final class MapDataHelper {
	public static final MapDataHelper INSTANCE = new MapDataHelper();

	// Haversine distance in meters, using the WGS84 equatorial radius
	public final int getMetersFromGeo(double lat1, double lon1, double lat2, double lon2) {

		// Degrees to radians.
		double dLat = Math.PI * (lat2 - lat1) / 180.0f;
		double dLon = Math.PI * (lon2 - lon1) / 180.0f;
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.PI * lat1 / 180)
				* Math.cos(Math.PI * lat2 / 180) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
		// Truncates toward zero, so distances below one meter give 0. Example: from (0, 0) to (0,
		// 1), c is about 0.017453, which gives 111319 m.
		return (int) (6378137 * c);
	}

	// Rough bounding box of Germany
	public final boolean isInGermany(double y, double x) {
		// The comparisons are strict, so points exactly on an edge count as outside. y is checked
		// against the latitude range and x against the longitude range.
		return y < 54.952 && y > 47.234 && x < 15.15 && x > 5.753;
	}

	// Coordinates at or below zero count as missing
	public final boolean isValid(Coordinates c) {
		// This also rejects every point south of the equator or west of the prime meridian.
		if ((c == null) || (Nullsafe.INSTANCE.unbox(c.getY(), 0.0f) <= 0) || (Nullsafe.INSTANCE.unbox(c.getX(), 0.0f) <= 0)) {
			return false;
		}
		return true;
	}

}
