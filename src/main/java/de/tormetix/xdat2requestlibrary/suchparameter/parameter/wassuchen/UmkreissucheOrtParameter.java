/*
 * Holds the parameters of a radius search around a named place: a keyword (was), a place (wo) and
 * a radius string, plus the paging, sorting and filter values of AbstractSuchParameter. Instances
 * come from builder() and Builder.build(). Unlike the coordinates variant, the fields are not
 * final, and public setters can change was, wo and radius after the object is built.
 */
package de.tormetix.xdat2requestlibrary.suchparameter.parameter.wassuchen;

import de.tormetix.restview2.dto.teilnehmer.FilterDTO;
import de.tormetix.xdat2requestlibrary.suchparameter.filter.AnfangsbuchstabenFilter;
import de.tormetix.xdat2requestlibrary.suchparameter.filter.Bankengruppenfilter;
import de.tormetix.xdat2requestlibrary.suchparameter.filter.Oeffnungszeitenfilter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.AbstractSuchParameter;
import de.tormetix.xdat2requestlibrary.suchparameter.sortieren.Sortierung;

import java.util.List;

public class UmkreissucheOrtParameter extends AbstractSuchParameter {

	private String was;
	private String radius;
	private String wo;

	private UmkreissucheOrtParameter(final int start, final int anzahl, final Sortierung sortierung,
									 final List<FilterDTO> branchenFilter,
									 final List<FilterDTO> detailFilter,
									 final List<FilterDTO> ortFilter,
									 final AnfangsbuchstabenFilter anfangsbuchstabenFilter,
									 final String was,
									 final String radius,
									 final String wo,
									 final Oeffnungszeitenfilter oeffnungszeitenfilter,
									 final Bankengruppenfilter bankengruppenfilter) {

		super(start, anzahl, sortierung, branchenFilter, detailFilter, ortFilter, anfangsbuchstabenFilter, oeffnungszeitenfilter, bankengruppenfilter);
		this.was = was;
		this.radius = radius;
		this.wo = wo;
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

	public String getWo() {
		return wo;
	}

	/**
	 * These setters change an already built instance. Anyone who keeps a reference to it sees the
	 * new values.
	 */
	public void setWas(final String was) {
		this.was = was;
	}

	public void setRadius(final String radius) {
		this.radius = radius;
	}

	public void setWo(final String wo) {
		this.wo = wo;
	}

	public static class Builder extends AbstractSuchParameter.Builder<Builder> {

		private String was;
		private String wo;
		/**
		 * The default is a bare number string, "5000", with no unit. If setRadius is never called,
		 * the built object carries this value.
		 */
		private String radius = "5000";

		private Builder() {
		}

		public Builder setWas(final String was) {
			this.was = was;
			return this;
		}

		public Builder setRadius(final String radius) {
			this.radius = radius;
			return this;
		}

		public Builder setWo(final String wo) {
			this.wo = wo;
			return this;
		}

		public UmkreissucheOrtParameter build() {
			// was, radius and wo are three adjacent String arguments. Their order must match the
			// constructor, because a swap would compile without error.
			return new UmkreissucheOrtParameter(start, anzahl, sortierung, branchenFilter, detailFilter, ortFilter, anfangsbuchstabenFilter, was, radius, wo, oeffnungszeitenfilter, bankengruppenfilter);
		}
	}
}
