/*
 * Names the three kinds of default search: free, rubric and themes.
 */
package de.tormetix.android.searches.searchresults.defaultsearch;

public enum DefaultSearchTypes {
	DEFAULT_SEARCH,
	RUBRIC_SEARCH,
	THEMES_SEARCH
}
