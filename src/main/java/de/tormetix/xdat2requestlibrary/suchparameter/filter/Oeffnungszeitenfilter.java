package de.tormetix.xdat2requestlibrary.suchparameter.filter;

/**
 * Öffnungszeitenfilter mit den Werten, die in der Anfrage übermittelt werden
 */
public enum Oeffnungszeitenfilter {
	jetzt, wochenende, vierundzwanzig, ungefiltert;

	/**
	 * Returns the request value, not the constant name: wochenende becomes "wochende",
	 * vierundzwanzig "24h" and ungefiltert an empty string.
	 */
	@Override
	public String toString() {
		switch (this) {
		case jetzt:
			return "jetzt";
		case wochenende:
			return "wochende";
		case vierundzwanzig:
			return "24h";
		case ungefiltert:
			return "";
		default:
			return "";
		}
	}
}
