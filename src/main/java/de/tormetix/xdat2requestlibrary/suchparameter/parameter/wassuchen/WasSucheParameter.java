/*
 * Holds the parameters of a plain keyword search, a keyword (was) and an optional place (wo), on
 * top of the paging, sorting and filter values of AbstractSuchParameter. Unlike the radius
 * variants, it has no radius. Its constructor is public, so callers can skip the Builder. The
 * setters can change both strings after construction.
 */
package de.tormetix.xdat2requestlibrary.suchparameter.parameter.wassuchen;

import de.tormetix.restview2.dto.teilnehmer.FilterDTO;
import de.tormetix.xdat2requestlibrary.suchparameter.filter.AnfangsbuchstabenFilter;
import de.tormetix.xdat2requestlibrary.suchparameter.filter.Bankengruppenfilter;
import de.tormetix.xdat2requestlibrary.suchparameter.filter.Oeffnungszeitenfilter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.AbstractSuchParameter;
import de.tormetix.xdat2requestlibrary.suchparameter.sortieren.Sortierung;

import java.util.List;

public class WasSucheParameter extends AbstractSuchParameter {

	private String was;
	private String wo;

	/**
	 * A public constructor allows direct creation. was and wo are adjacent String parameters, so
	 * swapping them still compiles.
	 */
	public WasSucheParameter(final int start, final int anzahl, final Sortierung sortierung, final List<FilterDTO> branchenFilter, final List<FilterDTO> detailFilter,
							 final List<FilterDTO> ortFilter, final AnfangsbuchstabenFilter anfangsbuchstabenFilter, final String was, final String wo,
							 final Oeffnungszeitenfilter oeffnungszeitenfilter, final Bankengruppenfilter bankengruppenfilter) {

		super(start, anzahl, sortierung, branchenFilter, detailFilter, ortFilter, anfangsbuchstabenFilter, oeffnungszeitenfilter, bankengruppenfilter);
		this.was = was;
		this.wo = wo;
	}

	public static Builder builder() {
		return new Builder();
	}

	public String getWas() {
		return was;
	}

	public String getWo() {
		return wo;
	}

	public void setWas(final String was) {
		this.was = was;
	}

	public void setWo(final String wo) {
		this.wo = wo;
	}

	public static class Builder extends AbstractSuchParameter.Builder<Builder> {

		private String was;
		/**
		 * wo stays null unless setWo is called. The Builder sets no default for was either.
		 */
		private String wo;

		private Builder() {
		}

		public Builder setWas(final String was) {
			this.was = was;
			return this;
		}

		public Builder setWo(final String wo) {
			this.wo = wo;
			return this;
		}

		public WasSucheParameter build() {
			return new WasSucheParameter(start, anzahl, sortierung, branchenFilter, detailFilter, ortFilter, anfangsbuchstabenFilter, was, wo, oeffnungszeitenfilter, bankengruppenfilter);
		}
	}
}
