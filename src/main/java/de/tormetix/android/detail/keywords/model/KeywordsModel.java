/*
 * Reads the branches, keywords, subscriber name and city back out of the argument Bundle, using
 * the keys defined by DetailKeywordsBundleHelper.
 */
package de.tormetix.android.detail.keywords.model;

import android.os.Bundle;

import static de.tormetix.android.detail.keywords.DetailKeywordsBundleHelper.BRANCHES;
import static de.tormetix.android.detail.keywords.DetailKeywordsBundleHelper.KEYWORDS;
import static de.tormetix.android.detail.keywords.DetailKeywordsBundleHelper.SUBSCRIBER_CITY;
import static de.tormetix.android.detail.keywords.DetailKeywordsBundleHelper.SUBSCRIBER_NAME;

public class KeywordsModel {

	/**
	 * Must be non-null; a key missing from it makes the matching getter return null.
	 */
	private Bundle args;

	public KeywordsModel(Bundle args) {

		this.args = args;
	}

	public String[] getBranches() {

		return args.getStringArray(BRANCHES);
	}

	public String[] getKeywords() {

		return args.getStringArray(KEYWORDS);
	}

	public String getSubscriberName() {

		return args.getString(SUBSCRIBER_NAME);
	}

	public String getSubscriberCity() {

		return args.getString(SUBSCRIBER_CITY);
	}
}
