/*
 * Holds the parameters for a Rubrik search by place: a list of RubrikDTO, a place string wo, its
 * own Bankengruppenfilter and a radius string. It also carries the shared paging, sorting and
 * filter values, which the constructor passes to AbstractSuchParameter. Only the nested Builder
 * can create instances, and the setters keep the result mutable.
 */
package de.tormetix.xdat2requestlibrary.suchparameter.parameter.rubrikensuchen;

import de.tormetix.restview2.dto.rubriken.RubrikDTO;
import de.tormetix.restview2.dto.teilnehmer.FilterDTO;
import de.tormetix.xdat2requestlibrary.suchparameter.filter.AnfangsbuchstabenFilter;
import de.tormetix.xdat2requestlibrary.suchparameter.filter.Bankengruppenfilter;
import de.tormetix.xdat2requestlibrary.suchparameter.filter.Oeffnungszeitenfilter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.AbstractSuchParameter;
import de.tormetix.xdat2requestlibrary.suchparameter.sortieren.Sortierung;

import java.util.ArrayList;
import java.util.List;

public class RubrikensucheParameterMitOrt extends AbstractSuchParameter {

	private List<RubrikDTO>         rubriken;
	private String                  wo;
	/**
	 * Stored apart from the Bankengruppenfilter that the constructor hands to the superclass. This
	 * one is read only through getBankenfilter().
	 */
	private Bankengruppenfilter     bankenfilter;
	private String                  radius;

	/**
	 * bankenfilter and bankengruppenfilter share a type and sit in different positions. Swapping
	 * them here or in build() would compile but store each filter in the other slot.
	 */
	private RubrikensucheParameterMitOrt(final int start, final int anzahl, final Sortierung sortierung, final List<FilterDTO> branchenFilter,
			final List<FilterDTO> detailFilter, final List<FilterDTO> ortFilter, final AnfangsbuchstabenFilter anfangsbuchstabenFilter,
			final List<RubrikDTO> rubriken, final String wo, final Bankengruppenfilter bankenfilter, final String radius,
			final Oeffnungszeitenfilter oeffnungszeitenfilter, final Bankengruppenfilter bankengruppenfilter) {
		super(start, anzahl, sortierung, branchenFilter, detailFilter, ortFilter, anfangsbuchstabenFilter, oeffnungszeitenfilter, bankengruppenfilter);
		this.rubriken = rubriken;
		this.wo = wo;
		this.bankenfilter = bankenfilter;
		this.radius = radius;
	}

	public static Builder builder() {
		return new Builder();
	}

	public List<RubrikDTO> getRubriken() {
		return rubriken;
	}

	public String getWo() {
		return wo;
	}

	public String getRadius() {
		return radius;
	}

	public Bankengruppenfilter getBankenfilter() {
		return bankenfilter;
	}

	public void setRubriken(final List<RubrikDTO> rubriken) {
		this.rubriken = rubriken;
	}

	public void setWo(final String wo) {
		this.wo = wo;
	}

	public void setBankenfilter(final Bankengruppenfilter bankenfilter) {
		this.bankenfilter = bankenfilter;
	}

	public void setRadius(final String radius) {
		this.radius = radius;
	}

	public static class Builder extends AbstractSuchParameter.Builder<Builder> {

		private List<RubrikDTO>     rubriken;
		private String              wo;
		private Bankengruppenfilter bankenfilter;
		private String              radius;

		/**
		 * bankenfilter starts as a new, non-null Bankengruppenfilter, so getBankenfilter() returns
		 * an object even if the caller never sets one. setBankenfilter(null) can still clear it.
		 * wo and radius stay null until set.
		 */
		private Builder() {
			rubriken = new ArrayList<>();
			bankenfilter = new Bankengruppenfilter();
		}

		public Builder addRubriken(final List<RubrikDTO> rubriken) {
			this.rubriken.addAll(rubriken);
			return this;
		}

		public Builder addRubrik(final RubrikDTO rubrik) {
			this.rubriken.add(rubrik);
			return this;
		}

		/**
		 * Drops every element equal to one in the argument, so both copies of a Rubrik added twice
		 * go. A null argument throws NullPointerException.
		 */
		public Builder removeRubriken(final List<RubrikDTO> rubriken) {
			this.rubriken.removeAll(rubriken);
			return this;
		}

		public Builder removeRubrik(final RubrikDTO rubrik) {
			this.rubriken.remove(rubrik);
			return this;
		}

		public Builder setWo(final String wo) {
			this.wo = wo;
			return this;
		}

		public Builder setRadius(final String radius) {
			this.radius = radius;
			return this;
		}

		public Builder setBankenfilter(final Bankengruppenfilter bankenfilter) {
			this.bankenfilter = bankenfilter;
			return this;
		}

		/**
		 * The builder's Rubrik list is handed over as is, so later add or remove calls on this
		 * builder reach the built object. bankenfilter comes from this builder's field, and
		 * bankengruppenfilter comes from the inherited builder state.
		 */
		public RubrikensucheParameterMitOrt build() {
			return new RubrikensucheParameterMitOrt(start, anzahl, sortierung, branchenFilter, detailFilter, ortFilter, anfangsbuchstabenFilter, rubriken, wo,
					bankenfilter, radius, oeffnungszeitenfilter, bankengruppenfilter);
		}

	}

}
