/*
 * Lists the sort orders a search can request.
 */
package de.tormetix.xdat2requestlibrary.suchparameter.sortieren;

public enum Sortierung {

	relevanz, branchen, plz, name, bewertung, entfernung;

	/**
	 * Returns the lowercase constant name. A new constant without its own case would throw
	 * IllegalArgumentException here.
	 */
	@Override
	public String toString() {
		switch (this) {
			case relevanz:
				return "relevanz";
			case branchen:
				return "branchen";
			case plz:
				return "plz";
			case name:
				return "name";
			case bewertung:
				return "bewertung";
			case entfernung:
				return "entfernung";
			default:
				throw new IllegalArgumentException();
		}
	}
}
