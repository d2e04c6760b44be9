/*
 * Holds the parameters of a radius search around coordinates: a keyword, a radius string and a geo
 * location, added to the paging, sorting and filter values that AbstractSuchParameter keeps.
 * Because the constructor is private, outside code gets instances only through builder() and the
 * nested Builder. The Builder collects the inherited values and the three values of its own, and
 * build() hands them all to the constructor in one call. All three fields are final, so a built
 * object cannot change them.
 */
package de.tormetix.xdat2requestlibrary.suchparameter.parameter.wassuchen;

import de.tormetix.restview2.dto.teilnehmer.FilterDTO;
import de.tormetix.xdat2requestlibrary.suchparameter.filter.AnfangsbuchstabenFilter;
import de.tormetix.xdat2requestlibrary.suchparameter.filter.Bankengruppenfilter;
import de.tormetix.xdat2requestlibrary.suchparameter.filter.Oeffnungszeitenfilter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.AbstractSuchParameter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.GeoLocationParameter;
import de.tormetix.xdat2requestlibrary.suchparameter.sortieren.Sortierung;

import java.util.List;

public class UmkreissucheKoordinatenParameter extends AbstractSuchParameter {

	private final String was;
	private final String radius;

	private final GeoLocationParameter geoLocationParameter;

	private UmkreissucheKoordinatenParameter(final int start, final int anzahl, final Sortierung sortierung, final List<FilterDTO> branchenFilter, final List<FilterDTO> detailFilter, final List<FilterDTO> ortFilter,
											 final AnfangsbuchstabenFilter anfangsbuchstabenFilter, final String was, final String radius,
											 final GeoLocationParameter geoLocationParameter, final Oeffnungszeitenfilter oeffnungszeitenfilter, final Bankengruppenfilter bankengruppenfilter) {

		super(start, anzahl, sortierung, branchenFilter, detailFilter, ortFilter, anfangsbuchstabenFilter, oeffnungszeitenfilter, bankengruppenfilter);
		this.was = was;
		this.radius = radius;
		this.geoLocationParameter = geoLocationParameter;
	}

	public static Builder builder() {
		return new Builder();
	}

	public String getWas() {
		return was;
	}


	public String getRadius() {
		return radius;
	}


	public GeoLocationParameter getGeoLocationParameter() {
		return geoLocationParameter;
	}

	/**
	 * Passes itself as the base builder's type argument. build() reads the inherited fields start,
	 * anzahl, sortierung and the filters directly.
	 */
	public static class Builder extends AbstractSuchParameter.Builder<Builder> {

		private String was;
		/**
		 * There is no default, so the built object holds null unless setGeoLocationParameter is
		 * called.
		 */
		private GeoLocationParameter geoLocationParameter;

		/**
		 * The default carries a unit ("5km"), while UmkreissucheOrtParameter.Builder defaults to
		 * the bare "5000". Callers of setRadius should follow the form of this class.
		 */
		private String radius = "5km";

		private Builder() {
		}

		/**
		 * Stichwort (z.B. Straße, Name, Branche, Firmenname)
		 */
		public Builder setWas(final String was) {
			this.was = was;
			return this;
		}

		/**
		 * Umkreisradius z.B: 1km
		 */
		public Builder setRadius(final String radius) {
			this.radius = radius;
			return this;
		}

		public Builder setGeoLocationParameter(final GeoLocationParameter geoLocationParameter) {
			this.geoLocationParameter = geoLocationParameter;
			return this;
		}

		public UmkreissucheKoordinatenParameter build() {
			// The arguments must follow the constructor order, with was, radius and
			// geoLocationParameter between anfangsbuchstabenFilter and oeffnungszeitenfilter.
			// Swapping was and radius would still compile, because both are String.
			return new UmkreissucheKoordinatenParameter(start, anzahl, sortierung, branchenFilter, detailFilter, ortFilter, anfangsbuchstabenFilter, was, radius, geoLocationParameter, oeffnungszeitenfilter, bankengruppenfilter);
		}
	}
}
