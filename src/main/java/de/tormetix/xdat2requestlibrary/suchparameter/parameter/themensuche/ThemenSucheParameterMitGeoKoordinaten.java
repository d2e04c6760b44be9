/*
 * Holds the parameters for a search on one topic, given as a ThemenDTO, around geographic
 * coordinates given by a GeoLocationParameter and a radius string. It also holds the shared
 * paging, sorting and filter values that go to AbstractSuchParameter. Instances come only from
 * Builder.build(), because the constructor is private, and the setters allow changes after
 * building.
 */
package de.tormetix.xdat2requestlibrary.suchparameter.parameter.themensuche;

import de.tormetix.restview2.dto.teilnehmer.FilterDTO;
import de.tormetix.xdat2requestlibrary.suchparameter.ThemenDTO;
import de.tormetix.xdat2requestlibrary.suchparameter.filter.AnfangsbuchstabenFilter;
import de.tormetix.xdat2requestlibrary.suchparameter.filter.Bankengruppenfilter;
import de.tormetix.xdat2requestlibrary.suchparameter.filter.Oeffnungszeitenfilter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.AbstractSuchParameter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.GeoLocationParameter;
import de.tormetix.xdat2requestlibrary.suchparameter.sortieren.Sortierung;

import java.util.List;

public class ThemenSucheParameterMitGeoKoordinaten extends AbstractSuchParameter {

	private ThemenDTO            themenDTO;

	private GeoLocationParameter geoLocationParameter;

	/**
	 * Kept as text and passed through unchanged; nothing in this class parses or checks it.
	 */
	private String               radius;

	/**
	 * The order of themenDTO, geoLocationParameter and radius here must match the call in
	 * Builder.build(). The types differ, so a mismatch would fail to compile rather than go
	 * unnoticed.
	 */
	private ThemenSucheParameterMitGeoKoordinaten(final int start, final int anzahl, final Sortierung sortierung, final List<FilterDTO> branchenFilter,
			final List<FilterDTO> detailFilter, final List<FilterDTO> ortFilter, final AnfangsbuchstabenFilter anfangsbuchstabenFilter,
			final ThemenDTO themenDTO, final GeoLocationParameter geoLocationParameter, final String radius, final Oeffnungszeitenfilter oeffnungszeitenfilter,
			final Bankengruppenfilter bankengruppenfilter) {
		super(start, anzahl, sortierung, branchenFilter, detailFilter, ortFilter, anfangsbuchstabenFilter, oeffnungszeitenfilter, bankengruppenfilter);
		this.themenDTO = themenDTO;
		this.geoLocationParameter = geoLocationParameter;
		this.radius = radius;
	}

	public static Builder builder() {
		return new Builder();
	}

	public ThemenDTO getThemenDTO() {
		return themenDTO;
	}

	public GeoLocationParameter getGeoLocationParameter() {
		return geoLocationParameter;
	}

	public String getRadius() {
		return radius;
	}

	public void setThemenDTO(final ThemenDTO themenDTO) {
		this.themenDTO = themenDTO;
	}

	public void setGeoLocationParameter(final GeoLocationParameter geoLocationParameter) {
		this.geoLocationParameter = geoLocationParameter;
	}

	public void setRadius(final String radius) {
		this.radius = radius;
	}

	public static class Builder extends AbstractSuchParameter.Builder<Builder> {

		private GeoLocationParameter geoLocationParameter;

		private String               radius;

		private ThemenDTO            themenDTO;

		/**
		 * The constructor sets nothing, so themenDTO, geoLocationParameter and radius are null
		 * until their setters run. build() does not check them and passes them through as they
		 * are.
		 */
		private Builder() {
		}

		public Builder setThemenDTO(final ThemenDTO themenDTO) {
			this.themenDTO = themenDTO;
			return this;
		}

		public Builder setRadius(final String radius) {
			this.radius = radius;
			return this;
		}

		public Builder setGeoLocationParameter(final GeoLocationParameter geoLocationParameter) {
			this.geoLocationParameter = geoLocationParameter;
			return this;
		}

		/**
		 * Unlike the Rubrik builders, this one holds no collection, so the built object shares no
		 * mutable list with the builder.
		 */
		public ThemenSucheParameterMitGeoKoordinaten build() {
			return new ThemenSucheParameterMitGeoKoordinaten(start, anzahl, sortierung, branchenFilter, detailFilter, ortFilter, anfangsbuchstabenFilter,
					themenDTO, geoLocationParameter, radius, oeffnungszeitenfilter, bankengruppenfilter);
		}

	}

}
