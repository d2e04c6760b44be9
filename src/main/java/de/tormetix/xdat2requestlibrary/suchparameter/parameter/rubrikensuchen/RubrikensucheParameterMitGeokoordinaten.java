/*
 * Holds the parameters for a Rubrik search around geographic coordinates: a list of RubrikDTO, a
 * GeoLocationParameter and a radius string. It also carries the paging, sorting and filter values,
 * which the constructor hands to AbstractSuchParameter. Instances come only from the nested
 * Builder, because the constructor is private. Callers fill the builder and call build(), and the
 * public setters leave the built object changeable afterwards.
 */
package de.tormetix.xdat2requestlibrary.suchparameter.parameter.rubrikensuchen;

import de.tormetix.restview2.dto.rubriken.RubrikDTO;
import de.tormetix.restview2.dto.teilnehmer.FilterDTO;
import de.tormetix.xdat2requestlibrary.suchparameter.filter.AnfangsbuchstabenFilter;
import de.tormetix.xdat2requestlibrary.suchparameter.filter.Bankengruppenfilter;
import de.tormetix.xdat2requestlibrary.suchparameter.filter.Oeffnungszeitenfilter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.AbstractSuchParameter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.GeoLocationParameter;
import de.tormetix.xdat2requestlibrary.suchparameter.sortieren.Sortierung;

import java.util.ArrayList;
import java.util.List;

public class RubrikensucheParameterMitGeokoordinaten extends AbstractSuchParameter {

	private List<RubrikDTO>      rubriken;

	private GeoLocationParameter geoLocationParameter;

	private String               radius;

	/**
	 * The argument order must match the call in Builder.build(). Three parameters share the type
	 * List<FilterDTO>, so a swap there would still compile.
	 */
	private RubrikensucheParameterMitGeokoordinaten(final int start, final int anzahl, final Sortierung sortierung, final List<FilterDTO> branchenFilter,
			final List<FilterDTO> detailFilter, final List<FilterDTO> ortFilter, final AnfangsbuchstabenFilter anfangsbuchstabenFilter,
			final List<RubrikDTO> rubriken, final GeoLocationParameter geoLocationParameter, final String radius,
			final Oeffnungszeitenfilter oeffnungszeitenfilter, final Bankengruppenfilter bankengruppenfilter) {
		super(start, anzahl, sortierung, branchenFilter, detailFilter, ortFilter, anfangsbuchstabenFilter, oeffnungszeitenfilter, bankengruppenfilter);
		this.rubriken = rubriken;
		this.geoLocationParameter = geoLocationParameter;
		this.radius = radius;
	}

	public static Builder builder() {
		return new Builder();
	}

	public List<RubrikDTO> getRubriken() {
		return rubriken;
	}

	public GeoLocationParameter getGeoLocationParameter() {
		return geoLocationParameter;
	}

	public String getRadius() {
		return radius;
	}

	public void setRubriken(final List<RubrikDTO> rubriken) {
		this.rubriken = rubriken;
	}

	public void setGeoLocationParameter(final GeoLocationParameter geoLocationParameter) {
		this.geoLocationParameter = geoLocationParameter;
	}

	public void setRadius(final String radius) {
		this.radius = radius;
	}

	public static class Builder extends AbstractSuchParameter.Builder<Builder> {

		private List<RubrikDTO>      rubriken;

		private GeoLocationParameter geoLocationParameter;

		private String               radius;

		/**
		 * Starting with an empty list lets addRubrik and addRubriken append without a null check.
		 * geoLocationParameter and radius stay null until they are set.
		 */
		private Builder() {
			rubriken = new ArrayList<>();
		}

		/**
		 * Appends in the given order and keeps duplicates. A null list throws NullPointerException
		 * from ArrayList.addAll.
		 */
		public Builder addRubriken(final List<RubrikDTO> rubriken) {
			this.rubriken.addAll(rubriken);
			return this;
		}

		public Builder setGeoLocationParameter(final GeoLocationParameter geoLocationParameter) {
			this.geoLocationParameter = geoLocationParameter;
			return this;
		}

		public Builder setRadius(final String radius) {
			this.radius = radius;
			return this;
		}

		public Builder addRubrik(final RubrikDTO rubrik) {
			this.rubriken.add(rubrik);
			return this;
		}

		public Builder removeRubriken(final List<RubrikDTO> rubriken) {
			this.rubriken.removeAll(rubriken);
			return this;
		}

		/**
		 * Removes only the first element equal to rubrik, so after adding the same Rubrik twice,
		 * one copy remains. An absent Rubrik leaves the list unchanged.
		 */
		public Builder removeRubrik(final RubrikDTO rubrik) {
			this.rubriken.remove(rubrik);
			return this;
		}

		/**
		 * Passes the builder's own list rather than a copy, so an addRubrik on this builder after
		 * build() also changes the built object's Rubriken.
		 */
		public RubrikensucheParameterMitGeokoordinaten build() {
			return new RubrikensucheParameterMitGeokoordinaten(start, anzahl, sortierung, branchenFilter, detailFilter, ortFilter, anfangsbuchstabenFilter,
					rubriken, geoLocationParameter, radius, oeffnungszeitenfilter, bankengruppenfilter);
		}

	}

}
