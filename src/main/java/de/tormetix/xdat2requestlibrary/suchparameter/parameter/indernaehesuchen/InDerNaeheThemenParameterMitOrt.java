/*
 * Carries the inputs for a nearby search by theme id where the place is given as the text "wo"
 * instead of coordinates. The nested Builder collects the theme id, the place and a bank filter
 * beside the inherited paging, sorting and filter values, and build() passes them to the private
 * constructor. The constructor stores the local values and hands the shared ones to
 * AbstractSuchParameter.
 */
package de.tormetix.xdat2requestlibrary.suchparameter.parameter.indernaehesuchen;

import de.tormetix.restview2.dto.teilnehmer.FilterDTO;
import de.tormetix.xdat2requestlibrary.suchparameter.filter.AnfangsbuchstabenFilter;
import de.tormetix.xdat2requestlibrary.suchparameter.filter.Bankengruppenfilter;
import de.tormetix.xdat2requestlibrary.suchparameter.filter.Oeffnungszeitenfilter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.AbstractSuchParameter;
import de.tormetix.xdat2requestlibrary.suchparameter.sortieren.Sortierung;

import java.util.List;

public class InDerNaeheThemenParameterMitOrt extends AbstractSuchParameter {

	private String themenId;
	private String wo;
	private Bankengruppenfilter bankenfilter;

	/**
	 * The parameter names are the other way round from the coordinate variant. Here the tenth
	 * argument, bankengruppenfilter, is kept locally, and the twelfth, suchBankengruppenfilter,
	 * goes to the base class.
	 */
	private InDerNaeheThemenParameterMitOrt(int start,
			int anzahl,
			Sortierung sortierung,
			List<FilterDTO> branchenFilter,
			List<FilterDTO> detailFilter,
			List<FilterDTO> ortFilter,
			AnfangsbuchstabenFilter anfangsbuchstabenFilter,
			String themenId,
			String wo,
			Bankengruppenfilter bankengruppenfilter,
			Oeffnungszeitenfilter oeffnungszeitenfilter,
			Bankengruppenfilter suchBankengruppenfilter) {
		super(start,
				anzahl,
				sortierung,
				branchenFilter,
				detailFilter,
				ortFilter,
				anfangsbuchstabenFilter,
				oeffnungszeitenfilter,
				suchBankengruppenfilter);
		this.themenId = themenId;
		this.wo = wo;
		// Null is replaced by an empty new filter, so the kept bank filter is non-null after
		// construction even if the builder was given null.
		this.bankenfilter = (bankengruppenfilter == null ? new Bankengruppenfilter() : bankengruppenfilter);
	}

	public static Builder builder() {
		return new Builder();
	}

	public String getThemenId() {
		return themenId;
	}

	public String getWo() {
		return wo;
	}

	public void setThemenId(String themenId) {
		this.themenId = themenId;
	}

	public void setWo(String wo) {
		this.wo = wo;
	}

	public Bankengruppenfilter getBankenfilter() {
		return bankenfilter;
	}

	public void setBankenfilter(final Bankengruppenfilter bankenfilter) {
		this.bankenfilter = bankenfilter;
	}

	public static class Builder extends AbstractSuchParameter.Builder<Builder> {

		private String themenId;
		private String wo;

		private Bankengruppenfilter bankenfilter = new Bankengruppenfilter();

		private Builder() {
			super();
		}

		public Builder setThemenId(String themenId) {
			this.themenId = themenId;
			return this;
		}

		public Builder setWo(String wo) {
			this.wo = wo;
			return this;
		}

		public Builder setBankenfilter(final Bankengruppenfilter bankenfilter) {
			this.bankenfilter = bankenfilter;
			return this;
		}

		public InDerNaeheThemenParameterMitOrt build() {
			// The builder's bankenfilter goes into the tenth slot, which is kept locally. The
			// inherited bankengruppenfilter goes into the twelfth, which is passed to the base
			// class.
			return new InDerNaeheThemenParameterMitOrt(
					start,
					anzahl,
					sortierung,
					branchenFilter,
					detailFilter,
					ortFilter,
					anfangsbuchstabenFilter,
					themenId,
					wo,
					bankenfilter,
					oeffnungszeitenfilter,
					bankengruppenfilter);
		}
	}

}
