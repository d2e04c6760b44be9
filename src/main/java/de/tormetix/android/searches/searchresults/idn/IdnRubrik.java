package de.tormetix.android.searches.searchresults.idn;

import java.io.Serializable;

/**
 * A rubric found by a nearby search, with its number of hits; offered as a filter.
 */
public class IdnRubrik implements Serializable {

	private final String id;
	private final int anzahl;
	private final String name;

	public IdnRubrik(String id, int anzahl, String name) {
		this.id = id;
		this.anzahl = anzahl;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
