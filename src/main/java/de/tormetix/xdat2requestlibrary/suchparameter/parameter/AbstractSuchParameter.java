/*
 * Holds the paging, sorting and filter values that the search parameter classes share. Each
 * subclass adds its own fields and a build method on its own subclass of Builder. The fields are
 * final, but the lists and filter objects are stored by reference. A later change to a list handed
 * to a setter therefore shows in the built object.
 */
package de.tormetix.xdat2requestlibrary.suchparameter.parameter;

import de.tormetix.restview2.dto.teilnehmer.FilterDTO;
import de.tormetix.xdat2requestlibrary.suchparameter.filter.AnfangsbuchstabenFilter;
import de.tormetix.xdat2requestlibrary.suchparameter.filter.Bankengruppenfilter;
import de.tormetix.xdat2requestlibrary.suchparameter.filter.Oeffnungszeitenfilter;
import de.tormetix.xdat2requestlibrary.suchparameter.sortieren.Sortierung;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractSuchParameter {
	protected final int start;
	protected final int anzahl;
	protected final Sortierung sortierung;
	protected final List<FilterDTO> branchenFilter;
	protected final List<FilterDTO> detailFilter;
	protected final List<FilterDTO> ortFilter;
	protected final AnfangsbuchstabenFilter anfangsbuchstabenFilter;
	protected final Oeffnungszeitenfilter oeffnungszeitenfilter;
	protected final Bankengruppenfilter bankengruppenfilter;

	protected AbstractSuchParameter(int start, int anzahl, Sortierung sortierung, List<FilterDTO> branchenFilter, List<FilterDTO> detailFilter, List<FilterDTO> ortFilter, AnfangsbuchstabenFilter anfangsbuchstabenFilter, Oeffnungszeitenfilter oeffnungszeitenfilter, Bankengruppenfilter bankengruppenfilter) {
		this.start = start;
		this.anzahl = anzahl;
		this.sortierung = sortierung;
		this.branchenFilter = branchenFilter;
		this.detailFilter = detailFilter;
		this.ortFilter = ortFilter;
		this.anfangsbuchstabenFilter = anfangsbuchstabenFilter;
		this.oeffnungszeitenfilter = oeffnungszeitenfilter;
		this.bankengruppenfilter = bankengruppenfilter;
	}

	public int getStart() {
		return start;
	}

	public int getAnzahl() {
		return anzahl;
	}

	public Sortierung getSortierung() {
		return sortierung;
	}

	public List<FilterDTO> getBranchenFilter() {
		return branchenFilter;
	}

	public List<FilterDTO> getDetailFilter() {
		return detailFilter;
	}

	public List<FilterDTO> getOrtFilter() {
		return ortFilter;
	}

	public AnfangsbuchstabenFilter getAnfangsbuchstabenFilter() {
		return anfangsbuchstabenFilter;
	}

	public Oeffnungszeitenfilter getOeffnungszeitenfilter() {
		return oeffnungszeitenfilter;
	}

	public Bankengruppenfilter getBankengruppenfilter() {
		return bankengruppenfilter;
	}

	/**
	 * Self-typed builder: a subclass declares itself as T, as BranchensucheParameter.Builder does.
	 * Chained calls such as setStart(5).setWo("x") then keep the subclass type. A subclass that
	 * declares a wrong T gets a ClassCastException at the call site from the unchecked casts.
	 */
	public static class Builder<T extends Builder> {
		protected int start = 0;
		/**
		 * Defaults: results start at 0, 12 per request, sorted by relevance.
		 */
		protected int anzahl = 12;
		protected Sortierung sortierung = Sortierung.relevanz;
		/**
		 * Each builder gets its own empty lists. Calling build twice on one builder hands the same
		 * list objects to both results.
		 */
		protected List<FilterDTO> branchenFilter = new ArrayList<FilterDTO>();
		protected List<FilterDTO> detailFilter = new ArrayList<FilterDTO>();
		protected List<FilterDTO> ortFilter = new ArrayList<FilterDTO>();
		/**
		 * The filter defaults are non-null objects, so toString can be called on every filter
		 * without a null check.
		 */
		protected AnfangsbuchstabenFilter anfangsbuchstabenFilter = new AnfangsbuchstabenFilter("");
		protected Oeffnungszeitenfilter oeffnungszeitenfilter = Oeffnungszeitenfilter.ungefiltert;
		protected Bankengruppenfilter bankengruppenfilter = new Bankengruppenfilter();

		/**
		 * Protected, so builders come from subclasses, which expose them through a static
		 * builder().
		 */
		protected Builder() {
		}

		public T setStart(int start) {
			this.start = start;
			return (T) this;
		}

		public T setAnzahl(int anzahl) {
			this.anzahl = anzahl;
			return (T) this;
		}

		public T setSortierung(Sortierung sortierung) {
			this.sortierung = sortierung;
			return (T) this;
		}

		/**
		 * This replaces the list rather than adding to it, and a null argument is stored as is;
		 * the same holds for the other list setters.
		 */
		public T setBranchenFilter(List<FilterDTO> branchenFilter) {
			this.branchenFilter = branchenFilter;
			return (T) this;
		}

		public T setDetailFilter(List<FilterDTO> detailFilter) {
			this.detailFilter = detailFilter;
			return (T) this;
		}

		public T setOrtFilter(List<FilterDTO> ortFilter) {
			this.ortFilter = ortFilter;
			return (T) this;
		}

		public T setAnfangsbuchstabenFilter(AnfangsbuchstabenFilter anfangsbuchstabenFilter) {
			this.anfangsbuchstabenFilter = anfangsbuchstabenFilter;
			return (T) this;
		}

		public T setOeffnungszeitenfilter(Oeffnungszeitenfilter oeffnungszeitenfilter) {
			this.oeffnungszeitenfilter = oeffnungszeitenfilter;
			return (T) this;
		}

		public T setBankengruppenfilter(Bankengruppenfilter bankengruppenfilter) {
			this.bankengruppenfilter = bankengruppenfilter;
			return (T) this;
		}
	}
}
