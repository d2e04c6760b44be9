package de.tormetix.xdat2requestlibrary.suchparameter.parameter.verbandssuchen;

/**
 * Parameters of a Verband search: the Verband's ID and the page (start, anzahl).
 */
public class VerbandsSucheParameter {

	private final String verbandsID;
	private final int start;
	private final int anzahl;

	public VerbandsSucheParameter(String verbandsID, int start, int anzahl) {
		this.verbandsID = verbandsID;
		this.start = start;
		this.anzahl = anzahl;
	}

	public String getVerbandsID() {
		return verbandsID;
	}

	public int getStart() {
		return start;
	}

	public int getAnzahl() {
		return anzahl;
	}
}
