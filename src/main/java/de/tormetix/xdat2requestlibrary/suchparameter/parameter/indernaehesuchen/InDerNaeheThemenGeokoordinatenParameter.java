/*
 * Carries the inputs for a nearby search by a single theme id around a geo location. The nested
 * Builder collects the theme id, the location and a search bank filter next to the inherited
 * paging, sorting and filter values, and build() passes them to the private constructor. The
 * constructor splits the values between AbstractSuchParameter and the fields here. It also ensures
 * that the locally kept bank filter is non-null when the object is built.
 */
package de.tormetix.xdat2requestlibrary.suchparameter.parameter.indernaehesuchen;

import de.tormetix.restview2.dto.teilnehmer.FilterDTO;
import de.tormetix.xdat2requestlibrary.suchparameter.filter.AnfangsbuchstabenFilter;
import de.tormetix.xdat2requestlibrary.suchparameter.filter.Bankengruppenfilter;
import de.tormetix.xdat2requestlibrary.suchparameter.filter.Oeffnungszeitenfilter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.AbstractSuchParameter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.GeoLocationParameter;
import de.tormetix.xdat2requestlibrary.suchparameter.sortieren.Sortierung;

import java.util.List;

public class InDerNaeheThemenGeokoordinatenParameter extends AbstractSuchParameter {

	private String themenId;
	private GeoLocationParameter geoLocationParameter;
	private Bankengruppenfilter bankenfilter;

	/**
	 * The tenth argument, suchBankengruppenfilter, becomes this class's bankenfilter. The twelfth,
	 * bankengruppenfilter, goes to the base class.
	 */
	private InDerNaeheThemenGeokoordinatenParameter(int start,
			int anzahl,
			Sortierung sortierung,
			List<FilterDTO> branchenFilter,
			List<FilterDTO> detailFilter,
			List<FilterDTO> ortFilter,
			AnfangsbuchstabenFilter anfangsbuchstabenFilter,
			String themenId,
			GeoLocationParameter geoLocationParameter,
			Bankengruppenfilter suchBankengruppenfilter,
			Oeffnungszeitenfilter oeffnungszeitenfilter,
			Bankengruppenfilter bankengruppenfilter) {
		super(start,
				anzahl,
				sortierung,
				branchenFilter,
				detailFilter,
				ortFilter,
				anfangsbuchstabenFilter,
				oeffnungszeitenfilter,
				bankengruppenfilter);
		this.themenId = themenId;
		this.geoLocationParameter = geoLocationParameter;
		// A null filter from the builder is replaced with a fresh Bankengruppenfilter, so
		// getBankenfilter() is non-null right after build(). setBankenfilter can still set null
		// later.
		this.bankenfilter = (suchBankengruppenfilter == null ? new Bankengruppenfilter() : suchBankengruppenfilter);
	}

	public static Builder builder() {
		return new Builder();
	}

	public GeoLocationParameter getGeoLocationParameter() {
		return geoLocationParameter;
	}

	public String getThemenId() {
		return themenId;
	}

	public void setThemenId(String themenId) {
		this.themenId = themenId;
	}

	public void setGeoLocationParameter(GeoLocationParameter geoLocationParameter) {
		this.geoLocationParameter = geoLocationParameter;
	}

	public Bankengruppenfilter getBankenfilter() {
		return bankenfilter;
	}

	public void setBankenfilter(final Bankengruppenfilter bankenfilter) {
		this.bankenfilter = bankenfilter;
	}

	public static class Builder extends AbstractSuchParameter.Builder<Builder> {

		private GeoLocationParameter geoLocationParameter;
		private String themenId;

		/**
		 * The default here and the null check in the constructor both lead to a non-null filter.
		 * setBankenfilter(null) still ends up as an empty new filter.
		 */
		private Bankengruppenfilter bankenfilter = new Bankengruppenfilter();

		private Builder() {
			super();
		}

		public Builder setThemenId(String themenId) {
			this.themenId = themenId;
			return this;
		}

		public Builder setGeoLocationParameter(GeoLocationParameter geoLocationParameter) {
			this.geoLocationParameter = geoLocationParameter;
			return this;
		}

		public Builder setBankenfilter(final Bankengruppenfilter bankenfilter) {
			this.bankenfilter = bankenfilter;
			return this;
		}

		public InDerNaeheThemenGeokoordinatenParameter build() {
			// The builder's bankenfilter fills the tenth parameter and the inherited
			// bankengruppenfilter fills the twelfth. Both are Bankengruppenfilter, so only this
			// order keeps them apart.
			return new InDerNaeheThemenGeokoordinatenParameter(
					start,
					anzahl,
					sortierung,
					branchenFilter,
					detailFilter,
					ortFilter,
					anfangsbuchstabenFilter,
					themenId,
					geoLocationParameter,
					bankenfilter,
					oeffnungszeitenfilter,
					bankengruppenfilter);
		}

	}

}
