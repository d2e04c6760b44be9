/*
 * Maps the search filter's sort orders to the key sent with a request and the string resource
 * shown as their label. fromString turns a stored key back into its constant.
 */
package de.tormetix.android.search.requests.parameter;

import androidx.annotation.StringRes;

import de.tormetix.android.R;

/**
 * Default search parameter
 */
public class DefaultSearchParameter {
	
	public static enum SearchOrder {
		RELEVANCE("relevance", R.string.filter_sort_option_relevance),
		DISTANCE("dist", R.string.filter_sort_option_distance),
		RATING("bew", R.string.filter_sort_option_rating);

		public final String searchOrder;
		public final @StringRes int labelResId;
		
		SearchOrder(String searchOrder, @StringRes int labelResId) {
			this.searchOrder = searchOrder;
			this.labelResId = labelResId;
		}
		
		/**
		 * Scans the three constants and compares keys exactly, e.g. "dist" gives DISTANCE. An
		 * unknown or null key returns null.
		 */
		public static SearchOrder fromString(String searchOrderString) {
			for (SearchOrder value : SearchOrder.values()) {
				if (value.searchOrder.equals(searchOrderString)) {
					return value;
				}
			}
			return null;
		}
	}
}
