/*
 * Holds the parameters for a search on one topic, given as a ThemenDTO, in a place named by the
 * string wo. It also holds the shared paging, sorting and filter values that the constructor
 * passes to AbstractSuchParameter. There is no radius field here, unlike the geographic variant.
 * Only Builder.build() creates instances, and the setters allow later changes.
 */
package de.tormetix.xdat2requestlibrary.suchparameter.parameter.themensuche;

import de.tormetix.restview2.dto.teilnehmer.FilterDTO;
import de.tormetix.xdat2requestlibrary.suchparameter.ThemenDTO;
import de.tormetix.xdat2requestlibrary.suchparameter.filter.AnfangsbuchstabenFilter;
import de.tormetix.xdat2requestlibrary.suchparameter.filter.Bankengruppenfilter;
import de.tormetix.xdat2requestlibrary.suchparameter.filter.Oeffnungszeitenfilter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.AbstractSuchParameter;
import de.tormetix.xdat2requestlibrary.suchparameter.sortieren.Sortierung;

import java.util.List;

public class ThemenSucheParameterMitOrt extends AbstractSuchParameter {

	private ThemenDTO themenDTO;

	private String    wo;

	private ThemenSucheParameterMitOrt(final int start, final int anzahl, final Sortierung sortierung, final List<FilterDTO> branchenFilter,
			final List<FilterDTO> detailFilter, final List<FilterDTO> ortFilter, final AnfangsbuchstabenFilter anfangsbuchstabenFilter,
			final ThemenDTO themenDTO, final String wo, final Oeffnungszeitenfilter oeffnungszeitenfilter,
			final Bankengruppenfilter bankengruppenfilter) {
		super(start, anzahl, sortierung, branchenFilter, detailFilter, ortFilter, anfangsbuchstabenFilter, oeffnungszeitenfilter, bankengruppenfilter);
		this.themenDTO = themenDTO;
		this.wo = wo;
	}

	public static Builder builder() {
		return new Builder();
	}

	public ThemenDTO getThemenDTO() {
		return themenDTO;
	}

	public String getWo() {
		return wo;
	}

	public void setThemenDTO(final ThemenDTO themenDTO) {
		this.themenDTO = themenDTO;
	}

	public void setWo(final String wo) {
		this.wo = wo;
	}

	public static class Builder extends AbstractSuchParameter.Builder<Builder> {

		private ThemenDTO themenDTO;

		private String    wo;

		/**
		 * Both themenDTO and wo stay null until set, and build() accepts that without a check.
		 */
		private Builder() {
		}

		public Builder setThemenDTO(final ThemenDTO themenDTO) {
			this.themenDTO = themenDTO;
			return this;
		}

		public Builder setWo(final String wo) {
			this.wo = wo;
			return this;
		}

		/**
		 * themenDTO and wo sit after anfangsbuchstabenFilter and before the two inherited filters,
		 * matching the constructor's parameter order.
		 */
		public ThemenSucheParameterMitOrt build() {
			return new ThemenSucheParameterMitOrt(start, anzahl, sortierung, branchenFilter, detailFilter, ortFilter, anfangsbuchstabenFilter, themenDTO, wo,
					oeffnungszeitenfilter, bankengruppenfilter);
		}

	}
}
