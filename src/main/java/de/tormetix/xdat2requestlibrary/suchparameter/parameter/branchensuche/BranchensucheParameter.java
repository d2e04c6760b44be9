/*
 * Search parameters for a search by a list of BrancheDTO at a place given as the string wo, on top
 * of the shared paging and filter values. builder() returns a Builder, which collects branchen and
 * wo and passes them, with the inherited fields, to the private constructor. Unlike the inherited
 * final fields, branchen and wo can still be changed through setters after build.
 */
package de.tormetix.xdat2requestlibrary.suchparameter.parameter.branchensuche;

import de.tormetix.restview2.dto.teilnehmer.BrancheDTO;
import de.tormetix.restview2.dto.teilnehmer.FilterDTO;
import de.tormetix.xdat2requestlibrary.suchparameter.filter.AnfangsbuchstabenFilter;
import de.tormetix.xdat2requestlibrary.suchparameter.filter.Bankengruppenfilter;
import de.tormetix.xdat2requestlibrary.suchparameter.filter.Oeffnungszeitenfilter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.AbstractSuchParameter;
import de.tormetix.xdat2requestlibrary.suchparameter.sortieren.Sortierung;

import java.util.ArrayList;
import java.util.List;

public class BranchensucheParameter extends AbstractSuchParameter {

	private List<BrancheDTO> branchen;
	private String wo;

	private BranchensucheParameter(int start, int anzahl, Sortierung sortierung, List<FilterDTO> branchenFilter, List<FilterDTO> detailFilter, List<FilterDTO> ortFilter, AnfangsbuchstabenFilter anfangsbuchstabenFilter, List<BrancheDTO> branchen, String wo, Oeffnungszeitenfilter oeffnungszeitenfilter, Bankengruppenfilter bankengruppenfilter) {
		super(start, anzahl, sortierung, branchenFilter, detailFilter, ortFilter, anfangsbuchstabenFilter, oeffnungszeitenfilter, bankengruppenfilter);
		this.branchen = branchen;
		this.wo = wo;
	}

	public static BranchensucheParameter.Builder builder() {
		return new BranchensucheParameter.Builder();
	}

	public List<BrancheDTO> getBranchen() {
		return branchen;
	}

	public void setBranchen(List<BrancheDTO> branchen) {
		this.branchen = branchen;
	}

	public String getWo() {
		return wo;
	}

	public void setWo(String wo) {
		this.wo = wo;
	}

	public static class Builder extends AbstractSuchParameter.Builder<BranchensucheParameter.Builder> {

		private String wo;

		/**
		 * Starts empty, and wo starts null, so a search without setWo has no location.
		 */
		private List<BrancheDTO> branchen = new ArrayList<BrancheDTO>();

		private Builder() {
		}

		/**
		 * Replaces the collected list instead of appending to it. For example, addBranche(a)
		 * followed by addBranchen([b]) leaves [b]. A later addBranche(c) then adds c to the
		 * caller's own list.
		 */
		public BranchensucheParameter.Builder addBranchen(List<BrancheDTO> branchen) {
			this.branchen = branchen;
			return this;
		}

		public BranchensucheParameter.Builder addBranche(BrancheDTO branche) {
			this.branchen.add(branche);
			return this;
		}

		/**
		 * removeAll matches entries by equals. If addBranchen was given an unmodifiable list, this
		 * and the other mutators throw UnsupportedOperationException.
		 */
		public BranchensucheParameter.Builder removeBranchen(List<BrancheDTO> branchen) {
			this.branchen.removeAll(branchen);
			return this;
		}

		public BranchensucheParameter.Builder removeBranche(BrancheDTO branche) {
			this.branchen.remove(branche);
			return this;
		}

		public BranchensucheParameter.Builder setWo(String wo) {
			this.wo = wo;
			return this;
		}

		/**
		 * The argument order must match the constructor, where branchen and wo sit between the
		 * letter filter and the opening-hours filter.
		 */
		public BranchensucheParameter build() {
			return new BranchensucheParameter(start, anzahl, sortierung, branchenFilter, detailFilter, ortFilter, anfangsbuchstabenFilter, branchen, wo, oeffnungszeitenfilter, bankengruppenfilter);
		}
	}
}
