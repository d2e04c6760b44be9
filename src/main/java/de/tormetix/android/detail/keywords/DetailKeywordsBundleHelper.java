package de.tormetix.android.detail.keywords;

import android.os.Bundle;

import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;

/**
 * Packs a subscriber's branches, keywords, name and city into a Bundle. KeywordsModel reads the
 * values back with the same key constants.
 */
public class DetailKeywordsBundleHelper {

	public static final String BRANCHES = "BRANCHES";
	public static final String KEYWORDS = "KEYWORDS";
	public static final String SUBSCRIBER_NAME = "SUBSCRIBER_NAME";
	public static final String SUBSCRIBER_CITY = "SUBSCRIBER_CITY";

	private TeilnehmerDTO subscriber;

	public DetailKeywordsBundleHelper(TeilnehmerDTO subscriber) {
		this.subscriber = subscriber;
	}

	/**
	 * @return Bundle with list of Branches and list of Keywords of the current
	 * subscriber
	 */
	public Bundle createDetailGeneralBundle() {

		Bundle bundle = new Bundle();
		bundle.putStringArray(BRANCHES, getBranches());
		bundle.putStringArray(KEYWORDS, getKeywords());

		bundle.putString(SUBSCRIBER_NAME, subscriber.getAnzeigeName());

		// If the address is missing, an empty city is stored instead of the call failing.
		try {
			bundle.putString(SUBSCRIBER_CITY, subscriber.getAdresse().getPostort());
		} catch (NullPointerException e) {
			bundle.putString(SUBSCRIBER_CITY, "");
		}
		return bundle;
	}

	/**
	 * Get branch names from current subscriber
	 * @return Array of type String
	 */
	private String[] getBranches() {

		// Unlike the keywords, the branch list has no null check, so getBranchen() must not return
		// null here.
		String[] arrayBranches = new String[subscriber.getBranchen().size()];

		for (int i = 0; i < subscriber.getBranchen().size(); i++) {
			arrayBranches[i] = subscriber.getBranchen().get(i).getName();
		}
		return arrayBranches;
	}

	/**
	 * Get keywords from current subscriber
	 * @return Array of type String, empty if the subscriber has none
	 */
	private String[] getKeywords() {

		// A null keyword list becomes an empty array, so readers of KEYWORDS get an array even
		// when the subscriber has no keywords.
		if (subscriber.getKennzeichen() == null) {
			return new String[]{};
		}

		String[] arrayKeywords = new String[subscriber.getKennzeichen().size()];

		for (int i = 0; i < subscriber.getKennzeichen().size(); i++) {
			arrayKeywords[i] = subscriber.getKennzeichen().get(i);
		}
		return arrayKeywords;
	}
}
