/*
 * Holds two coordinates and an optional projection string; there is no setter, so the values stay
 * fixed after construction. The two-argument constructor leaves projection null.
 * Projektion.toString yields the constant's name.
 */
package de.tormetix.xdat2requestlibrary.suchparameter.parameter;

/**
 * Geokoordinaten mit optionaler Projektion
 *
 */
public class GeoLocationParameter {
	private final double cx, cy;
	private String projection;

	public GeoLocationParameter(double cx, double cy) {
		this.cx = cx;
		this.cy = cy;
	}

	public GeoLocationParameter(double cx, double cy, String projection) {
		this.cx = cx;
		this.cy = cy;
		this.projection = projection;
	}

	public double getCx() {
		return cx;
	}

	public double getCy() {
		return cy;
	}

	public String getProjection() {
		return projection;
	}

	/**
	 * Projektion der Geokoordinaten
	 *
	 */
	public enum Projektion {
		wgs84, lcc, tao;

		@Override
		public String toString() {
			switch (this) {
			case wgs84:
				return "wgs84";
			case lcc:
				return "lcc";
			case tao:
				return "tao";
			}
			// Reached only if a constant has no case above; after a switch without a default, Java
			// requires a return or throw.
			throw new IllegalArgumentException();
		}
	}
}
