/*
 * Carries the inputs for a nearby search by a list of Rubriken around a geo location. The nested
 * Builder gathers the Rubriken list, the location and a bank filter on top of the paging, sorting
 * and filter values it inherits. build() passes all of them to the private constructor. The
 * constructor hands the shared values to AbstractSuchParameter and keeps the list, the location
 * and the bank filter here. The built object stays mutable through its setters.
 */
package de.tormetix.xdat2requestlibrary.suchparameter.parameter.indernaehesuchen;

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

public class InDerNaeheRubrikenGeokoordinatenParameter extends AbstractSuchParameter {

	private List<RubrikDTO> rubriken;
	private GeoLocationParameter geoLocationParameter;
	private Bankengruppenfilter bankenfilter;

	/**
	 * Private, so instances come only from Builder.build(). The two Bankengruppenfilter arguments
	 * are different values: bankenfilter is kept in this class, and bankengruppenfilter goes to
	 * the base class.
	 */
	private InDerNaeheRubrikenGeokoordinatenParameter(int start,
			int anzahl,
			Sortierung sortierung,
			List<FilterDTO> branchenFilter,
			List<FilterDTO> detailFilter,
			List<FilterDTO> ortFilter,
			AnfangsbuchstabenFilter anfangsbuchstabenFilter,
			List<RubrikDTO> rubriken,
			GeoLocationParameter geoLocationParameter,
			Bankengruppenfilter bankenfilter,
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
		// The list reference is stored without a copy. After build(), the object shares the
		// builder's ArrayList, so later addRubrik or removeRubrik calls on the same builder also
		// change this object's Rubriken.
		this.rubriken = rubriken;
		this.geoLocationParameter = geoLocationParameter;
		// Stored as given; a null set through the builder stays null here.
		this.bankenfilter = bankenfilter;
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

	public void setRubriken(List<RubrikDTO> rubriken) {
		this.rubriken = rubriken;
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

		/**
		 * Has no default and stays null unless setGeoLocationParameter is called before build().
		 */
		private GeoLocationParameter geoLocationParameter;
		/**
		 * Starts as an empty list, so the add and remove methods never operate on null.
		 * addRubriken(null) still throws a NullPointerException from ArrayList.addAll.
		 */
		private List<RubrikDTO> rubriken = new ArrayList<>();
		/**
		 * Defaults to a fresh filter, so a builder that never calls setBankenfilter produces a
		 * non-null bank filter.
		 */
		private Bankengruppenfilter bankenfilter = new Bankengruppenfilter();

		private Builder() {
			super();
		}

		public Builder addRubriken(final List<RubrikDTO> rubriken) {
			this.rubriken.addAll(rubriken);
			return this;
		}

		public Builder setGeoLocationParameter(GeoLocationParameter geoLocationParameter) {
			this.geoLocationParameter = geoLocationParameter;
			return this;
		}

		public Builder addRubrik(final RubrikDTO rubrik) {
			this.rubriken.add(rubrik);
			return this;
		}

		/**
		 * removeAll drops every element equal to any given element, unlike removeRubrik. For
		 * example, [A, A, B] minus [A] gives [B].
		 */
		public Builder removeRubriken(final List<RubrikDTO> rubriken) {
			this.rubriken.removeAll(rubriken);
			return this;
		}

		/**
		 * ArrayList.remove(Object) drops only the first equal element. For example, [A, A, B]
		 * becomes [A, B]; a rubrik that is not present leaves the list unchanged.
		 */
		public Builder removeRubrik(final RubrikDTO rubrik) {
			this.rubriken.remove(rubrik);
			return this;
		}

		public Builder setBankenfilter(final Bankengruppenfilter bankenfilter) {
			this.bankenfilter = bankenfilter;
			return this;
		}

		public InDerNaeheRubrikenGeokoordinatenParameter build() {
			// The argument order must match the constructor. The local bankenfilter and the
			// inherited bankengruppenfilter have the same type, so swapping them would still
			// compile.
			return new InDerNaeheRubrikenGeokoordinatenParameter(
					start,
					anzahl,
					sortierung,
					branchenFilter,
					detailFilter,
					ortFilter,
					anfangsbuchstabenFilter,
					rubriken,
					geoLocationParameter,
					bankenfilter,
					oeffnungszeitenfilter,
					bankengruppenfilter);
		}

	}

}
