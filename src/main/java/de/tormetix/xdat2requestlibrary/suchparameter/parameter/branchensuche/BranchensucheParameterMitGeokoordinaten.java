/*
 * Search parameters for a search by a list of BrancheDTO around a coordinate. It adds the branch
 * list, a GeoLocationParameter and a radius string to the shared paging and filter values.
 * builder() returns a Builder whose fields, together with the inherited ones, go to the private
 * constructor in build. After build, branchen, geoLocationParameter and radius can still be
 * replaced through setters, while the inherited values are final.
 */
package de.tormetix.xdat2requestlibrary.suchparameter.parameter.branchensuche;

import de.tormetix.restview2.dto.teilnehmer.BrancheDTO;
import de.tormetix.restview2.dto.teilnehmer.FilterDTO;
import de.tormetix.xdat2requestlibrary.suchparameter.filter.AnfangsbuchstabenFilter;
import de.tormetix.xdat2requestlibrary.suchparameter.filter.Bankengruppenfilter;
import de.tormetix.xdat2requestlibrary.suchparameter.filter.Oeffnungszeitenfilter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.AbstractSuchParameter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.GeoLocationParameter;
import de.tormetix.xdat2requestlibrary.suchparameter.sortieren.Sortierung;

import java.util.ArrayList;
import java.util.List;

public class BranchensucheParameterMitGeokoordinaten extends AbstractSuchParameter {

	private List<BrancheDTO> branchen;
	private GeoLocationParameter geoLocationParameter;
	/**
	 * Kept as a string and passed on without parsing, so the builder does not check its format or
	 * range.
	 */
	private String radius;

	private BranchensucheParameterMitGeokoordinaten(int start, int anzahl, Sortierung sortierung, List<FilterDTO> branchenFilter, List<FilterDTO> detailFilter, List<FilterDTO> ortFilter, AnfangsbuchstabenFilter anfangsbuchstabenFilter, List<BrancheDTO> branchen, GeoLocationParameter geoLocationParameter, String radius, Oeffnungszeitenfilter oeffnungszeitenfilter, Bankengruppenfilter bankengruppenfilter) {
		super(start, anzahl, sortierung, branchenFilter, detailFilter, ortFilter, anfangsbuchstabenFilter, oeffnungszeitenfilter, bankengruppenfilter);
		this.branchen = branchen;
		this.geoLocationParameter = geoLocationParameter;
		this.radius = radius;
	}

	public void setBranchen(List<BrancheDTO> branchen) {
		this.branchen = branchen;
	}

	public void setGeoLocationParameter(GeoLocationParameter geoLocationParameter) {
		this.geoLocationParameter = geoLocationParameter;
	}

	public void setRadius(String radius) {
		this.radius = radius;
	}

	public static BranchensucheParameterMitGeokoordinaten.Builder builder() {
		return new BranchensucheParameterMitGeokoordinaten.Builder();
	}

	public List<BrancheDTO> getBranchen() {
		return branchen;
	}

	public String getRadius() {
		return radius;
	}

	public GeoLocationParameter getGeoLocationParameter() {
		return geoLocationParameter;
	}

	public static class Builder extends AbstractSuchParameter.Builder<BranchensucheParameterMitGeokoordinaten.Builder> {
		/**
		 * Stays null unless set, and build passes it on without a check; the same applies to
		 * radius.
		 */
		private GeoLocationParameter geoLocationParameter;

		private String radius;

		private List<BrancheDTO> branchen = new ArrayList<BrancheDTO>();

		private Builder() {
		}

		/**
		 * Replaces the collected list rather than appending: addBranche(a) followed by
		 * addBranchen([b]) leaves [b], and later adds go into the caller's list.
		 */
		public BranchensucheParameterMitGeokoordinaten.Builder addBranchen(List<BrancheDTO> branchen) {
			this.branchen = branchen;
			return this;
		}

		public BranchensucheParameterMitGeokoordinaten.Builder addBranche(BrancheDTO branche) {
			this.branchen.add(branche);
			return this;
		}

		public BranchensucheParameterMitGeokoordinaten.Builder removeBranchen(List<BrancheDTO> branchen) {
			this.branchen.removeAll(branchen);
			return this;
		}

		/**
		 * List.remove drops only the first equal entry. After addBranche(a) twice, one
		 * removeBranche(a) still leaves one a.
		 */
		public BranchensucheParameterMitGeokoordinaten.Builder removeBranche(BrancheDTO branche) {
			this.branchen.remove(branche);
			return this;
		}

		public BranchensucheParameterMitGeokoordinaten.Builder setRadius(String radius) {
			this.radius = radius;
			return this;
		}

		public BranchensucheParameterMitGeokoordinaten.Builder setGeoLocationParameter(GeoLocationParameter geoLocationParameter) {
			this.geoLocationParameter = geoLocationParameter;
			return this;
		}

		/**
		 * The constructor takes the opening-hours and bank group filters after the class's own
		 * values, not in the base-class order, so the arguments must follow that order.
		 */
		public BranchensucheParameterMitGeokoordinaten build() {
			return new BranchensucheParameterMitGeokoordinaten(start, anzahl, sortierung, branchenFilter, detailFilter, ortFilter, anfangsbuchstabenFilter, branchen, geoLocationParameter, radius, oeffnungszeitenfilter,bankengruppenfilter);
		}
	}
}
